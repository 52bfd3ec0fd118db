/* Stand-in for the Umeng U-Share SDK (com.umeng.socialize), which no registry serves: the
 * share/sign-in options the app sets. */
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig() {
    }

    /**
     * Whether a user-info request first asks the user to authorize. Returns this config.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        this.needAuthOnGetUserInfo = needAuth;
        return this;
    }
}
