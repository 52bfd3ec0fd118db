/*
 * Retrofit calls for orders: paged list, detail by order id, commenting on an item, cancel and
 * delete. Each call is a form-encoded POST. The list and detail calls also carry DataKey
 * (orderList and order), and the other calls return JsonRetEntity<String>.
 */
package com.jallavo.taquapi.services;

import com.jallavo.taquapi.annotation.DataKey;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.OrderEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 订单处理
 */
public interface OrderService {
    /**
     * toPage is passed through unchanged, so the caller decides which page number comes first.
     */
    @DataKey(key = "orderList")
    @DataPaser
    @POST("/order/list.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<ArrayList<OrderEntity>>> loadOrderList(@Field("toPage") int pageNumber);

    /**
     * Takes the order id as a String and returns a single OrderEntity, not a list.
     */
    @DataKey(key = "order")
    @DataPaser
    @POST("/order/detail.html")
    @FormUrlEncoded
    Observable<JsonRetEntity< OrderEntity>> loadOrderDetail(@Field("orderId") String orderId);

    /**
     * 商品评论
     *
     * @param orderId    订单号
     * @param specId     商品id
     * @param score      评分
     * @param keyword    标签（服务，质量，效率，其他 英文逗号隔开）
     * @param content    评论内容
     * @param imgList    图片链接 ，（以，隔开）
     */
    @DataPaser
    @POST("/order/comment.html")
    @FormUrlEncoded
    Observable<JsonRetEntity< String>> commentOrder(@Field("orderId") String orderId,
                                                     @Field("specId") String specId,
                                                                          @Field("score") String score,
        @Field("keyword") String keyword,
        @Field("content") String content,
        @Field("imgList") String imgList
    );

    /**
     * 取消订单
     */
    @DataPaser
    @POST("/order/cancel.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<String>> cancelOrder(@Field("orderId") String orderId);


    /**
     * 删除订单
     */
    @DataPaser
    @POST("/order/delete.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<String>> deleteOrder(@Field("orderId") String orderId);
}
