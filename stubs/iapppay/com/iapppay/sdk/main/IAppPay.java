/* Stand-in for the IAppPay payment SDK (com.iapppay), which no registry serves. No payment
 * service can be reached from here, so every payment is answered to its callback as cancelled,
 * on the main thread after startPay has returned. */
package com.iapppay.sdk.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.iapppay.interfaces.callback.IPayResultCallback;

public class IAppPay {

    /** Result code of a payment the user cancelled (0 would be paid). */
    private static final int PAY_CANCEL = 2;
    /** "支付取消" (payment cancelled). */
    private static final String MESSAGE_CANCELLED = "\u652f\u4ed8\u53d6\u6d88";

    private static String appId;
    private static int screenType;

    private IAppPay() {
    }

    public static void init(Activity activity, int screenType, String appId) {
        IAppPay.screenType = screenType;
        IAppPay.appId = appId;
    }

    /**
     * Starts no payment. The callback gets the cancel code, the transid taken from params
     * ("transid=...&appid=...", null when it has none) and a short message.
     */
    public static void startPay(Activity activity, String params, final IPayResultCallback callback,
            int payType) {
        if (callback == null) {
            return;
        }
        final String transId = valueOf(params, "transid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(PAY_CANCEL, transId, MESSAGE_CANCELLED);
            }
        });
    }

    /** The value of key in a "key=value&key=value" string, or null. */
    private static String valueOf(String params, String key) {
        if (params == null) {
            return null;
        }
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }
}
