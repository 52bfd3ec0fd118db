/* Stand-in for the Umeng U-Share SDK (com.umeng.socialize), which no registry serves: the entry
 * point for third-party sign-in. No sign-in service or platform app can be reached from here, so a
 * profile request is answered plainly on the main thread (onStart, then onComplete) with only the
 * "uid" of this install's user on that platform: an id made once per platform and kept in the
 * app's preferences. Whether that id has an account is for the app's own server to say. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.UUID;

public class UMShareAPI {

    /** Action code passed to UMAuthListener for a user-info request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            this.shareConfig = config;
        }
    }

    /**
     * Asks for the user's profile on the platform. The listener gets onStart and then onComplete
     * with the user's "uid" on that platform.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform,
            final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        SharedPreferences ids = activity.getApplicationContext()
                .getSharedPreferences("umeng_share_uid", Context.MODE_PRIVATE);
        String uid = ids.getString(platform.name(), null);
        if (uid == null) {
            uid = platform.name().toLowerCase() + "-" + UUID.randomUUID();
            ids.edit().putString(platform.name(), uid).apply();
        }
        final String platformUid = uid;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE,
                        Collections.singletonMap("uid", platformUid));
            }
        });
    }

    /**
     * Picks up a sign-in that was under way when the activity state was saved. Requests are
     * answered at once, so none is ever left to pick up.
     */
    public void fetchAuthResultWithBundle(Activity activity, Bundle savedInstanceState,
            UMAuthListener listener) {
    }

    /**
     * Results of platform screens. No platform screen is ever started here, so there is nothing
     * to finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
