/*
 * Stand-in for SlideBack's SlideBackLayout (com.oubowu.slideback.widget.SlideBackLayout), which no registry
 * serves. Upstream wraps an activity's content to drag it away; swipe-back is not rebuilt, so this is a plain
 * FrameLayout that only gives the type its callers name.
 */
package com.oubowu.slideback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlideBackLayout extends FrameLayout {

    public SlideBackLayout(Context context) {
        super(context);
    }

    public SlideBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
