/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves: the observer
 * the SDK's observe* methods take. The local IM (com.netease.nimlib.LocalIM) calls it on the main
 * thread. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {

    /** One event: a batch of incoming messages, a new online status... */
    void onEvent(T event);
}
