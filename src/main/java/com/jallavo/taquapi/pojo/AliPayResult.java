package com.jallavo.taquapi.pojo;

/**
 * The result string the Alipay SDK returns from PayTask.pay, of the form
 * "resultStatus={9000};memo={...};result={...}", split into its three parts. A part that is
 * missing reads as "".
 */
public class AliPayResult {

    private String resultStatus = "";
    private String memo = "";
    private String result = "";

    private static final String[] KEYS = {"resultStatus", "memo", "result"};

    public AliPayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        memo = valueOf(rawResult, "memo");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text between the braces of "key={...}". The value ends at the last "}" before the next
     * ";key={" part (or the end of the text), so braces and semicolons inside a value such as the
     * JSON result are kept.
     */
    private static String valueOf(String raw, String key) {
        int start = indexOfKey(raw, key, 0);
        if (start < 0) {
            return "";
        }
        start += key.length() + 2;
        int next = raw.length();
        for (String other : KEYS) {
            int at = indexOfKey(raw, other, start);
            if (at >= 0 && at < next) {
                next = at;
            }
        }
        int end = raw.lastIndexOf('}', next - 1);
        return end < start ? raw.substring(start, next) : raw.substring(start, end);
    }

    /**
     * Where "key={" starts at the beginning of the text or after a ";", from index from on.
     */
    private static int indexOfKey(String raw, String key, int from) {
        String part = key + "={";
        int at = raw.indexOf(part, from);
        while (at > 0 && raw.charAt(at - 1) != ';') {
            at = raw.indexOf(part, at + 1);
        }
        return at;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
