/*
 * Opens system screens from any Context: the home launcher, or the settings details page for a
 * package. NEW_TASK is set in both cases so a non-activity Context, such as the application, can
 * start them.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开系统界面
 */
public class SystemIntentUtils {

    public static void showHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showInstalledAppDetails(Context context, String packageName) {
        // Uri.fromParts builds a package:<name> URI, the form this settings action takes.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
