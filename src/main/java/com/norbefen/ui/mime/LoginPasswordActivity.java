/*
 * Shows a login screen that slides between a WeChat quick-login layout and a phone-and-password
 * layout, and logs the user in by either route. Text listeners on the two inputs keep mInputNum
 * and mInputPwd current and enable the login button, which sends them to loginByUserName; the
 * WeChat row authorizes through ShareSDK and sends the returned profile to login instead. Both
 * requests end in onLoginSuccess or onLoginFailed, which read the shared isWeChatLogin flag and
 * authPostModel to choose between saving the session and opening the phone-binding page. The
 * activity registers with EventBus in initData2, unregisters in onDestroy, and finishes when any
 * of three login-success events arrives.
 */
package com.norbefen.ui.mime;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.github.mzule.activityrouter.annotation.Router;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.model.result.LoginResultModel;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.CommonToolbar;

import utils.KeyBoardUtils;
import utils.UIUtils;
import utils.UserInfoUtils;

import widget.view.edittext.MultiEditText;

/**
 * describe：新版密码登录界面
 * <p>
 */
@Router("login")
public class LoginPasswordActivity extends BaseActivity {

    /**
     * The view fields below are assigned by LoginPasswordActivity_ViewBinding, which also routes
     * clicks on nine of them to onClick.
     */
    @BindView(R.id.rl_close_page)
    RelativeLayout mRlClosePage;
    @BindView(R.id.ll_wechat_quick_login)
    LinearLayout mLlWechatQuickLogin;
    /**
     * Phone input; note its layout id is met_one_line, not a phone-named id.
     */
    @BindView(R.id.met_one_line)
    MultiEditText mMetPhone;
    @BindView(R.id.met_password)
    MultiEditText mMetPassword;
    @BindView(R.id.tv_no_password_login)
    TextView mTvNoPasswordLogin;
    @BindView(R.id.tv_quick_regist)
    TextView mTvQuickRegist;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * Tapping this view is the only shown way into password mode; updateViewsForMode hides it in
     * password mode and shows it again on return.
     */
    @BindView(R.id.view_hide_view)
    View mHideView;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.toolbar_custom)
    CommonToolbar mToolbarCustom;
    //底部布局上移的距离
    private int slideDistance;
    //toolbar高度
    private int toolbarHeight;
    /**
     * 可能会提交到后台的参数集合
     */
    private LoginPostModel authPostModel;

    /**
     * Latest phone text from the phone listener; null until the first change, which
     * updateLoginButton treats as empty.
     */
    public String mInputNum;
    //明文密码
    public String mInputPwd;
    //是否是微信登录状态的标志位
    private boolean isWeChatLogin;


    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it onPageResult never receives success
        // events posted from other pages.
        EventBus.getDefault().register(activityInstance);
        setContentView(R.layout.activity_login);
        setFullScreen(true);
        setStatusBarLightMode(true);
        // The left arrow returns to the quick-login layout, which also slides the toolbar back up
        // out of view.
        mToolbarCustom.setCenterTitle(getString(R.string.password_login))
                .setLeftIcon(R.mipmap.down_arrow)
                .setLeftClickListener(this::onToolbarArrowClick);

        // After this, every edit in either input refreshes its cached text and the login button
        // state.
        initInputListeners();

    }

    /**
     * 点击下拉按钮,回到一键登录界面
     *
     * @param view
     */
    private void onToolbarArrowClick(View view) {
        switchLoginMode(false);
    }

    /**
     * 登录成功回调的方法
     */
    protected void onLoginSuccess(LoginResultModel netResult) {
        // An empty CellPhone means the account has no bound phone, so the bind page opens instead
        // and nothing is saved or posted.
        LoginResultModel.LoginResult results = netResult.data;
        if (TextUtils.isEmpty(results.CellPhone)) {
            /*手机号码为空,跳入授权绑定界面*/
            Logger.d("登录成功,返回手机号码为空,跳转授权绑定界面~");
            openBindPhonePage();
            return;
        }
        //登录成功后统计
        HashMap<String, String> map = new HashMap<>();
        map.put("账号", results.CellPhone);
        // The event name depends on isWeChatLogin, so that flag must be set before the request
        // whose result lands here.
        MobclickAgent.onEvent(activityInstance, isWeChatLogin ? "微信登录" : "账号密码登录", map);
        //保存账号信息
        getApp().saveUserData(results);
        //单独存储的用户信息
        UserInfoUtils.setTokenInfo(results.CellPhone, results.PassWord);
        // The token is stored again under the key newToken, apart from the user data saved above.
        UserInfoUtils.putString("newToken", results.Token);
        //友盟统计
        MobclickAgent.onProfileSignIn(results.UserId + "");
        //通知登录成功
        EventBus.getDefault().post(new EventInterface(EventInterface.USER_LOGIN_SUCCESS, null));
        // The USER_LOGIN_SUCCESS posted just before also reaches this activity's onPageResult,
        // which updates the push alias from the saved user data before finishing.
        finish();
    }

    /**
     * 登录失败的一些处理
     */
    protected void onLoginFailed(String netMsg) {
        Logger.d("登录请求失败!");
        // For WeChat any failure is treated as an unbound account and opens the bind page with the
        // profile in authPostModel; password failures only show the server message.
        if (isWeChatLogin) {
            openBindPhonePage();
        } else {
            showToast(netMsg);
        }
    }

    /**
     * 进行密码登录
     *
     * @param account
     * @param password
     */
    private void loginWithPassword(String account, String password) {
        // The password is only checked once the phone passes; on either failure no loading dialog
        // is shown and no request is sent.
        if (!mMetPhone.validateInput(this)) {
            //手机号不合格
            return;
        }
        if (!mMetPassword.validateInput(this)) {
            //密码不合格
            return;
        }
        //显示加载框
        showLoading(true);
        //封装请求参数集合
        LoginPostModel loginPostModel = new LoginPostModel(account, password);
        //标记为非微信登录
        isWeChatLogin = false;
        // Clearing the WeChat state first keeps a profile from an earlier WeChat attempt out of
        // onLoginFailed and openBindPhonePage.
        authPostModel = null;
        // Results go to the same success and failure handlers used by the WeChat path.
        RequestHelper.request(this, apiService.loginByUserName(loginPostModel), true, false, new BeanObserver<LoginResultModel>() {
            @Override
            public void onSuccess(String message, LoginResultModel netResult) {
                onLoginSuccess(netResult);
            }

            @Override
            public void onFailure(String responseCode, String netMsg, String type) {
                onLoginFailed(netMsg);
            }
        });
    }

    /**
     * 手机号码改变
     */
    private void onPhoneChanged(String mobile, boolean isNormalPhoneNum) {
        // The validity flag is ignored; the button only needs both cached values non-empty.
        mInputNum = mobile;
        // The argument is not used by updateLoginButton, which rereads both cached fields.
        updateLoginButton(mobile);
    }

    /**
     * 密码改变
     */
    private void onPasswordChanged(String pwd, boolean isNormalPwd) {
        mInputPwd = pwd;
        updateLoginButton(pwd);
    }

    /**
     * 切换登录模式（true就是切换到了密码登录）
     *
     * @param toLoginByPassword
     */
    private void switchLoginMode(final boolean toLoginByPassword) {
        // Zero marks the distance as not yet measured, so it is computed once on the first switch,
        // after layout; with ll_bottom's top at 800 px and a 96 px toolbar it is 800 - 48 = 752.
        if (this.slideDistance == 0) {
            this.slideDistance = mLlBottom.getTop() - mToolbarCustom.getHeight() / 2;
        }
        // Password mode lifts the bottom block by slideDistance; quick mode returns it to
        // translation 0, its laid-out spot.
        final int yOffset = toLoginByPassword ? -slideDistance : 0;
        // Same zero-as-unset rule: the toolbar height is read from dimensions only once.
        if (this.toolbarHeight == 0) {
            this.toolbarHeight = UIUtils.getDimens(R.dimen.login_common_toolbar_height);
        }
        ObjectAnimator wechatQuickAnimator = ObjectAnimator.ofFloat(mLlBottom, View.TRANSLATION_Y, yOffset);
        // Entering password mode slides the toolbar from -toolbarHeight down to 0; leaving slides
        // it from its current offset back to -toolbarHeight, out of view.
        ObjectAnimator toolbarAnimator = toLoginByPassword
                ? ObjectAnimator.ofFloat(mToolbarCustom, View.TRANSLATION_Y, -toolbarHeight, 0)
                : ObjectAnimator.ofFloat(mToolbarCustom, View.TRANSLATION_Y, -toolbarHeight);
        if (toLoginByPassword) {
            // Made visible before the slide so the entry is seen; on leaving it stays visible but
            // is moved off its spot.
            mToolbarCustom.setVisibility(View.VISIBLE);
        }
        //无密码登录入口的透明度动画
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(mTvNoPasswordLogin, View.ALPHA, 0f, 1f);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(mTvNoPasswordLogin, View.ALPHA, 1f, 0f);
        // The duration set here applies to every animator added to the set.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(UIUtils.getInt(R.integer.login_up_anim_duration));
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            /**
             * 更新输入框之类的状态
             * @param animator
             */
            @Override
            public void onAnimationEnd(Animator animator) {
                // Labels, the hide view and the keyboard change only after the slide ends, so they
                // do not jump mid-animation.
                updateViewsForMode(toLoginByPassword);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.playTogether(wechatQuickAnimator, toolbarAnimator);
        // Adds the fade for the no-password link to the same set, so it runs alongside the slides:
        // out when entering password mode, in when leaving.
        animatorSet.playTogether(toLoginByPassword ? new Animator[]{hideAnimator} : new Animator[]{showAnimator});
        animatorSet.start();
    }

    /**
     * 监听输入框文字变化
     */
    private void initInputListeners() {
        // The casts choose which MultiEditText listener interface is called, so phone and password
        // changes each reach their own handler.
        mMetPhone.setOnTextChangeListener((MultiEditText.OnPhoneChangeListener) this::onPhoneChanged);

        mMetPassword.setOnTextChangeListener((MultiEditText.OnPasswordChangeListener) this::onPasswordChanged);
    }

    /**
     * 跳转授权绑定界面
     */
    private void openBindPhonePage() {
        Bundle extras = new Bundle();
        // authPostModel is null after a password attempt and holds the WeChat profile after a
        // WeChat authorization, so the bind page receives profile data only on the WeChat path.
        extras.putParcelable("authExtras", authPostModel);
        openPage("bind/pagetype/4", extras);
    }

    /**
     * 更新登录按钮的状态
     *
     * @param input
     */
    private void updateLoginButton(String input) {
        // Format checks are not done here; they happen in loginWithPassword when the button is
        // pressed.
        mBtnLogin.setEnabled(!TextUtils.isEmpty(mInputNum) && !TextUtils.isEmpty(mInputPwd));
    }

    @OnClick(
            {R.id.rl_close_page,
                    R.id.ll_wechat_quick_login,
                    R.id.met_one_line,
                    R.id.met_password,
                    R.id.tv_no_password_login,
                    R.id.tv_quick_regist,
                    R.id.btn_login,
                    R.id.ll_bottom,
                    R.id.view_hide_view}
    )
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_close_page:
                finish();
                break;
            case R.id.ll_wechat_quick_login:
                weChatLogin();
                break;
            // Taps on the two inputs are bound but take no action.
            case R.id.met_one_line:
                break;
            case R.id.met_password:
                break;
            case R.id.tv_no_password_login:
                /*无密码快捷登录的界面*/
                openPage("login/captcha/pagetype/1");
                break;
            case R.id.tv_quick_regist:
                /*跳转[忘记密码]或[快捷注册]*/
                TextView textView = (TextView) view;
                // This TextView reads quick-register in quick mode and forgot-password in password
                // mode (set in updateViewsForMode), so its current text picks the route.
                openPage(textView.getText().equals(getString(R.string.quick_regist))
                        ? "register/pagetype/2"/*快速注册*/
                        : "findpwd/pagetype/5"/*忘记密码*/
                );
                break;
            case R.id.btn_login:
                // Both keyboards are closed before the request so the loading dialog is not hidden
                // behind them.
                KeyBoardUtils.closeKeyboard(this, mMetPhone);
                KeyBoardUtils.closeKeyboard(this, mMetPassword);
                /*使用帐号密码登录*/
                loginWithPassword(mInputNum, mInputPwd);
                break;
            case R.id.ll_bottom:
                /*空白处,不做处理*/
                break;
            case R.id.view_hide_view:
                switchLoginMode(true);
                break;
            default:
                break;
        }
    }

    /*******************************************ui、设置相关*******************************************/

    /**
     * 切换模式对应修改界面对应元素
     *
     * @param isPasswordMode
     */
    private void updateViewsForMode(boolean isPasswordMode) {
        // Runs at the end of the slide; the two branches undo each other's label, color,
        // visibility and keyboard changes.
        if (isPasswordMode) {/*密码模式,要展示输入密码键盘*/
            mTvNoPasswordLogin.setVisibility(View.GONE);
            mTvQuickRegist.setText(R.string.forget_password);
            mTvQuickRegist.setTextColor(getResources().getColor(R.color.simple_text_color));
            mHideView.setVisibility(View.GONE);
            // Focus goes to the phone input, the first field to fill.
            KeyBoardUtils.openKeyboard(this, mMetPhone.getInputEditText());
        } else {
            mTvNoPasswordLogin.setVisibility(View.VISIBLE);
            mTvQuickRegist.setTextColor(getResources().getColor(R.color.login_quick_registe_text_color));
            mTvQuickRegist.setText(R.string.quick_regist);
            mHideView.setVisibility(View.VISIBLE);
            KeyBoardUtils.closeKeyboard(this, mMetPhone.getInputEditText());
            KeyBoardUtils.closeKeyboard(this, mMetPassword.getInputEditText());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(activityInstance);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface eventInterface) {
        // Any of the three success types means a login finished, so the push alias is refreshed
        // from user data and this page closes.
        switch (eventInterface.type) {
            case EventInterface.USER_LOGIN_SUCCESS:
            case EventInterface.NO_PASSWORD_LOGIN_SUCCESS:
            case EventInterface.WECHAT_LOGIN_BIND_PHONE_SUCCESS:
                getApp().handlePushAlia(getApp().getUserData(true));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the page returns to the front, including after coming back from pages
        // opened here.
        KeyBoardUtils.closeKeyboard(this, mMetPhone.getInputEditText());
        KeyBoardUtils.closeKeyboard(this, mMetPassword.getInputEditText());
    }

    /**
     * 微信登录
     */
    public void weChatLogin() {
        // Removing a still-valid authorization makes each tap go through WeChat authorization
        // again and return fresh profile data.
        ShareSDK.initSDK(this);
        Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
        //移除授权
        if (wechat.isAuthValid()) {
            wechat.removeAccount();
        }
        //判断当前微信是否可用,有些手机可能没有安装微信客户端
        if (!wechat.isClientValid()) {
            // Without the client the flow stops here, before the loading dialog and the flag are
            // set.
            showToast(getString(R.string.not_install_wechat_cannot_auth));
            return;
        }
        //显示进度圈
        showLoading(true);
        // Set before authorizing so that a failed login request later is routed to the bind page.
        isWeChatLogin = true;
        //获取用户信息
        wechat.setPlatformActionListener(new PlatformActionListener() {
            //授权成功后将获取到的用户信息放入LoginPost对象
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Copies the authorized profile into authPostModel, which both the login request
                // and a possible bind page read.
                Logger.d("--成功!信息>");
                PlatformDb db = platform.getDb();
                String unionId = db.get("unionid");
                String user_id = db.getUserId();
                //通过DB获取各种数据
                Logger.d("--unionid:" + unionId);
                Logger.d("--getUserIcon:" + db.getUserIcon());
                Logger.d("--getUserId:" + user_id);
                Logger.d("--getUserGender:" + db.getUserGender());
                Logger.d("--getUserName:" + db.getUserName());
                /*封装成接口请求参数,保存在类成员变量中*/
                authPostModel = new LoginPostModel();
                authPostModel.oauthType = "weixin";
                authPostModel.oauthOpenId = user_id;
                authPostModel.oauthNickName = db.getUserName();
                authPostModel.oauthAvatar = db.getUserIcon();
                authPostModel.UnionId = unionId;
                //清空不是微信登录的unionId
                if (!authPostModel.oauthType.equals("weixin")) {
                    authPostModel.UnionId = null;
                }
                authPostModel.sex = authPostModel.getServerSex(db.getUserGender());
                /*使用授权信息登录*/
                isWeChatLogin = true;
                // Uses the base class request helper rather than RequestHelper, but ends in the
                // same success and failure handlers as password login.
                request(apiService.login(authPostModel), new BeanObserver<LoginResultModel>() {
                    @Override
                    public void onSuccess(String message, LoginResultModel netResult) {
                        onLoginSuccess(netResult);
                    }

                    @Override
                    public void onFailure(String responseCode, String netMsg, String type) {
                        onLoginFailed(netMsg);
                    }
                });
            }

            //授权失败
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Logger.d("错误");
                // Hides the loading dialog opened before authorize and tells the user to retry.
                showLoading(false);
                showToast("授权登录失败,请稍候重试!");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Logger.d("取消");
                // A cancel only hides the loading dialog, with no message.
                showLoading(false);
            }
        });
        //获取信息
        wechat.authorize();
    }
}
