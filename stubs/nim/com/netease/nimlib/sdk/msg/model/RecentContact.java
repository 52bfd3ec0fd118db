/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.model), which no registry serves: one
 * conversation of the logged-in account's recent list, as MsgService.queryRecentContacts gives it. */
package com.netease.nimlib.sdk.msg.model;

public interface RecentContact {

    /** The other side's account. */
    String getContactId();

    /** The text of the conversation's last message. */
    String getContent();

    /** The time of the last message, in milliseconds. */
    long getTime();

    /** Messages received since the conversation was last open. */
    int getUnreadCount();
}
