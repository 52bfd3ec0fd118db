/*
 * Holds the key names under which LocalStorage reads and writes values in the app's default
 * SharedPreferences. Each constant is the literal name stored in the preference file. Editing a
 * string, even its spelling, leaves any value saved under the old name unreachable. All keys share
 * one namespace, so every string must stay distinct.
 */
package com.jallavo.taquapi.utils;

/**
 * 本地存储的键
 */

public class LocalStorageKey {

    /**
     * Keys without a comment declare no stored type here; the getter and setter a caller uses
     * decide it. Reading a key back with a different type fails inside SharedPreferences.
     */
    public static final String pushClientId = "KEY_STORAGE_PUSH_CLIENT_ID";
    /**
     * 存储登录后的token
     */
    public static final String accessToken = "KEY_STORAGE_ACCESS_TOKEN";

    public static final String noticeMaxId = "KEY_STORAGE_NOTICE_MAXID";

    /**
     * When read through getString, a missing entry yields the caller's default, while a
     * wrong-typed entry is removed and null is returned.
     */
    public static final String uuid = "KEY_STORAGE_UUID";

    public static final String couponAccount = "KEY_STORAGE_COUPONACCOUNT";

    public static final String firstRemote = "KEY_STORAGE_FIRSTREMOTE";

    /**
     * Unlike most keys, this one lacks the KEY_STORAGE_ prefix. It still lives in the same file
     * and is wiped by clear2 like the rest.
     */
    public static final String currentHomeCondition = "KEY_CurrentHomeCondition";
    /**
     * 存储登录的手机号
     */
    public static final String userMobile = "KEY_STORAGE_USER_MOBILE";

    /**
     * 存储登录时认证的状态
     */
    public static final String userVerify = "KEY_STORAGE_USER_VERDIFIY";
    /**
     * 存储网易云信是否登录的标记
     */
    public static final String yunXinLogin = "KEY_STORAGE_YUN_XIN_LOGIN";
    /**
     * 存储网易云信需要的用户信息
     */
    public static final String savedUserInfo = "KEY_STORAGE_SAVED_USERINFO";
    /**
     * 网易视频的信息
     */
    public static final String savedNeeseaseInfo = "KEY_STORAGE_SAVED_NESEEASEINFO";

    /**
     * 面试房的是否当前在暗房
     */
    public static final String savedDarkRoom = "KEY_STORAGE_SAVED_DARKROOM";
    /**
     * 标记网易 服务器刚注册的登录状态
     */
    public static final String loginState = "KEY_STORAGE_LOGIN_STATE";
    /**
     * 首页教程
     */
    public static final String homeGuideShow = "KEY_STORAGE_HOME_GUIDE_SHOW";
    /**
     * 关注教程
     */
    public static final String followGuideShow = "KEY_STORAGE_FLLOW_GUIDE_SHOW";
    /**
     * 礼物教程
     */
    public static final String giftGuideShow = "KEY_STORAGE_GIFT_GUIDE_SHOW";
    /**
     * 招呼教程
     */
    public static final String sayHiGuideShow = "KEY_STORAGE_SAYHI_GUIDE_SHOW";
    /**
     * 保存的房间ID
     */
    public static final String savedTicket = "KEY_STORAGE_SAVED_TICKET";

    /**
     * Distinct from historySearch below; the two strings differ, so they are separate entries and
     * never share data.
     */
    public static final String searchHistory = "KEY_STORAGE_SEARCH_HISTORY";
    /**
     * 配对最小年龄
     */
    public static final String pairMinAge = "KEY_STORAGE_PAIR_MinAGE";
    /**
     * 配对最大年龄
     */
    public static final String pairMaxAge = "KEY_STORAGE_PAIR_MaxAGE";
    /**
     * 配对最小地区距离
     */
    public static final String pairMinDistance = "KEY_STORAGE_PAIR_MinDistance";

    /**
     * showNotify and showNotifyDetail are independent entries, and neither value is derived from
     * the other here.
     */
    public static final String showNotify = "KEY_STORAGE_SHOW_NOTIFY";

    public static final String showNotifyDetail = "KEY_STORAGE_SHOW_NOTIFY_DETAIL";
    /**
     * 配对最大地区距离
     */
    public static final String pairMaxDistance = "KEY_STORAGE_PAIR_MaxDistance";

    /**
     * 美颜滤镜级别
     */
    public static final String magicColorLevel = "KEY_STORAGE_MEGIC_COLOR_LEVEL";
    /**
     * 美颜瘦脸级别
     */
    public static final String magicThinCheekLevel = "KEY_STORAGE_MEGIC_THIN_CHEEK_LEVEL";
    /**
     * 美颜大眼级别
     */
    public static final String magicEyeEnlarge = "KEY_STORAGE_MEGIC_EYE_ENLARGE";
    /**
     * 道具选择类别滤镜
     */
    public static final String selectGift = "KEY_STORAGE_SELECT_GIFT";
    /**
     * 美颜磨皮级别
     */
    public static final String magicBlur = "KEY_STORAGE_MEGIC_BLUR";
    public static final String toolPath = "KEY_STORAGE_TOOL_PATH";

    /**
     * 是否展示私信（true 展示，false 关闭）
     */
    public static final String showPrivate = "KEY_STORAGE_SHOW_PRIVATE";

    /**
     * 显示过的按钮
     */
    public static final String showGuide = "KEY_STORAGE_SHOW_GUIDE";
    /**
     * Separate key from showPrivate, so storing one does not change the other.
     */
    public static final String showPrivateTips = "KEY_STORAGE_SHOW_PRIVATE_TIPS";
    /**
     * 手机认证
     */
    public static final String verifyPhone = "KEY_STORAGE_VERTIFY_PHONE";
    /**
     * Counterpart of searchHistory above, stored under a different name.
     */
    public static final String historySearch = "KEY_STORAGE_HISTROY_SEARCH";
    public static final String addressJson = "KEY_STORAGE_ADDRESS_JSON";
    /**
     * 微信验证
     */
    public static final String verifyWechat = "KEY_STORAGE_VERTIFY_WECHAT";
    /**
     * QQ 验证
     */
    public static final String verifyQq = "KEY_STORAGE_VERTIFY_QQ";
    /**
     * 微博验证
     */
    public static final String verifyWeibo = "KEY_STORAGE_VERTIFY_WEIBO";
    /**
     * 精准匹配的年龄
     */
    public static final String tempAge = "KEY_STORAGE_TEMP_AGE";
    /**
     * 精准匹配的性别
     */
    public static final String tempSex = "KEY_STORAGE_TEMP_SEX";
}
