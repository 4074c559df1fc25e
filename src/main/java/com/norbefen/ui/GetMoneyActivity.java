/*
 * Drives a withdrawal form. initData2 reads the available-amount string from the intent and wires
 * the radio group so that switchDrawType shows one detail panel. requestGetRealMoney runs
 * checkAmount and then the validators of the selected method, and builds a GetRealMoneyPost. If a
 * trade password exists, it opens the password dialog. The dialog's confirm handler writes the
 * password into that post and calls submit, which routes to the complete page on success or shows
 * the server message on failure.
 */
package com.norbefen.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norbefen.R;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.constants.RouteConstant;
import com.norbefen.dialog.DialogHelper;
import com.norbefen.model.post.GetRealMoneyPost;

import java.math.BigDecimal;

import ui.CommonDialog;
import utils.KeyBoardUtils;
import utils.StringUtils;
import widget.view.edittext.MultiEditText;

/**
 * 钱包提现: 填写金额和收款账户, 输入支付密码后提交申请; complete=true 时显示申请已提交
 */
@Router("user/getmoney")
public class GetMoneyActivity extends BaseActivity {

    MultiEditText mMetGetRealMoneyAmount;
    RadioButton mRbAlipay;
    RadioButton mRbBankCard;
    RadioGroup mRgGetRealMoney;
    MultiEditText mMetAlipayAccount;
    MultiEditText mMetAcountUserName;
    LinearLayout mLlAlipayPage;
    MultiEditText mMetBankCardNum;
    MultiEditText mMetBandCardName;
    MultiEditText mMetBandCardFromBank;
    LinearLayout mLlBankCardPage;
    Button mBtRequestGetRealMoney;
    NestedScrollView mNsvContentAll;
    TextView mTvCanGetRealMoney;
    LinearLayout mLlCanGetMoney;
    View mViewCompletePage;
    View mViewKeboardPanel;
    Button mBtGetRealMoneyComplete;

    /**
     * Raw string from the "money" extra, used both for display and as the upper bound in
     * checkAmount.
     */
    private String canGetMoney;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_get_money);
        setToolbarTitleWithBack(getString(R.string.get_real_money));
        canGetMoney = getIntent().getStringExtra("money");
        mTvCanGetRealMoney.setText(StringUtils.getDecimal(canGetMoney));
        mRgGetRealMoney.setOnCheckedChangeListener((group, checkedId) -> switchDrawType(checkedId));
        // The flag is read as a string extra and matched against "true"; a missing extra leaves
        // the form visible.
        if ("true".equals(getIntent().getStringExtra("complete"))) {
            mNsvContentAll.setVisibility(View.GONE);
            mViewCompletePage.setVisibility(View.VISIBLE);
        }
    }

    private void switchDrawType(int checkedId) {
        // Each panel shows only when its own button is checked; any other id hides both panels.
        mLlAlipayPage.setVisibility(checkedId == R.id.rb_alipay ? View.VISIBLE : View.GONE);
        mLlBankCardPage.setVisibility(checkedId == R.id.rb_bank_card ? View.VISIBLE : View.GONE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_request_get_real_money:
                requestGetRealMoney();
                break;
            case R.id.bt_get_real_money_complete:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 检查提现金额: 不能为空, 要大于0且不超过可提现金额; 通过时返回null, 否则返回提示
     */
    static String checkAmount(String amount, String canGetMoney) {
        if (TextUtils.isEmpty(amount)) {
            return "请输入提现金额";
        }
        // isDouble runs first, so a BigDecimal is built only from text it accepts. Zero and
        // negative amounts fail here: for example "0" gives signum 0 and returns the second
        // message.
        if (!StringUtils.isDouble(amount) || new BigDecimal(amount).signum() <= 0) {
            return "请输入正确的提现金额";
        }
        // compareTo ignores scale, so an amount of "100" against an available "100.00" compares as
        // 0 and passes, while "100.01" compares as 1 and is rejected. An available amount that
        // fails isDouble also rejects the request with this message.
        if (!StringUtils.isDouble(canGetMoney) || new BigDecimal(amount).compareTo(new BigDecimal(canGetMoney)) > 0) {
            return "提现金额不能大于可提现金额";
        }
        return null;
    }

    private void requestGetRealMoney() {
        // Trimmed before checking, so surrounding spaces do not make a valid amount fail; the
        // trimmed text is also what gets posted.
        String amount = mMetGetRealMoneyAmount.getInputText().trim();
        String error = checkAmount(amount, canGetMoney);
        if (error != null) {
            showMessageDialog(error);
            return;
        }
        GetRealMoneyPost post;
        // Any state other than Alipay being checked takes the bank card path.
        if (mRbAlipay.isChecked()) {
            // Short-circuiting stops at the first field whose validateInput fails.
            if (!mMetAlipayAccount.validateInput(this) || !mMetAcountUserName.validateInput(this)) {
                return;
            }
            post = new GetRealMoneyPost(amount, GetRealMoneyPost.DrawType.Alipay, mMetAlipayAccount.getInputText(), mMetAcountUserName.getInputText());
        } else {
            if (!mMetBankCardNum.validateInput(this) || !mMetBandCardName.validateInput(this) || !mMetBandCardFromBank.validateInput(this)) {
                return;
            }
            post = new GetRealMoneyPost(amount, GetRealMoneyPost.DrawType.BankCard, mMetBankCardNum.getInputText(),
                    mMetBandCardName.getInputText(), mMetBandCardFromBank.getInputText());
        }
        // If no trade password is set, the user is sent to set one instead of seeing the dialog,
        // and nothing is posted.
        if (!getApp().getUserData(true).TradePassword) {
            openPage(RouteConstant.ROUTE_USER_SAGE_CENTER_MODIFY_SAFE_PWD);
            return;
        }
        DialogHelper.getInstance().showSafeCodeDialog(this, new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                // The dialog's confirm view is cast to GridPasswordView, so the dialog must pass
                // that view here. post is captured from the enclosing method and gets its password
                // only at this point.
                post.TradePassword = ((GridPasswordView) view).getPassWord();
                KeyBoardUtils.closeKeyboard(activityInstance, view);
                dialog.dismiss();
                submit(post);
            }
        });
    }

    private void submit(GetRealMoneyPost post) {
        request(apiService.getRealMoney(post), new BeanObserver<BaseBean>() {
            @Override
            public void onSuccess(String message, BaseBean response) {
                // On success this screen moves to the complete route; on failure the server
                // message is shown in a dialog and the form stays.
                openPageFinish(RouteConstant.ROUTE_USER_GET_MONEY_COMPLETE);
            }

            @Override
            public void onFailure(String code, String message, String body) {
                showMessageDialog(message);
            }
        });
    }
}
