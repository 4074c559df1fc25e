/*
 * Holds the current page's container for ScrollableLayout and answers whether its scrollable view,
 * or any visible descendant, can still scroll up; a missing container or view counts as at the
 * top.
 */
package widget.view.scrolllayout;

import android.view.View;
import android.view.ViewGroup;

/**
 * 记录ScrollableLayout当前内部的可滚动View, 判断它是否已滚动到顶部
 */
public class ScrollableHelper {

    /**
     * 提供内部可滚动View的页面(一般是ViewPager里的Fragment)
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    /**
     * isTop checks only the last container set, so this has to follow the page being shown.
     */
    public void setScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    /**
     * 内部可滚动View是否已在顶部(没有可滚动View时视为在顶部)
     */
    public boolean isTop() {
        View scrollableView = mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
        return scrollableView == null || !canScrollUp(scrollableView);
    }

    private static boolean canScrollUp(View view) {
        // canScrollVertically(-1) is true when content lies above the current top. Visible
        // children are searched recursively, so a list nested in a wrapper still keeps the header
        // from being pulled back.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE && canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
