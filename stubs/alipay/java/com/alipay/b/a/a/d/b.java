/*
 * Stand-in for an Alipay security SDK storage check (obfuscated com.alipay.b.a.a.d.b), which no registry serves:
 * a() says whether external storage is mounted for writing. Called by the repo-held
 * com.alipay.apmobilesecuritysdk.g.a and by com.alipay.b.a.a.d.a.
 */
package com.alipay.b.a.a.d;

import android.os.Environment;

public final class b {

    public static boolean a() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            return false;
        }
    }
}
