/*
 * Stand-in for ActionSheet (com.baoyz.actionsheet.ActionSheet), which no registry serves. Upstream is a Fragment
 * sliding up from the bottom; here it is a Dialog at the bottom holding a ListView of the other buttons (tag
 * LIST_TAG) and a cancel Button (tag CANCEL_TAG). A click on item i calls the listener's onOtherButtonClick(sheet, i)
 * and closes the sheet; cancel, back or (if allowed) a touch outside closes it as cancelled. Each close calls
 * onDismiss(sheet, isCancel) once. A test picks item i with listView.performItemClick(null, i, i) on the shown
 * Dialog (ShadowDialog.getLatestDialog()). getOtherButtonTitles() is public here.
 */
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

public class ActionSheet {
    public static final String LIST_TAG = "actionsheet:list";
    public static final String CANCEL_TAG = "actionsheet:cancel";

    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, int index);

        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }

    private final String[] otherButtonTitles;
    private final ActionSheetListener listener;
    private final Dialog dialog;
    private boolean dismissed;
    private boolean cancelled = true;

    private ActionSheet(Builder builder) {
        otherButtonTitles = builder.otherButtonTitles;
        listener = builder.listener;
        Context context = builder.context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ListView list = new ListView(context);
        list.setTag(LIST_TAG);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, otherButtonTitles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cancelled = false;
                if (listener != null) {
                    listener.onOtherButtonClick(ActionSheet.this, position);
                }
                dismiss();
            }
        });
        Button cancel = new Button(context);
        cancel.setTag(CANCEL_TAG);
        cancel.setText(builder.cancelButtonTitle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(list);
        root.addView(cancel);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!dismissed) {
                    dismissed = true;
                    if (listener != null) {
                        listener.onDismiss(ActionSheet.this, cancelled);
                    }
                }
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The fragmentManager argument is ignored in this stub, which shows a Dialog; the library's
     * Builder uses the manager to show the sheet as a Fragment.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public String[] getOtherButtonTitles() {
        return otherButtonTitles;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private String cancelButtonTitle = "";
        private String[] otherButtonTitles = new String[0];
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(int cancelButtonTitle) {
            this.cancelButtonTitle = context.getString(cancelButtonTitle);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet(this);
            sheet.dialog.show();
            return sheet;
        }
    }
}
