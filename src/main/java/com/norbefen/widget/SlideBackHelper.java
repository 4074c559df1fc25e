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
        if (isSlideBack && !activity.getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
            com.oubowu.slideback.c.a(activity, BaseApplication.getActivityHelper(), new com.oubowu.slideback.d.a_2().c(false)
                            .a(true)
                            .b(false)
                            .a(0.1f)
                            .b(0.1f)
                            .a()
                    , new com.oubowu.slideback.a.c() {

                        @Override
                        public void a(@FloatRange float fractionScreen) {
                            super.a(fractionScreen);
                        }
                    }
            );
        }
    }

}
