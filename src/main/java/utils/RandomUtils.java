/*
 * Builds random strings of a given length by picking each character from a fixed alphabet, digits
 * only or letters plus digits, through one shared Random.
 */
package utils;

import java.util.Random;

/**
 * 随机字符串
 */
public class RandomUtils {
    private static final String NUMBERS = "0123456789";
    private static final String LETTERS_NUMBERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random random = new Random();

    /**
     * 指定长度的随机数字串
     */
    public static String generateNumString(int length) {
        return generate(NUMBERS, length);
    }

    /**
     * 指定长度的随机字母数字串
     */
    public static String generateString(int length) {
        return generate(LETTERS_NUMBERS, length);
    }

    private static String generate(String chars, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(chars.length()) yields 0 to length-1, so every index is in range; a length
            // of 0 gives an empty string, and a negative one throws from the StringBuilder
            // constructor.
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
