/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.auth), which no registry serves: login
 * and logout of the process's IM account (answered by com.netease.nimlib.LocalIM). */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {

    /**
     * Logs this account in; success answers the LoginInfo it was given. A blank account or token
     * fails with 302. Logging in replaces the account logged in before.
     */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    /** Logs the account out; its conversations stay on the IM server. */
    void logout();
}
