/*
 * Declares the Retrofit endpoints for signing in and registering: form-encoded POSTs that bind a
 * push ID, register, log in with an SMS code, bind a mobile number, fetch the registration
 * question list and log in with a third-party ID. Each method returns an RxJava Observable of
 * JsonRetEntity wrapping that endpoint's payload type, and each carries @DataPaser.
 */
package com.jallavo.taquapi.services.user;

import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.LoginRetEntity;
import com.jallavo.taquapi.pojo.RegisterQuestionEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {
    /**
     * Four-digit year, two-digit month and two-digit day joined by hyphens, ten characters in all.
     * register sends birthdate as a plain String, so any date formatting has to happen before the
     * call.
     */
    String DATE_FORMAT = "yyyy-MM-dd";
    int STATUS_ONE = 1;
    int STATUS_ZERO = 0;
    /**
     * A negative value, kept apart from both 0 and 1 so it cannot be mistaken for either of them.
     */
    int STATUS_NONE = -1;
    int TYPE_TWO = 2;
    int TYPE_ONE = 1;
    int TYPE_ZERO = 0;

    /**
     * These are plain strings because loginByOpen and bindMobile take openType as a String, while
     * register takes openType as an int.
     */
    String WECHAT = "wechat";
    String QQ = "qq";

    /**
     * 提交推送ID
     *
     * @param pushId 推送ID
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/bindPushId.html")
    Observable<JsonRetEntity<String>> bindPushId(@Field("pushId") String pushId);

    /**
     * 注册
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/login/register.html")
    Observable<JsonRetEntity<LoginRetEntity>> register(@Field("openId") String openId, @Field("sex") int sex, @Field("openType") int openType, @Field("mobile") String mobile
            , @Field("gender") int gender, @Field("birthdate") String birthdate);

    /**
     * 短信登录
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/login/loginByMobile.html")
    Observable<JsonRetEntity<LoginRetEntity>> loginByMobile(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * 绑定短信账号
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/login/bindMobile.html")
    Observable<JsonRetEntity<LoginRetEntity>> bindMobile(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("openType") String openType, @Field("openId") String openId);

    /**
     * 获取注册问题列表
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/login/questionList.html")
    Observable<JsonRetEntity<RegisterQuestionEntity>> getQuestionList(@Field("params_stub") String stub);

    /**
     * 通过第三方ID登录
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/login/loginByOpen.html")
    Observable<JsonRetEntity<LoginRetEntity>> loginByOpen(@Field("openId") String openId, @Field("openType") String openType);
}
