/*
 * Bundles a string action tag with a payload of any type into one event object, and defines the
 * action tags the program uses as string constants. Both fields are public and non-final, so
 * whoever holds an event can read or overwrite the tag and the payload after construction. Nothing
 * here checks that the tag is one of the constants or that the payload type suits the tag.
 */
package taqu.dpz.com.event;

/**
 * T is chosen per event. The constructor only assigns its two arguments, so an event with no data
 * can be built with a null payload, and a null action is stored just the same.
 */
public class BaseEvent<T> {

    public String action;
    public T payload;

    public BaseEvent(String action, T payload) {
        this.action = action;
        this.payload = payload;
    }

    /**
     * Action tags for the action field. Each value is a plain string, so a new constant needs a
     * value distinct from every other one here. Two events carrying the same value cannot be told
     * apart by their tag, whatever the constants are named.
     */
    public final static String BOTTOM_SELECT_ALL_GOOD = "ACTION_BOOTOM_SELECT_ALL_GOOD";
    public final static String SHOP_CAR_DEAL = "ACTION_SHOP_CAR_DEAL";
    public final static String SHOP_CAR_ADD = "ACTION_SHOP_CAR_ADD";
    public final static String SHOP_CAR_CHANGE = "ACTION_SHOP_CAR_CHANGE";
    public final static String LOGOUT = "ACTION_LOGOUT";
    public final static String JUMP_TO_OPENVIP = "ACTION_JUMP_TO_OPENVIP";
    public final static String SLIDER_VERIFY_SUCCESS="ACTION_SLIDER_VERTIFY_SUCCESS";
    public final static String FOLLOW_START="ACTION_FOLLOW_START";
    public final static String FOLLOW_SUCCESS="ACTION_FOLLOW_SUCCESS";
    public final static String FOLLOW_FAILED="ACTION_FOLLOW_FAILED";
    public final static String UNFOLLOW_START="ACTION_UNFOLLOW_START";
    public final static String UNFOLLOW_SUCCESS="ACTION_UNFOLLOW_SUCCESS";
    public final static String UNFOLLOW_FAILED="ACTION_UNFOLLOW_FAILED";
    public final static String SYS_MESSAGE="ACTION_SYS_MESSAGE";
    public final static String SAYHI_START="ACTION_SAYHI_START";
    public final static String FILTER_NOW="ACTION_FILTER_NOW";
    public final static String SAYHI_SUCCESS="ACTION_SAYHI_SUCCESS";
    public final static String SAYHI_FAILED="ACTION_SAYHI_FAILED";
    public final static String ASK_FOR_LOGIN="ACTION_ASK_FOR_LOGIN";
    public final static String SHOW_SOME_TEXT="ACTION_SHOW_SOME_TEXT";
    public final static String ASK_FOR_BUY_VIP="ACTION_ASK_FOR_BUY_VIP";
    public final static String COUPON_FINISH = "ACTION_COUPON_FINISH";
    public final static String OPEN_SHOP = "ACTION_OPEN_SHOP";
    public final static String BUY_AGAIN="ACTION_BUY_AGAIN";
    public final static String ADDRESS_SELECT = "ACTION_Address_SELECT";
    public final static String SHOW_CHOOSE_SPEC = "ACTION_SHOW_CHOOSE_SPEC";
    public final static String COLLECT_MANGER = "ACTION_COLLECT_MANGER";
    public final static String ASK_HIDE_GOOD_MENU = "ACTION_ASK_HIDE_GOOD_MENU";
    public final static String OPEN_MSG_FRAGEMENT = "ACTION_OPEN_MSG_FRAGEMENT";
    public final static String JUMP_NEXT_QUESTION = "ACTION_JUMP_NEXT_QUESTION";
    public final static String ASK_FOR_COMMENT = "ACTION_ASK_FOR_COMMENT";
    public final static String COMMENT_LIKE = "ACTION_COMMENT_LIKE";
    public final static String ARTICLE_UNCOLLECT = "ACTION_ARTICLE_UNCOLLECT";
    public final static String ORDER_CANCLE = "ACTION_ORDER_CANCLE";
    public final static String ORDER_DELETE = "ACTION_ORDER_DELETE";
    public final static String ARTICLE_PUBLIC_SUCCESS = "ACTION_ARTICLE_PUBLIC_SUCCESS";
    public final static String GOOD_SELECTED_LIST = "ACTION_GOOD_SELECTED_LIST";
    public final static String REMOVE_GOOD = "ACTION_REMOVE_GOOD";
    public final static String ADD_GOOD = "ACTION_ADD_GOOD";
    public final static String TITLE_SELECT_ALL_GOOD = "ACTION_TITLE_SELECT_ALL_GOOD";



}
