/*
 * Collects app-wide constants (state and type codes, activity request codes, page URLs, a page
 * size and a minimum age) and builds cache file paths. initCacheDir must run first: it picks the
 * external cache directory, falls back to the internal one, and stores that path with a trailing
 * slash in the shared static cachePath. getCachePath and getCacheFileName both name a file as the
 * MD5 of the URL plus the extension found by suffixOf, and only getCachePath prepends cachePath.
 */
package taqu.dpz.com.constant;

import android.content.Context;

import lantevan.util.DeviceUtils;
import lantevan.util.MD5Util;

import java.io.File;

/**
 * 常量类
 *
 */
public class Constant {

    /**
     * Null until initCacheDir finds a directory; once set it always ends with "/", so callers
     * append a bare file name.
     */
    public static String cachePath;

    public static final String stateOne = "1";
    public static final String stateTwo = "2";
    public static final String stateThree = "3";

    public static final String typeOne = "1";
    public static final String typeTwo = "2";
    public static final String typeThree = "3";
    public static final String typeFour = "4";

    public static final int requestCode100 = 100;
    public static final int requestCode101 = 101;
    public static final int requestCode102 = 102;
    public static final int requestCode103 = 103;

    public static final String authorPageUrl = "http://profile.example/u/author";
    public static final String serviceUrl = "http://h5.service.example/lp-h5-msc/mj/service.html";
    public static final String mallServiceUrl = "http://mall-app.shop.example/sexmall/service.html";
    public static final String goodsPageUrl = "http://mall-app.shop.example/sexmall/goods.html";
    public static final String detailPageUrl = "http://mall-app.shop.example/sexmall/detail.html";
    public static final String aboutPageUrl = "http://image.chat.example/v2/test/about.html";
    public static final String indexPageUrl = "http://mall-app.storage.example/sexmall/index.html";

    public static final float defaultScale = 1.0f;
    public static final float screenRatio = 1.3888888F;
    public static String baseUrl;
    public static String apiUrl;

    public static final int pageLimit = 50;
    public static final int minAge = 18;

    private static final String TAG = "Constant";

    /**
     * 缓存路径
     * @param context
     */
    public static void initCacheDir(Context context) {
        if (DeviceUtils.getAvailableStorage(0) == -1L) {  }
        // External cache is tried first; getExternalCacheDir returns null when shared storage is
        // unavailable, and that null triggers the internal fallback.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // If both lookups return null, cachePath keeps whatever it held before, which is null on a
        // first call.
        if (dir != null) {
            cachePath = dir.getAbsolutePath() + "/";
            File file = new File(cachePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * Call initCacheDir first; otherwise the result begins with "null". The name is the MD5 of the
     * URL plus the last path segment's text from its last ".", e.g. ".../a.png" gives "<md5>.png".
     * Query and fragment are ignored; a last segment with no "." gives no suffix.
     */
    public static String getCachePath(String url) {
        return cachePath + MD5Util.MD5Encode(url, "utf-8") + suffixOf(url);
    }

    /**
     * Needs no initCacheDir call because it returns only the name; for the same URL it equals
     * getCachePath without the cachePath prefix.
     */
    public static  String getCacheFileName(String url) {
        return MD5Util.MD5Encode(url, "utf-8") + suffixOf(url);
    }

    private static String suffixOf(String url) {
        String path = url.split("[?#]", 2)[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
