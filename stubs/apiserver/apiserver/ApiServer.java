// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A small HTTP server standing in for the app's back end (base URL http://127.0.0.1:18931/).
 *
 * Every API call is a POST whose path picks a handler from the route table. Bodies are
 * application/x-www-form-urlencoded or multipart/form-data. Each call must carry "asign", the MD5
 * of all other text fields sorted by name as name=value joined by "&" (the app's EncryptUtil);
 * a missing or wrong one is answered with code 1002. Answers use the app's envelope (see
 * {@link Reply}). Uploaded files (and the seed's placeholder images) are served by GET /files/name,
 * the web pages of stubs/apiserver/h5 (the article page) by GET /h5/name.
 * An unknown path gets HTTP 404.
 *
 * Areas: the groups of routes that installAreas lists. Data: {@link Store}, seeded from
 * stubs/apiserver/seed.json (relative to the working directory, the project root).
 */
public class ApiServer {

    public static final int DEFAULT_PORT = 18931;
    public static final String DEFAULT_SEED = "stubs/apiserver/seed.json";

    /** Answers one call. Throw {@link ApiError} for an error envelope. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** A group of routes (SystemRoutes, LoginRoutes, ...). */
    public interface Area {
        void install(ApiServer server);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> placeholders = new HashMap<>();
    private Store store;
    /** Web pages served by GET /h5/name: the files of the h5 folder beside the seed. */
    private File pagesDir;
    private volatile boolean logging;

    private ApiServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
    }

    /** Binds 127.0.0.1:port (0 = any free port), loads the default seed, installs the areas. */
    public static ApiServer start(int port) throws IOException {
        return start(port, new File(DEFAULT_SEED));
    }

    public static ApiServer start(int port, File seedFile) throws IOException {
        if (!seedFile.isFile()) {
            throw new IOException("seed file not found: " + seedFile.getAbsolutePath()
                    + " (run from the project root)");
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        ApiServer server = new ApiServer(http, pool);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        JsonObject seed = readSeed(seedFile, base);
        // Each area keeps its data in a file of its own beside the seed (shop.json, ...): their
        // top-level keys join the seed's.
        File[] areaFiles = seedFile.getAbsoluteFile().getParentFile().listFiles();
        if (areaFiles != null) {
            java.util.Arrays.sort(areaFiles);
            for (File file : areaFiles) {
                if (file.getName().endsWith(".json") && !file.equals(seedFile.getAbsoluteFile())) {
                    for (Map.Entry<String, JsonElement> entry : readSeed(file, base).entrySet()) {
                        seed.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        server.store = new Store(seed, base);
        server.pagesDir = new File(seedFile.getAbsoluteFile().getParentFile(), "h5");
        server.installAreas();
        http.createContext("/", server::serve);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    private static JsonObject readSeed(File file, String base) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Registers (or replaces) the handler of a path such as "/system/config.html". */
    public void route(String path, Handler handler) {
        routes.put(path.startsWith("/") ? path : "/" + path, handler);
    }

    public void install(Area area) {
        area.install(this);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", no trailing slash. */
    public String baseUrl() {
        return store.baseUrl();
    }

    public Store store() {
        return store;
    }

    /** Print one line per call to stderr. */
    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean logging() {
        return logging;
    }

    /** The last verification code texted to the mobile, or null. */
    public String lastCodeSentTo(String mobile) {
        return store.lastCodeSentTo(mobile);
    }

    /** All feedback received, oldest first. */
    public List<Store.Feedback> feedback() {
        return store.feedback();
    }

    /** The asign value for these fields (any "asign" among them is left out), as the app computes it. */
    public static String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if ("asign".equals(e.getKey()) || e.getValue() == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stand-in by hand: java ... apiserver.ApiServer [port], from the project root. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        final ApiServer server = start(port);
        server.setLogging(true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.err.println("API stand-in listening on " + server.baseUrl() + "/ with routes " + new TreeSet<>(server.routes.keySet()));
        new CountDownLatch(1).await();
    }

    // ---- areas ----

    /** The areas of routes; a new area is added to this list. */
    private void installAreas() {
        install(new SystemRoutes());
        install(new LoginRoutes());
        install(new ShopRoutes());
        install(new CartRoutes());
        install(new ArticleRoutes());
        install(new TryoutRoutes());
        install(new MessageRoutes());
        install(new ProfileRoutes());
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Reply reply;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if (("GET".equals(method) || "HEAD".equals(method)) && path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()), "HEAD".equals(method));
                return;
            }
            if (("GET".equals(method) || "HEAD".equals(method)) && path.startsWith("/h5/")) {
                servePage(exchange, path.substring("/h5/".length()), "HEAD".equals(method));
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                reply = Reply.status(404, 404, "没有这个接口: " + path);
            } else if (!"POST".equals(method)) {
                reply = Reply.status(405, 405, "只接受 POST");
            } else {
                reply = dispatch(handler, path, exchange.getRequestHeaders().getFirst("Content-Type"), body);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            reply = Reply.status(500, 500, "服务器错误: " + t);
        }
        try {
            if (logging) {
                System.err.println("API " + method + " " + path + " -> " + reply.code() + " " + reply.body().get("info").getAsString());
            }
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.httpStatus, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(Handler handler, String path, String contentType, byte[] body) {
        Map<String, String> params = new HashMap<>();
        List<Call.FilePart> files = new ArrayList<>();
        try {
            String type = contentType == null ? "" : contentType.toLowerCase(Locale.US);
            if (type.startsWith("multipart/")) {
                parseMultipart(contentType, body, params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
        } catch (RuntimeException | UnsupportedEncodingException e) {
            return Reply.error(Reply.BAD_INPUT, "无法读取请求: " + e.getMessage());
        }
        String asign = params.get("asign");
        if (asign == null || asign.isEmpty()) {
            return Reply.error(Reply.BAD_SIGNATURE, "缺少签名");
        }
        if (!asign.equalsIgnoreCase(sign(params))) {
            return Reply.error(Reply.BAD_SIGNATURE, "签名错误");
        }
        Call call = new Call(this, path, params, files);
        synchronized (store) {
            try {
                Reply reply = handler.handle(call);
                return reply == null ? Reply.ok() : reply;
            } catch (ApiError e) {
                return Reply.error(e.code, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                return Reply.status(500, 500, "服务器错误: " + e);
            }
        }
    }

    private static void parseForm(String body, Map<String, String> params) throws UnsupportedEncodingException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(name, value);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"([^\"]+)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern DISPOSITION_PARAM = Pattern.compile(";\\s*(name|filename)\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** Text parts (no filename) go to params, the others to files. */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> params, List<Call.FilePart> files) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            throw new IllegalArgumentException("multipart without boundary");
        }
        String boundary = m.group(2) != null ? m.group(2) : m.group(1);
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            throw new IllegalArgumentException("multipart boundary not found");
        }
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int start = pos + 2; // the CRLF after the boundary line
            int end = indexOf(body, next, start);
            if (end < 0) {
                throw new IllegalArgumentException("multipart part not closed");
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                throw new IllegalArgumentException("multipart part without headers");
            }
            String name = null;
            String filename = null;
            String partType = "";
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim().toLowerCase(Locale.US);
                String value = line.substring(colon + 1).trim();
                if (header.equals("content-disposition")) {
                    Matcher p = DISPOSITION_PARAM.matcher(value);
                    while (p.find()) {
                        String v = p.group(2).replace("%22", "\"").replace("%0A", "\n").replace("%0D", "\r");
                        if (p.group(1).equalsIgnoreCase("name")) {
                            name = v;
                        } else {
                            filename = v;
                        }
                    }
                } else if (header.equals("content-type")) {
                    partType = value;
                }
            }
            int dataStart = headerEnd + 4;
            byte[] data = new byte[end - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            if (filename != null) {
                files.add(new Call.FilePart(name == null ? "" : name, filename, partType, data));
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = end + next.length;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- files ----

    private void serveFile(HttpExchange exchange, String name, boolean headOnly) throws IOException {
        byte[] bytes;
        String type;
        Store.Upload upload = store.upload(name);
        if (upload != null) {
            bytes = upload.bytes;
            type = contentTypeOf(name, upload.contentType);
        } else {
            bytes = placeholder(name);
            type = "image/png";
        }
        try {
            if (bytes == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            if (headOnly) {
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** A page of the h5 folder ("{base}" replaced by the server's address) as UTF-8 HTML, else 404. */
    private void servePage(HttpExchange exchange, String name, boolean headOnly) throws IOException {
        File file = new File(pagesDir, name);
        try {
            if (name.contains("..") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, headOnly ? -1 : bytes.length);
            if (!headOnly) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentTypeOf(String name, String sent) {
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        return sent == null || sent.isEmpty() ? "application/octet-stream" : sent;
    }

    /** A solid 64x64 PNG for a name listed under the seed's "images" ({"name": "#rrggbb"}), else null. */
    private byte[] placeholder(String name) throws IOException {
        synchronized (placeholders) {
            if (!placeholders.containsKey(name)) {
                JsonObject images = store.seed().getAsJsonObject("images");
                JsonElement colour = images == null ? null : images.get(name);
                placeholders.put(name, colour == null ? null
                        : solidPng(Integer.parseInt(colour.getAsString().replace("#", ""), 16), 64, 64));
            }
            return placeholders.get(name);
        }
    }

    private static byte[] solidPng(int rgb, int width, int height) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    z.write((rgb >> 16) & 0xff);
                    z.write((rgb >> 8) & 0xff);
                    z.write(rgb & 0xff);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }
}
