// Stand-in for SwipeMenuRecyclerView's SwipeHorizontalMenuLayout (com.tubb.smrv), which no registry serves: a row
// whose first child is the content and whose second child is a menu on the right, shown by a fling to the left
// and hidden by a fling to the right or by smoothCloseMenu().
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SwipeHorizontalMenuLayout extends LinearLayout {

    private final GestureDetector gestures;

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setMenuVisible(velocityX < 0);
                return true;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setMenuVisible(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    private void setMenuVisible(boolean visible) {
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void smoothCloseMenu() {
        setMenuVisible(false);
    }
}
