/*
 * Measures the soft keyboard by showing a zero-width, full-height transparent popup whose window
 * resizes above the keyboard, then comparing the screen height with the bottom of its visible
 * frame on each global layout. start shows the popup once the activity's content has a window
 * token, onGlobalLayout reports changes to the listener, and close drops the listener before
 * dismissing. Only changes are reported, measured against keyboardHeight, which starts at 0.
 */
package widget.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 软键盘高度的测量: 一个不可见的全高弹窗, 其可见区域被键盘挤压的高度即键盘高度
 */
public class KeyboardHelper extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private final View popupView;
    private KeyboardHeightListener listener;
    private int keyboardHeight;

    public KeyboardHelper(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new LinearLayout(activity);
        setContentView(popupView);
        // ADJUST_RESIZE is what makes the popup's visible frame end at the keyboard's top edge.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 开始测量, 需在界面布局完成后调用
     */
    public void start() {
        View parent = activity.findViewById(android.R.id.content);
        // Without a window token the popup can't be shown, so start called before layout does
        // nothing; a call while already showing is ignored.
        if (!isShowing() && parent != null && parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * 停止测量
     */
    public void close() {
        listener = null;
        dismiss();
    }

    public void setKeyboardHeightListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Example: a 1920-pixel screen with the frame ending at 1100 gives 820; clamped at 0 when
        // the frame reaches past heightPixels.
        int height = Math.max(0, screenHeight - rect.bottom);
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (listener != null) {
                listener.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}
