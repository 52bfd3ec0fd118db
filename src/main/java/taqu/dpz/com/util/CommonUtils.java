/*
 * Builds and opens web URLs. parseQuery splits a URL's query into a map, and buildUrl rebuilds the
 * URL with common, original and extra parameters merged and signed. openUrlWithOptions then opens
 * the result in CommonWebActivity.
 */
package taqu.dpz.com.util;

import android.content.Context;
import android.content.Intent;

import com.jallavo.taquapi.api.ParamsHelper;
import com.jallavo.taquapi.api.interceptor.EncryptUtil;

import lantevan.util.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import taqu.dpz.com.ui.activity.CommonWebActivity;

public class CommonUtils {

    private static int maxLength = 10;

    public static HashMap<String, String> parseQuery(String url) {
        HashMap<String, String> queryMap = new HashMap<>();
        try {
            URL urlObj = new URL(url);
            String query = urlObj.getQuery();
            if (query != null) {
                String[] querys = query.split("&");
                for (int i = 0; i < querys.length; i++) {
                    int index = querys[i].indexOf('=');
                    if (index != -1) {
                        queryMap.put(querys[i].substring(0, index), querys[i].substring(index + 1));
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return queryMap;
    }

    /**
     * Later puts override earlier ones: common parameters first, then the URL's own query, then
     * additionalQueries. So an extra a=2 replaces a=1 from the URL. Signing runs after every
     * merge, so it sees the final set. Pairs are appended unencoded, in the map's iteration order.
     */
    public static String buildUrl(String urlString, HashMap<String, String> additionalQueries) {
        HashMap<String, String> queryMap = parseQuery(urlString);

        int index = urlString.indexOf("?");
        if (index >=0) {
            // Everything from the first ? is dropped, because those pairs are added back from
            // queryMap.
            urlString = urlString.substring(0, index);
        }

        Map<String, String> map = ParamsHelper.getInstance().buildParams();
        if (queryMap != null) {
            map.putAll(queryMap);
        }
        if (additionalQueries != null) {
            map.putAll(additionalQueries);
        }

        EncryptUtil.sign(map);

        Set<Map.Entry<String, String>> set = map.entrySet();
        StringBuilder builder = new StringBuilder(urlString);
        int i = 0;

        for (Map.Entry<String, String> entry : set) {
            if (i != 0) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            if (!StringUtils.isBlank(entry.getKey()) && !StringUtils.isBlank(entry.getValue())) {
                builder.append(entry.getKey()).append("=").append(entry.getValue());
            }
            i++;
        }

        return builder.toString();
    }

    public static boolean openUrl(Context context, String urlString, boolean withQueries, HashMap<String, String> additionalQueries) {
        return openUrlWithOptions(context, urlString, withQueries, additionalQueries, false);
    }

    public static boolean openUrlWithOptions(Context context, String urlString, boolean withQueries, HashMap<String, String> additionalQueries, boolean isPhoneH5) {
        // Extra parameters are only used when queries are appended, so passing them with
        // withQueries false throws IllegalArgumentException.
        if (!withQueries && additionalQueries != null) {
            throw new IllegalArgumentException("不需要拼参数的时候传入额外参数是无效的");
        }

        boolean isHandled = false;

        URL url;
        if (!StringUtils.isBlank(urlString)) {
            try {
                if (withQueries) {
                    urlString = buildUrl(urlString, additionalQueries);
                    url = new URL(urlString);
                } else {
                    url = new URL(urlString);
                }

                Intent intent = null;
                // With isPhoneH5 true no intent is built, so nothing is launched and false is
                // returned.
                if (!isPhoneH5) {
                    intent = new Intent(context, CommonWebActivity.class);
                }

                if (intent != null) {
                    intent.putExtra("WEBURL_WEBACTIVITY_EXTRA", url.toString());
                    context.startActivity(intent);


                    isHandled = true;
                }
            } catch (MalformedURLException e) {
                // A malformed URL, like a blank one, returns false without starting anything.
                e.printStackTrace();
            }
        }
        return isHandled;

    }

}
