/*
 * Sends gift money out of the gift card balance. The user picks a preset amount or types one, sets
 * a count of at least 1, chooses a flower or cake card and writes a message. money, quantity and
 * templateType are fields kept up to date by the click and text listeners, and both the preview
 * panel and send read them. send validates with checkGiftMoney and requires a trade password to be
 * set. It then asks for that password in a dialog and posts the request, opening the result page
 * on success.
 */
package com.norbefen.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.constants.RouteConstant;
import com.norbefen.dialog.DialogHelper;
import com.norbefen.model.post.SendGiftMoneyJsonModel;
import com.norbefen.model.post.SendGiftMoneyReturnMolel;

import ui.CommonDialog;
import utils.KeyBoardUtils;
import utils.StringUtils;

/**
 * 赠送好友礼金: 选择金额、个数、礼卡样式并写祝福语, 可预览, 输入支付密码后从礼品卡余额中发出
 */
@Router("mine/friend")
public class SendFriendActivity extends BaseActivity {

    /**
     * 祝福语的最大字数
     */
    static final int MESSAGE_MAX_LENGTH = 30;

    TextView mTvOne;
    RadioButton mRbOne;
    RadioButton mRbTwo;
    RadioButton mRbThree;
    RadioButton mRbFour;
    RadioButton mRbFive;
    RadioGroup mRgFriendMoney;
    TextView mTvOtheramouter;
    EditText mTvOtheramouterMoney;
    TextView mTvKeyongBalance;
    RelativeLayout mLl;
    View mViewone;
    TextView mTvGiftcardNumber;
    LinearLayout mLlSkuNumSub;
    TextView mEtSkuNumDisplay;
    LinearLayout mLlSkuNumAdd;
    RelativeLayout mRlOne;
    View mViewtwo;
    TextView mTvGiftcardType;
    TextView mTvGiftcardTypeVisible;
    LinearLayout mLlType;
    RadioButton mRbFlower;
    RadioButton mRbCake;
    RadioGroup mRgFlowerOrCake;
    RelativeLayout mRlTwo;
    View mViewthree;
    LinearLayout mLlOne;
    EditText mEtWeaponPostReason;
    TextView mTexcess;
    ImageView mSendfriendNextstep;
    TextView mTvIssee;
    TextView mTvKotoba;
    TextView mTvMoney1;
    RelativeLayout mRlAll;
    ImageView mIvIsback;
    TextView mIspreview;
    TextView mIspreview2;
    RelativeLayout mRlMainOne;
    RelativeLayout mRlMainTwo;

    /**
     * Available balance from the "mYue" extra; it is null when there are no extras, which makes
     * checkGiftMoney reject every send.
     */
    private String balance;
    /**
     * Per-card amount as a whole number; 0 means no amount is chosen.
     */
    private int money;
    /**
     * Number of cards; changeQuantity keeps it at 1 or more.
     */
    private int quantity = 1;
    /**
     * Card style sent as a string: 1 for flower, 2 for cake.
     */
    private int templateType = 1;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_friend);
        setToolbarTitleWithBack(getString(R.string.send_friend));
        Bundle bundle = getIntent().getExtras();
        balance = bundle == null ? null : bundle.getString("mYue");
        mTvKeyongBalance.setText(StringUtils.getDecimal(balance));
        mEtSkuNumDisplay.setText(String.valueOf(quantity));
        mLlSkuNumSub.setOnClickListener(v -> changeQuantity(-1));
        mLlSkuNumAdd.setOnClickListener(v -> changeQuantity(1));
        // The counter starts at 0 of the maximum, and the watcher below updates it with the
        // current message length.
        mTexcess.setText("0/" + MESSAGE_MAX_LENGTH);
        mEtWeaponPostReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTexcess.setText(s.length() + "/" + MESSAGE_MAX_LENGTH);
            }
        });
        mTvOtheramouterMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Typing a custom amount clears the preset selection, so money has only one
                    // source.
                    mRgFriendMoney.clearCheck();
                    // The typed text is parsed as an int, so "50" gives 50; emptying the field
                    // resets money to 0.
                    money = Integer.parseInt(s.toString());
                } else {
                    money = 0;
                }
            }
        });
    }

    private void changeQuantity(int offset) {
        // A step below 1 is ignored: at 1, an offset of -1 would give 0, so nothing changes.
        if (quantity + offset >= 1) {
            quantity += offset;
            mEtSkuNumDisplay.setText(String.valueOf(quantity));
        }
    }

    public void onViewClicked(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.rb_one:
            case R.id.rb_two:
            case R.id.rb_three:
            case R.id.rb_four:
            case R.id.rb_five:
                // The custom field is cleared first, which fires its watcher and sets money to 0;
                // the line below must run afterwards so the preset value overwrites that 0.
                mTvOtheramouterMoney.setText("");
                // Each preset button's tag holds its amount as text.
                money = Integer.parseInt(String.valueOf(clickedView.getTag()));
                break;
            case R.id.tv_otheramouter_money:
                mRgFriendMoney.clearCheck();
                // Clears the presets and reads the custom field, using 0 when it is empty.
                money = TextUtils.isEmpty(mTvOtheramouterMoney.getText()) ? 0 : Integer.parseInt(mTvOtheramouterMoney.getText().toString());
                break;
            case R.id.rb_flower:
                templateType = 1;
                break;
            case R.id.rb_cake:
                templateType = 2;
                break;
            case R.id.ispreview:
            case R.id.ispreview2:
                // The preview is built from the current fields; for example, money 100 and
                // quantity 3 show the currency sign followed by "100 ×3".
                mTvMoney1.setText(getString(R.string.china_money) + money + " ×" + quantity);
                mTvKotoba.setText(mEtWeaponPostReason.getText());
                mTvIssee.setText(templateType == 1 ? mRbFlower.getText() : mRbCake.getText());
                // The preview swaps the two main panels, and iv_isback swaps them back.
                mRlMainOne.setVisibility(View.GONE);
                mRlMainTwo.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_isback:
                mRlMainTwo.setVisibility(View.GONE);
                mRlMainOne.setVisibility(View.VISIBLE);
                break;
            case R.id.sendfriend_nextstep:
                send();
                break;
            default:
                break;
        }
    }

    /**
     * 检查礼金: 金额大于0, 金额×个数不超过可用余额; 通过时返回null, 否则返回提示
     */
    static String checkGiftMoney(int money, int quantity, String balance) {
        // A zero or negative amount is rejected first.
        if (money <= 0) {
            return "请选择或输入礼金金额";
        }
        // The balance must parse as a double, and the total is computed in double so it cannot
        // overflow an int. For example, money 200 and quantity 3 against balance "500" give 600 >
        // 500 and are rejected, while balance "600" passes.
        if (!StringUtils.isDouble(balance) || (double) money * quantity > Double.parseDouble(balance)) {
            return "礼金总额不能超过可用余额";
        }
        return null;
    }

    private void send() {
        String error = checkGiftMoney(money, quantity, balance);
        if (error != null) {
            showMessageDialog(error);
            return;
        }
        // The request model is built from the current values, as strings, before the password
        // check.
        SendGiftMoneyJsonModel model = new SendGiftMoneyJsonModel(String.valueOf(money), String.valueOf(quantity),
                mEtWeaponPostReason.getText().toString(), String.valueOf(templateType));
        // Without a trade password set, the page that sets one is opened and nothing is sent.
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
                KeyBoardUtils.closeKeyboard(activityInstance, view);
                dialog.dismiss();
                // The view passed to onRightClick is cast to the password grid, and the password
                // entered there goes with the request.
                request(apiService.sendGiftMoney(model, ((GridPasswordView) view).getPassWord()), new BeanObserver<SendGiftMoneyReturnMolel>() {
                    @Override
                    public void onSuccess(String message, SendGiftMoneyReturnMolel response) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("SendGiftMoney", response.data);
                        // The result page gets the response data under "SendGiftMoney"; this page
                        // then finishes, so going back does not return to the filled form.
                        openPage(RouteConstant.MINE_TO_FRIEND, bundle);
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String message, String body) {
                        showMessageDialog(message);
                    }
                });
            }
        });
    }
}
