/* Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), which no registry serves: the UIKit's
 * record of the IM account logged in on this client. */
package com.netease.nim.uikit;

public final class NimUIKit {

    private static volatile String account;

    private NimUIKit() {
    }

    /** The IM account logged in on this client (set after a successful login). */
    public static void setAccount(String newAccount) {
        account = newAccount;
    }

    public static String getAccount() {
        return account;
    }
}
