/*
 * Retrofit interface for chat: it registers a chat account for a target id and loads
 * unread-message counts.
 */
package com.jallavo.taquapi.services;

import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.UnreadMessageCountEntity;
import com.jallavo.taquapi.pojo.YunXinEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Desc  即时通讯相关接口
 */
public interface ChatService {
    /**
     * 注册网易云信账号
     */
    @DataPaser
    @POST("/netease/register.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<YunXinEntity>> registerYunXin(@Field("targetId") String targetId);

    /**
     * The Java parameter is named targetId, but its value goes out as the form field params_stub.
     */
    @FormUrlEncoded
    @DataPaser
    @POST("/message/redPoint.html")
    Observable<JsonRetEntity<UnreadMessageCountEntity>> loadUnreadCount(@Field("params_stub") String targetId);
}
