/*
 * Stand-in for Android-PickerView's R class (com.bigkoo.pickerview.R), which the build does not generate for this
 * folder: R.anim holds the ids of the library's two animations, whose files are this folder's
 * res/anim/picker_slide_*.xml and so are in the app's table as com.norbefen.R.anim.picker_slide_*.
 * Read by the repo-held com.bigkoo.pickerview.b.a_2 (PickerViewAnimateUtil).
 */
package com.bigkoo.pickerview;

public final class R {

    public static final class anim {
        public static final int picker_slide_in_bottom = com.norbefen.R.anim.picker_slide_in_bottom;
        public static final int picker_slide_out_bottom = com.norbefen.R.anim.picker_slide_out_bottom;
    }
}
