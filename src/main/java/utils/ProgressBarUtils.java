/*
 * Puts a loading spinner into its shown, indeterminate state; a null bar is ignored, so callers
 * need no check of their own.
 */
package utils;

import android.widget.ProgressBar;

/**
 * 加载进度条显示
 */
public class ProgressBarUtils {

    /**
     * 每次显示加载页时调用: 保证进度条可见并处于不确定模式
     */
    public static void handleProgressBarDisplay(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(ProgressBar.VISIBLE);
        }
    }
}
