/*
 * Writes two debug lines around each call in the OkHttp chain, one before sending and one when the
 * answer returns.
 */
package com.jallavo.taquapi.api.interceptor;

import java.io.IOException;

import lantevan.util.Log;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL, and the answer's code and time.
 */
public class LoggerInterceptor implements Interceptor {

    private static final String TAG = "LoggerInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Wall-clock start time; the span covers everything later in the chain, and if proceed
        // throws, the second line is never logged.
        long start = System.currentTimeMillis();
        Log.d(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(TAG, response.code() + " " + request.url() + " in " + (System.currentTimeMillis() - start) + " ms");
        return response;
    }
}
