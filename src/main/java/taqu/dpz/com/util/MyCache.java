/*
 * Holds process-wide static values: the user account, an application context and a notification
 * config. Nothing is persisted, so each getter returns null until its setter has run in this
 * process.
 */
package taqu.dpz.com.util;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 全局缓存类
 */
public class MyCache {

    // 用户帐号
    private static String account;

    public static void clearAccount() {
        account = null;
    }
    
    public static String getAccount() {
        return account;
    }

    public static void setAccount(String newAccount) {
        account = newAccount;
    }
    
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        // Keeps the application context rather than ctx itself, so no Activity is held here. ctx
        // must not be null.
        context = ctx.getApplicationContext();
    }


    /**
     * 通知栏提醒配置
     */
    private static StatusBarNotificationConfig notificationConfig;

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }
}
