/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves: what a
 * service call answers; its result reaches the callback set here. */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    /** The callback gets the call's result on the main thread (null: the result is dropped). */
    void setCallback(RequestCallback<T> callback);
}
