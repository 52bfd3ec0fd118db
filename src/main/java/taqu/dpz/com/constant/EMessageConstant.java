/*
 * Holds string attribute keys, numeric codes and levels as plain static constants with no behavior
 * of their own.
 */
package taqu.dpz.com.constant;

public class EMessageConstant {

	public static final String isBigExpressionKey = "em_is_big_expression";

	public static final String expressionIdKey = "em_expression_id";

	public static final String typeKey = "type";

	public static final String targetIdKey = "targetId";

	public static final String dialogKey = "dialog";
	
	public static final String coinKey = "coin";
	
	public static final String countKey = "count";

	public static final String charmKey = "charm";

	public static final String idKey = "id";

	/**
	 * Codes run from 0 to 6 here and resume only at 12 and 13 below; 7 to 11 have no constant in
	 * this class.
	 */
	public static final int codeZero = 0;
	public static final int codeOne = 1;
	public static final int codeTwo = 2;
	public static final int codeThree = 3;
	public static final int codeFour = 4;
	public static final int codeFive = 5;
	public static final int codeSix = 6;

	/**
	 * Levels 1 to 5 share their int values with codeOne to codeFive, so an int alone does not show
	 * which group it came from.
	 */
	public static final int levelOne = 1;
	public static final int levelTwo = 2;
	public static final int levelThree = 3;
	public static final int levelFour = 4;
	public static final int levelFive = 5;

	public static final int codeTwelve = 12;
	public static final int codeThirteen = 13;

	public static final String extTypeKey = "extType";
	public static final String answersKey = "answers";
	public static final String answerIdKey = "answerId";
	public static final String questionIdKey = "questionId";
	public static final String highLightKey = "highLight";
	public static final String imgUrlKey = "imgUrl";
	public static final String productIdKey = "productId";
	public static final String productNameKey = "productName";
	public static final String beenAnswerKey = "been_answer";
	/**
	 * Holds the same "id" string as idKey, so reading through either name reaches the same
	 * attribute.
	 */
	public static final String idAltKey = "id";
	public static final String isVoiceCallKey = "is_voice_call";
	public static final String isVideoCallKey = "is_video_call";
}
