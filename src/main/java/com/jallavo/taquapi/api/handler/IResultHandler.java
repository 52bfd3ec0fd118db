/*
 * Callback that receives a parsed response result with a cancel flag.
 */
package com.jallavo.taquapi.api.handler;

import com.jallavo.taquapi.pojo.ResponseResult;

/**
 * Desc:结果统一处理器
 */
public interface IResultHandler {
    boolean handle(ResponseResult responseResult, boolean isCancel);
}
