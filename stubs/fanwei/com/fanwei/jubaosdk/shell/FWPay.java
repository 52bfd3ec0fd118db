/* Stand-in for the Fanwei JubaoPay SDK (com.fanwei.jubaosdk), which no registry serves. No
 * payment service can be reached from here, so every payment is answered to its listener with
 * onFailed and the cancel code, on the main thread after pay has returned. */
package com.fanwei.jubaosdk.shell;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fanwei.jubaosdk.common.core.OnPayResultListener;

public class FWPay {

    /** Code of a payment the user cancelled. */
    private static final int CODE_CANCEL = 2;
    /** "支付取消" (payment cancelled). */
    private static final String MESSAGE_CANCELLED = "\u652f\u4ed8\u53d6\u6d88";

    private static String appId;
    private static boolean debug;

    private FWPay() {
    }

    public static void init(Activity activity, String appId, boolean debug) {
        FWPay.appId = appId;
        FWPay.debug = debug;
    }

    /**
     * Starts no payment. The listener gets onFailed with the cancel code, a short message and
     * the order's pay id.
     */
    public static void pay(Activity activity, PayOrder order, int payType,
            final OnPayResultListener listener) {
        if (listener == null) {
            return;
        }
        final String payId = order != null ? order.payId : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(CODE_CANCEL, MESSAGE_CANCELLED, payId);
            }
        });
    }
}
