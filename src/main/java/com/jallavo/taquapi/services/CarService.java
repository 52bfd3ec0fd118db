package com.jallavo.taquapi.services;

import com.jallavo.taquapi.annotation.DataKey;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.CarEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Desc  购物车相关接口
 */
public interface CarService {
    /**
     * 显示购物车列表
     * params_stub  添加无意义的参数
     */
    @DataKey(key = "list")
    @DataPaser
    @POST("/shoppingCart/list.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<ArrayList<CarEntity>>> loadCarList(@Field("params_stub") String params_stub);

    /**
     * 添加商品到购物车
     * commodity  [{"commodityId":2,"specId":5,"number":1},{"commodityId":2,"specId":2,"number":2},{"commodityId":3,"specId":6,"number":2}]
     */
    @DataPaser
    @POST("/shoppingCart/add.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<String>> addToCar(@Field("commodity") String commodity);

    /**
     * 删除购物车商品
     * specId  [2,3,7]
     */
    @DataPaser
    @POST("/shoppingCart/remove.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<String>> removeFromCar(@Field("specId") String specId);

    /**
     * 清空购物车
     * params_stub
     */
    @DataPaser
    @POST("/shoppingCart/empty.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<String>> emptyCar(@Field("params_stub") String params_stub);
}
