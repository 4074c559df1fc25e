/*
 * Computes MD5 digests as lowercase hex. verifyFileMd5Code streams a file through the digest and
 * compares the result with the given value, and encode hashes a string's UTF-8 bytes.
 */
package utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5校验
 */
public class MD5Utils {

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns signed bytes into 0 to 255; for example, byte -1 becomes 255
            // and prints ff, and %02x pads 10 to 0a.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * 文件的MD5是否与给出的一致(不区分大小写)
     */
    public static boolean verifyFileMd5Code(String filePath, String md5) {
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8 KB chunks so large files are never loaded whole.
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest()).equalsIgnoreCase(md5);
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing or unreadable file reports a mismatch instead of throwing.
            return false;
        }
    }

    /**
     * 字符串(UTF-8)的MD5, 小写十六进制
     */
    public static String encode(String str) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8")));
        } catch (IOException | NoSuchAlgorithmException e) {
            // Returns an empty string if hashing fails.
            return "";
        }
    }
}
