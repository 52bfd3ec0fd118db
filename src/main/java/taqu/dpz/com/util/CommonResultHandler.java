/*
 * Shared API result hook that treats response codes 1001 and 1009 as ending the session. For those
 * codes it signs the analytics profile off, clears stored user data and can ask the app to open
 * the login screen.
 */
package taqu.dpz.com.util;

import android.content.Intent;

import com.jallavo.taquapi.api.handler.IResultHandler;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.UserUtil;
import com.umeng.analytics.MobclickAgent;

import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;

public class CommonResultHandler implements IResultHandler {
    private static CommonResultHandler instance;

    public static CommonResultHandler getInstance() {
        if (instance == null) {
            instance = new CommonResultHandler();
        }
        return instance;
    }

    private CommonResultHandler() {
    }

    @Override
    public boolean handle(ResponseResult result, boolean needNotifyNullToken) {
        boolean openLogin = false;

        if (result != null) {
            if (result.getCode() == 1001 || result.getCode() == 1009) {
                MobclickAgent.onProfileSignOff();
                UserUtil.clearUserData();
                if (needNotifyNullToken) {
                    GlobalLocalBroadCastManager.getInstance().getLocalBroadcastManager().sendBroadcast(new Intent("BROADCAST_OPEN_LOGIN"));
                }
                openLogin = true;
            }
        }

        return openLogin;
    }
}
