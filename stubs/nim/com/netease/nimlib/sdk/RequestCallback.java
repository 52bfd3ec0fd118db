/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves: the result
 * callback of a service call, called once on the main thread. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    /** The call succeeded (code 200) with this result. */
    void onSuccess(T param);

    /** The call was refused with this code (302 wrong account or token, 1000 not logged in...). */
    void onFailed(int code);

    /** The call failed with an exception. */
    void onException(Throwable exception);
}
