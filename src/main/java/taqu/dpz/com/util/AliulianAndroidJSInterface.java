/*
 * Connects a WebView page to the app's push-message display. JavaScript calls commonOperate with a
 * JSON string, which is parsed into a PushMessage and shown against the activity passed to the
 * constructor.
 */
package taqu.dpz.com.util;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.PushMessage;

import lantevan.util.Log;
import lantevan.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;

import taqu.dpz.com.broadcast.CommonPushMessageHandler;

/**
 * JavaScript接口类定义
 */
public class AliulianAndroidJSInterface {
    private int mCount;
    private Timer mTimer;
    public static boolean flag = true;
    private wvClientClickListener wvEnventPro = null;
    /**
     * Held weakly so the bridge does not keep the activity alive; once the activity is collected,
     * calls from the page do nothing.
     */
    private WeakReference<Activity> activityWeakReference;

    public void setWvClientClickListener(wvClientClickListener wvEnventPro) {
        this.wvEnventPro = wvEnventPro;
    }

    public AliulianAndroidJSInterface(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }


    public interface wvClientClickListener {
        void onClick2();
    }

    /**
     * Called from JavaScript on the WebView's bridge thread. Blank input is ignored, and any parse
     * or display exception is caught and printed, so nothing is thrown back to the page.
     */
    @JavascriptInterface
    public void commonOperate(String jsonStr) {

        Log.d("commonOperate jsonStr=", jsonStr.toString());

        Activity activity = activityWeakReference.get();
        if (activity != null) {
            try {
                if (!StringUtils.isBlank(jsonStr)) {
                    PushMessage message = ApiHelper.getInstance().getGson().fromJson(jsonStr, PushMessage.class);
                    if (message != null) {
                        CommonPushMessageHandler.showPushMessage(activity, message);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
