/*
 * Shows the confirmation page after a successful payment. The order id comes from the "orderid"
 * extra, and an empty-state widget is filled with an image, texts and a layout whose two buttons
 * lead to the order list or home. A toolbar icon opens a popup menu that is built once, reused,
 * and dismissed in onDestroy.
 */
package com.norbefen.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.constants.RouteConstant;
import com.norbefen.dialog.PopupMenuHelper;
import com.norbefen.widget.View.SampleEmptyView;

/**
 * 支付成功后的页面
 */
@Router("paysuccess")
public class PaySuccessActivity extends BaseActivity {
@BindView(R.id.empty_view)
SampleEmptyView mSampleEmptyView;
    private PopupWindow menuPopup;
    private String orderId;

    private void goHome(View v) {
        openPageFinish(RouteConstant.ROUTE_MAIN_HOME);
    }

    private void goOrderList(View v) {
        // Opens the orders route for this order with refundOrderType fixed to 2, and finishes this
        // page.
        openPageFinish("orders?orderid=" + orderId + "&refundOrderType=2");
    }

    private void setupRootLayout() {
SparseArray<View.OnClickListener> handleClicks = new SparseArray<>();
        // The handlers are keyed by view ids inside item_pay_success_handle_empty, and
        // SampleEmptyView receives them through setLayout.
        handleClicks.put(R.id.iv_check_order, v -> goOrderList(v));
        handleClicks.put(R.id.iv_back_home, v -> goHome(v));
        mSampleEmptyView.setEmptyImageRes(R.mipmap.pay_success).setEmptyText(getString(R.string.order_pay_success)).
                setTagText(getString(R.string.pay_success_more_recommend)).setLayout(R.layout.item_pay_success_handle_empty, null,
                handleClicks, 25);
mSampleEmptyView.refresh();
    }

    private void showMenu(View v) {
        // The popup is created on first use and then reused, so repeated taps only show it again.
        if (menuPopup == null) {
            menuPopup = PopupMenuHelper.getInstance().showTopMenu(this);
        }
        menuPopup.showAsDropDown(getToolbar().getRightContainer());
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.pay_success_activity);
        setToolbarTitleWithBack("").setRightIcon(R.mipmap.tools_menu).setRightClickListener(v -> showMenu(v));
        // PayActivity passes the "orderid" extra through its route query; the intent must carry
        // extras or this line fails.
        orderId = getIntent().getExtras().getString("orderid");
        setupRootLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the activity goes away keeps the popup window from outliving it.
        if (menuPopup != null) {
            menuPopup.dismiss();
            menuPopup = null;
        }
    }
}
