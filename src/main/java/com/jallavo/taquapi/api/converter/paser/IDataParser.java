/*
 * Contract for turning a response body string into a typed result, with a checker for validity and
 * a handler for result codes.
 */
package com.jallavo.taquapi.api.converter.paser;

import com.jallavo.taquapi.api.converter.checker.IDataChecker;
import com.jallavo.taquapi.api.handler.IResultHandler;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public interface IDataParser {
    <T> T parse(Gson deserializer, String jsonStr, String key, Type returnType, IDataChecker entityChecker, IResultHandler resultHandler, boolean isCancel);
}
