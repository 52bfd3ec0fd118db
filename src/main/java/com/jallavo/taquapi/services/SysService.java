/*
 * Declares the Retrofit endpoints for system-level calls. These send a verification code to a
 * mobile number, upload files as multipart bodies, and fetch update and config data. Each returns
 * an RxJava Observable that issues its POST when subscribed.
 */
package com.jallavo.taquapi.services;

import com.jallavo.taquapi.annotation.DataKey;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.ConfigEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.UpdateInfo;
import com.jallavo.taquapi.pojo.UploadEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface SysService {
    /**
     * Interface fields are implicitly public static final, so callers read these as
     * SysService.typeImageOne and so on without an instance.
     */
    int typeImageOne = 1;
    int typeImageTwo = 2;

    String attachmentType = "attachment";
    String imageType = "img";
    String attachmentTypeAlt = "attachment";

    @FormUrlEncoded
    @DataPaser
    @POST("/system/sendVerifyCode.html")
    Observable<JsonRetEntity<String>> sendVerifyCode(@Field("mobile") String mobile);

    /**
     * Each part in the list becomes its own part of the multipart body, all posted to the same
     * upload path that uploadFile uses.
     */
    @Multipart
    @DataPaser
    @POST("/system/fileUpload.html")
    Observable<JsonRetEntity<String>> uploadFiles(
        @Part List<MultipartBody.Part> fileParts);
    @Multipart
    @DataPaser
    @POST("/system/fileUpload.html")
    Observable<JsonRetEntity<UploadEntity>> uploadFile(
            @Part MultipartBody.Part filePart);

    @DataPaser
    @Multipart
    @POST("/system/fileUpload.html")
    Observable<String> uploadFileText(@Part MultipartBody.Part file);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, whereas
     * the slash-prefixed paths here replace that path.
     */
    @DataKey(key = "download")
    @DataPaser
    @FormUrlEncoded
    @POST("sys/app_download.html")
    Observable<JsonRetEntity<UpdateInfo>> checkUpdate(@Field("params_stub") String params_stub);
    @FormUrlEncoded
    @DataPaser
    @POST("/system/config.html")
    Observable<JsonRetEntity<ConfigEntity>> getConfig(@Field("params_stub") String params_stub);
}
