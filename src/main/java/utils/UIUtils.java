/*
 * Helpers that route through the application object: its Context for resources, its main-thread id
 * and Handler for thread checks and posting, and toasts built on those. getContext returns
 * whatever DeepBaseApplication holds in sMyDeepApplication, so every resource helper needs that
 * set first. runInMainThread runs inline on the main thread and posts otherwise, which lets the
 * toast methods be called from any thread.
 */
package utils;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import global.DeepBaseApplication;

import java.util.List;

/**
 * 与界面相关的工具: 全局上下文, 资源, 尺寸换算, 主线程与吐司
 */
public class UIUtils {

    public static Context getContext() {
        return DeepBaseApplication.sMyDeepApplication;
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static int getInt(int resId) {
        return getContext().getResources().getInteger(resId);
    }

    public static int getDimens(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int dip2px(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 3dp at density 2.75 is 8.25, plus 0.5
        // gives 8.75, truncated to 8; 10dp at 1.5 gives 15.5, truncated to 15.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 应用进程是否在前台
     */
    public static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named after the package is checked, and only IMPORTANCE_FOREGROUND
            // counts, so any other importance, visible included, reports false.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isRunInMainThread() {
        return Thread.currentThread().getId() == DeepBaseApplication.getMainThreadId();
    }

    public static void runInMainThread(Runnable runnable) {
        if (isRunInMainThread()) {
            runnable.run();
        } else {
            // A posted runnable runs later on the main looper, so the caller carries on before it
            // runs.
            DeepBaseApplication.getMainHandler().post(runnable);
        }
    }

    public static void showToastSafe(final String text) {
        showToastSafeWithTime(text, 2000);
    }

    public static void showToastSafeWithTime(final String text, final int durationMs) {
        // Null or empty text shows nothing and posts nothing.
        if (text == null || text.isEmpty()) {
            return;
        }
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                // Toast has only two lengths: any durationMs above 2000 maps to LENGTH_LONG, 2000
                // or less to LENGTH_SHORT, so showToastSafe's 2000 gives a short toast.
                Toast.makeText(getContext(), text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
