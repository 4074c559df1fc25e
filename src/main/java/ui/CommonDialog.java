/*
 * Builds and shows an alert dialog with an optional title and optional left and right buttons.
 * Button listeners are attached only after show, because the buttons exist only then. These
 * listeners replace the default click handling, so a click no longer dismisses the dialog and the
 * listener must call dismiss itself.
 */
package ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

/**
 * 通用的标题+内容+左右按钮对话框, 按钮点击交给监听者处理(由监听者关闭对话框)
 */
public class CommonDialog {

    public interface OnDialogButtonClickListener {
        void onLeftClick(Dialog dialog, View view);

        void onRightClick(Dialog dialog, View view);
    }

    public static AlertDialog show(Activity activity, String title, String message, String leftText, String rightText,
                                   boolean cancelable, final OnDialogButtonClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable);
        // A null or empty title, left text or right text leaves that part out.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(leftText)) {
            // null only creates the button; its real click handler is set after show.
            builder.setNegativeButton(leftText, null);
        }
        if (!TextUtils.isEmpty(rightText)) {
            builder.setPositiveButton(rightText, null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        // getButton returns the buttons only once the dialog is shown, so the listeners below must
        // come after this call.
        dialog.show();
        if (!TextUtils.isEmpty(leftText)) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // listener is not checked for null; a null listener throws when a button is
                    // clicked.
                    listener.onLeftClick(dialog, view);
                }
            });
        }
        if (!TextUtils.isEmpty(rightText)) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRightClick(dialog, view);
                }
            });
        }
        return dialog;
    }
}
