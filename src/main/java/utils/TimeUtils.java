/*
 * Formats the current instant as text, either in the device zone and locale or with a caller's
 * pattern in a fixed UTC+8 zone.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 当前时间, 可用在文件名中: yyyyMMddHHmmss
     */
    public static String getCurrentTime() {
        // Digits only, with no separators, so names built from it sort in time order; a new
        // formatter per call avoids sharing SimpleDateFormat across threads.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * 按pattern格式化的当前时间(服务器所在的东八区)
     */
    public static String getCurrentTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date());
    }
}
