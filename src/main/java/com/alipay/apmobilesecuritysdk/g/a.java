/*
 * Stores and reads one string value per config name and key, passing it through
 * com.alipay.b.a.a.a.a.c.a(c.a(), value) before storing and c.b(c.a(), stored) after reading. The
 * Context overloads go through com.alipay.b.a.a.d.c. The other pair writes a one-key JSON object
 * to a system property named configName and to a file on external storage, and reads it back
 * through com.alipay.b.a.a.d.a. Exceptions inside each body are caught, so a failure gives null or
 * no write.
 */
package com.alipay.apmobilesecuritysdk.g;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class a {

    /**
     * Returns null for a null context, for names a_2.a flags, for a stored value a_2.a flags (""
     * is the lookup default), or on any exception.
     */
    public static String a(Context context, String configName, String key) {
        if (context == null || com.alipay.b.a.a.a.a_2.a(configName) || com.alipay.b.a.a.a.a_2.a(key)) {
            return null;
        }
        try {
            String encrypted = com.alipay.b.a.a.d.c.a(context, configName, key, "");
            if (com.alipay.b.a.a.a.a_2.a(encrypted)) return null;

            String decrypted = com.alipay.b.a.a.a.a.c.b(com.alipay.b.a.a.a.a.c.a(), encrypted);
            return decrypted;
        } catch (Exception e) {
            return null;
        }
    }

    public static String a(String configName, String key) {
        if (com.alipay.b.a.a.a.a_2.a(configName) || com.alipay.b.a.a.a.a_2.a(key)) return null;

        try {
            String raw = com.alipay.b.a.a.d.a.a(configName);
            if (com.alipay.b.a.a.a.a_2.a(raw)) return null;

            JSONObject obj = new JSONObject(raw);
            // A missing key makes getString throw JSONException, which is caught below, so the
            // result is null.
            String encrypted = obj.getString(key);
            if (com.alipay.b.a.a.a.a_2.a(encrypted)) return null;

            String decrypted = com.alipay.b.a.a.a.a.c.b(com.alipay.b.a.a.a.a.c.a(), encrypted);
            return decrypted;
        } catch (Exception e) {
            return null;
        }
    }

    public static void a(Context context, String configName, String key, String value) {
        if (com.alipay.b.a.a.a.a_2.a(configName) || com.alipay.b.a.a.a.a_2.a(key) || context == null) return;

        try {
            String encrypted = com.alipay.b.a.a.a.a.c.a(com.alipay.b.a.a.a.a.c.a(), value);
            Map<String, String> entry = new HashMap<>();
            entry.put(key, encrypted);
            com.alipay.b.a.a.d.c.a(context, configName, entry);
        } catch (Exception e) {
            // swallowed
        }
    }

    public static void a(String configName, String key, String value) {
        if (com.alipay.b.a.a.a.a_2.a(configName) || com.alipay.b.a.a.a.a_2.a(key)) return;

        FileWriter fos = null;
        try {
            String encrypted = com.alipay.b.a.a.a.a.c.a(com.alipay.b.a.a.a.a.c.a(), value);

            JSONObject obj = new JSONObject();
            // Only this key is written, so the property and the file replace any earlier keys
            // stored under configName.
            obj.put(key, encrypted);
            String json = obj.toString();

            try {
                if (!com.alipay.b.a.a.a.a_2.a(json)) {
                    // This has its own try, so a failure setting the property doesn't stop the
                    // file write.
                    System.setProperty(configName, json);
                }
            } catch (Throwable t) {
                // swallowed
            }

            if (!com.alipay.b.a.a.d.b.a()) return;

            String dirPath = ".SystemConfig" + File.separator + configName;
            if (!com.alipay.b.a.a.d.b.a()) return;

            // The path is <external storage>/.SystemConfig/<configName>; parent directories are
            // created when the file is missing.
            File file = new File(Environment.getExternalStorageDirectory(), dirPath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }

            File target = new File(file.getAbsolutePath());
            // Append is false, so each call replaces the file's whole contents.
            fos = new FileWriter(target, false);
            fos.write(json);
        } catch (Exception e) {
            // swallowed
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    // swallowed
                }
            }
        }
    }
}
