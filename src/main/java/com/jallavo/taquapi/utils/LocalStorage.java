/*
 * Wraps the app's default SharedPreferences in one lazily created singleton, so callers read and
 * write by key without holding a Context. setContext must run before any get or put, because every
 * accessor resolves the preferences through the stored context. Each write opens a fresh editor
 * and applies asynchronously. A failed string or string-set read deletes the key synchronously
 * with commit.
 */
package com.jallavo.taquapi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import lantevan.util.PreferenceUtils;

import java.util.Set;

/**
 * 本地存储封装
 */
public class LocalStorage {
    private static final String TAG = LocalStorage.class.getSimpleName();
    /**
     * Set once by setContext and shared by every accessor; the Context arguments that edit2 and
     * clear2 take are not used.
     */
    private Context context;

    private LocalStorage() {
    }

    /**
     * The JVM loads the holder class on the first getInstance call, so class initialization builds
     * the instance lazily and only once.
     */
    private static class InstanceHolder {
        static LocalStorage instance = new LocalStorage();
    }

    public static LocalStorage getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Keeps only the first non-null context, and later calls are ignored. Passing null leaves the
     * field unset, so a later call can still set it.
     */
    public void setContext(Context context) {
        if (this.context == null) {
            synchronized (LocalStorage.class) {
                if (this.context == null) {
                    this.context = context;
                }
            }
        }
    }


    public String getString(String key, String defaultValue) {
        String result;
        try {
            result = PreferenceUtils.getDefaultPrefs(context).getString(key, defaultValue);
        } catch (Exception e) {
            PreferenceUtils.getDefaultPrefs(context).edit().remove(key).commit();
            result = null;
        }
        return result;
    }

    public Set<String> getStringSet2(String key) {
        Set<String> strings = null;
        try {
            strings = PreferenceUtils.getDefaultPrefs(context).getStringSet(key, null);
        } catch (Exception e) {
            PreferenceUtils.getDefaultPrefs(context).edit().remove(key).commit();
        }
        return strings;
    }

    public void putStringSet2(String key, Set<String> values) {
        edit2(context).putStringSet(key, values).apply();
    }

    /**
     * There is no catch here, so a type mismatch on the key propagates to the caller.
     */
    public int getInt(String key, int defaultValue) {
        return PreferenceUtils.getDefaultPrefs(context).getInt(key, defaultValue);
    }

    public long getLong2(String key, long defaultValue) {
        return PreferenceUtils.getDefaultPrefs(context).getLong(key, defaultValue);
    }

    public float getFloat2(String key, float defaultValue) {
        return PreferenceUtils.getDefaultPrefs(context).getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceUtils.getDefaultPrefs(context).getBoolean(key, defaultValue);
    }

    public SharedPreferences.Editor edit2(Context context) {
        return PreferenceUtils.getDefaultPrefs(this.context).edit();
    }


    public void putString(String key, String value) {
        edit2(context).putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        edit2(context).putInt(key, value).apply();
    }

    public void putLong2(String key, long value) {
        edit2(context).putLong(key, value).apply();
    }

    public void putFloat2(String key, float value) {
        edit2(context).putFloat(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        edit2(context).putBoolean(key, value).apply();
    }

    public void remove2(String key) {
        edit2(context).remove(key).apply();
    }

    public void clear2(Context context) {
        edit2(this.context).clear().apply();
    }

}
