/*
 * Parses a response envelope. The body is first read as a result record, shown to the optional
 * handler, and thrown if its code is nonzero. The data, pager, advert and dark-room sections then
 * fill a JsonRetEntity. The checker judges the extracted data, and the code-0 result record is
 * attached to the returned entity.
 */
package com.jallavo.taquapi.api.converter.paser;

import android.text.TextUtils;
import android.util.Log;

import com.jallavo.taquapi.api.converter.checker.IDataChecker;
import com.jallavo.taquapi.api.handler.IResultHandler;
import com.jallavo.taquapi.pojo.AdvertEntity;
import com.jallavo.taquapi.pojo.DarkRoomEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.UserUtil;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultDataParser<R> implements IDataParser {
    private static DefaultDataParser instance;

    @Override
    public <T> T parse(Gson deserializer, String jsonStr, String key, Type returnType, IDataChecker entityChecker, IResultHandler resultHandler, boolean isCancel) {
        // Returns the JsonRetEntity wrapper, not the bare data, cast to whatever T the caller
        // expects.
        return (T) parseEntity(deserializer, jsonStr, key, returnType, entityChecker, resultHandler, isCancel);
    }

    private DefaultDataParser() {
    }

    public static DefaultDataParser getInstance() {
        if (instance == null) {
            instance = new DefaultDataParser();
        }
        return instance;
    }

    public JsonRetEntity<R> parseEntity(Gson deserializer, String jsonStr, String key, Type returnType, IDataChecker entityChecker, IResultHandler resultHandler, boolean isCancel) {
        JsonRetEntity<R> entity = new JsonRetEntity<>();
        // Gson reads the whole body as a ResponseResult, which may be null, and the handler sees
        // it before the code check.
        ResponseResult error = deserializer.fromJson(jsonStr, ResponseResult.class);

        //处理错误结果
        if (resultHandler != null) {
            resultHandler.handle(error, isCancel);
        }

        if (error != null && error.getCode() != 0) {//errorcode ！=0则直接框架处理掉，不再继续
            // Thrown as an unchecked exception, so a nonzero code ends parsing before any data is
            // read.
            throw error;
        }

        Page page = new Page();
        entity.setPager(page);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            //解析data
            JSONObject dataObj = jsonObject.optJSONObject("data");
            JSONObject darkRoomObj = jsonObject.optJSONObject("darkRoom");
            String advertStr = jsonObject.optString("advert");
            // optString gives an empty string for an absent key, so a missing advert falls back to
            // payResultShare.
            if (TextUtils.isEmpty(advertStr)) {
                advertStr = jsonObject.optString("payResultShare");
            }
            if (!TextUtils.isEmpty(advertStr)) {
                entity.advert = deserializer.fromJson(advertStr, AdvertEntity.class);
            }
            if (darkRoomObj != null) {
                DarkRoomEntity roomEntity = deserializer.fromJson(darkRoomObj.toString(), DarkRoomEntity.class);
                entity.setDarkRoom(roomEntity);
                // Side effect: the parsed dark-room state is also pushed into UserUtil.
                UserUtil.updateDarkRoom(roomEntity);
            }
            if (dataObj != null) {
                //解析pager
                JSONObject pagerObj = dataObj.optJSONObject("pager");
                if (pagerObj != null) {
                    page.toPage = pagerObj.optInt("toPage");
                }
                //解析内容
                if (!TextUtils.isEmpty(key)) {
                    // Example: data {pager:{toPage:3}, list:[...]} with key list gives toPage 3
                    // and the list's JSON text, which is kept raw for String and otherwise
                    // deserialized with Gson.
                    String temp = dataObj.optString(key);
                    if (returnType.equals(String.class)) {
                        entity.setData((R) temp);
                    } else if (temp != null) {
                        entity.setData((R) deserializer.fromJson(temp, returnType));
                    }
                } else {
                    if (returnType.equals(String.class)) {
                        entity.setData((R) dataObj.toString());
                    } else {
                        entity.setData((R) deserializer.fromJson(dataObj.toString(), returnType));
                    }
                }
            }

            entity.setPager(page);
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
            e.printStackTrace();
        }

        // A null error (for example an empty body) ends in the else branch, which throws code -1.
        if (error != null && error.getCode() == 0) {//处理业务异常
            // The checker sees the data, not the wrapper: NotNullChecker on a body without data
            // turns code 0 into a thrown code -1.
            if (entityChecker != null && !entityChecker.check(entity.getData())) {//data数据无效
                // Rewrites the same instance the handler already received.
                error.setCode(-1);
                error.setInfo("数据无效！");
                throw error;
            }
        } else {
            if (error == null) {
                throw new ResponseResult(-1, "无效的数据");
            }
            throw error;
        }

        entity.setError(error);
        return entity;
    }
}
