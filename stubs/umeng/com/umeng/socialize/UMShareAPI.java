/* Stand-in for the Umeng U-Share SDK (com.umeng.socialize), which no registry serves: the entry
 * point for third-party sign-in. No sign-in service or platform app can be reached from here, so
 * every request is answered as cancelled (onStart, then onCancel) on the main thread; no account
 * data is ever returned. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** Action codes passed to UMAuthListener: an authorization, a user-info request. */
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    /** Bundle key under which a request still waiting for its answer is saved. */
    private static final String KEY_PENDING_PLATFORM = "umeng_share_pending_platform";

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig = new UMShareConfig();
    private SHARE_MEDIA pendingPlatform;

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
     * Asks for the user's profile on the platform. The listener gets onStart and then onCancel.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        pendingPlatform = platform;
        answerCancelled(platform, ACTION_GET_PROFILE, listener);
    }

    /**
     * Picks up a sign-in that was under way when the activity state was saved. The listener gets
     * onStart and then onCancel, for the platform saved in the bundle (null when none was).
     */
    public void fetchAuthResultWithBundle(Activity activity, Bundle savedInstanceState,
            UMAuthListener listener) {
        SHARE_MEDIA platform = null;
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(KEY_PENDING_PLATFORM);
            if (name != null) {
                platform = SHARE_MEDIA.valueOf(name);
            }
        }
        answerCancelled(platform, ACTION_AUTHORIZE, listener);
    }

    /**
     * Results of platform screens. No platform screen is ever started here, so there is nothing
     * to finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && pendingPlatform != null) {
            outState.putString(KEY_PENDING_PLATFORM, pendingPlatform.name());
        }
    }

    private void answerCancelled(final SHARE_MEDIA platform, final int action,
            final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pendingPlatform == platform) {
                    pendingPlatform = null;
                }
                listener.onStart(platform);
                listener.onCancel(platform, action);
            }
        });
    }
}
