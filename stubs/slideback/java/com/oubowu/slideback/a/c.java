/*
 * Stand-in for SlideBack's OnSlideListenerAdapter (com.oubowu.slideback.callbak.OnSlideListenerAdapter,
 * obfuscated com.oubowu.slideback.a.c), which no registry serves: a(float) = onSlide(percent), a no-op for
 * callers to override. The stand-in never slides, so it is never called.
 */
package com.oubowu.slideback.a;

import android.support.annotation.FloatRange;

public class c {

    /** onSlide */
    public void a(@FloatRange(from = 0.0, to = 1.0) float percent) {
    }
}
