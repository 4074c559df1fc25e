/*
 * Stand-in for SlideBack's SlideBackHelper (com.oubowu.slideback.SlideBackHelper, obfuscated
 * com.oubowu.slideback.c), which no registry serves. a(...) = attach(activity, helper, config, listener):
 * upstream wraps the activity's content in a SlideBackLayout; swipe-back is not rebuilt, so it attaches
 * nothing and returns null.
 */
package com.oubowu.slideback;

import android.app.Activity;

import com.oubowu.slideback.widget.SlideBackLayout;

public class c {

    /** attach */
    public static SlideBackLayout a(Activity activity, ActivityHelper helper, d config, com.oubowu.slideback.a.c listener) {
        return null;
    }
}
