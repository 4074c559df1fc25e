/*
 * A TextView subclass whose only constructor passes context and attributes through, so it behaves
 * as TextView does.
 */
package widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 协议说明等链接样式的文字, 整个控件响应点击
 */
public class AutoLinkStyleTextView extends TextView {

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
