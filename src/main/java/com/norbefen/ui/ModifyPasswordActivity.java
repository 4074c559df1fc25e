/*
 * Changes the login password or sets the pay password, proving identity with a code sent to the
 * logged-in user's phone. initData2 picks the mode from the type extra, requires cached user data
 * and shows either the text field or the six-cell grid. The send-code handler requests a code and
 * starts the countdown. onClick validates the inputs and posts type, verifyCode and password. On
 * success it updates the cached pay-password flag when needed, broadcasts MODIFY_USER_PWD_SUCCESS
 * and finishes.
 */
package com.norbefen.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norbefen.R;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.constants.RouteConstant;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.SendVerifyCodeModel;
import com.norbefen.model.result.LoginResultModel;
import com.norbefen.model.result.ResultSendVerifyCode;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import utils.StringUtils;

import widget.view.edittext.MultiEditText;

/**
 * describe：修改登录密码(type=1)或设置支付密码(type=2), 用发送到绑定手机的验证码验证身份
 */
@Router(RouteConstant.ROUTE_USER_SAGE_CENTER_MODIFY_PWD)
public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_send_to_phone)
    TextView mTvSendToPhone;
    @BindView(R.id.met_verify_code)
    MultiEditText mMetVerifyCode;
    @BindView(R.id.met_new_password)
    MultiEditText mMetNewPassword;
    @BindView(R.id.gpv_pay_password)
    GridPasswordView mGpvPayPassword;

    //是否是支付密码
    private boolean isPayPassword;
    private LoginResultModel.LoginResult userData;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_password);
        // Only the string "2" selects pay-password mode; a missing or different type extra means
        // the login password.
        isPayPassword = "2".equals(getIntent().getStringExtra("type"));
        setToolbarTitleWithBack(getString(isPayPassword ? R.string.modify_pay_password : R.string.modify_login_password));
        userData = getApp().getUserData(false);
        // Without a logged-in user the page opens login and returns before any view setup, so the
        // send-code listener is never attached.
        if (userData == null) {
            //重定向到登录页面
            openPage("login");
            return;
        }
        mTvSendToPhone.setText(getString(R.string.verify_code_send_to, StringUtils.getEncryptionPhoneName(userData.CellPhone)));
        mMetNewPassword.setVisibility(isPayPassword ? View.GONE : View.VISIBLE);
        mGpvPayPassword.setVisibility(isPayPassword ? View.VISIBLE : View.GONE);
        // Attached after the null check because the handler reads userData.CellPhone.
        mMetVerifyCode.getTimeButton().setOnClickListener(this::onSendVerifyCodeClick);
    }

    private void onSendVerifyCodeClick(View view) {
        request(apiService.sendVerifyCode(new SendVerifyCodeModel(userData.CellPhone, 1)), new BeanObserver<ResultSendVerifyCode>() {
            @Override
            public void onSuccess(String message, ResultSendVerifyCode result) {
                showToast(getString(R.string.verify_code_sent));
                // The countdown starts only after the server accepts the request; on failure the
                // button is left as it was, so the user can retry.
                mMetVerifyCode.getTimeButton().start();
            }

            @Override
            public void onFailure(String code, String message, String body) {
                showToast(message);
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        if (!mMetVerifyCode.validateInput(this)) {
            return;
        }
        String password;
        if (isPayPassword) {
            password = mGpvPayPassword.getPassWord();
            // The grid must hold exactly 6 characters; for example, 5 entered digits shows the
            // prompt and sends nothing.
            if (password.length() != 6) {
                showMessageDialog(getString(R.string.input_pay_password));
                return;
            }
        } else {
            if (!mMetNewPassword.validateInput(this)) {
                return;
            }
            password = mMetNewPassword.getInputText();
        }
        HashMap<String, String> params = new HashMap<>();
        // Mirrors the intent's type: "2" for the pay password, "1" for the login password.
        params.put("type", isPayPassword ? "2" : "1");
        params.put("verifyCode", mMetVerifyCode.getInputText());
        params.put("password", password);
        request(apiService.modifyPassword(params), new BeanObserver<BaseBean>() {
            @Override
            public void onSuccess(String message, BaseBean result) {
                // Only the pay-password path changes the cached user record, setting TradePassword
                // and saving it through updateUserData.
                if (isPayPassword) {
                    userData.TradePassword = true;
                    getApp().updateUserData(userData);
                }
                showToast(getString(R.string.modify_password_success));
                // Broadcast in both modes before the page finishes.
                EventBus.getDefault().post(new EventInterface(EventInterface.MODIFY_USER_PWD_SUCCESS, null));
                finish();
            }

            @Override
            public void onFailure(String code, String message, String body) {
                showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification field's countdown button when the page is torn down.
        mMetVerifyCode.releaseTimeButton();
    }
}
