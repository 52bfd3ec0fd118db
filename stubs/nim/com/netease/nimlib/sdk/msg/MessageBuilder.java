/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg), which no registry serves: makes the
 * messages the chat screen sends (text) and the anchors of history queries (empty). */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    private MessageBuilder() {
    }

    /** A text message from the logged-in account to sessionId, not sent yet (MsgService.sendMessage). */
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return LocalIM.get().newMessage(sessionId, sessionType, text);
    }

    /**
     * An anchor for MsgService.queryMessageListEx: the conversation sessionId at this time
     * (0 stands for "after the newest message").
     */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return LocalIM.get().newAnchor(sessionId, sessionType, time);
    }
}
