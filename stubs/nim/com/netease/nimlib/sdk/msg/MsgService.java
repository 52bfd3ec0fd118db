/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg), which no registry serves: sending,
 * history and the recent-conversation list of the logged-in account (answered by
 * com.netease.nimlib.LocalIM). Calls made while no account is logged in fail with 1000. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {

    /** setChattingAccount's account for "no conversation is open". */
    String MSG_CHATTING_ACCOUNT_NONE = null;

    /** The recent conversations, newest first, with their last message and unread count. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /**
     * The conversation open on screen (MSG_CHATTING_ACCOUNT_NONE when none): its unread count is
     * cleared now and stays 0 while it is open.
     */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    /**
     * Sends a message made by MessageBuilder: it joins the conversation of both sides, the other
     * side's recent list counts it as unread (unless that side has the chat open), and when the
     * other side is logged in in this process its receive observers get it.
     */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Removes the conversation from the recent list (its messages stay in the history). */
    void deleteRecentContact(RecentContact recent);

    /**
     * Up to limit messages of the anchor's conversation before (QUERY_OLD) or after (QUERY_NEW)
     * the anchor, oldest first when asc is true.
     */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                         int limit, boolean asc);
}
