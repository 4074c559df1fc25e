/*
 * Stand-in for an Alipay security SDK config reader (obfuscated com.alipay.b.a.a.d.a), which no registry serves:
 * a(name) reads the JSON text stored under that name, first from the system property of that name, else from the
 * file .SystemConfig/<name> on external storage (where the repo-held com.alipay.apmobilesecuritysdk.g.a writes
 * both), or null if neither has it.
 */
package com.alipay.b.a.a.d;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class a {

    public static String a(String name) {
        try {
            String value = System.getProperty(name);
            if (value != null && value.trim().length() > 0) {
                return value;
            }
        } catch (SecurityException ignored) {
        }
        if (!b.a()) {
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + name);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
