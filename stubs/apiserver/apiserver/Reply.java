// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * One answer in the app's envelope (what DefaultDataParser reads):
 * success {"code":0,"info":"...","data":{...}}, failure {"code":n,"info":"..."}.
 * A non-zero code is thrown to the app's subscriber as a ResponseResult; 1001 (and 1009) make the
 * app forget its session (CommonResultHandler).
 */
public final class Reply {

    /** No or unknown accessToken: the app treats it as a signed-out session. */
    public static final int NOT_LOGGED_IN = 1001;
    /** asign missing or wrong. */
    public static final int BAD_SIGNATURE = 1002;
    /** A field is missing or malformed. */
    public static final int BAD_INPUT = 1003;
    /** The request is understood but refused by a rule (wrong code, already bound...). */
    public static final int REFUSED = 1004;
    /** The thing asked for (id) does not exist. */
    public static final int NOT_FOUND = 1005;

    /** Items per page; the app's Page.totalCount. Pages start at 1. */
    public static final int PAGE_SIZE = 15;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int httpStatus;
    private final JsonObject body;

    private Reply(int httpStatus, JsonObject body) {
        this.httpStatus = httpStatus;
        this.body = body;
    }

    /** Success with an empty data object. */
    public static Reply ok() {
        return ok(null);
    }

    /**
     * Success with data: a JsonElement is used as it is, anything else goes through Gson
     * (pojo field names become JSON names); null gives {}.
     */
    public static Reply ok(Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("info", "成功");
        // A copy, so with() and later changes never reach the store or the seed.
        JsonElement tree = toJson(data).deepCopy();
        body.add("data", tree.isJsonNull() ? new JsonObject() : tree);
        return new Reply(200, body);
    }

    /**
     * A list answer: page toPage (1-based, PAGE_SIZE items) of all goes under data[key], and
     * data.pager.toPage names that page (the screens replace their list when it is 1 and append
     * otherwise).
     */
    public static Reply page(String key, List<?> all, int toPage) {
        int page = Math.max(1, toPage);
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        JsonArray items = new JsonArray();
        for (Object item : all.subList(from, to)) {
            items.add(toJson(item));
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("toPage", page);
        JsonObject data = new JsonObject();
        data.add(key, items);
        data.add("pager", pager);
        return ok(data);
    }

    /** Failure envelope, HTTP 200. */
    public static Reply error(int code, String info) {
        return status(200, code, info);
    }

    static Reply status(int httpStatus, int code, String info) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("info", info == null ? "" : info);
        return new Reply(httpStatus, body);
    }

    /** Adds (or replaces) one field inside data; for a failure it does nothing. */
    public Reply with(String key, Object value) {
        JsonObject data = body.getAsJsonObject("data");
        if (data != null) {
            data.add(key, toJson(value));
        }
        return this;
    }

    /** Replaces the info text. */
    public Reply info(String info) {
        body.addProperty("info", info);
        return this;
    }

    public int code() {
        return body.get("code").getAsInt();
    }

    public JsonObject body() {
        return body;
    }

    static JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return GSON.toJsonTree(value);
    }

    @Override
    public String toString() {
        return GSON.toJson(body);
    }
}
