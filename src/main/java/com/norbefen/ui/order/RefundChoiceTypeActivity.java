/*
 * Lets the user choose between two after-sale types for an order and then opens the refund request
 * page. The order id, SKU id and refund order type come from intent extras into a
 * RefundRequestInfo. Tapping either option row stores its type in that object and routes to a path
 * built from it. The activity is registered on the default EventBus from init until onDestroy and
 * closes itself when a refund request succeeds.
 */
package com.norbefen.ui.order;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.RefundRequest;
import com.norbefen.model.result.RefundRequestModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router("orders/refund/choicerefundtype")
public class RefundChoiceTypeActivity extends BaseActivity {

    private RefundRequestModel.RefundRequestInfo refundInfo;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_choice_type);

        EventBus.getDefault().register(activityInstance);

        setToolbarTitleWithBack(getString(R.string.refund_choice_title_request_back_mondy));
        readExtras();
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // refundInfo is created only when the intent has extras.
            refundInfo = new RefundRequestModel.RefundRequestInfo();
            refundInfo.orderId = extras.getString("orderId");
            refundInfo.skuId = extras.getString("skuId");
            refundInfo.refundOrderType = extras.getString("refundOrderType");

            Logger.d("传递的过来的数据:" + refundInfo);
        }
    }

    @OnClick({R.id.rl_refund_all, R.id.rl_refund_just_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_refund_all:
                refundInfo.refundMoneyType = RefundRequest.AfterSaleType.AFTER_SALE_TYPE_ALL;
                break;
            case R.id.rl_refund_just_money:
                refundInfo.refundMoneyType = RefundRequest.AfterSaleType.AFTER_SALE_TYPE_JUST_MONEY;
                break;
        }

        // The path is the base route followed by refundInfo's string form, so the request page's
        // parameters depend on what that toString produces.
        openPage("orders/refund/requestrefund" + refundInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activityInstance);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface eventInterface) {
        switch (eventInterface.type) {
            case EventInterface.ORDER_REQUEST_REFUND_SUCCESS: {
                finish();
                break;
            }
        }
    }
}
