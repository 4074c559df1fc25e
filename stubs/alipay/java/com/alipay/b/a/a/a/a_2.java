/*
 * Stand-in for an Alipay security SDK string helper (obfuscated com.alipay.b.a.a.a.a, renamed a_2 because a
 * package com.alipay.b.a.a.a.a exists beside it), which no registry serves: a(String) says whether the text is
 * null, empty or only white space. Called by the repo-held com.alipay.apmobilesecuritysdk.g.a.
 */
package com.alipay.b.a.a.a;

public final class a_2 {

    public static boolean a(String s) {
        return s == null || s.trim().length() == 0;
    }
}
