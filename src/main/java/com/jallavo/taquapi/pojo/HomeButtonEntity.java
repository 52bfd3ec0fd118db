package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * A button of the shop home page and the event a tap triggers.
 */
public class HomeButtonEntity implements Serializable {

    private String img;
    private EventBean event;

    public String getImg() {
        return img == null ? "" : img;
    }

    public EventBean getEvent() {
        return event;
    }

    /**
     * The action of a tap; messageType is an integer string (see PushMessage).
     */
    public static class EventBean implements Serializable {

        private String messageType;

        public String getMessageType() {
            return messageType == null ? "" : messageType;
        }
    }
}
