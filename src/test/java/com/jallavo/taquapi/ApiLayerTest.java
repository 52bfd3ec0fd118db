/*
 * Drives the API layer against ServerTest's server. It covers config loading and its on-disk
 * cache, verification-code login and the session token that later calls carry, and the response
 * converter that unwraps data and maps error codes. It also covers how an ended session signs the
 * user out. Each test subscribes to real observables and waits with waitUntil or await;
 * server.route replaces a path's handler to force a given reply.
 */
package com.jallavo.taquapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.apiInterface.IVerifyCodeValidation;
import com.jallavo.taquapi.pojo.ConfigEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.LoginRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.SearchService;
import com.jallavo.taquapi.services.SysService;
import com.jallavo.taquapi.services.order.PayService;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import apiserver.ApiError;
import apiserver.Call;
import apiserver.ApiServer;
import apiserver.Reply;
import rx.Subscriber;
import taqu.dpz.com.ServerTest;
import taqu.dpz.com.presenter.RegisterPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The API layer as the Application sets it up, against the API stand-in. */
public class ApiLayerTest extends ServerTest {

    @Test
    public void configIsLoadedAndKeptOnDisk() throws Exception {
        // A fresh load, whatever an earlier test left in memory; ConfigUtil tells its listeners
        // of the config, not of the end.
        final Result<ConfigEntity> result = new Result<>();
        ConfigUtil.getInstance().loadConfig(new Subscriber<ConfigEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                result.error = e;
            }

            @Override
            public void onNext(ConfigEntity config) {
                result.values.add(config);
            }
        }, false);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !result.values.isEmpty() || result.error != null;
            }
        });
        assertNull(result.error);
        // The value 99 must reach both the listener and the copy ConfigUtil keeps.
        assertEquals("99", result.values.get(0).getExpress().getFreeAmount());
        assertEquals("99", ConfigUtil.getInstance().getConfig().getExpress().getFreeAmount());
        // The config is cached as files under cacheDir/config; the one whose name ends in .0 is
        // read, and its JSON must hold the same free amount.
        File[] saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "config").listFiles();
        String cached = "";
        for (File file : saved) {
            if (file.getName().endsWith(".0")) {
                cached = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        assertTrue(cached.contains("\"freeAmount\":\"99\""));
    }

    @Test
    public void aCodeLoginStoresTheSessionThatLaterCallsCarry() {
        String mobile = "13800000001";
        Result<JsonRetEntity<String>> sent = await(ApiHelper.getInstance().createService(SysService.class)
                .sendVerifyCode(mobile).compose(ApiHelper.<JsonRetEntity<String>>applySchedulers()));
        assertNull(sent.error);

        final Validation wrong = new Validation();
        // The wrong code is whichever of 000000 and 111111 differs from the code the server last
        // sent to this number, so this attempt always fails.
        new RegisterPresenter().loginWithCode(mobile, "000000".equals(server.lastCodeSentTo(mobile)) ? "111111" : "000000", wrong);
        waitUntil(wrong);
        // A rejected code leaves the user signed out and reaches the screen as a ResponseResult
        // error.
        assertFalse(UserUtil.isLoggedIn());
        assertTrue(wrong.error instanceof ResponseResult);

        final Validation right = new Validation();
        new RegisterPresenter().loginWithCode(mobile, server.lastCodeSentTo(mobile), right);
        waitUntil(right);
        assertNull(right.error);
        // A correct code gives status 1, marks the user as logged in, stores the account's user
        // data and keeps the reply's access token for later calls.
        assertEquals("1", right.loggedIn.getStatus());
        assertTrue(UserUtil.isLoggedIn());
        assertEquals("小桃子", UserUtil.getUser(true).getNickname());
        assertEquals(right.loggedIn.getAccessToken(), UserUtil.getAccessToken());

        assertNull(await(UserUtil.requestLogout()).error);
        // The first logout succeeds; a second one gets Reply.NOT_LOGGED_IN, so the token the first
        // call carried no longer counts on the server.
        assertEquals(Reply.NOT_LOGGED_IN, ((ResponseResult) await(UserUtil.requestLogout()).error).getCode());
    }

    @Test
    public void converterUnwrapsTheDataKeyAndTurnsCodesAndBadDataIntoErrors() {
        final JsonObject answer = new JsonObject();
        // The handler reads answer on every call, so the test changes the reply between calls: an
        // empty object gives error 1005, otherwise the object is sent as the data.
        server.route("/search/hotWord.html", new ApiServer.Handler() {
            @Override
            public Reply handle(Call call) {
                return answer.size() == 0 ? Reply.error(1005, "没有热词") : Reply.ok(answer);
            }
        });
        SearchService search = ApiHelper.getInstance().createService(SearchService.class);

        // A non-zero code becomes a ResponseResult error carrying the server's code and info.
        ResponseResult error = (ResponseResult) await(search.loadHotWords(null)).error;
        assertEquals(1005, error.getCode());
        assertEquals("没有热词", error.getInfo());

        JsonArray words = new JsonArray();
        words.add("口红");
        answer.add("hotWord", words);
        answer.add("other", new JsonArray());
        // With hotWord present, the converter unwraps that key into the list and ignores the extra
        // other key.
        Result<JsonRetEntity<ArrayList<String>>> ok = await(search.loadHotWords(null));
        assertEquals("口红", ok.values.get(0).getData().get(0));

        answer.remove("hotWord");
        answer.addProperty("hotWords", "wrong key");
        // When the expected key is missing, the converter reports code -1 instead of an empty
        // list.
        error = (ResponseResult) await(search.loadHotWords(null)).error;
        assertEquals(-1, error.getCode());
        assertEquals("数据无效！", error.getInfo());
    }

    @Test
    public void anEndedSessionSignsOutAndOpensLoginOnlyWhereTheCallAsksForIt() {
        // Every pay-list call fails with code 1009.
        server.route("/order/payList.html", new ApiServer.Handler() {
            @Override
            public Reply handle(Call call) {
                throw new ApiError(1009, "账号在别处登录");
            }
        });
        final int[] openLogin = {0};
        // Counts the local BROADCAST_OPEN_LOGIN broadcasts sent while the session ends.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                openLogin[0]++;
            }
        }, new IntentFilter("BROADCAST_OPEN_LOGIN"));

        UserUtil.setAccessToken("expired");
        UserUtil.setLoggedIn(true);
        // Logout with the expired token fails with 1001 and signs the user out, but sends no
        // open-login broadcast.
        assertEquals(1001, ((ResponseResult) await(UserUtil.requestLogout()).error).getCode());
        assertFalse(UserUtil.isLoggedIn());
        assertEquals(0, openLogin[0]);

        UserUtil.setAccessToken("expired");
        UserUtil.setLoggedIn(true);
        // The pay-type call's 1009 error also signs the user out, and this time exactly one
        // open-login broadcast is sent.
        assertNotNull(await(ApiHelper.getInstance().createService(PayService.class).listPayTypes(null)).error);
        assertFalse(UserUtil.isLoggedIn());
        assertEquals(1, openLogin[0]);
    }

    /** What RegisterPresenter reports to its screen. */
    private static class Validation implements IVerifyCodeValidation, Callable<Boolean> {
        LoginRetEntity loggedIn;
        Throwable error;

        @Override
        public void onValidated(LoginRetEntity entity) {
            loggedIn = entity;
        }

        @Override
        public void onValidating() {
        }

        @Override
        public void onLoggedIn(LoginRetEntity entity) {
            loggedIn = entity;
        }

        @Override
        public void onValidationError(Throwable throwable) {
            error = throwable;
        }

        /**
         * Serves as the waitUntil condition: it is done once a login entity or an error has been
         * reported, and onValidated and onLoggedIn both fill loggedIn.
         */
        @Override
        public Boolean call() {
            return loggedIn != null || error != null;
        }
    }
}
