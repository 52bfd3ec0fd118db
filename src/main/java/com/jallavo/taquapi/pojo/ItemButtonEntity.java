package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * A category button of the shop home page and the event a tap triggers.
 */
public class ItemButtonEntity implements Serializable {

    private String name;
    private String img;
    private EventBean event;

    public String getName() {
        return name == null ? "" : name;
    }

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
