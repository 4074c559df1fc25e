/*
 * Adds nothing to ScrollView beyond its constructors; as DragLayout's first child, its inherited
 * canScrollVertically(1) decides when an upward drag moves to page two.
 */
package widget.view.updownscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * DragLayout的上一页: 滚动到底部后继续上拉进入下一页
 */
public class ScrollViewTop extends ScrollView {

    public ScrollViewTop(Context context) {
        super(context);
    }

    public ScrollViewTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
