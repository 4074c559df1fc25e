/*
 * Lets the user pay an existing order. The order id, amount and list position are read from the
 * launching intent and shown, and one of three check boxes picks the payment channel. Confirming
 * sends a PaymentRequest to the backend and hands the returned charge string to
 * Pingpp.createPayment; the SDK's answer comes back through onActivityResult into onPayResult. On
 * success it logs an analytics event, posts ORDER_PAY_SUCCESS on EventBus and opens the success
 * page. payChannel and orderAmount are shared state: the selection methods rewrite the first, and
 * readOrderInfo turns the second into hundredths before any request is built.
 */
package com.norbefen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.orhanobut.logger.Logger;
import com.pingplusplus.android.Pingpp;
import com.norbefen.R;
import com.norbefen.api.RequestHelper;
import com.norbefen.api.ResponseObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.PaymentRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ui.DialogHelper;
import utils.NetUtils;
import utils.RandomUtils;
import utils.StringUtils;

@Router("pay")
public class PayActivity extends BaseActivity {

    @BindView(R.id.cb_zfb)
    CheckBox mCbZfb;
    @BindView(R.id.cb_yl)
    CheckBox mCbYl;
    @BindView(R.id.cb_wx)
    CheckBox mCbWx;
    @BindView(R.id.tv_order_num)
    TextView mTvONum;
    @BindView(R.id.tv_order_price)
    TextView mTvOPrice;
    @BindView(R.id.btn_confirm_pay)
    Button mBtPay;

    /**
     * Holds one of the literal channel codes written by initPayChannels or setCbChecked ("alipay",
     * "wx" or "upacp") and goes into the PaymentRequest unchanged.
     */
    private String payChannel;//付款方式，初始化默认是支付宝
    /**
     * Starts as the decimal string from the intent. readOrderInfo then replaces it with a whole
     * number of hundredths, and that form is what PaymentRequest and the analytics map receive.
     */
    private String orderAmount;//付款的订单金额
    /**
     * Never parsed here; it is only passed on in the ORDER_PAY_SUCCESS event.
     */
    private String orderPosition;//对应的订单项item
    private String orderId;//订单的id
    private String appName;//app的名字
    private String localIp;//ip地址ipv4的地址
    /**
     * The order of this list matters: setCbChecked maps index 0, 1 and 2 to wx, alipay and upacp,
     * so initPayChannels must add the boxes in exactly that order.
     */
    private List<CheckBox> payCheckBoxes = new ArrayList<>();
    /**
     * Filled with the app name in readOrderInfo and sent as the payment subject.
     */
    private String subject = "";

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chiose_pay);
        setToolbarTitleWithBack(getString(R.string.get_money));
        initPayChannels();
        readOrderInfo();
//关闭调试日志
        Pingpp.enableDebugLog(false);
    }

    private void initPayChannels() {
        // The alipay box starts checked to match the payChannel value set on the next line.
        mCbZfb.setChecked(true);
        payChannel = "alipay";
        payCheckBoxes.add(mCbWx);
        payCheckBoxes.add(mCbZfb);
        payCheckBoxes.add(mCbYl);
    }

    private void readOrderInfo() {
        Intent intent = getIntent();
        // Requires the launching intent to carry extras. All three values are read as strings
        // under these exact keys.
        orderId = intent.getExtras().getString("orderid");
        orderAmount = intent.getExtras().getString("orderAmount");
        orderPosition = intent.getExtras().getString("orderPosition");
        // A missing id or amount closes the page. This check must run before the parse further
        // down, because Double.parseDouble fails on an empty or null amount.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(orderAmount)) {
            showToast("参数异常");
            finish();
            return;
        }
        mTvONum.setText(orderId);
        Logger.d("订单id:" + orderId + "\n订单金额:" + orderAmount);
        appName = getString(R.string.app_name);
        subject = getString(R.string.app_name);
        //获得本地ip地址
        String ip = NetUtils.getInstance().getLocalIpAddress(this);
        // An empty or non-IPv4 result falls back to a fixed private address, so the request always
        // carries an IPv4 string.
        if (TextUtils.isEmpty(ip) || !StringUtils.isIpv4(ip)) {
            ip = "192.168.1.22";
        }
        localIp = ip;
        Logger.d("获取的本地ip地址:" + ip);
        // The price label is built from the original decimal string, so it must run before
        // orderAmount is overwritten two lines below.
        mTvOPrice.setText(getString(R.string.china_money) + " " + StringUtils.getDecimal(orderAmount));
        // Example: "19.99" times 100 gives 1998.9999999999998 in double arithmetic. Math.round
        // turns that into 1999, where a plain int cast would give 1998.
        Double price = Double.parseDouble(orderAmount) * 100;
        orderAmount = String.valueOf((int) Math.round(price));
    }

    /**
     * Builds the order number by appending the output of RandomUtils.generateNumString(4) to
     * orderId. It then posts the charge request and, on success, starts the SDK payment flow.
     */
    @OnClick(R.id.btn_confirm_pay)
    public void confirmPay(View view) {
//提交支付信息到后台
        String orderNo = String.valueOf(orderId) + RandomUtils.generateNumString(4);
        PaymentRequest paymentRequest = new PaymentRequest(payChannel, orderAmount, orderNo, subject, localIp, appName);
        // The button stays disabled while the request is in flight. It is re-enabled on success
        // with data, on failure, and at the end of onPayResult.
        mBtPay.setClickable(false);
        RequestHelper.request(activityInstance, apiService.payCharge(paymentRequest), new ResponseObserver<String>() {
            @Override
            public void onSuccess(String code, String data) {
                // A null charge is routed through onPayResult as "request_fail". That shows the
                // "提交失败" dialog and re-enables the button.
                if (data != null) {
                    Logger.d("charge", data);
                    // The SDK reports its outcome later through onActivityResult with
                    // Pingpp.REQUEST_CODE_PAYMENT.
                    Pingpp.createPayment(PayActivity.this, data);
                    mBtPay.setClickable(true);
                } else {
                    onPayResult("request_fail", "请检查URL", "URL无法获取charge");
                    showLoading(false);
                }
            }

            @Override
            public void onFailure(String status, String msg, String data) {
                showMessageDialog(msg);
                mBtPay.setClickable(true);
            }
        });
    }

    /**
     * 支付SDK返回的结果
     *
     * @param result     支付结果
     * @param errorMsg   错误信息
     * @param extraMsg   拓展信息
     */
    public void onPayResult(String result, String errorMsg, String extraMsg) {
        // Maps the SDK result code to a message. "invalid" with any error other than
        // wx_app_not_installed, and any unlisted result, leave msg empty, so the dialog then shows
        // empty text.
        String msg = "";
        if ("success".equals(result)) {
            msg = "您已支付成功";
        } else if ("cancel".equals(result)) {
            msg = "您已取消支付";
        } else if ("fail".equals(result)) {
            msg = "支付失败";
        } else if ("request_fail".equals(result)) {
            msg = "提交失败";
        } else if ("invalid".equals(result)) {
            if ("wx_app_not_installed".equals(errorMsg)) {
                msg = "您还没有安装微信!";
            }
        }
        // A final copy is needed so the anonymous listener below can read the message.
        final String resultMessage = msg;
        showMessageDialog("提示", msg, "确认", "", false, new DialogHelper.OnDialogButtonClickListener() {
            @Override
            public void onLeftClick(final Dialog dialog, View view) {
                dialog.dismiss();
                // Only the success message leads on to analytics, the event post and navigation;
                // every other outcome just closes the dialog.
                if (resultMessage.equals("您已支付成功")) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("订单id", mTvONum.getText().toString());
                    // By this point orderAmount holds hundredths, not the decimal shown on screen.
                    map.put("订单金额", orderAmount);
                    map.put("付款渠道", payChannel);
                    map.put("用户id", TextUtils.isEmpty(getApp().getLoginUserId()) ? "未登录" : getApp().getLoginUserId());
                    MobclickAgent.onEvent(activityInstance, "支付完成", map);
                    EventBus.getDefault().post(new EventInterface(EventInterface.ORDER_PAY_SUCCESS, orderPosition));
                    // PaySuccessActivity reads the "orderid" query value, and this activity
                    // finishes.
                    openPageFinish("paysuccess?orderid=" + orderId);
                }
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        });
        // Runs as soon as the dialog is shown, without waiting for the user's answer.
        mBtPay.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
//支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Cancelled or any other result codes are ignored. For RESULT_OK the data intent is
            // assumed to carry extras.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
* "success" - 支付成功
* "fail"    - 支付失败
* "cancel"  - 取消支付
* "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
*/
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                onPayResult(result, errorMsg, extraMsg);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the page closes only through the left button.
        showMessageDialog("提示", "确认要放弃支付？", "去意已决", "再想想", new DialogHelper.OnDialogButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                // Leaves for the orders page filtered to this order and finishes this page.
                openPageFinish("orders?orderid=" + orderId);
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Compares by reference and checks only the matching box. Example: passing mCbYl matches index
     * 2, so payChannel becomes "upacp" and the boxes at indexes 0 and 1 are unchecked.
     */
    public void setCbChecked(View view) {
        for (int i = 0; i < payCheckBoxes.size(); i++) {
            if (view == payCheckBoxes.get(i)) {
                payCheckBoxes.get(i).setChecked(true);
                payChannel = i == 0 ? "wx" : i == 1 ? "alipay" : "upacp";
                continue;
            }
            payCheckBoxes.get(i).setChecked(false);
        }
    }

    /**
     * Each row frame forwards its own check box to setCbChecked, so a tap anywhere on the row
     * selects that channel.
     */
    @OnClick(R.id.fl_wx)
    public void wxPay(View view) {
        setCbChecked(mCbWx);
    }

    @OnClick(R.id.fl_yl)
    public void ylPay(View view) {
        setCbChecked(mCbYl);
    }

    @OnClick(R.id.fl_zfb)
    public void zfbPay(View view) {
        setCbChecked(mCbZfb);
    }
}
