/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves: the future
 * of a call that could be aborted (login); the local IM answers at once, so nothing is aborted. */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
