package lantevan.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads a meta-data value of the application's manifest entry.
 */
public class MetaDataUtil {

    private MetaDataUtil() {
    }

    /**
     * Returns the value as text, or "" when the key is absent or the package can't be read.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("MetaDataUtil", e.toString());
        }
        return "";
    }
}
