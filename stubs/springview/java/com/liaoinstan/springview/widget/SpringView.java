/*
 * Stand-in for SpringView (com.liaoinstan.springview), which no registry serves: a FrameLayout holding one
 * content child and, once set, a header above it. Pulling down while the child is at its top shows the header;
 * letting go past the header's height starts a refresh (OnFreshListener.onRefresh()), which lasts until
 * onFinishFreshAndLoad(). No spring animation and no footer: the app sets none.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    /** The app's fork spells onLoadMore() with a capital M. */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Header contract (upstream DragHander), reduced to what the stand-in drives. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** Called when the pull crosses the header height: upORdown false = past it (release refreshes), true = back under it. */
        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private OnFreshListener listener;
    private DragHander header;
    private View headerView;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean refreshing;
    private boolean pastLimit;
    private float offset;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        moveTo(offset);
    }

    /** Starts a refresh as if the user had pulled: shows the header and calls onRefresh(). */
    public void callFresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        moveTo(headerHeight());
        if (header != null) {
            header.onStartAnim();
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Ends the refresh and hides the header. */
    public void onFinishFreshAndLoad() {
        boolean wasRefreshing = refreshing;
        refreshing = false;
        dragging = false;
        pastLimit = false;
        if (wasRefreshing && header != null) {
            header.onFinishAnim();
        }
        moveTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                    pastLimit = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                    pastLimit = false;
                }
                if (dragging) {
                    moveTo(Math.max(0, (ev.getY() - downY - touchSlop) / 2));
                    boolean past = offset >= headerHeight();
                    if (past != pastLimit && header != null) {
                        header.onLimitDes(headerView, !past);
                    }
                    pastLimit = past;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        callFresh();
                    } else {
                        moveTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canPull() {
        View content = content();
        return listener != null && !refreshing && (content == null || !content.canScrollVertically(-1));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private float headerHeight() {
        if (headerView != null && headerView.getHeight() > 0) {
            return headerView.getHeight();
        }
        return 60 * getResources().getDisplayMetrics().density;
    }

    private void moveTo(float y) {
        offset = y;
        View content = content();
        if (headerView != null) {
            if (content != null) {
                content.setTranslationY(y);
            }
            headerView.setTranslationY(y - headerHeight());
            headerView.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
        }
    }
}
