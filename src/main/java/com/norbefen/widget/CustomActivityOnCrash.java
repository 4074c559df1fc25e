/*
 * Installs a process-wide handler for uncaught exceptions. The handler records each crash time in
 * private preferences. It then either hands the exception to the handler that was installed before
 * it, or starts the error screen with the stack trace and kills the process. It takes the first
 * path when two crashes come less than two seconds apart, or when the crash stack contains the
 * error screen's class, so the error screen cannot loop on itself. getErrorDetailsFromIntent reads
 * that stack trace back from the intent and puts version, date and device lines in front of it.
 */
package com.norbefen.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;

import com.norbefen.ui.other.DefaultErrorActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃处理: 未捕获的异常交给DefaultErrorActivity保存, 然后结束进程
 */
public final class CustomActivityOnCrash {

    private static final String EXTRA_STACK_TRACE = "com.norbefen.EXTRA_STACK_TRACE";
    private static final String PREFS = "custom_activity_on_crash";
    private static final String LAST_CRASH = "last_crash_timestamp";
    private static final long MIN_TIME_BETWEEN_CRASHES = 2000;

    public static void install(Context context) {
        // The application context is kept because the handler outlives any single activity.
        final Context application = context.getApplicationContext();
        // Captured before replacing it so the fallback path can delegate; it is null when no
        // handler was set.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                long now = new Date().getTime();
                // Example: last crash stored at 10000 ms and now is 11500 ms gives a difference of
                // 1500, which is below 2000, so this counts as a loop. With no stored value the
                // default 0 makes the difference huge, so a first crash never counts.
                boolean crashLoop = now - prefs.getLong(LAST_CRASH, 0) < MIN_TIME_BETWEEN_CRASHES;
                // commit writes synchronously, so the timestamp is saved before the process is
                // killed below.
                prefs.edit().putLong(LAST_CRASH, now).commit();
                if (crashLoop || isFromErrorActivity(throwable)) {
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                    return;
                }
                StringWriter stackTrace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stackTrace));
                Intent intent = new Intent(application, DefaultErrorActivity.class)
                        .putExtra(EXTRA_STACK_TRACE, stackTrace.toString())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.startActivity(intent);
                Process.killProcess(Process.myPid());
            }
        });
    }

    /**
     * Returns true when any frame of the throwable's own stack names DefaultErrorActivity; causes
     * are not inspected.
     */
    private static boolean isFromErrorActivity(Throwable throwable) {
        for (StackTraceElement element : throwable.getStackTrace()) {
            if (element.getClassName().equals(DefaultErrorActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 崩溃报告: 版本, 设备, 时间与堆栈
     */
    public static String getErrorDetailsFromIntent(Context context, Intent intent) {
        String versionName;
        try {
            // Any lookup failure falls back to Unknown.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "Unknown";
        }
        // The stack trace is the extra put in install; if the intent lacks it, concatenation
        // prints null.
        return "Build version: " + versionName + "\n"
                + "Current date: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")\n\n"
                + "Stack trace:\n" + intent.getStringExtra(EXTRA_STACK_TRACE);
    }
}
