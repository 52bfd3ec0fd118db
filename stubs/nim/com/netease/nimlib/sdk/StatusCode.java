/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves: the online
 * status reported to AuthServiceObserver.observeOnlineStatus observers. */
package com.netease.nimlib.sdk;

public enum StatusCode {
    /** Not known yet. */
    INVALID,
    /** Not logged in (before login, after logout). */
    UNLOGIN,
    /** Logging in. */
    LOGINING,
    /** Logged in. */
    LOGINED,
    /** Logged out because the account logged in on another device. */
    KICKOUT,
    /** Logged out by another device of the same account. */
    KICK_BY_OTHER_CLIENT,
    /** The server refuses this account. */
    FORBIDDEN,
    /** Wrong account or token. */
    PWD_ERROR;

    /** True for the states after which no login happens by itself: the app must log in again. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR;
    }
}
