// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

/**
 * The paths of messages, notices, the unread point and IM accounts (MsgService, ChatService).
 */
public class MessageRoutes implements ApiServer.Area {

    @Override
    public void install(ApiServer server) {
    }
}
