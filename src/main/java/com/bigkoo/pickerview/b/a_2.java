package com.bigkoo.pickerview.b;

import android.view.Gravity;

import com.bigkoo.pickerview.c;

public class a_2 {

    public static int a(int gravity, boolean isInAnim) {
        int animStyle = -1;
        switch (gravity) {
            case Gravity.BOTTOM:
                animStyle = isInAnim ? c.a_2.picker_slide_in_bottom : c.a_2.picker_slide_out_bottom;
                break;
        }
        return animStyle;
    }

}
