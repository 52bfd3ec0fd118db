/* Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.session.module), which no registry
 * serves: what the chat panels ask of the screen that hosts them. */
package com.netease.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {

    /** Sends a message the input panel made; false when it was not sent. */
    boolean sendMessage(IMMessage msg);

    /** The input panel opened (the list scrolls to its end). */
    void onInputPanelExpand();

    /** The list was touched: the input panel should close. */
    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();
}
