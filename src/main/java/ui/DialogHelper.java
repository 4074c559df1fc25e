/*
 * Holds a listener type that extends CommonDialog's, so its implementations can be passed to
 * CommonDialog.show.
 */
package ui;

/**
 * 对话框按钮监听(与CommonDialog的监听相同)
 */
public class DialogHelper {

    public interface OnDialogButtonClickListener extends CommonDialog.OnDialogButtonClickListener {
    }
}
