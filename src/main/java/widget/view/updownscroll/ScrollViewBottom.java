/*
 * Adds nothing to ScrollView beyond its constructors; as DragLayout's second child, its inherited
 * canScrollVertically(-1) decides when a downward drag goes back to page one.
 */
package widget.view.updownscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * DragLayout的下一页: 滚动到顶部后继续下拉回到上一页
 */
public class ScrollViewBottom extends ScrollView {

    public ScrollViewBottom(Context context) {
        super(context);
    }

    public ScrollViewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
