// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The stand-in's data: the seed (stubs/apiserver/seed.json, "{base}" already replaced by the
 * server's address) and the in-memory state built on it: accounts, sessions, verification codes,
 * uploads and feedback. Every method locks this object, and the server runs each handler under
 * the same lock, so handlers and tests see one consistent state.
 *
 * Other areas keep their own state in their Routes object, or add it here; they share
 * {@link #newId()} (ids counting up from 10000, so seeded ids stay below that), {@link #now()}
 * and {@link #userJson(Account)}.
 */
public class Store {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /** How long a sent verification code can be used. Tests may shorten it. */
    public volatile long codeTtlMillis = 5 * 60 * 1000L;
    /** How long a mobile checked by a code (status "2") may be registered. */
    public volatile long verifiedTtlMillis = 30 * 60 * 1000L;

    private final JsonObject seed;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private long lastId = 10000;

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> account id
    private final Map<String, Code> codes = new HashMap<>();             // mobile -> latest code
    private final List<SentCode> outbox = new ArrayList<>();
    private final Map<String, Verified> verified = new HashMap<>();      // mobile -> check passed
    private final Map<String, Upload> uploads = new LinkedHashMap<>();  // file name -> file
    private final List<Feedback> feedback = new ArrayList<>();

    /** An account; the JSON the app gets is {@link #userJson(Account)} (UserEntity's fields). */
    public static class Account {
        public String id;
        public String accid = "";
        public String neteaseToken = "";
        public String mobile = "";
        public String nickname = "";
        public String avatar = "";
        public String sex = "";
        public String gender = "";
        public String birthdate = "";
        /** Comment right: "1" may comment, "0" must pass the comment question test first. */
        public String comment = "0";
        public String talent = "0";
        public String disturb = "0";
        /** Register test result, "XXX：text" (TestResultActivity shows [0,3) and [4,end)). */
        public String questionResult = "";
        public String created = "";
        /** Wallet balance in yuan (GetUserEntity.userWallet.amount); CartRoutes charges and credits it. */
        public java.math.BigDecimal wallet = java.math.BigDecimal.ZERO;
        /** Third-party ids by openType ("1" WeChat, "2" Weibo, "3" QQ, as VertifyActivity sends). */
        public final Map<String, String> opens = new LinkedHashMap<>();

        public String openId(String openType) {
            String id = opens.get(openType);
            return id == null ? "" : id;
        }
    }

    /** One text message "sent" with a code; tests read these instead of a phone. */
    public static class SentCode {
        public final String mobile;
        public final String code;
        public final String time;

        SentCode(String mobile, String code, String time) {
            this.mobile = mobile;
            this.code = code;
            this.time = time;
        }
    }

    /** A mobile that passed a code check but has no account yet (optionally with an openId). */
    public static class Verified {
        public final String mobile;
        public final String openType;
        public final String openId;
        final long at;

        Verified(String mobile, String openType, String openId, long at) {
            this.mobile = mobile;
            this.openType = openType;
            this.openId = openId;
            this.at = at;
        }
    }

    /** A stored file, served at {@link #url}. */
    public static class Upload {
        public final String name;
        public final String originalName;
        public final String contentType;
        public final byte[] bytes;
        public final String url;
        public final String uploaderId;
        public final String created;

        Upload(String name, String originalName, String contentType, byte[] bytes, String url,
               String uploaderId, String created) {
            this.name = name;
            this.originalName = originalName;
            this.contentType = contentType;
            this.bytes = bytes;
            this.url = url;
            this.uploaderId = uploaderId;
            this.created = created;
        }
    }

    public static class Feedback {
        public final String id;
        public final String userId;
        public final String content;
        public final String email;
        public final String created;

        Feedback(String id, String userId, String content, String email, String created) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.email = email;
            this.created = created;
        }
    }

    private static class Code {
        final String code;
        final long sentAt;
        boolean used;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    public Store(JsonObject seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        if (seed.has("accounts")) {
            for (JsonElement e : seed.getAsJsonArray("accounts")) {
                accounts.add(accountFromSeed(e.getAsJsonObject()));
            }
        }
    }

    private Account accountFromSeed(JsonObject o) {
        Account a = new Account();
        a.id = str(o, "id");
        a.accid = str(o, "accid");
        a.mobile = str(o, "mobile");
        a.nickname = str(o, "nickname");
        a.avatar = str(o, "avatar");
        a.sex = str(o, "sex");
        a.gender = str(o, "gender");
        a.birthdate = str(o, "birthdate");
        a.comment = str(o, "comment", "0");
        a.talent = str(o, "talent", "0");
        a.disturb = str(o, "disturb", "0");
        a.questionResult = str(o, "questionResult");
        a.created = str(o, "created", now());
        if (o.has("open")) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("open").entrySet()) {
                a.opens.put(e.getKey(), e.getValue().getAsString());
            }
        }
        try {
            lastId = Math.max(lastId, Long.parseLong(a.id));
        } catch (NumberFormatException ignored) {
            // non-numeric seed ids cannot clash with new ones
        }
        return a;
    }

    // ---- shared helpers ----

    /** The seed as loaded (live object: handlers answer copies of it). */
    public synchronized JsonObject seed() {
        return seed;
    }

    /** "http://127.0.0.1:port", no trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** 11 digits starting with 1. */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** String member of a JSON object, "" when missing or null. */
    public static String str(JsonObject o, String key) {
        return str(o, key, "");
    }

    public static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    // ---- accounts and sessions ----

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts);
    }

    public synchronized Account account(String id) {
        for (Account a : accounts) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account accountByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return null;
        }
        for (Account a : accounts) {
            if (mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account accountByOpen(String openType, String openId) {
        if (openId == null || openId.isEmpty()) {
            return null;
        }
        for (Account a : accounts) {
            if (openId.equals(a.opens.get(openType))) {
                return a;
            }
        }
        return null;
    }

    /** A new account with a fresh id, added to the store; the caller fills it in. */
    public synchronized Account createAccount() {
        Account a = new Account();
        a.id = newId();
        a.created = now();
        accounts.add(a);
        return a;
    }

    /** Starts a session and answers its accessToken. */
    public synchronized String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.id);
        return token;
    }

    /** The account of a session, or null for a missing or ended token. */
    public synchronized Account accountForToken(String token) {
        if (token == null) {
            return null;
        }
        String id = tokens.get(token);
        return id == null ? null : account(id);
    }

    public synchronized void endToken(String token) {
        tokens.remove(token);
    }

    /** The user as the app's UserEntity reads it (id, accid, nickname, avatar, comment, talent, disturb, netease). */
    public synchronized JsonObject userJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("accid", a.accid);
        o.addProperty("nickname", a.nickname);
        o.addProperty("avatar", a.avatar);
        o.addProperty("comment", a.comment);
        o.addProperty("talent", a.talent);
        o.addProperty("disturb", a.disturb);
        if (!a.accid.isEmpty() && !a.neteaseToken.isEmpty()) {
            JsonObject netease = new JsonObject();
            netease.addProperty("accid", a.accid);
            netease.addProperty("token", a.neteaseToken);
            o.add("netease", netease);
        }
        return o;
    }

    // ---- verification codes ----

    /** Makes a new 6-digit code for the mobile (replacing an older one) and "sends" it. */
    public synchronized String sendCode(String mobile) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(mobile, new Code(code, System.currentTimeMillis()));
        outbox.add(new SentCode(mobile, code, now()));
        return code;
    }

    /** True once for the latest, unexpired code of the mobile; the code is then spent. */
    public synchronized boolean useCode(String mobile, String code) {
        Code c = codes.get(mobile);
        if (c == null || c.used || code == null || !c.code.equals(code.trim())) {
            return false;
        }
        if (System.currentTimeMillis() - c.sentAt >= codeTtlMillis) {
            codes.remove(mobile);
            return false;
        }
        c.used = true;
        return true;
    }

    /** The last code texted to the mobile, or null. */
    public synchronized String lastCodeSentTo(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).mobile.equals(mobile)) {
                return outbox.get(i).code;
            }
        }
        return null;
    }

    public synchronized List<SentCode> outbox() {
        return new ArrayList<>(outbox);
    }

    /** Remembers that the mobile passed a code check (with the third-party id to bind, if any). */
    public synchronized void markVerified(String mobile, String openType, String openId) {
        verified.put(mobile, new Verified(mobile, openType == null ? "" : openType,
                openId == null ? "" : openId, System.currentTimeMillis()));
    }

    /** The unexpired check of the mobile, or null. */
    public synchronized Verified verified(String mobile) {
        Verified v = mobile == null ? null : verified.get(mobile);
        if (v != null && System.currentTimeMillis() - v.at >= verifiedTtlMillis) {
            verified.remove(mobile);
            return null;
        }
        return v;
    }

    public synchronized void forgetVerified(String mobile) {
        verified.remove(mobile);
    }

    // ---- uploads ----

    /** Keeps a file in memory under a new name (id + the original extension) and answers it. */
    public synchronized Upload saveUpload(String originalName, String contentType, byte[] bytes, String uploaderId) {
        String name = newId() + extension(originalName);
        Upload u = new Upload(name, originalName == null ? "" : originalName,
                contentType == null ? "" : contentType, bytes, baseUrl + "/files/" + name,
                uploaderId, now());
        uploads.put(name, u);
        return u;
    }

    public synchronized Upload upload(String name) {
        return uploads.get(name);
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads.values());
    }

    private static String extension(String fileName) {
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0) {
                String ext = fileName.substring(dot + 1).toLowerCase(Locale.US);
                if (ext.matches("[a-z0-9]{1,5}")) {
                    return "." + ext;
                }
            }
        }
        return ".bin";
    }

    // ---- feedback ----

    public synchronized Feedback addFeedback(Account user, String content, String email) {
        Feedback f = new Feedback(newId(), user == null ? "" : user.id, content,
                email == null ? "" : email, now());
        feedback.add(f);
        return f;
    }

    public synchronized List<Feedback> feedback() {
        return Collections.unmodifiableList(new ArrayList<>(feedback));
    }

    /** Ends every session of the account (not used by the app; for tests and later areas). */
    public synchronized void endSessionsOf(Account account) {
        Iterator<Map.Entry<String, String>> it = tokens.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue().equals(account.id)) {
                it.remove();
            }
        }
    }
}
