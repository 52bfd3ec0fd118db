package com.jallavo.taquapi.services;

import com.jallavo.taquapi.annotation.DataKey;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.GoodCommentEntity;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Desc 商品服务
 */
public interface GoodService {
    /**
     * 手机端显示商品列表
     * param_stub 无意义参数
     */
    @DataKey(key = "recommendList")
    @FormUrlEncoded
    @DataPaser
    @POST("/commodity/recommendList.html")
    Observable<JsonRetEntity<ArrayList<GoodEntity>>> loadRecommendGoods(@Field("params_stub") String params_stub);

    /**
     * 手机端一级分类商品列表
     *
     * @param category   商品分类ID
     * @param pageNumber 第几页
     */
    @DataKey(key = "commodityList")
    @FormUrlEncoded
    @DataPaser
    @POST("/commodity/commodityList.html")
    Observable<JsonRetEntity<ArrayList<GoodEntity>>> loadGoodsByCategory(@Field("categoryId") String category,
                                                                         @Field("toPage") int pageNumber);

    /**
     * 显示商品列表
     * param_stub 无意义参数
     */
    @FormUrlEncoded
    @DataPaser
    @POST("/commodity/recommendList.html")
    Observable<String> loadRecommendGoodsText(@Field("params_stub") String params_stub);

    /**
     * 显示商品的评论
     *
     * @param commodityId 商品id
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/commodity/commentList.html")
    Observable<String> loadCommentListText(@Field("commodityId") String commodityId,
                                           @Field("toPage") int toPage);


    /**
     * 获取商品详情
     * param commodityId 商品id
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/commodity/commodity.html")
    Observable<String> loadGoodDetail(@Field("commodityId") String commodityId);

    /**
     * 获取商品的评论
     *
     * @param commodityId 商品id
     */
    @DataKey(key = "commentList")
    @DataPaser
    @FormUrlEncoded
    @POST("/commodity/commentList.html")
    Observable<JsonRetEntity<ArrayList<GoodCommentEntity>>> loadGoodComments(@Field("commodityId") String commodityId,
                                                                             @Field("toPage") int toPage);


    /**
     * @param goodCollection 收藏商品
     */
    @DataPaser
    @POST("/commodity/collect.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<String>> collectGood(@Field("commodityId") String goodCollection);

    /**
     * @param goodCollection 取消收藏
     */
    @DataPaser
    @POST("/commodity/uncollect.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<String>> uncollectGood(@Field("commodityId") String goodCollection);

    /**
     * 显示收藏的商品
     */
    @DataKey(key = "commodityList")
    @DataPaser
    @POST("/commodity/collectList.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<ArrayList<GoodEntity>>> loadCollectedGoods(@Field("toPage") int toPage);
}
