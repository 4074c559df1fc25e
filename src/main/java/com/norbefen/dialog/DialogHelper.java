/*
 * Builds and shows two app dialogs: a safe-code entry dialog with a grid password field, and an
 * invoice-type list with single selection. Both inflate a layout, wire its click handlers to
 * private static helpers, and show the dialog right away. The safe-code dialog does not dismiss
 * itself when input finishes; it hands the dialog and field to the caller's listener. The invoice
 * dialog marks the tapped item, reports its position and then closes.
 */
package com.norbefen.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jungly.gridpasswordview.GridPasswordView;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.constants.RouteConstant;
import com.norbefen.model.other.InvoiceContent;
import com.norbefen.prestener.InvoiceViewHolder;

import java.util.List;

import ui.CommonDialog.OnDialogButtonClickListener;
import utils.KeyBoardUtils;
import utils.ScreenUtils;
import utils.UIUtils;

/**
 * 弹框帮助类
 */
public class DialogHelper {
    /**
     * Created at class load, so getInstance normally returns this object without entering the
     * synchronized block.
     */
    private static volatile DialogHelper instance = new DialogHelper();

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the password field so the caller can read or reset it after its listener runs.
     */
    public GridPasswordView showSafeCodeDialog(BaseActivity activity,
                                               OnDialogButtonClickListener listener
    ) {
        View inflate = View.inflate(activity, R.layout.layout_input_safecode_text, null);
        GridPasswordView etPsw = inflate.findViewById(R.id.et_input_safeCode);
        TextView tvForgetPsw = inflate.findViewById(R.id.tv_forget_pwd);
        RelativeLayout rlCancel = inflate.findViewById(R.id.iv_cancel);

        // The dialog is created before the listeners are attached so that the input-finish
        // callback and the cancel button can capture it.
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.dialog_translucent)).create();
        etPsw.setOnPasswordChangedListener(
                new GridPasswordView.OnPasswordChangedListener() {
                    @Override
                    public void onTextChanged(String psw) {
                    }

                    @Override
                    public void onInputFinish(String psw) {
                        // Fires once the grid is full. The listener receives the dialog and field
                        // and is responsible for dismissing the dialog; without a listener, the
                        // dialog stays open.
                        Logger.d("--psw input finish");
                        if (listener != null) {
                            listener.onRightClick(dialog, etPsw);
                        }
                    }
                });
        // Forget-password closes the keyboard and opens the safe-password page (type=2) but leaves
        // this dialog open behind it.
        tvForgetPsw.setOnClickListener(v -> openModifySafePwd(activity, etPsw, v));
        rlCancel.setOnClickListener(v -> closeKeyboardAndDismiss(activity, etPsw, dialog, v));

        // Not cancelable, so back and outside taps are ignored; only the cancel button or the
        // listener can close it.
        dialog.setCancelable(false);
        dialog.setView(inflate, 0, 0, 0, 0);
        dialog.show();
        // The keyboard is opened after show() so that the field is attached to a visible window
        // when it takes input.
        KeyBoardUtils.openKeyboard(activity, etPsw);
  return etPsw;
    }

    private static void closeKeyboardAndDismiss(BaseActivity activity, GridPasswordView etPsw, AlertDialog dialog,
                                                View v) {
        KeyBoardUtils.closeKeyboard(activity, etPsw);
        dialog.dismiss();
    }

    private static void openModifySafePwd(BaseActivity activity, GridPasswordView etPsw, View v) {
        KeyBoardUtils.closeKeyboard(activity, etPsw);
        activity.openPage(RouteConstant.ROUTE_USER_SAGE_CENTER_MODIFY_SAFE_PWD);
    }

    /**
     * 发票模式
     * @param activity 目标Activity
     * @param invoiceNatures 发票类型
     * @param nature 当前发票类型
     * @param onItemClickListener 回调
     */
    public void showInvoiceDialog(Activity activity,
                                         List<InvoiceContent> invoiceNatures,
                                         String nature, AdapterView.OnItemClickListener onItemClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                R.style.dialog_message);
        View view= LayoutInflater.from(activity).inflate(R.layout.dialog_invoice_content,null);

        LinearLayout llClose=view.findViewById(R.id.ll_close);
        EasyRecyclerView rvInvoiceContent=view.findViewById(R.id.er_invoice_content);

        builder.setView(view
        );
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();


        // The close button only dismisses; no item callback is sent.
        llClose.setOnClickListener(v -> dismissDialog(dialog, v));

        rvInvoiceContent.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        RecyclerArrayAdapter<InvoiceContent> invoiceAdapter =
                new RecyclerArrayAdapter<InvoiceContent>(activity) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

                        // Each row holder gets the current nature, which lets rows show their
                        // initial state against it.
                        return new InvoiceViewHolder(parent, nature);
                    }
                };
        {
            // A tap updates the selection, calls the caller's listener and closes the dialog (see
            // selectInvoiceItem).
            invoiceAdapter.setOnItemClickListener((position) -> selectInvoiceItem(invoiceAdapter,
                    onItemClickListener, dialog, position));
        }
        rvInvoiceContent.setAdapter(invoiceAdapter);
            // Items are added after the adapter is set, so the list shows them as soon as the
            // dialog appears.
            invoiceAdapter.addAll(invoiceNatures);
        Window window = dialog.getWindow();
        assert window != null;
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Width is the screen width minus 40dp (e.g. 1080px − 120px at 3x density = 960px), and
        // height follows the content.
        dialog.getWindow()
                .setLayout(ScreenUtils.getScreenWidth(activity) - UIUtils.dip2px(40),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty bitmap drawable draws nothing, so only the inflated layout's own background is
        // visible.
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void selectInvoiceItem(RecyclerArrayAdapter<InvoiceContent> invoiceAdapter,
                                          AdapterView.OnItemClickListener onItemClickListener, AlertDialog dialog,
                                          int position) {
        Logger.d("点击了position:" + position);
        // Keeps exactly one item checked: with three items and position 1, the flags end as false,
        // true, false.
        for (int i = 0; i < invoiceAdapter.getObjects().size(); i++) {
            InvoiceContent per =
                    invoiceAdapter.getObjects().get(i);
                if (i != position) {//取消选择
                    per.isCheck = false;
                } else {
                    per.isCheck = true;
                }
        }
        invoiceAdapter.notifyDataSetChanged();
        if (onItemClickListener != null) {

            // Parent and view are null and the id is −1, so the listener may rely only on the
            // position.
            onItemClickListener.onItemClick(null, null, position, -1);
        }
        dialog.dismiss();
    }
}
