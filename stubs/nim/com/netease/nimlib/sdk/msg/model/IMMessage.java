/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.model), which no registry serves: one
 * chat message as one side holds it. Messages are made by MessageBuilder. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public interface IMMessage extends Serializable {

    /** The message's id, the same on both sides. */
    String getUuid();

    /** The conversation it belongs to: for a one-to-one chat, the other side's account. */
    String getSessionId();

    SessionTypeEnum getSessionType();

    /** The account that sent it. */
    String getFromAccount();

    /** The text. */
    String getContent();

    /** When it was sent, in milliseconds. */
    long getTime();
}
