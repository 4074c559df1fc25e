/*
 * Sets alpha to scrollY divided by gradientDistance, capped at 1. For example, 50 of 200 gives
 * 0.25, and a distance of zero or less gives full opacity.
 */
package utils;

import android.view.View;

/**
 * 滚动时渐变显示
 */
public class GradientViewUtils {

    public static void onViewScrollGradient(View view, int scrollY, int gradientDistance) {
        view.setAlpha(gradientDistance <= 0 ? 1 : Math.min(1f, (float) scrollY / gradientDistance));
    }
}
