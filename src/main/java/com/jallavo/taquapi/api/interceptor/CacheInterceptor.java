/*
 * Sits in the OkHttp chain and passes everything through until initCache sets a folder. After
 * that, each request with a form body is keyed and sent on. A successful answer is written to the
 * key's file, and when sending fails with an IOException the last stored file is served instead.
 * The folder and the size limit are shared by all requests through the one instance.
 */
package com.jallavo.taquapi.api.interceptor;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import lantevan.util.MD5Util;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * Keeps the last answer to each form request on disk, and gives it back when the network fails,
 * so screens still show what they showed last. A request is known by its URL and its fields,
 * less the ones that change on every call (t, asign). The oldest answers go when the folder
 * passes its size.
 */
public class CacheInterceptor implements Interceptor {

    private static final CacheInterceptor instance = new CacheInterceptor();

    private File dir;
    private long maxBytes;

    public static CacheInterceptor getInstance() {
        return instance;
    }

    private CacheInterceptor() {
    }

    /**
     * The limit is an int, so it cannot go past Integer.MAX_VALUE bytes; files go in an api
     * subfolder of cacheDir, which is created if absent.
     */
    public void initCache(int maxBytes, File cacheDir) {
        this.maxBytes = maxBytes;
        this.dir = new File(cacheDir, "api");
        dir.mkdirs();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Requests without a FormBody, such as bodiless GETs, go straight through and are never
        // cached.
        if (dir == null || !(request.body() instanceof FormBody)) {
            return chain.proceed(request);
        }
        File file = new File(dir, keyOf(request));
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // With no stored answer, the network error reaches the caller unchanged.
            if (!file.exists()) {
                throw e;
            }
            BufferedSource source = Okio.buffer(Okio.source(file));
            byte[] cached;
            try {
                cached = source.readByteArray();
            } finally {
                source.close();
            }
            // The stored bytes come back as a 200 with the message "cached", always typed
            // application/json, whatever type the live answer had.
            return new Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1)
                    .code(200).message("cached")
                    .body(ResponseBody.create(MediaType.parse("application/json"), cached)).build();
        }
        // Error codes and null bodies are returned as they are and leave any earlier stored answer
        // in place.
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }
        MediaType type = response.body().contentType();
        // bytes() consumes the body, which is why a new body is built from the same bytes and type
        // before returning.
        byte[] bytes = response.body().bytes();
        Okio.buffer(Okio.sink(file)).write(bytes).close();
        trim();
        return response.newBuilder().body(ResponseBody.create(type, bytes)).build();
    }

    private String keyOf(Request request) {
        FormBody body = (FormBody) request.body();
        StringBuilder key = new StringBuilder(request.url().toString());
        for (int i = 0; i < body.size(); i++) {
            String name = body.name(i);
            // t and asign are left out, so calls that differ only in those share one file. Fields
            // are taken in body order, so the same fields in another order give another key. For
            // URL u with fields t, id=5 and asign, the hashed text is u + "&id=5".
            if (!"t".equals(name) && !EncryptUtil.SIGN_KEY.equals(name)) {
                key.append('&').append(name).append('=').append(body.value(i));
            }
        }
        return MD5Util.MD5Encode(key.toString(), "utf-8");
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Deletes the oldest files by modified time until the total fits. Example: with a limit of
        // 100 and files of 40, 50 and 30 bytes, oldest first, the 40 goes and the loop stops at
        // 80. The newest file goes last, and it is deleted only if it alone exceeds the limit.
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
