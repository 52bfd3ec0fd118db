package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * One notification setting: the message type and status "0" for off.
 */
public class SettingEntity implements Serializable {

    private String messageType;
    private String status;

    public String getMessageType() {
        return messageType == null ? "" : messageType;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }
}
