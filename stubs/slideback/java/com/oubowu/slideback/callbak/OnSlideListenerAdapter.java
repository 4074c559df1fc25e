/*
 * Stand-in for SlideBack's OnSlideListenerAdapter (com.oubowu.slideback.callbak.OnSlideListenerAdapter), which no
 * registry serves: onSlide(percent), a no-op for callers to override. The stand-in never slides, so it is never
 * called.
 */
package com.oubowu.slideback.callbak;

import android.support.annotation.FloatRange;

public class OnSlideListenerAdapter {

    public void onSlide(@FloatRange(from = 0.0, to = 1.0) float percent) {
    }
}
