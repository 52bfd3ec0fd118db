/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.constant), which no registry serves:
 * the kind of a conversation; the app chats one to one (P2P). */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /** No conversation (MsgService.setChattingAccount when no chat is open). */
    None,
    /** One-to-one chat. */
    P2P
}
