/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.uinfo.constant), which no registry serves:
 * the fields of an IM user's profile that the app updates. */
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    /** The avatar URL. */
    AVATAR
}
