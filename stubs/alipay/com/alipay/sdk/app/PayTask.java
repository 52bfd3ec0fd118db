/* Stand-in for the Alipay client SDK (com.alipay.sdk), which no registry serves: the payment
 * call. No Alipay app or service can be reached from here, so every payment ends unpaid, with
 * the user-cancelled status. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Status 6001: the user left the payment before paying. */
    private static final String STATUS_USER_CANCELLED = "6001";
    /** "用户中途取消" (cancelled by the user). */
    private static final String MEMO_USER_CANCELLED = "\u7528\u6237\u4e2d\u9014\u53d6\u6d88";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed order and returns the result string, in the form
     * resultStatus={...};memo={...};result={...}. Here it is always the cancelled status with an
     * empty result, for example resultStatus={6001};memo={用户中途取消};result={}.
     * Blocks in the real SDK, so callers run it off the main thread.
     */
    public String pay(String orderInfo) {
        return "resultStatus={" + STATUS_USER_CANCELLED + "};memo={" + MEMO_USER_CANCELLED
                + "};result={}";
    }
}
