/*
 * Keeps one shared map of request parameters common to every call, filled from device and app data
 * on the first init. buildParams refreshes the timestamp, network type and token in that map and
 * returns a key-sorted copy without blank values. stripSignedParams uses that result to remove the
 * common keys, except accessToken, plus "asign" from a caller's map. init must run before
 * buildParams, or it throws.
 */
package com.jallavo.taquapi.api;

import android.content.Context;

import com.jallavo.taquapi.utils.LocalStorage;
import com.jallavo.taquapi.utils.UserUtil;

import lantevan.util.DeviceUtils;
import lantevan.util.MetaDataUtil;
import lantevan.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/***
 * @desc  拼装请求公共参数
 */

public class ParamsHelper {

    /**
     * Weak, so this singleton does not keep the Context alive. Once the Context is collected,
     * buildParams keeps the last network value.
     */
    private WeakReference<Context> contextRef;
    private static String TAG = ParamsHelper.class.getSimpleName();

    /**
     * Overwritten on every init, but copied into params only on the first one.
     */
    private static String environment;
    private static String clientId;
    static ParamsHelper instance = new ParamsHelper();
    private ParamsHelper() {
    }

    public static ParamsHelper getInstance() {

        return instance;
    }

    private HashMap<String, String> params;

    public static final String paramsStub = "params_stub";
    public static final String withClientTokenKey = "WITH_CLIENTTOKEN";
    public void init(Context context,String clientId,String environment) {
        contextRef = new WeakReference<>(context);
        ParamsHelper.environment=environment;
        ParamsHelper.clientId = clientId;

        // The map is built once. A network type other than 0 or 1 leaves app_network unset.
        if(params==null){
            synchronized (ParamsHelper.class){
                if(params==null) {
                    params = new HashMap<>();
                    params.put("channel", MetaDataUtil.getMetaData(context, "UMENG_CHANNEL"));
                    params.put("deviceName", DeviceUtils.getDeviceBrand() + "-" + DeviceUtils.getDeviceModel());
                    params.put("size", DeviceUtils.getScreenWidth(context) + "x" + DeviceUtils.getScreenHeight(context));
                    params.put("os", "android");
                    params.put("systemVersion", DeviceUtils.getSystemVersion());
                    params.put("idfa", DeviceUtils.getDeviceId(context));
                    params.put("version", DeviceUtils.getVersionCode(context) + "");
                    params.put("app_version", "" + DeviceUtils.getVersionName(context));
                    params.put("environment", ParamsHelper.environment);
                    params.put("clientId", ParamsHelper.clientId);
                    // 网络类型：0 为移动网络，1 为 wifi
                    if (DeviceUtils.getNetworkType(context) == 0) {
                        params.put("app_network", "mobile");
                    } else if (DeviceUtils.getNetworkType(context) == 1) {
                        params.put("app_network", "wifi");
                    }
                }
            }
        }
    }

    /***
     * 生成请求公共参数
     */
    public synchronized Map<String, String> buildParams() {
        if(params==null){
            throw new IllegalAccessError("没有调用 init 方法初始化必要参数！！！");
        }
        // An alias, not a copy, so the values written below stay in the shared map between calls.
        HashMap<String, String> arguments= params;

        arguments.put("t", "" + System.currentTimeMillis());

        Context context = contextRef.get();
        if (context != null) {
            if (DeviceUtils.getNetworkType(context) == 0) {
                arguments.put("app_network", "mobile");
            } else if (DeviceUtils.getNetworkType(context) == 1) {
                arguments.put("app_network", "wifi");
            }
        }

        String userTicket = UserUtil.getAccessToken();
        if (userTicket != null) {
            arguments.put("accessToken", userTicket);
        } else {
            // Removing the key when no token exists keeps an earlier token from lingering in the
            // shared map.
            arguments.remove("accessToken");
        }

        // Sorted by key, for example accessToken, app_network, app_version, channel.
        TreeMap<String, String> returnParams = new TreeMap<>(arguments);

        // Iterates the source map while removing from the copy, so iteration is not disturbed.
        for (String key : arguments.keySet()) {
            if (StringUtils.isBlank(returnParams.get(key))) {
                returnParams.remove(key);
            }
        }

        return returnParams;
    }


    /***
     * 从请求参数中去除公共参数（accessToken 除外）和签名
     */
    public void stripSignedParams(Map<String, String> params) {


        // A null or empty map returns at once, without calling buildParams.
        if (params == null || params.isEmpty()) {
            return;
        }

        // Also refreshes the shared timestamp and token. For example, {id=5, os=android, t=1,
        // accessToken=x, asign=y} becomes {id=5, accessToken=x}.
        Map<String, String> builtParams = buildParams();
        Set<String> builtKeys = builtParams.keySet();

        for (String key : builtKeys) {
            if ("accessToken".equals(key)) {
                continue;
            }
            if (params.containsKey(key)) {
                params.remove(key);
            }
        }
        if (params.containsKey("asign")) {
            params.remove("asign");
        }
    }

    /**
     * 从本地缓存获取 票给，如果没有取到，则通过uuid产生一个，然后缓存下来
     */
    private String getOrCreateTicket() {
        // A null or empty stored value is replaced by a random UUID string and saved, so later
        // calls return the same ticket.
        String ticket = LocalStorage.getInstance().getString("KEY_STORAGE_SAVED_TICKET", null);
        if (ticket == null || ticket.length() <= 0) {
            UUID uuid = UUID.randomUUID();
            ticket = uuid.toString();
            LocalStorage.getInstance().putString("KEY_STORAGE_SAVED_TICKET", ticket);
        }
        return ticket;
    }
}
