/*
 * Reads this app's version code and name from the package manager through the global context, and
 * picks a device identifier to serve as a visitor id.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 本应用的版本信息
 */
public class PackageUtils {

    private static PackageInfo getPackageInfo() {
        try {
            return UIUtils.getContext().getPackageManager().getPackageInfo(UIUtils.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the running app's own package; any failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * 设备号, 作为访客id; 没有权限时用ANDROID_ID
     */
    public static String getIMEINumber(Context context) {
        try {
            // getDeviceId needs READ_PHONE_STATE; without it the SecurityException is caught and
            // ANDROID_ID is used, as it is when the id is null.
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (id != null) {
                return id;
            }
        } catch (SecurityException e) {
            // 没有READ_PHONE_STATE权限
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
