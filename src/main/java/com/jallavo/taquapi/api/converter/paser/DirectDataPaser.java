/*
 * Deserializes the whole body straight into returnType with no envelope, pager or error-code
 * handling. It throws a code -1 ResponseResult when Gson yields null or the checker rejects the
 * value.
 */
package com.jallavo.taquapi.api.converter.paser;

import com.jallavo.taquapi.api.converter.checker.IDataChecker;
import com.jallavo.taquapi.api.handler.IResultHandler;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class DirectDataPaser<R> implements IDataParser {
    private static DirectDataPaser instance;

    private DirectDataPaser() {
    }

    public static DirectDataPaser getInstance() {
        if (instance == null) {
            instance = new DirectDataPaser();
        }
        return instance;
    }

    @Override
    public <T> T parse(Gson deserializer, String jsonStr, String key, Type returnType, IDataChecker entityChecker, IResultHandler resultHandler, boolean isCancel) {
        // Gson returns null for an empty body, which the next check turns into the invalid-data
        // error.
        T result = deserializer.fromJson(jsonStr, returnType);
        if (result == null) {
            throw new ResponseResult(-1, "无效的数据");
        }

        if (entityChecker != null && !entityChecker.check(result)) {//数据无效
            throw new ResponseResult(-1, "无效的数据");
        }

        return result;
    }

}
