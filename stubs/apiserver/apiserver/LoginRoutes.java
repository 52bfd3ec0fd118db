// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Sign-in and registration (LoginService, ProfileService.logout). Answers are LoginRetEntity
 * {status, accessToken, user, questionResult}:
 * status "1" = signed in (token and user), "2" = mobile checked by a code but no account yet
 * (the app collects the profile and calls /login/register), "0" (loginByOpen) = unknown
 * third-party account that must register.
 */
public class LoginRoutes implements ApiServer.Area {

    @Override
    public void install(ApiServer server) {
        server.route("/login/loginByMobile.html", this::loginByMobile);
        server.route("/login/bindMobile.html", this::bindMobile);
        server.route("/login/loginByOpen.html", this::loginByOpen);
        server.route("/login/register.html", this::register);
        server.route("/login/questionList.html", this::questionList);
        server.route("/profile/logout.html", this::logout);
    }

    /** mobile + verifyCode: a known mobile signs in ("1"), an unknown one is marked checked ("2"). */
    Reply loginByMobile(Call call) {
        String mobile = mobile(call);
        checkCode(call, mobile);
        Store.Account account = call.store().accountByMobile(mobile);
        if (account != null) {
            return signedIn(call, account).info("登录成功");
        }
        call.store().markVerified(mobile, "", "");
        return status("2").info("验证成功，请完善资料");
    }

    /**
     * mobile + verifyCode + openType + openId: binds the third-party id to the mobile's account
     * and signs in ("1"); a mobile without an account is marked checked together with the id
     * ("2", register next). A mobile already bound to another id of that type, or an id already
     * bound to another mobile, is refused.
     */
    Reply bindMobile(Call call) {
        String mobile = mobile(call);
        String openType = call.require("openType", "缺少第三方登录类型");
        String openId = call.require("openId", "缺少第三方账号");
        checkCode(call, mobile);
        Store store = call.store();
        Store.Account byMobile = store.accountByMobile(mobile);
        Store.Account byOpen = store.accountByOpen(openType, openId);
        if (byMobile != null) {
            String bound = byMobile.openId(openType);
            if (!bound.isEmpty() && !bound.equals(openId)) {
                throw new ApiError(Reply.REFUSED, "该手机号已绑定其他账号");
            }
            if (byOpen != null && byOpen != byMobile) {
                throw new ApiError(Reply.REFUSED, "该第三方账号已绑定其他手机号");
            }
            byMobile.opens.put(openType, openId);
            return signedIn(call, byMobile).info("绑定成功");
        }
        if (byOpen != null) {
            if (!byOpen.mobile.isEmpty()) {
                throw new ApiError(Reply.REFUSED, "该第三方账号已绑定其他手机号");
            }
            byOpen.mobile = mobile;
            return signedIn(call, byOpen).info("绑定成功");
        }
        store.markVerified(mobile, openType, openId);
        return status("2").info("验证成功，请完善资料");
    }

    /** openId + openType: known signs in ("1"), unknown must register ("0"). */
    Reply loginByOpen(Call call) {
        String openId = call.require("openId", "缺少第三方账号");
        String openType = call.require("openType", "缺少第三方登录类型");
        Store.Account account = call.store().accountByOpen(openType, openId);
        if (account != null) {
            return signedIn(call, account).info("登录成功");
        }
        return status("0").info("请先注册");
    }

    /**
     * openId, sex, openType, mobile, gender, birthdate: creates the account and signs it in.
     * Needs a mobile checked by a code (loginByMobile or bindMobile answered "2") or an openId.
     * A mobile or third-party id that already has an account is refused. The server picks the
     * nickname, avatar and test result from the seed's "registration" lists.
     */
    Reply register(Call call) {
        Store store = call.store();
        String mobile = call.param("mobile", "");
        String openId = call.param("openId", "");
        String openType = call.param("openType", "");
        String sex = call.param("sex", "");
        String gender = call.param("gender", "");
        String birthdate = call.param("birthdate", "");
        if (!mobile.isEmpty() && !Store.isMobile(mobile)) {
            throw new ApiError(Reply.BAD_INPUT, "手机号格式不正确");
        }
        if (!mobile.isEmpty() && store.accountByMobile(mobile) != null) {
            throw new ApiError(Reply.REFUSED, "该手机号已注册");
        }
        Store.Verified verified = mobile.isEmpty() ? null : store.verified(mobile);
        if (verified == null && openId.isEmpty()) {
            throw new ApiError(Reply.REFUSED, "请先验证手机号");
        }
        if (openId.isEmpty() && verified != null && !verified.openId.isEmpty()) {
            openId = verified.openId;
            openType = verified.openType;
        }
        if (!birthdate.isEmpty() && !isDate(birthdate)) {
            throw new ApiError(Reply.BAD_INPUT, "生日格式应为 yyyy-MM-dd");
        }
        if (!openId.isEmpty() && store.accountByOpen(openType, openId) != null) {
            throw new ApiError(Reply.REFUSED, "该第三方账号已注册");
        }
        Store.Account account = store.createAccount();
        account.mobile = mobile;
        if (!openId.isEmpty()) {
            account.opens.put(openType, openId);
        }
        account.sex = sex;
        account.gender = gender;
        account.birthdate = birthdate;
        account.comment = "0";
        JsonObject registration = store.seed().getAsJsonObject("registration");
        int pick = (sex + "/" + gender + "/" + birthdate).hashCode() & 0x7fffffff;
        String id = account.id;
        account.nickname = pickFrom(registration, "nicknames", pick, "用户") + id.substring(Math.max(0, id.length() - 4));
        account.avatar = pickFrom(registration, "avatars", intOr(sex, 0), "");
        account.questionResult = pickFrom(registration, "results", pick, "新用户：欢迎加入");
        if (!mobile.isEmpty()) {
            store.forgetVerified(mobile);
        }
        return signedIn(call, account).info("注册成功");
    }

    /** RegisterQuestionEntity {questionRule, questionList{must, test}} from the seed. */
    Reply questionList(Call call) {
        return Reply.ok(call.store().seed().getAsJsonObject("registerQuestions"));
    }

    /** Ends the caller's session. */
    Reply logout(Call call) {
        call.user();
        call.store().endToken(call.accessToken());
        return Reply.ok().info("已退出登录");
    }

    // ---- helpers ----

    private static String mobile(Call call) {
        String mobile = call.require("mobile", "请输入手机号");
        if (!Store.isMobile(mobile)) {
            throw new ApiError(Reply.BAD_INPUT, "手机号格式不正确");
        }
        return mobile;
    }

    private static void checkCode(Call call, String mobile) {
        String code = call.require("verifyCode", "请输入验证码");
        if (!call.store().useCode(mobile, code)) {
            throw new ApiError(Reply.REFUSED, "验证码错误或已过期");
        }
    }

    /** A new session for the account: status "1", accessToken, user, questionResult. */
    static Reply signedIn(Call call, Store.Account account) {
        Store store = call.store();
        JsonObject data = new JsonObject();
        data.addProperty("status", "1");
        data.addProperty("accessToken", store.issueToken(account));
        data.add("user", store.userJson(account));
        data.addProperty("questionResult", account.questionResult);
        return Reply.ok(data);
    }

    private static Reply status(String status) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        return Reply.ok(data);
    }

    private static boolean isDate(String text) {
        if (!text.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    private static int intOr(String text, int def) {
        try {
            return Math.abs(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String pickFrom(JsonObject registration, String key, int index, String def) {
        JsonArray list = registration == null ? null : registration.getAsJsonArray(key);
        if (list == null || list.size() == 0) {
            return def;
        }
        return list.get(index % list.size()).getAsString();
    }
}
