/*
 * Retrofit calls that pay coins for an activity, a picture or a video, and that list coupons for a
 * given amount.
 */
package com.jallavo.taquapi.services;

import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.CouponEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GoToPayService {
    /**
     * Sends the activity id as an int under activityId, while the picture and video calls send a
     * String targetId.
     */
    @DataPaser
    @POST("/consume/pay_activity.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<String>> payActivity(@Field("activityId") int id);


    /**
     * 图片付费
     *
     * @param message   付费对象的id
     * @param payCoin   需要支付的金币数
     */
    @DataPaser
    @POST("/consume/pay_picture.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<String>> payPicture(@Field("targetId") String message, @Field("coin") int payCoin);

    /**
     * 根据价格返回符合条件的优惠券
     *
     * @param payCoin 需要支付的金币数量
     */
    @DataPaser
    @POST("/order/coupon_list.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<CouponEntity>> loadCouponList(@Field("amount") int payCoin);

    /**
     * Same form as payPicture but posts to the video path: the argument named message is sent as
     * targetId, and payCoin is sent as coin.
     */
    @DataPaser
    @POST("/consume/pay_video.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<String>> payVideo(@Field("targetId") String message, @Field("coin") int payCoin);
}
