/* Stand-in for the SwiftPass payment SDK (com.switfpass.pay), which no registry serves: the
 * trade type the app falls back to when its order names none. */
package com.switfpass.pay;

public class MainApplication {

    /** Trade type of a WeChat payment through the web (WAP) channel. */
    public static final String PAY_WX_WAP = "pay.weixin.wappay";

    private MainApplication() {
    }
}
