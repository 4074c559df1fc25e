/*
 * Runs one two-field form that serves verify-code login, registration steps, phone binding and
 * password reset steps, chosen by the numeric "type" extra. initData2 reads type, phone and
 * verifyCode from the intent and gets labels, hints and input types from PageModelFactory. It
 * hides the second field when the model needs only one line. A button tap goes through onClick to
 * onButtonClick, which validates the inputs for the current type and sends the matching request.
 * Multi-step flows put the phone and code into the next route and open it through openPageFinish.
 */
package com.norbefen.ui.mime;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.norbefen.R;
import com.norbefen.api.ApiService;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.constants.RouteConstant;
import com.norbefen.dialog.PageModelFactory;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.model.post.RegisterPostModel;
import com.norbefen.model.post.SendVerifyCodeModel;
import com.norbefen.model.result.LoginResultModel;
import com.norbefen.model.result.ResultSendVerifyCode;
import com.norbefen.model.result.SimplePageModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import utils.UserInfoUtils;
import utils.WebViewUtils;

import widget.view.AutoLinkStyleTextView;
import widget.view.edittext.MultiEditText;

/**
 * describe：免密登录, 注册, 绑定手机号, 找回密码共用的表单界面, 内容由PageModelFactory按页面类型创建
 */
@Router({RouteConstant.ROUTE_LOGIN_CAPTCHA, RouteConstant.ROUTE_REGISTER_INPUT, RouteConstant.ROUTE_REGISTER_COMPLETE,
        RouteConstant.ROUTE_BIND_PHONE, RouteConstant.ROUTE_FIND_PWD, RouteConstant.ROUTE_FIND_PWD_TYPE_INPUT_VERIFY_CODE})
public class SimplePageActivity extends BaseActivity {

    @BindView(R.id.met_one_line)
    MultiEditText mMetOneLine;
    @BindView(R.id.met_two_line)
    MultiEditText mMetTwoLine;
    @BindView(R.id.tv_proxy)
    AutoLinkStyleTextView mTvProxy;
    @BindView(R.id.ll_registe_proxy)
    LinearLayout mLlRegisteProxy;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    //页面类型(1-7)
    private int pageType;
    //上一步填写的手机号
    private String mPhone;
    //上一步验证过的验证码
    private String mVerifyCode;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_simple_page);
        // Integer.parseInt throws NumberFormatException if the type extra is missing or not a
        // number, so every route into this screen must supply it.
        pageType = Integer.parseInt(getIntent().getStringExtra("type"));
        // Phone and code stay null unless an earlier step put them in the route; types 3, 6 and 7
        // rely on them.
        mPhone = getIntent().getStringExtra("phone");
        mVerifyCode = getIntent().getStringExtra("verifyCode");
        SimplePageModel pageModel = PageModelFactory.getInstance().createPageModel(this, pageType, getIntent());
        setToolbarTitleWithBack(pageModel.pageTitle);
        mMetOneLine.setLabelText(pageModel.pageInputOneLabelText);
        mMetOneLine.setInputHintText(pageModel.pageInputOneHintText);
        mMetOneLine.setInputInputType(pageModel.pageOneInputType);
        // With one line, the second field stays hidden and its countdown button is never wired.
        if (pageModel.justOneLine) {
            mMetTwoLine.setVisibility(View.GONE);
        } else {
            mMetTwoLine.setLabelText(pageModel.pageInputTwoLabelText);
            mMetTwoLine.setInputHintText(pageModel.pageInputTwoHintText);
            mMetTwoLine.setInputInputType(pageModel.pageTwoInputType);
            mMetTwoLine.getTimeButton().setOnClickListener(this::onSendVerifyCodeClick);
        }
        mLlRegisteProxy.setVisibility(pageModel.showRegisteProxy ? View.VISIBLE : View.GONE);
        mTvProxy.setText(pageModel.psText);
        mBtnLogin.setText(pageModel.buttonText);
    }

    /**
     * 获取验证码: 免密登录要求手机号已注册
     */
    private void onSendVerifyCodeClick(View view) {
        // An invalid phone stops here, so no code is requested and the countdown does not start.
        if (!mMetOneLine.validateInput(this)) {
            return;
        }
        // Only type 1 asks the server to require an already registered phone; the countdown starts
        // only after the server confirms sending.
        sendVerifyCode(mMetOneLine.getInputText(), pageType == 1, () -> mMetTwoLine.getTimeButton().start());
    }

    private void sendVerifyCode(String phone, boolean mustRegistered, Runnable onSent) {
        // The flag travels as 1 for a phone that must be registered and 0 otherwise.
        request(apiService.sendVerifyCode(new SendVerifyCodeModel(phone, mustRegistered ? 1 : 0)), new BeanObserver<ResultSendVerifyCode>() {
            @Override
            public void onSuccess(String message, ResultSendVerifyCode result) {
                showToast(getString(R.string.verify_code_sent));
                // onSent runs only on success; on failure the message is shown and nothing else
                // happens.
                onSent.run();
            }

            @Override
            public void onFailure(String code, String message, String body) {
                showToast(message);
            }
        });
    }

    /**
     * 验证码正确后进入下一步, 手机号和验证码带到下一步
     */
    private void checkVerifyCodeThenOpen(String phone, String verifyCode, String nextPage) {
        request(apiService.checkVerifyCode(new RegisterPostModel(phone, verifyCode)), new BeanObserver<BaseBean>() {
            @Override
            public void onSuccess(String message, BaseBean result) {
                // Example: next route R, phone 123 and code 4567 open R123?verifyCode=4567, so
                // each target route constant must end where the phone belongs.
                openPageFinish(nextPage + phone + "?verifyCode=" + verifyCode);
            }

            @Override
            public void onFailure(String code, String message, String body) {
                showToast(message);
            }
        });
    }

    /**
     * 登录, 注册或绑定成功: 保存用户信息并通知
     */
    private void requestLogin(Observable<LoginResultModel> observable, final int eventType) {
        request(observable, new BeanObserver<LoginResultModel>() {
            @Override
            public void onSuccess(String message, LoginResultModel netResult) {
                LoginResultModel.LoginResult results = netResult.data;
                // The session data is stored before the event is posted, and the page closes only
                // after both.
                getApp().saveUserData(results);
                UserInfoUtils.setTokenInfo(results.CellPhone, results.PassWord);
                UserInfoUtils.putString("newToken", results.Token);
                // UserId is turned into a string for the analytics sign-in.
                MobclickAgent.onProfileSignIn(results.UserId + "");
                EventBus.getDefault().post(new EventInterface(eventType, null));
                finish();
            }

            @Override
            public void onFailure(String code, String message, String body) {
                showToast(message);
            }
        });
    }

    private void onButtonClick() {
        switch (pageType) {
            case 1:
                // The && stops at the first invalid field, so the second field is checked only
                // when the first passes.
                if (mMetOneLine.validateInput(this) && mMetTwoLine.validateInput(this)) {
                    LoginPostModel loginPostModel = new LoginPostModel();
                    loginPostModel.phone = mMetOneLine.getInputText();
                    loginPostModel.verifyCode = mMetTwoLine.getInputText();
                    requestLogin(apiService.login(loginPostModel), EventInterface.NO_PASSWORD_LOGIN_SUCCESS);
                }
                break;
            case 2:
                if (mMetOneLine.validateInput(this) && mMetTwoLine.validateInput(this)) {
                    // This type only checks the code and then moves on; no account is created at
                    // this step.
                    checkVerifyCodeThenOpen(mMetOneLine.getInputText(), mMetTwoLine.getInputText(), RouteConstant.ROUTE_REGISTER_COMPLETE_PARAMS);
                }
                break;
            case 3:
                if (mMetOneLine.validateInput(this)) {
                    // The phone and code come from the intent extras, not from the form, so this
                    // type needs them passed in.
                    requestLogin(apiService.register(new RegisterPostModel(mPhone, mMetOneLine.getInputText(), mVerifyCode)),
                            EventInterface.USER_LOGIN_SUCCESS);
                }
                break;
            case 4:
                if (mMetOneLine.validateInput(this) && mMetTwoLine.validateInput(this)) {
                    // Without auth extras, the bind request goes out with only the phone and code.
                    LoginPostModel authExtras = getIntent().getParcelableExtra("authExtras");
                    RegisterPostModel bindPostModel = new RegisterPostModel(mMetOneLine.getInputText(), mMetTwoLine.getInputText());
                    if (authExtras != null) {
                        bindPostModel.oauthType = authExtras.oauthType;
                        bindPostModel.oauthOpenId = authExtras.oauthOpenId;
                        bindPostModel.oauthNickName = authExtras.oauthNickName;
                        bindPostModel.oauthAvatar = authExtras.oauthAvatar;
                        bindPostModel.UnionId = authExtras.UnionId;
                        // sex is sent in its string form.
                        bindPostModel.sex = String.valueOf(authExtras.sex);
                    }
                    requestLogin(apiService.bindPhone(bindPostModel), EventInterface.WECHAT_LOGIN_BIND_PHONE_SUCCESS);
                }
                break;
            case 5:
                if (mMetOneLine.validateInput(this)) {
                    String phone = mMetOneLine.getInputText();
                    // This type requires a registered phone; after the code is sent, the
                    // code-entry route opens with the phone appended.
                    sendVerifyCode(phone, true, () -> openPageFinish(RouteConstant.ROUTE_FIND_PWD_TYPE_INPUT_VERIFY_CODE_PARAMS + phone));
                }
                break;
            case 6:
                if (mMetOneLine.validateInput(this)) {
                    // Uses the carried phone together with the code typed on this page.
                    checkVerifyCodeThenOpen(mPhone, mMetOneLine.getInputText(), RouteConstant.ROUTE_FIND_PWD_TYPE_COMPLETE_PARAMS);
                }
                break;
            case 7:
                if (mMetOneLine.validateInput(this)) {
                    // Sends the carried phone and code together with the typed input; success
                    // shows a message and closes the page.
                    request(apiService.resetPassword(new RegisterPostModel(mPhone, mMetOneLine.getInputText(), mVerifyCode)), new BeanObserver<BaseBean>() {
                        @Override
                        public void onSuccess(String message, BaseBean result) {
                            showToast(getString(R.string.reset_password_success));
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String message, String body) {
                            showToast(message);
                        }
                    });
                }
                break;
            // An unknown type makes the button do nothing.
            default:
                break;
        }
    }

    @OnClick({R.id.tv_proxy, R.id.btn_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_proxy:
                // The agreement address is passed through WebViewUtils.enUrl and appended to the
                // H5 route.
                openPage(RouteConstant.ROUTE_H5_PARAMS + WebViewUtils.enUrl(ApiService.REGISTER_PROXY));
                break;
            case R.id.btn_login:
                onButtonClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs for every type, including those where the second line was hidden.
        mMetTwoLine.releaseTimeButton();
    }
}
