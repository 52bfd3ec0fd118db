/*
 * Manages the app's NetEase NIM chat session. It registers observers that turn incoming messages
 * and forced logouts into local broadcasts, and it logs the current user in with the NIM
 * credentials stored on the account. Each caller of login2 queues an RxJava Subscriber, held
 * weakly or strongly. When the login outcome arrives, every subscriber that is still reachable is
 * notified once and both queues are cleared. Success arrives as onCompleted, and failure arrives
 * as an onNext ResponseResult.
 */
package taqu.dpz.com.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.jallavo.taquapi.pojo.NeteaseEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.utils.UserUtil;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import lantevan.util.Log;
import lantevan.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;

public class ChatHelper {
    private final String tag = this.getClass().getSimpleName();
    /**
     * Created eagerly, so the pending queues below are shared by every caller of login2.
     */
    private static ChatHelper sInstance = new ChatHelper();
    private Context context;


    /**
     * Subscribers queued with weak=true; any whose subscriber has been collected are skipped when
     * notifying.
     */
    private ArrayList<WeakReference<Subscriber<ResponseResult>>> pendingWeakSubscribers = new ArrayList<>();
    /**
     * Subscribers queued with weak=false, held strongly until the next login outcome clears the
     * list.
     */
    private ArrayList<Subscriber<ResponseResult>> pendingSubscribers = new ArrayList<>();

    private ChatHelper() {
    }

    public static ChatHelper getInstance() {
        return sInstance;
    }

    public static final boolean isScreenOn2(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    /**
     * Disables the keyguard with a new lock and turns the screen on by acquiring a wake lock with
     * ACQUIRE_CAUSES_WAKEUP.
     */
    public static void wakeUpScreen(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        kl.disableKeyguard();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        // Released right after acquire, so only the wakeup at acquire time is used and no lock
        // stays held.
        wl.acquire();
        wl.release();
    }

    /**
     * Each call registers fresh anonymous observers with register=true, so calling it again
     * produces duplicate broadcasts for each event.
     */
    public void registerObservers(Context context) {
        this.context = context;
        Observer<List<IMMessage>> incomingMessageObserver =
                new Observer<List<IMMessage>>() {
                    @Override
                    public void onEvent(List<IMMessage> messages) {
                        // Null or empty batches send nothing. A non-empty batch sends one
                        // broadcast, however many messages it holds.
                        if (messages != null && !messages.isEmpty()) {
                            Log.i(tag, "======收到消息了");
                            GlobalLocalBroadCastManager.getInstance().sendNewMessageBroadcast();
                        }
                    }
                };
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {

            @Override
            public void onEvent(StatusCode code) {
                // When the status reports wontAutoLogin, the local logged-in flag is cleared and
                // the login screen is requested through a local broadcast.
                if (code.wontAutoLogin()) {
                    Log.i(tag, "======被踢了");
                    UserUtil.setLoggedIn(false);
                    GlobalLocalBroadCastManager.getInstance().getLocalBroadcastManager().sendBroadcast(new Intent("BROADCAST_OPEN_LOGIN"));
                }
            }
        }, true);
    }

    /**
     * The subscriber is queued before the credential check, so even an immediate failure reaches
     * it. A null subscriber still starts a login attempt.
     */
    public void login2(Subscriber<ResponseResult> subscriber, boolean weak) {
        if (subscriber != null) {
            if (weak) {
                pendingWeakSubscribers.add(new WeakReference<Subscriber<ResponseResult>>(subscriber));
            } else {
                pendingSubscribers.add(subscriber);
            }
        }

        UserEntity userEntity = UserUtil.getUser();
        final NeteaseEntity netease = userEntity.netease;
        // A missing user record or a blank accid or token fails at once with code -1. This also
        // notifies and clears any subscribers queued by earlier calls.
        if (netease == null || StringUtils.isBlank(netease.getAccid()) || StringUtils.isBlank(netease.getToken())) {
            notifyLoginFailed(-1, "can not login emchat");
        } else {

            LoginInfo loginInfo = new LoginInfo(netease.getAccid(), netease.getToken());
            RequestCallback<LoginInfo> loginInfoRequestCallback = new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    android.util.Log.e(tag, "===LoginInfo=onSuccess");
                    // Subscribers are completed before the data cache build starts and before the
                    // account is set in MyCache and NimUIKit.
                    notifyLoginSuccess();
                    DataCacheManager.buildDataCacheAsync();

                    MyCache.setAccount(netease.getAccid());
                    NimUIKit.setAccount(netease.getAccid());
                    // 头像每次登陆都要更新
                    updateAvatar(UserUtil.getUser());

                }

                @Override
                public void onFailed(int i) {
                    android.util.Log.e(tag, "===LoginInfo=onFailed" + i);
                    notifyLoginFailed(i, "can not login emchat");
                }

                @Override
                public void onException(Throwable throwable) {
                    // Exceptions are reported as failures with code -1; the throwable's text is
                    // only logged.
                    notifyLoginFailed(-1, String.valueOf(throwable));
                }

            };

            // The callback fires later. If login2 is called again before then, the first outcome
            // notifies the subscribers from both calls.
            NIMClient.getService(AuthService.class).login(loginInfo).setCallback(loginInfoRequestCallback);

        }
    }

    /**
     * Sends each reachable subscriber onNext with the given code and a fixed user-facing message;
     * the error text is only logged. onCompleted is not called. Both queues are then emptied, so
     * each subscriber receives one outcome.
     */
    private void notifyLoginFailed(int errorCode, String error) {
        android.util.Log.i(this.getClass().getSimpleName(), "emchat  login in failed " + error);
        android.util.Log.i(this.getClass().getSimpleName(), "emchat  login in failed " + errorCode);

        ResponseResult responseResult = new ResponseResult(errorCode, "无法连接到聊天服务器");

        for (WeakReference<Subscriber<ResponseResult>> weakSubscriberWeakReference : pendingWeakSubscribers) {
            if (weakSubscriberWeakReference != null) {
                Subscriber<ResponseResult> subscriber = weakSubscriberWeakReference.get();
                if (subscriber != null) {
                    subscriber.onNext(responseResult);
                }
            }
        }
        pendingWeakSubscribers.clear();

        for (Subscriber<ResponseResult> subscriber : pendingSubscribers) {
            subscriber.onNext(responseResult);
        }
        pendingSubscribers.clear();
    }

    /**
     * Calls onCompleted on each reachable subscriber without any onNext value, then empties both
     * queues.
     */
    private void notifyLoginSuccess() {
        android.util.Log.i(this.getClass().getSimpleName(), "emchat  login in success");
        for (WeakReference<Subscriber<ResponseResult>> weakSubscriberWeakReference : pendingWeakSubscribers) {
            if (weakSubscriberWeakReference != null) {
                Subscriber<ResponseResult> subscriber = weakSubscriberWeakReference.get();
                if (subscriber != null) {
                    subscriber.onCompleted();
                }
            }
        }
        pendingWeakSubscribers.clear();

        for (Subscriber<ResponseResult> subscriber : pendingSubscribers) {
            subscriber.onCompleted();
        }
        pendingSubscribers.clear();
    }

    /**
     * Sends the user's avatar to the NIM profile as a single-field update; the outcome is not
     * passed to any subscriber.
     */
    private void updateAvatar(UserEntity userEntity) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.AVATAR, userEntity.getAvatar());

        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                // 更新成功
            }

            @Override
            public void onFailed(int code) {
                // 更新失败
            }

            @Override
            public void onException(Throwable exception) {
            }

        });
    }

    private void notifyError(int errorCode, String error) {
        ResponseResult networkBusyResponse = new ResponseResult(errorCode, error);

        for (WeakReference<Subscriber<ResponseResult>> weakSubscriberWeakReference : pendingWeakSubscribers) {
            if (weakSubscriberWeakReference != null) {
                Subscriber<ResponseResult> subscriber = weakSubscriberWeakReference.get();
                if (subscriber != null) {
                    subscriber.onError(networkBusyResponse);
                }
            }
        }
        pendingWeakSubscribers.clear();

        for (Subscriber<ResponseResult> subscriber : pendingSubscribers) {
            subscriber.onError(networkBusyResponse);
        }
        pendingSubscribers.clear();
    }

}
