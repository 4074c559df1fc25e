/*
 * ViewGroup that stacks its children as full-height pages one below another and scrolls between
 * the first two. Intercept takes a drag once the shown page can no longer scroll in its direction;
 * onTouchEvent follows the finger, and on release showPage animates with the Scroller to the
 * winning page and notifies the listener on a change. computeScroll steps that animation each
 * frame, and onLayout re-pins the scroll to the current page after each layout.
 */
package widget.view.updownscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的容器(商品信息/图文详情): 第一页到底后上拉进入第二页, 第二页到顶后下拉回到第一页
 */
public class DragLayout extends ViewGroup {

    public interface NextPageListener {
        void onNextPage();

        void onPrePage();
    }

    private final Scroller scroller;
    private final int touchSlop;
    private NextPageListener nextPageListener;
    /**
     * True while the second page is current; it picks the scroll offset after layout, the child
     * intercept tests and the base of a drag.
     */
    private boolean onNextPage;
    /**
     * Set only on the down event seen by intercept and read by onTouchEvent too, so every delta is
     * measured from the original touch point.
     */
    private float downY;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(NextPageListener nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured at exactly this layout's size, so every page fills the viewport.
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits at i times the height, so with height 800 the second page occupies
            // 800..1600, exactly one viewport down.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Restores the current page's offset after layout, so a relayout does not leave the view
        // between pages.
        scrollTo(0, onNextPage ? height : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View page = getChildAt(onNextPage ? 1 : 0);
            // On page one an upward drag past the slop is taken only when that page cannot scroll
            // further down; page two mirrors this for a downward drag at its top.
            if (!onNextPage && dy < -touchSlop && !page.canScrollVertically(1)) {
                return true;
            }
            if (onNextPage && dy > touchSlop && !page.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int base = onNextPage ? getHeight() : 0;
            // Follows the finger from the current page's base: on page one with height 800, a 100
            // px upward drag (dy -100) scrolls to 100; the offset is kept within 0..height.
            scrollTo(0, (int) Math.max(0, Math.min(getHeight(), base - dy)));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A drag longer than a sixth of the height (integer division) switches pages: with
            // height 600 it needs more than 100 px, otherwise the page springs back.
            boolean toNext = onNextPage ? dy < getHeight() / 6 : -dy > getHeight() / 6;
            showPage(toNext);
        }
        return true;
    }

    private void showPage(boolean next) {
        // Animates from the current offset to 0 or the full height; computeScroll applies each
        // step.
        scroller.startScroll(0, getScrollY(), 0, (next ? getHeight() : 0) - getScrollY());
        invalidate();
        // The listener fires only when the page actually changes, not on a spring-back.
        if (next != onNextPage) {
            onNextPage = next;
            if (nextPageListener != null) {
                if (next) {
                    nextPageListener.onNextPage();
                } else {
                    nextPageListener.onPrePage();
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves to the Scroller's current position and asks for another frame until
            // the animation ends.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }
}
