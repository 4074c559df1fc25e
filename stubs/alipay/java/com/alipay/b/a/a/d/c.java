/*
 * Stand-in for an Alipay security SDK preferences store (obfuscated com.alipay.b.a.a.d.c), which no registry
 * serves: the app's SharedPreferences file of that name. a(context, file, key, default) reads a value;
 * a(context, file, map) writes every pair of the map. Called by the repo-held com.alipay.apmobilesecuritysdk.g.a.
 */
package com.alipay.b.a.a.d;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class c {

    public static String a(Context context, String file, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void a(Context context, String file, Map<String, String> values) {
        if (context == null || values == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
