/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves: a callback
 * that hands every outcome to one method with its code (200 on success). */
package com.netease.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    /** The SDK's success code. */
    private static final int RES_SUCCESS = 200;
    /** The SDK's code for a call that ended in an exception. */
    private static final int RES_EXCEPTION = 1000;

    /** code 200 with the result; otherwise the failure code, a null result and maybe the exception. */
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(RES_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(RES_EXCEPTION, null, exception);
    }
}
