/*
 * Stand-in for SlideBack's SlideBackHelper (com.oubowu.slideback.SlideBackHelper), which no registry serves.
 * attach(activity, helper, config, listener): upstream wraps the activity's content in a SlideBackLayout;
 * swipe-back is not rebuilt, so it attaches nothing and returns null.
 */
package com.oubowu.slideback;

import android.app.Activity;

import com.oubowu.slideback.callbak.OnSlideListenerAdapter;
import com.oubowu.slideback.widget.SlideBackLayout;

public class SlideBackHelper {

    public static SlideBackLayout attach(Activity activity, ActivityHelper helper, SlideConfig config, OnSlideListenerAdapter listener) {
        return null;
    }
}
