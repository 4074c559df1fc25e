package widget.keyboard;

/**
 * 软键盘高度变化的监听
 */
public interface KeyboardHeightListener {

    /**
     * @param height      键盘高度, 隐藏时为0
     * @param orientation 屏幕方向
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
