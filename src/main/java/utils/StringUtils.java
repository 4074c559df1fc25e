/*
 * Static helpers for money formatting and sizing, server time strings, regex input checks, length
 * counting and file-size display. The patterns are compiled once as constants and shared by the
 * validation methods.
 */
package utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串, 金额, 日期与输入校验工具
 */
public class StringUtils {

    /**
     * 11 digits, starting with 1 and a second digit from 3 to 9, e.g. 13812345678.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");
    /**
     * Matches any character other than letters, digits, the CJK range U+4E00 to U+9FA5, whitespace
     * and the listed punctuation; used with find, so a single such character is enough.
     */
    private static final Pattern SPECIAL = Pattern.compile("[^A-Za-z0-9\\u4e00-\\u9fa5\\s,.，。\\-_#()（）]");
    /**
     * Each of the four parts is 0 to 255 without leading zeros, so "10" passes and "01" fails.
     */
    private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * Requires http or https, a first host character that is not whitespace or any of / $ . ? #,
     * and no whitespace after it; case is ignored.
     */
    private static final Pattern URL = Pattern.compile("^https?://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 保留两位小数的金额
     */
    public static String getDecimal(double money) {
        return new DecimalFormat("0.00").format(money);
    }

    public static String getDecimal(String money) {
        try {
            return getDecimal(Double.parseDouble(money));
        } catch (Exception e) {
            // A null or unparseable string formats as "0.00".
            return getDecimal(0);
        }
    }

    /**
     * 带千分位的金额: 1,234.00
     */
    public static String getFormatMoneyStr(String money) {
        try {
            // Existing commas are stripped before parsing, so "1,234.5" becomes "1,234.50" and
            // "0.5" becomes "0.50"; null or bad input falls back to "0.00".
            return new DecimalFormat(",##0.00").format(Double.parseDouble(money.replace(",", "")));
        } catch (Exception e) {
            return getDecimal(0);
        }
    }

    /**
     * 金额的小数部分使用较小的字号
     */
    public static void setMoneyStrMin(TextView textView, int textSizeSp) {
        String text = textView.getText().toString();
        int point = text.indexOf('.');
        if (point >= 0) {
            // e.g. "12.50" has the point at index 2, so the span covers ".50", indexes 2 to 5,
            // including the dot; text without a point is left alone.
            setMoneyStrMin(textView, textSizeSp, point, text.length());
        }
    }

    public static void setMoneyStrMin(TextView textView, int textSizeSp, int start, int end) {
        SpannableString spannable = new SpannableString(textView.getText());
        // An out-of-range or empty range leaves the text unchanged.
        if (start < 0 || end > spannable.length() || start >= end) {
            return;
        }
        spannable.setSpan(new AbsoluteSizeSpan(textSizeSp, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * 删除线
     */
    public static void setTextViewCenterLine(TextView textView) {
        // The strike flag is OR'ed into the current flags, so existing paint flags are kept.
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 服务器时间(东八区, yyyy-MM-ddTHH:mm:ss)转为 yyyy-MM-dd HH:mm:ss
     */
    public static String getTiger8SimpleDate(String serverTime) {
        if (isEmpty(serverTime)) {
            return "";
        }
        // T becomes a space and everything from the first dot is cut, dropping fractional seconds;
        // the string is not shifted to another time zone. A dot at index 0 is not cut.
        String time = serverTime.replace('T', ' ');
        int point = time.indexOf('.');
        return point > 0 ? time.substring(0, point) : time;
    }

    public static String getTiger8SimpleDateNoTime(String serverTime) {
        String time = getTiger8SimpleDate(serverTime);
        // Keeps the first 10 characters, which in the output format are the date part.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    public static long getFormatedDateTimeReturnLong(String pattern, String time) {
        try {
            // Parsed with Locale.CHINA; text that does not match the pattern returns 0.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 每隔every个字符插入insert
     */
    public static String getInsertStr(String src, int every, String insert) {
        if (isEmpty(src) || every <= 0) {
            return src;
        }
        StringBuilder builder = new StringBuilder();
        // e.g. "123456789" with every 4 and insert " " gives "1234 5678 9"; the last group may be
        // shorter.
        for (int i = 0; i < src.length(); i += every) {
            builder.append(i == 0 ? "" : insert).append(src, i, Math.min(src.length(), i + every));
        }
        return builder.toString();
    }

    /**
     * 手机号中间四位打码: 138****1234
     */
    public static String getEncryptionPhoneName(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7, so longer inputs are
        // masked too; inputs shorter than 11 or null come back unchanged.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isMobilePhoneNum(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isAllNumber(String str, int length) {
        // An empty string fails even for length 0, since \d+ needs at least one digit.
        return str != null && str.length() == length && str.matches("\\d+");
    }

    /**
     * 密码规则: 6-20位字母或数字
     */
    public static boolean isConformPswRegulation(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean validateInputHasSpecialCharacter(String str) {
        return str != null && SPECIAL.matcher(str).find();
    }

    /**
     * 中文算两个字符的长度
     */
    public static int getChineseLength(String str) {
        int length = 0;
        for (int i = 0; str != null && i < str.length(); i++) {
            // Every character above 0x7F counts as 2, not only Chinese ones, e.g. "a中" is 3; null
            // gives 0.
            length += str.charAt(i) > 0x7f ? 2 : 1;
        }
        return length;
    }

    public static boolean isDouble(String str) {
        try {
            // Null throws inside parseDouble and returns false; strings Double accepts, such as
            // "1e3" or "NaN", return true.
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isIpv4(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    public static boolean isValidUrl(String url) {
        return url != null && URL.matcher(url).matches();
    }

    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // Sums file lengths recursively; a null dir or an unreadable directory adds 0.
            size += files[i].isDirectory() ? getFolderSize(files[i]) : files[i].length();
        }
        return size;
    }

    public static String formatFileSize(long bytes) {
        DecimalFormat format = new DecimalFormat("0.0");
        // Units step by 1024 with one decimal, e.g. 1536 gives "1.5KB" and 1023 gives "1023B".
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return format.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024 * 1024 * 1024) {
            return format.format(bytes / 1024.0 / 1024.0) + "MB";
        }
        return format.format(bytes / 1024.0 / 1024.0 / 1024.0) + "GB";
    }
}
