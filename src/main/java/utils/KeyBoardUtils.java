/*
 * Shows or hides the soft keyboard for a view through the input method service.
 */
package utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的打开与关闭
 */
public class KeyBoardUtils {

    public static void openKeyboard(Context context, View view) {
        // The view takes focus first, since the input method shows the keyboard for the focused
        // view.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token, so the view must be attached to a window; 0 means
        // no flags.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
