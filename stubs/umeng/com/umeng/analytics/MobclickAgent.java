/* Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves: the
 * sign-off call the app makes on logout. No statistics service can be reached from here. */
package com.umeng.analytics;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /**
     * Ends the statistics profile of the logged-out user. The stand-in collects no profile, so
     * there is nothing to end and nothing is sent.
     */
    public static void onProfileSignOff() {
    }
}
