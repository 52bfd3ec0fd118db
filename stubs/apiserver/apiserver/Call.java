// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One request as a handler sees it: the path, the text fields (form fields or multipart text
 * parts, common params and asign included), the file parts, and the session's user.
 */
public final class Call {

    /** A multipart part that carried a filename. */
    public static final class FilePart {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String field, String filename, String contentType, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final ApiServer server;
    private final String path;
    private final Map<String, String> params;
    private final List<FilePart> files;

    Call(ApiServer server, String path, Map<String, String> params, List<FilePart> files) {
        this.server = server;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.files = Collections.unmodifiableList(files);
    }

    public String path() {
        return path;
    }

    public Map<String, String> params() {
        return params;
    }

    /** The field's value as sent, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The field's trimmed value, or def when it was not sent or is blank. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    /** The field's trimmed value; a missing or blank field is answered with BAD_INPUT and info. */
    public String require(String name, String info) {
        String v = param(name, null);
        if (v == null) {
            throw new ApiError(Reply.BAD_INPUT, info);
        }
        return v;
    }

    /** The field as an int, def when missing; a non-number is answered with BAD_INPUT. */
    public int intParam(String name, int def) {
        String v = param(name, null);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(Reply.BAD_INPUT, name + " 不是数字");
        }
    }

    /** The "toPage" field, 1 when missing or below 1. */
    public int toPage() {
        return Math.max(1, intParam("toPage", 1));
    }

    public List<FilePart> files() {
        return files;
    }

    public String accessToken() {
        return param("accessToken", null);
    }

    /**
     * The signed-in account; without a valid accessToken the answer is 1001 "登录失效，请重新登录"
     * (the text the app's presenters look for to open the login screen).
     */
    public Store.Account user() {
        Store.Account user = userOrNull();
        if (user == null) {
            throw new ApiError(Reply.NOT_LOGGED_IN, "登录失效，请重新登录");
        }
        return user;
    }

    /** The signed-in account, or null. */
    public Store.Account userOrNull() {
        return server.store().accountForToken(accessToken());
    }

    public Store store() {
        return server.store();
    }

    public ApiServer server() {
        return server;
    }

    /** "http://127.0.0.1:port", no trailing slash. */
    public String baseUrl() {
        return server.baseUrl();
    }
}
