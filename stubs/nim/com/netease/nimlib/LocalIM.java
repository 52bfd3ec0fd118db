/* Part of the stand-in for the NetEase IM SDK (which no registry serves), not a class of the SDK:
 * the local IM server that answers every service NIMClient.getService hands out. It lives in memory
 * and is shared by the whole process; one account at a time is logged in here (the app's client),
 * while the conversations of every account stay on it, so another account that logs in later finds
 * what was sent to it. Results and observer events reach the app on the main thread, as the SDK's
 * do. deliver, kickOut, loggedInAccount, userInfo and reset stand for the rest of the world
 * (another device, the server) and are for tests. */
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalIM implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, UserService {

    /** Success. */
    public static final int CODE_SUCCESS = 200;
    /** Blank account or token at login. */
    public static final int CODE_WRONG_ACCOUNT = 302;
    /** A message or anchor that MessageBuilder did not make, or one without a conversation. */
    public static final int CODE_BAD_PARAMETER = 414;
    /** The call needs a logged-in account and there is none. */
    public static final int CODE_NOT_LOGGED_IN = 1000;

    private static final LocalIM INSTANCE = new LocalIM();

    /** The account logged in here, or null. */
    private String account;
    /** The conversation open on this client's screen, or null. */
    private String chattingAccount;
    /** The time of the last message, so that every message gets a later time than the one before. */
    private long lastTime;
    /** owner -> other side -> messages, oldest first. */
    private final Map<String, Map<String, List<Message>>> histories = new HashMap<>();
    /** owner -> other side -> its entry in the owner's recent list. */
    private final Map<String, Map<String, Recent>> recents = new HashMap<>();
    private final Map<String, Map<UserInfoFieldEnum, Object>> profiles = new HashMap<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();

    private LocalIM() {
    }

    public static LocalIM get() {
        return INSTANCE;
    }

    // ---- messages ----

    /** A message as one side holds it. from and time are set when it is sent. */
    static final class Message implements IMMessage {
        final String uuid;
        final String sessionId;
        final SessionTypeEnum sessionType;
        final String content;
        volatile String fromAccount;
        volatile long time;

        Message(String uuid, String sessionId, SessionTypeEnum sessionType, String fromAccount, String content, long time) {
            this.uuid = uuid;
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.fromAccount = fromAccount;
            this.content = content;
            this.time = time;
        }

        /** The same message as the other side holds it: its conversation is the sender. */
        Message forReceiver() {
            return new Message(uuid, fromAccount, sessionType, fromAccount, content, time);
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public String toString() {
            return fromAccount + "->" + sessionId + ": " + content;
        }
    }

    /** One conversation of an account's recent list; queries answer copies. */
    static final class Recent implements RecentContact {
        final String contactId;
        Message last;
        int unread;

        Recent(String contactId) {
            this.contactId = contactId;
        }

        Recent copy() {
            Recent r = new Recent(contactId);
            r.last = last;
            r.unread = unread;
            return r;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getContent() {
            return last == null ? "" : last.content;
        }

        @Override
        public long getTime() {
            return last == null ? 0 : last.time;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }
    }

    /** The answer of a call, handed to its callback on the main thread. */
    private static final class Result<T> implements AbortableFuture<T> {
        private final int code;
        private final T value;

        Result(int code, T value) {
            this.code = code;
            this.value = value;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (code == CODE_SUCCESS) {
                        callback.onSuccess(value);
                    } else {
                        callback.onFailed(code);
                    }
                }
            });
        }
    }

    private static <T> Result<T> success(T value) {
        return new Result<>(CODE_SUCCESS, value);
    }

    private static <T> Result<T> failure(int code) {
        return new Result<>(code, null);
    }

    private static void post(Runnable task) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            task.run();
        } else {
            new Handler(main).post(task);
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A text message from the logged-in account (MessageBuilder.createTextMessage). */
    public synchronized IMMessage newMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new Message(UUID.randomUUID().toString(), sessionId,
                sessionType == null ? SessionTypeEnum.P2P : sessionType,
                account == null ? "" : account, text == null ? "" : text, 0);
    }

    /** A history anchor (MessageBuilder.createEmptyMessage). */
    public IMMessage newAnchor(String sessionId, SessionTypeEnum sessionType, long time) {
        return new Message("", sessionId, sessionType, "", "", time);
    }

    private long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private List<Message> history(String owner, String other) {
        Map<String, List<Message>> byOther = histories.get(owner);
        if (byOther == null) {
            byOther = new HashMap<>();
            histories.put(owner, byOther);
        }
        List<Message> list = byOther.get(other);
        if (list == null) {
            list = new ArrayList<>();
            byOther.put(other, list);
        }
        return list;
    }

    private Map<String, Recent> recentsOf(String owner) {
        Map<String, Recent> map = recents.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            recents.put(owner, map);
        }
        return map;
    }

    private void addToConversation(String owner, String other, Message message, boolean unread) {
        history(owner, other).add(message);
        Recent recent = recentsOf(owner).get(other);
        if (recent == null) {
            recent = new Recent(other);
            recentsOf(owner).put(other, recent);
        }
        recent.last = message;
        if (unread) {
            recent.unread++;
        }
    }

    /**
     * Puts a sent message into the conversations of both sides. The receiver counts it unread
     * unless it is the account logged in here with that chat open; when the receiver is logged in
     * here (and is not the sender itself), the receive observers get it.
     */
    private void transmit(Message sent) {
        String from = sent.fromAccount;
        String to = sent.sessionId;
        addToConversation(from, to, sent, false);
        if (to.equals(from)) {
            return;
        }
        Message received = sent.forReceiver();
        boolean open = to.equals(account) && from.equals(chattingAccount);
        addToConversation(to, from, received, !open);
        if (to.equals(account)) {
            final List<IMMessage> batch = new ArrayList<>();
            batch.add(received);
            final List<Observer<List<IMMessage>>> observers = new ArrayList<>(receiveObservers);
            post(new Runnable() {
                @Override
                public void run() {
                    for (Observer<List<IMMessage>> observer : observers) {
                        observer.onEvent(Collections.unmodifiableList(batch));
                    }
                }
            });
        }
    }

    private void notifyStatus(final StatusCode code) {
        final List<Observer<StatusCode>> observers = new ArrayList<>(statusObservers);
        post(new Runnable() {
            @Override
            public void run() {
                for (Observer<StatusCode> observer : observers) {
                    observer.onEvent(code);
                }
            }
        });
    }

    // ---- AuthService, AuthServiceObserver ----

    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isBlank(info.getAccount()) || isBlank(info.getToken())) {
            return failure(CODE_WRONG_ACCOUNT);
        }
        if (!info.getAccount().equals(account)) {
            chattingAccount = null;
        }
        account = info.getAccount();
        notifyStatus(StatusCode.LOGINED);
        return success(info);
    }

    @Override
    public synchronized void logout() {
        account = null;
        chattingAccount = null;
        notifyStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            statusObservers.add(observer);
        } else {
            statusObservers.remove(observer);
        }
    }

    // ---- MsgService, MsgServiceObserve ----

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        if (account == null) {
            return failure(CODE_NOT_LOGGED_IN);
        }
        List<RecentContact> list = new ArrayList<>();
        for (Recent recent : recentsOf(account).values()) {
            list.add(recent.copy());
        }
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return success(list);
    }

    @Override
    public synchronized void setChattingAccount(String chatting, SessionTypeEnum sessionType) {
        chattingAccount = chatting;
        if (account != null && chatting != null) {
            Recent recent = recentsOf(account).get(chatting);
            if (recent != null) {
                recent.unread = 0;
            }
        }
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (account == null) {
            return failure(CODE_NOT_LOGGED_IN);
        }
        if (!(message instanceof Message) || isBlank(message.getSessionId()) || isBlank(message.getUuid())) {
            return failure(CODE_BAD_PARAMETER);
        }
        Message m = (Message) message;
        if (resend) {
            for (Message old : history(account, m.sessionId)) {
                if (old.uuid.equals(m.uuid)) {
                    return success(null);
                }
            }
        }
        m.fromAccount = account;
        m.time = nextTime();
        transmit(m);
        return success(null);
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        if (account != null && recent != null) {
            recentsOf(account).remove(recent.getContactId());
        }
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                             int limit, boolean asc) {
        if (account == null) {
            return failure(CODE_NOT_LOGGED_IN);
        }
        if (anchor == null || isBlank(anchor.getSessionId())) {
            return failure(CODE_BAD_PARAMETER);
        }
        long at = anchor.getTime();
        boolean older = direction != QueryDirectionEnum.QUERY_NEW;
        List<IMMessage> found = new ArrayList<>();
        for (Message m : history(account, anchor.getSessionId())) {
            if (m.uuid.equals(anchor.getUuid())) {
                continue;
            }
            if (older ? (at <= 0 || m.time < at) : m.time > at) {
                found.add(m);
            }
        }
        int count = Math.max(0, Math.min(limit, found.size()));
        List<IMMessage> page = older ? found.subList(found.size() - count, found.size()) : found.subList(0, count);
        List<IMMessage> result = new ArrayList<>(page);
        if (!asc) {
            Collections.reverse(result);
        }
        return success(result);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            receiveObservers.add(observer);
        } else {
            receiveObservers.remove(observer);
        }
    }

    // ---- UserService ----

    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (account == null) {
            return failure(CODE_NOT_LOGGED_IN);
        }
        Map<UserInfoFieldEnum, Object> profile = profiles.get(account);
        if (profile == null) {
            profile = new HashMap<>();
            profiles.put(account, profile);
        }
        if (fields != null) {
            profile.putAll(fields);
        }
        return success(null);
    }

    // ---- the rest of the world (tests) ----

    /**
     * A text that fromAccount sends to toAccount from another device: it joins both conversations
     * like a sent message, and reaches the receive observers when toAccount is logged in here.
     */
    public synchronized IMMessage deliver(String fromAccount, String toAccount, String text) {
        if (isBlank(fromAccount) || isBlank(toAccount)) {
            throw new IllegalArgumentException("both accounts are needed");
        }
        Message m = new Message(UUID.randomUUID().toString(), toAccount, SessionTypeEnum.P2P, fromAccount,
                text == null ? "" : text, nextTime());
        transmit(m);
        return m;
    }

    /** The account logged in here logs in on another device: it is logged out with KICKOUT. */
    public synchronized void kickOut() {
        if (account != null) {
            account = null;
            chattingAccount = null;
            notifyStatus(StatusCode.KICKOUT);
        }
    }

    /** The account logged in here, or null. */
    public synchronized String loggedInAccount() {
        return account;
    }

    /** The IM profile fields stored for the account (empty when none). */
    public synchronized Map<UserInfoFieldEnum, Object> userInfo(String ofAccount) {
        Map<UserInfoFieldEnum, Object> profile = profiles.get(ofAccount);
        return profile == null ? new HashMap<UserInfoFieldEnum, Object>() : new HashMap<>(profile);
    }

    /** Forgets everything: the login, every conversation, profile and observer. */
    public synchronized void reset() {
        account = null;
        chattingAccount = null;
        histories.clear();
        recents.clear();
        profiles.clear();
        receiveObservers.clear();
        statusObservers.clear();
    }
}
