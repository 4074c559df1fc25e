/*
 * Encodes a string's UTF-8 bytes as Base64 on a single line, since NO_WRAP suppresses line breaks.
 */
package utils;

import java.nio.charset.Charset;

/**
 * Base64编码
 */
public class Base64 {

    /**
     * 字符串按UTF-8编码后的Base64
     */
    public static String encode(String str) {
        return android.util.Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), android.util.Base64.NO_WRAP);
    }
}
