/*
 * Thin static wrappers over the given context's default SharedPreferences. Each save opens an
 * editor, puts one value and applies it. Each load returns the stored value, or the caller's
 * default when the key is absent.
 */
package com.syrorex.taidocounter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's one SharedPreferences store.
 */
public class PrefUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveInt(Context context, String key, int value) {
        // apply writes to memory at once and to disk in the background, so a load right after a
        // save already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int loadInt(Context context, String key, int defaultValue) {
        // A key saved under another type makes the getter throw ClassCastException.
        return prefs(context).getInt(key, defaultValue);
    }

    public static void saveLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long loadLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean loadBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Null for a key that was never saved.
     */
    public static String loadString(Context context, String key) {
        return prefs(context).getString(key, null);
    }
}
