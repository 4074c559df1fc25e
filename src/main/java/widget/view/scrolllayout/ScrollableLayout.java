/*
 * Vertical LinearLayout that scrolls itself between 0 and the header's height.
 * onInterceptTouchEvent takes over a drag that should move the header: upward while it is not
 * fully hidden, or downward while it is partly hidden and ScrollableHelper says the inner view is
 * at its top. onTouchEvent then scrolls by each move delta, and scrollTo holds every scroll within
 * 0..mMaxY.
 */
package widget.view.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 头部+吸顶Tab+内容的纵向布局: 上滑时先把头部(第一个子View)滚出去, 内部列表在顶部时下滑再把头部拉回来
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final int mTouchSlop;
    private float mDownY, mLastY;
    private boolean mDragging;
    private int mMaxY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // The header is measured with an unspecified height, so mMaxY is its natural height,
            // which is the whole scroll range.
            measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mMaxY = header.getMeasuredHeight();
        }
        // 总高度多出一个头部的高度, 头部滚出去后内容正好占满
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Example: with a touch slop of 8, a 10 px upward move while scrollY is 0 and
                // mMaxY is 200 starts a drag; a downward move while the inner list is not at its
                // top is left to the child.
                if (Math.abs(dy) > mTouchSlop && (dy < 0 && getScrollY() < mMaxY || dy > 0 && getScrollY() > 0 && mHelper.isTop())) {
                    mDragging = true;
                    // Resetting mLastY here makes the first scrollBy start from the intercept
                    // point, so the content does not jump by the slop distance.
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive delta, scrolling the header out; scrollTo
                // limits the result.
                scrollBy(0, (int) (mLastY - ev.getY()));
                mLastY = ev.getY();
                return true;
            default:
                // Up, cancel or any other action ends the drag, so the next gesture starts
                // uncaptured.
                mDragging = false;
                return true;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy also lands here, so the header never scrolls past fully hidden nor below its
        // resting position.
        super.scrollTo(x, Math.max(0, Math.min(y, mMaxY)));
    }
}
