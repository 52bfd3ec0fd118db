/*
 * Retrofit calls for goods search: a paged keyword search and a list of hot search words.
 */
package com.jallavo.taquapi.services;

import com.jallavo.taquapi.annotation.DataChecker;
import com.jallavo.taquapi.annotation.DataKey;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Desc 商品搜索
 */
public interface SearchService {

    /**
     *
     * @param key 搜索关键字
     * @param toPage 第几页
     */
    @DataKey(key = "commodityList")
    @DataPaser
    @POST("/search/commodity.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<ArrayList<GoodEntity>>> searchGoods(@Field("keyword") String key,
                                                                 @Field("toPage") int toPage);

    @DataChecker
    @DataPaser
    @DataKey(key = "hotWord")
    @POST("/search/hotWord.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<ArrayList<String>>> loadHotWords(@Field("params_stub") String params_stub);
}
