package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * The answer of the unread message count request (/message/redPoint.html): {"count": n}, the
 * signed-in user's unread messages and notices together. MainActivity shows its red point on the
 * message button while count is above 0.
 */
public class UnreadMessageCountEntity implements Serializable {

    private int count;

    public int getCount() {
        return count;
    }
}
