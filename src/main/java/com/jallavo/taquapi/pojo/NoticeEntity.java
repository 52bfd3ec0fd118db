package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * A system notice: the push action (messageType, an integer string) and its data.
 */
public class NoticeEntity implements Serializable {

    private String messageType;
    private PushMessage data;

    public String getMessageType() {
        return messageType == null ? "" : messageType;
    }

    public PushMessage getData() {
        return data;
    }
}
