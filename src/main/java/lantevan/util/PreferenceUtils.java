/*
 * Reads and writes typed values in one shared preferences file, always reopening it through
 * getDefaultPrefs, so every getter and setter uses the same store. Each setter builds its own
 * editor and calls apply(), which updates the in-memory copy at once and writes to disk in the
 * background. A key should keep one type, because reading it with a getter of another type makes
 * SharedPreferences throw ClassCastException.
 */
package lantevan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Utilities holding boolean, int, long, float and String values in the
 * "Default" preferences. MODE_MULTI_PROCESS is used from API level 11 on.
 */
public class PreferenceUtils {

    /**
     * Static helpers only; no instances are made.
     */
    private PreferenceUtils() {
    }

    public static SharedPreferences getDefaultPrefs(Context context) {
        // 0 is MODE_PRIVATE, which is used below API level 11, where the multi-process flag is not
        // requested.
        int flag = 0;
        if (Build.VERSION.SDK_INT >= 11) {
            flag = Context.MODE_MULTI_PROCESS;
        }
        return context.getSharedPreferences("Default", flag);
    }

    public static String getStringPref(String key, String defaultValue, Context context) {
        return getDefaultPrefs(context).getString(key, defaultValue);
    }

    public static int getIntPref(String key, int defaultValue, Context context) {
        return getDefaultPrefs(context).getInt(key, defaultValue);
    }

    public static long getLongPref(String key, long defaultValue, Context context) {
        return getDefaultPrefs(context).getLong(key, defaultValue);
    }

    public static float getFloatPref(String key, float defaultValue, Context context) {
        return getDefaultPrefs(context).getFloat(key, defaultValue);
    }

    public static boolean getBooleanPref(String key, boolean defaultValue, Context context) {
        return getDefaultPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * Returns a new editor on every call, so a caller batching several changes must keep one
     * editor and call apply() or commit() on it once.
     */
    public static SharedPreferences.Editor getDefaultEditor(Context context) {
        return getDefaultPrefs(context).edit();
    }

    public static void setStringPref(String key, String value, Context context) {
        getDefaultEditor(context).putString(key, value).apply();
    }

    public static void setIntPref(String key, int value, Context context) {
        getDefaultEditor(context).putInt(key, value).apply();
    }

    public static void setLongPref(String key, long value, Context context) {
        getDefaultEditor(context).putLong(key, value).apply();
    }

    public static void setFloatPref(String key, float value, Context context) {
        getDefaultEditor(context).putFloat(key, value).apply();
    }

    public static void setBooleanPref(String key, boolean value, Context context) {
        getDefaultEditor(context).putBoolean(key, value).apply();
    }

    /**
     * Removing a key that is absent does nothing. clearPrefs wipes every key in the file, not only
     * keys written through this class.
     */
    public static void removePref(String key, Context context) {
        getDefaultEditor(context).remove(key).apply();
    }

    public static void clearPrefs(Context context) {
        getDefaultEditor(context).clear().apply();
    }
}
