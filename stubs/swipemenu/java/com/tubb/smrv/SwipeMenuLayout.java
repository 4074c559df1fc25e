/*
 * Stand-in for SwipeMenuRecyclerView's SwipeMenuLayout (com.tubb.smrv.SwipeMenuLayout), which no registry serves:
 * upstream the base of the swipe rows. Here only its type is needed: the repo-held listeners
 * com.tubb.smrv.listener.SwipeFractionListener and SwipeSwitchListener name it, and nothing calls them.
 */
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class SwipeMenuLayout extends LinearLayout {

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
