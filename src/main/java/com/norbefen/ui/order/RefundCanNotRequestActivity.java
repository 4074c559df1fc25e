/*
 * Shows a fixed notice that an after-sale request can no longer be made, with one button that
 * opens a customer-service chat. initData2 sets the layout, then sets up the toolbar and the
 * empty-page view: the toolbar's right icon opens a popup menu, and the empty page's handle button
 * calls onContactServiceClick. That handler sends the logged-in user's profile to MQManager as
 * client info and starts the chat activity with the same map. The popup menu is built on first
 * use, reused afterwards, and dismissed in onDestroy.
 */
package com.norbefen.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.dialog.PopupMenuHelper;
import com.norbefen.widget.View.SampleEmptyView;

import java.util.HashMap;

@Router("orders/refund/requestrefund/timeout")
public class RefundCanNotRequestActivity extends BaseActivity {

    @BindView(R.id.empty_page)
    SampleEmptyView mEmptyPage;
    /**
     * Null until the first menu tap; showMenu keeps reusing the same window after that.
     */
    private PopupWindow menuPopup;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The layout is set first because the toolbar and empty-page steps configure views it
        // contains.
        setContentView(R.layout.activity_refund_can_not_request);
        initToolbar();
        initEmptyPage();
    }

    private void onContactServiceClick(View view) {
        Logger.d("联系客服~");
        HashMap<String, String> metaInfo = new HashMap<String, String>();
        metaInfo.put("来源页面", "订单申请售后超时");
        metaInfo.put("意向商品id", "");
        metaInfo.put("意向商品名", "");
        metaInfo.put("意向商品链接", "");
        metaInfo.put("订单号", "");

        String userId = getApp().getLoginUserId();

        metaInfo.put("name", getApp().getUserData(true).getUserName(false));
        metaInfo.put("avatar", getApp().getUserData(true).picture);
        metaInfo.put("gender", getApp().getUserData(true).getCurrentGender());
        metaInfo.put("tel", getApp().getUserData(true).CellPhone);
        // An empty Birthday is sent as a fixed not-set label instead of being left blank.
        metaInfo.put("生日", TextUtils.isEmpty(getApp().getUserData(true).Birthday) ? "未设置" : getApp().getUserData(true).Birthday);

        // Only success is logged. The chat below is started without waiting for either callback,
        // so it opens even if this update fails.
        com.meiqia.core.MQManager.getInstance(this).updateClientInfo(metaInfo, new com.meiqia.core.callback.OnClientInfoCallback() {
            @Override
            public void onSuccess() {
                //更新顾客资料成功调用
                Logger.d("更新顾客信息成功");
            }

            @Override
            public void onFailure(int i, String s) {
                //响应错误码 i 和错误描述 s
            }
        });
        // The login user id becomes the chat's customized id, and the same metaInfo map is
        // attached to the intent.
        Intent intent = new MQIntentBuilder(this)
                .setCustomizedId(userId)
                .setClientInfo(metaInfo)
                .build();
        startActivity(intent);
    }

    private void showMenu(View v) {
        if (menuPopup == null) {
            menuPopup = PopupMenuHelper.getInstance().showTopMenu(this);
        }

        menuPopup.showAsDropDown(getToolbar().getRightContainer());
    }

    private void initToolbar() {
        setToolbarTitleWithBack(getString(R.string.refund_request_title)).setRightIcon(R.mipmap.tools_menu).setRightClickListener(view -> showMenu(view));
    }

    private void initEmptyPage() {
        mEmptyPage
                .setEmptyText(getString(R.string.refund_timeout_toast), 50)
                .setEmptyImageRes(R.mipmap.refund_time_out)
                .setHandleBackgroundRes(R.mipmap.refund_time_out_service)
                .setHandleClickListener(view -> onContactServiceClick(view))
                .setShowHandleButton(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (menuPopup != null) {
            menuPopup.dismiss();
            menuPopup = null;
        }
    }
}
