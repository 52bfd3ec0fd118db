/*
 * Retrofit calls for two paged lists, messages and notices, each page chosen by the toPage field.
 */
package com.jallavo.taquapi.services;

import com.jallavo.taquapi.annotation.DataChecker;
import com.jallavo.taquapi.annotation.DataKey;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.MsgEntity;
import com.jallavo.taquapi.pojo.NoticeEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MsgService {

    /**
     * Both methods carry DataChecker besides DataKey and DataPaser, and each uses its own key:
     * messageList here and noticeList below.
     */
    @DataChecker
    @DataKey(key = "messageList")
    @DataPaser
    @POST("/message/messageList.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<ArrayList<MsgEntity>>> loadMessageList(@Field("toPage") int pageNumber);

    /**
     * 小管事
     */
    @DataChecker
    @DataKey(key = "noticeList")
    @DataPaser
    @POST("/message/noticeList.html")
    @FormUrlEncoded
    Observable<JsonRetEntity<ArrayList<NoticeEntity>>> loadNoticeList(@Field("toPage") int pageNumber);
}
