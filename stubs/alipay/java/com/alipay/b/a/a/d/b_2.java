/*
 * Stand-in for an Alipay security SDK storage check (obfuscated com.alipay.b.a.a.d.b), which no registry serves:
 * a() says whether external storage is mounted for writing. Called by the repo-held
 * com.alipay.apmobilesecuritysdk.g.a_2 and by com.alipay.b.a.a.d.a_2.
 */
package com.alipay.b.a.a.d;

import android.os.Environment;

public final class b_2 {

    public static boolean a() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            return false;
        }
    }
}
