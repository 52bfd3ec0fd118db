/*
 * Retrofit interface for shipping addresses: list, add, edit, delete and mark as default. Each
 * method is a form-encoded POST that returns an rx Observable of JsonRetEntity. Only the list call
 * has a typed payload; the other calls return a String. Each path starts with a slash, so Retrofit
 * resolves it against the host of the base URL and drops any path the base URL has.
 */
package com.jallavo.taquapi.services;

import com.jallavo.taquapi.annotation.DataKey;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.AddressEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AddressService {
    /**
     * 获取收获地址列表
     */
    @FormUrlEncoded
    @DataKey(key = "list")
    @DataPaser
    @POST("/address/list.html")
    Observable<JsonRetEntity<ArrayList<AddressEntity>>> loadAddressList(@Field("params_stub") String params);

    /**
     * 新增收货地址
     */
    @FormUrlEncoded
    @DataPaser
    @POST("/address/save.html")
    Observable<JsonRetEntity<String>> saveAddress(@Field("realname") String realname,
                                                  @Field("mobile") String mobile,
                                                  @Field("province") String province,
                                                  @Field("city") String city,
                                                  @Field("county") String county,
                                                  @Field("address") String address,
                                                  @Field("status") String status);

    /**
     * 修改收货地址
     */
    @FormUrlEncoded
    @DataPaser
    @POST("/address/update.html")
    Observable<JsonRetEntity<String>> updateAddress(@Field("id") String id,
                                                    @Field("realname") String realname,
                                                    @Field("mobile") String mobile,
                                                    @Field("province") String province,
                                                    @Field("city") String city,
                                                    @Field("county") String county,
                                                    @Field("address") String address,
                                                    @Field("status") String status);

    /**
     * 删除收货地址
     */
    @FormUrlEncoded
    @DataPaser
    @POST("/address/delete.html")
    Observable<JsonRetEntity<String>> deleteAddress(@Field("id") String id);

    /**
     * 设为默认收货地址
     */
    @FormUrlEncoded
    @DataPaser
    @POST("/address/default.html")
    Observable<JsonRetEntity<String>> setDefaultAddress(@Field("id") String id);

}
