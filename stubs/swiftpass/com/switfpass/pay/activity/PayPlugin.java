/* Stand-in for the SwiftPass payment SDK (com.switfpass.pay), which no registry serves: starts a
 * payment and reports it back to the paying activity's onActivityResult, with a "resultCode"
 * extra ("success" when paid). No payment service can be reached from here, so no payment is
 * started and the activity gets "cancel", on the main thread after the call has returned. */
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.switfpass.pay.bean.RequestMsg;

import java.lang.reflect.Method;

public class PayPlugin {

    private static final String TAG = "PayPlugin";
    private static final int REQUEST_CODE_PAY = 0x5350;
    private static final String EXTRA_RESULT_CODE = "resultCode";
    private static final String RESULT_CANCEL = "cancel";

    private PayPlugin() {
    }

    public static void unifiedAppPay(final Activity activity, RequestMsg msg) {
        if (activity == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra(EXTRA_RESULT_CODE, RESULT_CANCEL);
                deliverResult(activity, data);
            }
        });
    }

    /**
     * Calls the activity's onActivityResult (protected, so through reflection) as the SDK's pay
     * screen would when it closes unpaid.
     */
    private static void deliverResult(Activity activity, Intent data) {
        for (Class<?> type = activity.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod("onActivityResult",
                        int.class, int.class, Intent.class);
                method.setAccessible(true);
                method.invoke(activity, REQUEST_CODE_PAY, Activity.RESULT_CANCELED, data);
                return;
            } catch (NoSuchMethodException e) {
                // Declared higher up: keep looking.
            } catch (Exception e) {
                Log.w(TAG, "could not deliver the payment result", e);
                return;
            }
        }
    }
}
