/*
 * Stand-in for an Alipay security SDK cipher (obfuscated com.alipay.b.a.a.a.a.c), which no registry serves:
 * a() gives the SDK's key text; a(key, data) encrypts and b(key, data) decrypts with AES-128/CBC/PKCS5Padding, the
 * AES key being the first 16 bytes of SHA-256 of the key text, a random IV put before the cipher text, and the
 * whole written as Base64 (no line breaks). Either answers null when it can't (b: text not made by a). Called by
 * the repo-held com.alipay.apmobilesecuritysdk.g.a.
 */
package com.alipay.b.a.a.a.a;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class c {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String KEY = "apmobilesecuritysdk.config";
    private static final int IV_LENGTH = 16;

    /** The key text of the SDK's stored values. */
    public static String a() {
        return KEY;
    }

    /** Encrypts data with the key text. */
    public static String a(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(UTF_8));
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** Decrypts what a(key, data) made with the same key text. */
    public static String b(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) {
                return null;
            }
            byte[] iv = Arrays.copyOfRange(in, 0, IV_LENGTH);
            byte[] opened = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(opened, UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
