/*
 * Declares the Retrofit endpoints for the signed-in user's profile and social actions. They cover
 * reading the user's own details and other users' details, liking, following and unfollowing, the
 * paged follow, fan, comment and coupon lists, profile and open-ID updates, feedback,
 * do-not-disturb, logout and per-type message settings. Every method is a form-encoded POST that
 * returns an RxJava Observable of JsonRetEntity and carries @DataPaser. The list endpoints also
 * carry @DataKey with a key string, and getUsers and getCommentList add @DataChecker. Endpoints
 * with no real input still send one params_stub field, because Retrofit rejects a form-encoded
 * method that has no @Field.
 */
package com.jallavo.taquapi.services.user;

import com.jallavo.taquapi.annotation.DataChecker;
import com.jallavo.taquapi.annotation.DataKey;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.ArticleCommentEntity;
import com.jallavo.taquapi.pojo.CouponEntity;
import com.jallavo.taquapi.pojo.GetUserEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.SafeEntity;
import com.jallavo.taquapi.pojo.SettingEntity;
import com.jallavo.taquapi.pojo.UserEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ProfileService {
    /**
     * These are kept as text rather than ints, so they can go straight into String parameters such
     * as messageType without conversion.
     */
    String TYPE_1 = "1";
    String TYPE_2 = "2";
    String TYPE_3 = "3";
    String TYPE_4 = "4";
    String TYPE_5 = "5";

    /**
     * 获取用户详情
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/user.html")
    Observable<JsonRetEntity<GetUserEntity>> getUser(@Field("params_stub") String stub);

    /**
     * 获取用户信息
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/detail.html")
    Observable<JsonRetEntity<GetUserEntity>> getDetail(@Field("id") String id);

    /**
     * 点赞接口
     *
     * @param id 点赞对象ID
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/like.html")
    Observable<JsonRetEntity<String>> like(@Field("id") String id);

    /**
     * 获取帐户信息
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/account.html")
    Observable<JsonRetEntity<SafeEntity>> getAccount(@Field("params_stub") String params_stub);

    /**
     * 获取用户信息
     *
     * @param ids 用户ID
     */
    @DataKey(key = "users")
    @DataChecker
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/users.html")
    Observable<JsonRetEntity<ArrayList<UserEntity>>> getUsers(@Field("accid") String ids);

    /**
     * 关注
     *
     * @param id 关注用户UID
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/follow.html")
    Observable<JsonRetEntity<String>> follow(@Field("id") String id);

    /**
     * 设置勿扰模式
     *
     * @param status 勿扰状态
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/disturb.html")
    Observable<JsonRetEntity<String>> setDisturb(@Field("status") int status);

    /**
     * 提交反馈
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/system/feedback.html")
    Observable<JsonRetEntity<String>> sendFeedback(@Field("content") String content, @Field("email") String email);

    /**
     * 取消关注
     *
     * @param id 关注用户UID
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/unfollow.html")
    Observable<JsonRetEntity<String>> unfollow(@Field("id") String id);

    /**
     * 关注列表
     *
     * @param to_page 第X页
     */
    @DataKey(key = "list")
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/followList.html")
    Observable<JsonRetEntity<ArrayList<UserEntity>>> getFollowList(@Field("toPage") int to_page);

    /**
     * 更新用户资料
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/update.html")
    Observable<JsonRetEntity<String>> updateProfile(@Field("avatar") String male, @Field("gender") String female, @Field("sex") String sex);

    /**
     * 第三方账号绑定
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/bindOpenId.html")
    Observable<JsonRetEntity<String>> bindOpenId(@Field("openType") String param_stub, @Field("openId") String fast_app_id);

    /**
     * 评论列表
     *
     * @param targetId 内容ID
     * @param toPage   页码
     */
    @DataChecker
    @DataKey(key = "commentList")
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/commentList.html")
    Observable<JsonRetEntity<ArrayList<ArticleCommentEntity>>> getCommentList(@Field("targetId") String targetId, @Field("toPage") int toPage);

    /**
     * 获取粉丝列表
     *
     * @param toPage 页码
     */
    @DataKey(key = "list")
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/fansList.html")
    Observable<JsonRetEntity<ArrayList<UserEntity>>> getFansList(@Field("toPage") int toPage);

    /**
     * 获取优惠券列表
     */
    @DataKey(key = "couponList")
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/couponList.html")
    Observable<JsonRetEntity<ArrayList<CouponEntity>>> getCouponList(@Field("toPage") int status,@Field("amount")int amount);

    /**
     * 退出登录
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/logout.html")
    Observable<JsonRetEntity<String>> logout(@Field("params_stub") String stub);

    /**
     * 开启消息设置
     *
     * @param messageType 消息类型
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/message/setting/open.html")
    Observable<JsonRetEntity<String>> openMessageSetting(@Field("messageType") String messageType);

    /**
     * 关闭消息设置
     *
     * @param messageType 消息类型
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/message/setting/close.html")
    Observable<JsonRetEntity<String>> closeMessageSetting(@Field("messageType") String messageType);

    /**
     * 获取评论状态
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/profile/commentStatus.html")
    Observable<JsonRetEntity<String>> getCommentStatus(@Field("params_stub") String stub);

    /**
     * 消息设置列表
     */
    @DataKey(key = "settingList")
    @DataPaser
    @FormUrlEncoded
    @POST("/message/settingList.html")
    Observable<JsonRetEntity<ArrayList<SettingEntity>>> getSettingList(@Field("params_stub") String stub);
}
