/*
 * Keeps user values in one private preferences file, "user_info", fetched anew from UIUtils'
 * context on each call, so clearData can wipe every key at once; writes use apply, which returns
 * before the disk write ends.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息存储, 退出登录时整体清除
 */
public class UserInfoUtils {

    public static final String PUSH_URL = "push_url";
    private static final String CELL_PHONE = "cell_phone";
    private static final String PASSWORD = "password";

    private static SharedPreferences getPrefs() {
        return UIUtils.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /**
     * Stores the phone and removes any saved password entry in the same edit.
     */
    public static void setTokenInfo(String cellPhone, String password) {
        getPrefs().edit().putString(CELL_PHONE, cellPhone).remove(PASSWORD).apply();
    }

    public static void clearData() {
        getPrefs().edit().clear().apply();
    }
}
