/*
 * Declares Retrofit endpoints for the order payment flow. They list pay types, create an order,
 * fetch pay info for an order and pay type, and look up the pay and order results by order id.
 * Each is a form-encoded POST returned as an RxJava Observable. The calls are tied together only
 * by the orderId string the caller passes along.
 */
package com.jallavo.taquapi.services.order;

import com.jallavo.taquapi.annotation.AutoShowLogin;
import com.jallavo.taquapi.annotation.DataChecker;
import com.jallavo.taquapi.annotation.DataKey;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.api.converter.checker.ValidPayResultChecker;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.OrderCreatEntity;
import com.jallavo.taquapi.pojo.OrderResultEntitiy;
import com.jallavo.taquapi.pojo.PayOrderInfo;
import com.jallavo.taquapi.pojo.PayResultEntity;
import com.jallavo.taquapi.pojo.PayTypeEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PayService {
    @AutoShowLogin
    @DataKey(key = "list")
    @FormUrlEncoded
    @DataPaser
    @POST("/order/payList.html")
    Observable<JsonRetEntity<ArrayList<PayTypeEntity>>> listPayTypes(@Field("params_stub") String params_stub);
    @AutoShowLogin
    @DataKey(key = "")
    @FormUrlEncoded
    @DataPaser
    @POST("/order/pay.html")
    Observable<JsonRetEntity<PayOrderInfo>> getPayInfo(@Field("orderId") String orderId,
                                                       @Field("payType") String payType);

    /**
     * walletBalance is an int and is sent as its decimal text in the wallet field. Null string
     * arguments such as couponId are left out of the body.
     */
    @DataKey(key = "order")
    @FormUrlEncoded
    @DataPaser
    @POST("/order/createOrder.html")
    Observable<JsonRetEntity<OrderCreatEntity>> createOrder(
            @Field("commodity") String commodities,
            @Field("remark") String remark,
            @Field("couponId") String couponId,
            @Field("wallet") int walletBalance,
            @Field("addressId") String addressId,
            @Field("orderType") String orderType);

    /**
     * Unlike the bare DataChecker uses elsewhere, this one names ValidPayResultChecker as its
     * checker class.
     */
    @AutoShowLogin
    @DataKey(key = "")
    @DataChecker(checker = ValidPayResultChecker.class)
    @FormUrlEncoded
    @DataPaser
    @POST("/order/payResult.html")
    Observable<JsonRetEntity<PayResultEntity>> getPayResult(@Field("orderId") String orderId);

    @AutoShowLogin
    @DataKey(key = "")
    @FormUrlEncoded
    @DataPaser
    @POST("/order/result.html")
    Observable<JsonRetEntity<OrderResultEntitiy>> getOrderResult(@Field("orderId") String orderId);
}
