package com.jallavo.taquapi.api.interceptor;

import java.util.Map;
import java.util.TreeMap;

import lantevan.util.MD5Util;

/**
 * Signs request parameters: "asign" is the MD5 of every other pair, sorted by name and written
 * as name=value joined by "&". The server computes the same over what it receives.
 */
public class EncryptUtil {

    public static final String SIGN_KEY = "asign";

    private EncryptUtil() {
    }

    public static void sign(Map<String, String> params) {
        params.remove(SIGN_KEY);
        params.put(SIGN_KEY, signatureOf(params));
    }

    public static String signatureOf(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (SIGN_KEY.equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return MD5Util.MD5Encode(text.toString(), "utf-8");
    }
}
