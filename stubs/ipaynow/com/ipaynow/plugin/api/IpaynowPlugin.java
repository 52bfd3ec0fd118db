/* Stand-in for the IPayNow payment plugin (com.ipaynow.plugin), which no registry serves. No
 * payment service can be reached from here, so every payment is answered to the registered
 * receiver as cancelled (respCode "02"), on the main thread after pay() has returned. */
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {

    /** Response code of a payment the user cancelled. */
    private static final String RESP_CODE_CANCELLED = "02";

    private static IpaynowPlugin instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private ReceivePayResult receiver;

    private IpaynowPlugin() {
    }

    public static synchronized IpaynowPlugin getInstance() {
        if (instance == null) {
            instance = new IpaynowPlugin();
        }
        return instance;
    }

    public IpaynowPlugin init(Context context) {
        this.context = context;
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    /**
     * Starts no payment. The receiver set at this moment, if any, is told the payment was
     * cancelled.
     */
    public void pay(String preSignStr) {
        final ReceivePayResult target = receiver;
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ResponseParams params = new ResponseParams();
                params.respCode = RESP_CODE_CANCELLED;
                target.onIpaynowTransResult(params);
            }
        });
    }
}
