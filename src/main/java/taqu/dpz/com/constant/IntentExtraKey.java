/*
 * Gathers the string keys that activities use to put and read Intent extras, plus a few broadcast
 * action names. Android matches extra keys by exact, case-sensitive string, so sender and receiver
 * must use the same constant, and a field name does not always mirror its value. Some pairs of
 * fields share one value and so address the same extra, while some look-alike names hold different
 * values and address different extras.
 */
package taqu.dpz.com.constant;

/**
 * intent extra key 常量类
 */
public class IntentExtraKey {

    /**
     * The value, not the field name, is what the Bundle stores, so a receiver typing the literal
     * must copy it character for character.
     */
    public static final String isLikeKey = "INTENT_EXTRA_KEY_IS_LIKE";
    public static final String couponEntityKey = "INTENT_EXTRA_KEY_COUPON_ENTITY";
    public static final String goodTryoutDetailEntityKey = "INTENT_EXTRA_KEY_GOOD_TRYOUT_DETAIL_ENTITY";
    public static final String goodTryoutApplyEntityKey = "INTENT_EXTRA_KEY_GOOD_TRYOUT_APPLY_ENTITY";
    /**
     * This key and the next only begin with couponEntityKey's value; each is a separate extra and
     * does not read the coupon entity itself.
     */
    public static final String couponEntityAccountKey = "INTENT_EXTRA_KEY_COUPON_ENTITY_ACCOUNT";
    public static final String couponEntityIdKey = "INTENT_EXTRA_KEY_COUPON_ENTITY_ID";
    public static final String mobileKey = "INTENT_EXTRA_KEY_MOBILE";
    public static final String verifyCodeKey = "INTENT_EXTRA_KEY_VERIFY_CODE";
    public static final String videoPathKey = "INTENT_EXTRA_KEY_VIDEO_PATH";
    public static final String videoRemoteUrlKey = "INTENT_EXTRA_KEY_VIDEO_Remote_URL";
    public static final String matchEntityKey = "INTENT_EXTRA_KEY_MATCHENTITY";
    public static final String friendEntityKey = "INTENT_EXTRA_KEY_FRIENDENTITY";
    public static final String selectPicPathKey = "INTENT_EXTRA_KEY_SELECT_PIC_PATH";
    public static final String verifyTypePhoneKey = "INTENT_EXTRA_KEY_VERTIFYTYPE_PHONE";
    /**
     * Differs from currentAddressEntityKey by one extra "d" in its value, so the two are separate
     * extras and one cannot read what the other wrote.
     */
    public static final String currentAddressdEntityKey = "INTENT_EXTRA_KEY_CurrentAddressdEntity";
    public static final String loginUidKey = "INTENT_EXTRA_KEY_LOGINUID";
    public static final String loginNameKey = "INTENT_EXTRA_KEY_LOGINNAME";
    /**
     * This value and the ones on the next line and loginTypeKey contain "LOGINN", so lookups must
     * use the constant to match.
     */
    public static final String loginGenderKey = "INTENT_EXTRA_KEY_LOGINNGENDER";
    public static final String loginIconUrlKey = "INTENT_EXTRA_KEY_LOGINNICONURL";
    public static final String thirdLoginResultKey = "INTENT_EXTRA_KEY_THIRDLOGINRET";
    public static final String loginTypeKey = "INTENT_EXTRA_KEY_LOGINNTYPE";
    public static final String giftIdKey = "INTENT_EXTRA_KEY_GIFT_ID";
    public static final String giftPathKey = "INTENT_EXTRA_KEY_GIFT_PATH";
    public static final String fileTypeKey = "INTENT_EXTRA_KEY_FILE_TYPE";
    public static final String goodDetailEntityKey = "INTENT_EXTRA_KEY_GOOD_DETAIL_ENTITY";
    public static final String goodDetailSpecListKey = "INTENT_EXTRA_KEY_GOOD_DETAIL_SPECLIST";
    /**
     * An action name for a broadcast rather than an extra key, kept here with the keys.
     */
    public static final String getuiPushMessageBroadcast = "BROADCAST_GETUI_PUSHMESSAGE";
    public static final String orderIdKey = "INTENT_EXTRA_KEY_ORDERID";
    /**
     * Same value as orderIdKey, so an extra put under one is read under the other, and putting
     * both leaves only the last one written.
     */
    public static final String orderIdAltKey = "INTENT_EXTRA_KEY_ORDERID";
    public static final String emMessageKey = "INTENT_EXTRA_KEY_EMMESSAGE";
    public static final String selectInterestKey = "INTENT_EXTRA_KEY_SELECTSELECT_INTEREST";
    public static final String detailSourceKey = "INTENT_EXTRA_KEY_DETAIL_SOURCE";
    /**
     * Uses an "INTENT_RESULT_KEY_" prefix instead of "INTENT_EXTRA_KEY_", which matters only when
     * the literal is typed by hand.
     */
    public static final String selectedQuestionsResultKey = "INTENT_RESULT_KEY_SELECTED_QUESTIONS";
    public static final String orderResultKey = "INTENT_EXTRA_KEY_ORDER_RESULT";
    public static final String pushMessageKey = "INTENT_EXTRA_KEY_PUSHMESSAGE";
    /**
     * This key and the three after it carry no "INTENT_EXTRA" prefix in their values.
     */
    public static final String webUrlWebActivityExtra = "WEBURL_WEBACTIVITY_EXTRA";
    public static final String payResultPayTypeKey = "PAY_RESULT_PAYTYPE";
    public static final String payResultKey = "PAY_RESULT_PAYRESULT";
    public static final String iapPayWebTransDataKey = "IAPPAY_WEB_PAYRESULT_TRANSDATA";
    public static final String followStateKey = "INTENT_EXTRA_FOLLOW_STATE";
    public static final String addressEntityKey = "INTENT_EXTRA_ADDRESS_ENTITY";
    public static final String birthdayKey = "INTENT_EXTRA_BIRTHDAY";
    public static final String detailListEntityKey = "INTENT_EXTRA_DETAIL_LIST_ENTITY";
    public static final String orderEntityKey = "INTENT_EXTRA_ORDER_ENTITY";
    public static final String articleCommentCountKey = "INTENT_EXTRA_ARTICLE_COMMENT_COUNT";
    public static final String articleContentKey = "INTENT_EXTRA_ARTICLE_CONTENT";
    public static final String allCategoryFromKey = "INTENT_EXTRA_ALL_CATEGORY_FROM";
    public static final String categoryEntityKey = "INTENT_EXTRA_CATEGORY_ENTITY";
    public static final String userIdKey = "INTENT_EXTRA_USER_ID";
    public static final String addressIdKey = "INTENT_EXTRA_ADDRESS_ID";
    public static final String useWalletKey = "INTENT_EXTRA_BOOLEAN_USE_WALLET";
    public static final String payRemarkKey = "INTENT_EXTRA_PAY_REMARK";
    public static final String payResultEntityKey = "INTENT_EXTRA_PAY_RESULT_ENTITY";
    public static final String shareBeanListKey = "INTENT_EXTRA_KEY_SHARE_BEAN_LIST";
    public static final String picPathKey = "INTENT_EXTRA_KEY_PIC_PATH";
    public static final String costKey = "INTENT_EXTRA_KEY_COST";
    public static final String shareTypeKey = "INTENT_EXTRA_KEY_SHARE_TYPE";
    public static final String shareContentKey = "INTENT_EXTRA_KEY_SHARE_CONTENT";
    public static final String shareIdKey = "INTENT_EXTRA_KEY_SHARE_ID";
    public static final String shareUrlKey = "INTENT_EXTRA_KEY_SHARE_URL";
    public static final String openIdKey = "INTENT_EXTRA_KEY_OPENID";
    public static final String mainShopKey = "INTENT_EXTRA_KEY_MAIN_SHOP";
    /**
     * Holds "INTENT_EXTRA_KEY_TARGETID", not the "targetId" value of EMessageConstant.targetIdKey,
     * so the two are not interchangeable.
     */
    public static final String targetIdKey = "INTENT_EXTRA_KEY_TARGETID";
    public static final String durationKey = "INTENT_EXTRA_KEY_DURATION";
    public static final String roomIdKey = "INTENT_EXTRA_KEY_ROOMID";
    public static final String userInfoKey = "INTENT_EXTRA_KEY_USERINFO";
    public static final String interestKey = "INTENT_EXTRA_KEY_INTEREST";
    public static final String canTakePicKey = "INTENT_EXTRA_KEY_CAN_TAKEPIC";
    public static final String canMakeVideoKey = "INTENT_EXTRA_KEY_CAN_MAKEVIDEO";
    public static final String incomeEntityKey = "INTENT_EXTRA_KEY_INCOME_ENTITY";
    public static final String getRewardLeftTimeKey = "INTENT_EXTRA_KEY_GETREWARD_LEFT_TIME";
    public static final String chatFromKey = "INTENT_EXTRA_KEY_CHAT_FROM";
    /**
     * The value reads "UUUID" with three Us; only this constant reproduces it exactly.
     */
    public static final String uuidKey = "INTENT_EXTRA_KEY_UUUID";
    public static final String chatFragmentTypeKey = "INTENT_EXTRA_KEY_CHATFRAGEMENT_TYPE";
    public static final String videoRequestEntityKey = "INTENT_EXTRA_KEY_VIDEOREQUESTENTITY";
    public static final String channelNameKey = "INTENT_EXTRA_KEY_CHANNELNAME";
    public static final String grabPeopleCostKey = "INTENT_EXTRA_KEY_GRAB_PEOPLE_COST";
    public static final String definePayTypeKey = "INTENT_EXTRA_KEY_DEFINEPAYTYPE";
    /**
     * Its value differs from currentAddressdEntityKey's, so pick the one the sending side used.
     */
    public static final String currentAddressEntityKey = "INTENT_EXTRA_KEY_CurrentAddressEntity";
    /**
     * Broadcast action name; like getuiPushMessageBroadcast it identifies a broadcast, not an
     * extra.
     */
    public static final String videoChatTargetIdBroadcast = "BROADCAST_VIDEOCHAT_TARGETID";
    public static final String orderCreateEntityKey = "INTENT_EXTRA_ORDER_CREAT_ENTITY";
    public static final String orderCanLookKey = "INTENT_EXTRA_ORDER_CAN_LOOK_ORDER";
    public static final String goodSpecIdKey = "INTENT_EXTRA_GOOD_SPECID";
    public static final String goodBuyCountKey = "INTENT_EXTRA_GOOD_BUY_COUNT";
    /**
     * Despite the name, its value lacks the "KEY_" in goodDetailEntityKey's value, so the two
     * address different extras.
     */
    public static final String goodDetailEntityAltKey = "INTENT_EXTRA_GOOD_DETAIL_ENTITY";
    public static final String goodEntityKey = "INTENT_EXTRA_GOOD_ENTITY";
    public static final String userTargetIdKey = "INTENT_EXTRA_USER_TARGET_ID";
    public static final String loginQuestionEntityKey = "INTENT_EXTRA_LOGIN_QUESTION_ENTITY";
    public static final String loginQuestionSizeKey = "INTENT_EXTRA_LOGIN_QUESTION_SIZE";
    public static final String loginQuestionPositionKey = "INTENT_EXTRA_LOGIN_QUESTION_POSITION";
    public static final String articleCommentEntityKey = "INTENT_EXTRA_ARTICLE_COMMENT_ENTITY";
    public static final String carEntitiesKey = "INTENT_EXTRA_CAR_ENTITIES";
    public static final String articleIdKey = "INTENT_EXTRA_ARTICLE_ID";
    public static final String addressJsonKey = "INTENT_EXTRA_ADDRESS_JSON";
    public static final String transitionToMatchKey = "INTENT_EXTRA_TRANSITION_TO_MATCH";
    public static final String enterRoomKey = "INTENT_EXTRA_ENTER_ROOM";

    /**
     * This value and the next four begin with "BROADCAST_"; deleteByOtherKey holds such a value
     * even though its name ends in Key.
     */
    public static final String videoChatCharmBroadcast = "BROADCAST_VIDEOCHAT_CHARM";
    public static final String deleteByOtherKey = "BROADCAST_DELETEBYOTHER_TARGETID";
    /**
     * No other constant in this class shares this value, so the "Alt" in its name does not pair it
     * with a field here.
     */
    public static final String videoChatFromTypeAltKey = "INTENT_EXTRA_KEY_VIDEOCHAT_FROM_TYPE";
    public static final String videoChatUserUidBroadcast = "BROADCAST_VIDEOCHAT_USERUID";
    public static final String addedBlackUserUidBroadcast = "BROADCAST_BEADDEDBLACK_USERUID";
    /**
     * Like videoChatFromTypeAltKey, this has no same-valued partner in this class.
     */
    public static final String tabAltKey = "INTENT_EXTRA_KEY_TAB";
    public static final String goodIdKey = "INTENT_EXTRA_KEY_GOODID";
    public static final String enterCouponTypeKey = "INTENT_EXTRA_KEY_ENTER_COUPON_TYPE";
    public static final String expressListEntityKey = "INTENT_EXTRA_KEY_EXPRESS_LIST_ENTITY";
    public static final String needPayAmountKey = "INTENT_EXTRA_KEY_NEED_PAY_AMOUNT";
    /**
     * Values here mix upper and lower case, and because lookup is case-sensitive "CategoryId"
     * would not match "CATEGORYID".
     */
    public static final String categoryIdKey = "INTENT_EXTRA_KEY_CategoryId";
    public static final String categoryTitleKey = "INTENT_EXTRA_KEY_CategoryTitle";
    public static final String addressMangerFromTypeKey = "INTENT_EXTRA_KEY_Address_Manger_FromType";
    public static final String imageUrlsKey = "INTENT_EXTRA_KEY_IMAGE_URLS";
    public static final String fansJumpKey = "INTENT_EXTRA_KEY_FANS_JUMP";
    /**
     * Same value as fansJumpKey, so both names address one extra and writing both keeps only the
     * last value.
     */
    public static final String fansJumpAltKey = "INTENT_EXTRA_KEY_FANS_JUMP";
    public static final String sexKey = "INTENT_EXTRA_KEY_SEX";
    public static final String splashToMainKey = "INTENT_EXTRA_KEY_SPLASH_TO_MAIN";
    /**
     * This value and the next embed "Boolean", but the key string alone does not set the extra's
     * type; the putExtra overload does.
     */
    public static final String showShareKey = "INTENT_EXTRA_KEY_Boolean_Show_share";
    public static final String showCommentKey = "INTENT_EXTRA_KEY_Boolean_Show_comment";
    public static final String showAnswerRuleKey = "INTENT_EXTRA_KEY_Show_Answer_Rule";
    public static final String commentRightTestResultKey = "INTENT_EXTRA_KEY_Comment_Right_Test_Result";
    public static final String commentRightTestScoreKey = "INTENT_EXTRA_KEY_Comment_Right_Test_Score";
    public static final String goodTryoutIdKey = "INTENT_EXTRA_KEY_Good_Tryoutid";



}
