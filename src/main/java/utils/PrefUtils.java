/*
 * Writes booleans, ints and strings into the config preferences of the global context.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的通用配置存储
 */
public class PrefUtils {

    private static SharedPreferences getPrefs() {
        return UIUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes in the background and returns at once, unlike the commit used by the object
        // cache.
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
}
