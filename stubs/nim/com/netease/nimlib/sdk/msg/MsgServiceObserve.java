/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg), which no registry serves: the
 * observers of incoming messages (answered by com.netease.nimlib.LocalIM). */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgServiceObserve {

    /**
     * register true adds the observer, false removes it. It gets, on the main thread, the messages
     * that reach the account logged in in this process.
     */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
