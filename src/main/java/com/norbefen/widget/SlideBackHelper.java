/*
 * Attaches edge-swipe back navigation from the oubowu slide-back library to an activity when
 * isSlideBack is true, except for MainActivity.
 */
package com.norbefen.widget;

import android.app.Activity;
import android.support.annotation.FloatRange;

import com.oubowu.slideback.widget.SlideBackLayout;
import com.norbefen.base.BaseApplication;
import com.norbefen.ui.main.MainActivity;

/**
 * 滑动返回
 */
public class SlideBackHelper {

    public static void enableSlideBack(final Activity activity, final SlideBackLayout slideBackLayout, boolean isSlideBack) {
        // Activities are told apart by simple class name, so any class named MainActivity is
        // excluded.
        if (isSlideBack && !activity.getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
            // Gestures start only in an edge strip set by edgePercent 0.1, and the slide-out
            // threshold is also 0.1. The activity helper from BaseApplication is passed to the
            // library.
            com.oubowu.slideback.SlideBackHelper.attach(activity, BaseApplication.getActivityHelper(), new com.oubowu.slideback.SlideConfig.Builder().rotateScreen(false)
                            .edgeOnly(true)
                            .lock(false)
                            .edgePercent(0.1f)
                            .slideOutPercent(0.1f)
                            .create()
                    , new com.oubowu.slideback.callbak.OnSlideListenerAdapter() {

                        @Override
                        public void onSlide(@FloatRange float fractionScreen) {
                            super.onSlide(fractionScreen);
                        }
                    }
            );
        }
    }

}
