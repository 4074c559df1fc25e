/*
 * Picks the picker's slide animation resource for a gravity; only Gravity.BOTTOM is mapped, and
 * every other gravity gives -1.
 */
package com.bigkoo.pickerview.utils;

import android.view.Gravity;

import com.bigkoo.pickerview.R;

public class PickerViewAnimateUtil {

    public static int getAnimationResource(int gravity, boolean isInAnim) {
        int animStyle = -1;
        switch (gravity) {
            case Gravity.BOTTOM:
                animStyle = isInAnim ? R.anim.picker_slide_in_bottom : R.anim.picker_slide_out_bottom;
                break;
        }
        return animStyle;
    }

}
