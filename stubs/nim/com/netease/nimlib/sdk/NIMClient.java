/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves: the entry
 * point that hands out the services. Every service is answered by the local IM
 * (com.netease.nimlib.LocalIM), an in-memory chat server shared by the whole process. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.LocalIM;

public class NIMClient {

    private NIMClient() {
    }

    /**
     * The service of this type: AuthService, AuthServiceObserver, MsgService, MsgServiceObserve or
     * UserService. Any other type is refused with an IllegalArgumentException.
     */
    public static <T> T getService(Class<T> clazz) {
        LocalIM im = LocalIM.get();
        if (clazz == null || !clazz.isInterface() || !clazz.isInstance(im)) {
            throw new IllegalArgumentException("no such IM service: " + clazz);
        }
        return clazz.cast(im);
    }
}
