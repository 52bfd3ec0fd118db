/*
 * Declares one Retrofit endpoint that posts a form to /system/version.html and yields the server's
 * VersionEntity inside a JsonRetEntity. The result comes as an RxJava Observable that sends the
 * request when subscribed.
 */
package com.jallavo.taquapi.services;

import com.jallavo.taquapi.annotation.AutoShowLogin;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.VersionEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface VersionService {
    @AutoShowLogin
    @FormUrlEncoded
    @DataPaser
    @POST("/system/version.html")
    Observable<JsonRetEntity<VersionEntity>> getVersion(@Field("params_stub") String params_stub);
}
