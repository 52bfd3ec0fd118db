/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.auth), which no registry serves: the
 * online-status observers (answered by com.netease.nimlib.LocalIM). */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {

    /** register true adds the observer, false removes it; it is told each new status. */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
