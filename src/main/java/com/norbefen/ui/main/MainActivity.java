/*
 * Hosts the main screen: five tab fragments swapped inside one container by a RadioGroup.
 * initData2 sets the layout and the tabs and selects home. It then requests permissions (the
 * update check runs only after they are granted) and starts the customer-chat SDK, the push alias,
 * any pending push page, analytics sign-in and patch loading. onCheckedChanged is the single path
 * for tab changes, used by taps, onNewIntent and events. The cart and mine tabs need a logged-in
 * user; otherwise they open the login route and check the previous tab. Two back presses within
 * two seconds end the process.
 */
package com.norbefen.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnClientOnlineCallback;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.RobustCallBack;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.constants.RouteConstant;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.result.LoginResultModel;
import com.norbefen.patch.RobustPatchManipulate;
import com.norbefen.receiver.MyMChatMessageReceiver;
import com.norbefen.widget.UpdateChecker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.FragmentSwitchUtils;
import utils.UserInfoUtils;

//主页面
@Router("main/:topage")
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * These tab ids serve as the switch labels in onCheckedChanged and as the values onNewIntent
     * accepts in its topage extra.
     */
    public static final int MAIN_HOME = R.id.rb_home;
    public static final int MAIN_CATEGORY = R.id.rb_classify;
    public static final int MAIN_GIFTCARD = R.id.rb_giftcard;
    public static final int MAIN_CART = R.id.rb_cart;
    public static final int MAIN_MIME = R.id.rb_mime;
    /**
     * Created and registered only once the chat client reports online; unregistered in onDestroy.
     */
    private MyMChatMessageReceiver chatReceiver;
    /**
     * The list order must match the indices passed to switchFragment: 0 home, 1 category, 2 gift
     * card, 3 cart, 4 mine.
     */
    private List<Fragment> fragments;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rb_home)
    RadioButton mRbHome;
    @BindView(R.id.rb_classify)
    RadioButton mRbClassify;
    @BindView(R.id.rb_cart)
    RadioButton mRbCart;
    @BindView(R.id.tv_cart_count)
    TextView mTvCartCount;
    @BindView(R.id.rb_mime)
    RadioButton mRbMime;
    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;
    @BindView(R.id.rb_giftcard)
    RadioButton mRbGiftcard;
    /**
     * The last tab id handled by onCheckedChanged, used to drop repeated events; it starts at 0.
     */
    private int checkedId;
    private FragmentManager fragmentManager;
    /**
     * Index of the fragment on screen, used to check that tab again when a login-only tab is
     * refused.
     */
    private int currentPosition = 0;//首页
    /**
     * Read from the saved-state bundle and written back to it under the key "position".
     */
    private int selectedPosition = 0;//首页
    /**
     * Time of the back press that showed the exit toast; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0L;

    /**
     * RxPermissions' request emits one combined result, true only when all five permissions are
     * granted; the update check runs only in that case.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {//给予了所有权限
            Logger.d("权限检查正常~");
            checkUpdate();
        } else {
            showToast("必要权限没有完全获取,部分功能可能出现异常!");
        }
    }

    private void switchFragment(int position) {
        // The position is stored before switching, so a refused login-only tab can fall back to
        // it.
        currentPosition = position;
        FragmentSwitchUtils.setDisplayCurrentFragment(fragmentManager, fragments, R.id.fl_container, position);
    }

    private void requestAppPermissions() {
        //0. 请求权限
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE)
                .subscribe(this::onPermissionResult);
    }

    private void initFragments() {
        //2.初始化页面
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new CategoryFragment());
        fragments.add(new GiftCardFragment());
        fragments.add(new CartFragment());
        fragments.add(new MimeFragment());
    }

    private void checkUpdate() {
        //更新app的最新版本
        new UpdateChecker(activityInstance).checkUpdate();
    }

    /**
     * Makes two separate calls: MQConfig.init with the key from resources, then putting the
     * current client online. Only the online callback registers the message receiver.
     */
    private void initMeiqia() {
        //25.美洽相关
        MQConfig.init(this, getString(R.string.meiqia_sdk_key), new OnInitCallback() {
            @Override
            public void onFailure(int code, String message) {
                //初始化失败
                Logger.d("美洽初始化失败~");
            }

            @Override
            public void onSuccess(String clientId) {
                //初始化成功
                Logger.d("美洽初始化成功~");
            }
        });
        //初始化并上线
        com.meiqia.core.MQManager.getInstance(activityInstance).setCurrentClientOnline(new OnClientOnlineCallback() {
            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onSuccess(com.meiqia.core.bean.MQConversation conversation, String clientOnlineMessage, List<MQMessage> messageList) {
                Logger.d("美洽上线成功,注册消息监听~");

                //在此处注册消息接收广播
                if (chatReceiver == null) {
                    chatReceiver = new MyMChatMessageReceiver();
                    //注册广播
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("agent_inputting_action");
                    intentFilter.addAction("new_msg_received_action");
                    intentFilter.addAction("agent_change_action");
                    intentFilter.addAction("invite_evaluation");
                    intentFilter.addAction("action_agent_status_update_event");
                    intentFilter.addAction("action_black_add");
                    intentFilter.addAction("action_black_del");
                    intentFilter.addAction("action_queueing_remove");
                    intentFilter.addAction("action_queueing_init_conv");
                    intentFilter.addAction("end_conv_agent");
                    intentFilter.addAction("end_conv_timeout");
                    // The receiver is registered with the local broadcast manager, so only
                    // broadcasts sent through it inside this process reach MyMChatMessageReceiver.
                    LocalBroadcastManager.getInstance(activityInstance).registerReceiver(chatReceiver, intentFilter);
                }
            }
        });

    }

    private void initPushAlias() {
        //15.初始化推送的服务
        getApp().handlePushAlia(getApp().getUserData(true));
    }

    private void openPendingPush() {
        //16. 处理推送
        String pushUrl = UserInfoUtils.getString(UserInfoUtils.PUSH_URL, "");
        if (!TextUtils.isEmpty(pushUrl)) {
            Logger.d("恢复推送界面:" + pushUrl);
            openPage(pushUrl);
            // The URL is cleared right after opening, so the same push page is not opened again.
            // onRestart and onDestroy clear it as well.
            UserInfoUtils.putString(UserInfoUtils.PUSH_URL, "");
        }
    }

    private void reportUserProfile() {
        //17.友盟统计用户
        LoginResultModel.LoginResult userData = getApp().getUserData(true);
        if (userData != null) {
            // UserId becomes a string by concatenation; no sign-in is recorded when there is no
            // user data.
            MobclickAgent.onProfileSignIn(userData.UserId + "");
        }
    }

    private void initRobustPatch() {
        //20. 加载美团Robust补丁
        new PatchExecutor(getApplicationContext(), new RobustPatchManipulate(), new RobustCallBack() {
            @Override
            public void onPatchListFetched(boolean result, boolean isNet) {
            }

            @Override
            public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
            }

            @Override
            public void onPatchApplied(boolean result, Patch patch) {
                Logger.d("加载补丁结果:" + result + " patchTempPath:" + patch.getTempPath());
            }

            @Override
            public void logNotify(String log, String where) {
            }

            @Override
            public void exceptionNotify(Throwable exception, String where) {
            }
        }).start();
    }

    private void exitApp() {
        // Handles double-press exit. A press more than 2000 ms after the last toast shows the
        // toast and restarts the window. E.g. with a toast at 10000 ms, a press at 11500 ms gives
        // 1500 ≤ 2000 and exits, while a press at 12500 ms toasts again. lastBackPressTime starts
        // at 0, so the first press always toasts.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, R.string.main_press_again_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Lets the analytics agent record before System.exit ends the whole process, not just
            // this activity.
            MobclickAgent.onKillProcess(this);
            finish();
            System.exit(0);
        }
    }

    /**
     * The RadioGroup listener is set and the fragments are built before mRbHome is checked,
     * because checking it passes through onCheckedChanged into switchFragment and needs both. The
     * initial checkedId of 0 lets that first event past the repeat guard.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        //1.注册事件订阅者
        EventBus.getDefault().register(activityInstance);

        //2.初始化首页的布局
        setContentView(R.layout.activity_main);

        //3.显示全屏等待框
        setFullScreen(true);

        //4.设置状态栏文字变黑色
        setStatusBarLightMode(true);

        //5. 监听rbgroup切换
        mRgGroup.setOnCheckedChangeListener(this);

        //6. 初始化fragments
        initFragments();

        //7. 首页默认选中
        mRbHome.setChecked(true);

        //8. 处理权限
        requestAppPermissions();

        //9. 客服处理
        initMeiqia();

        //10. 处理推送别名
        initPushAlias();

        //11. 处理推送
        openPendingPush();

        //12. 友盟统计用户
        reportUserProfile();

        //13. 初始化美团的ROBUST
        initRobustPatch();
    }

    public RadioGroup getRgGroup() {
        return mRgGroup;
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //重复点击同一个操作，直接取消
        if (this.checkedId != -1 && this.checkedId == checkedId) {
            Logger.d("界面状态不做更改:" + checkedId);
            return;
        }
        this.checkedId = checkedId;
        Logger.d("界面状态更改了:" + checkedId);
        //防止空引用
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        switch (checkedId) {
            case MAIN_HOME:
            // Unknown ids fall through to home, including a numeric topage that is not a tab id.
            default:
                //首页的点击事件
                switchFragment(0);
                ((RadioButton) mRgGroup.getChildAt(0)).setChecked(true);
                break;
            case MAIN_CATEGORY:
                //分类的点击事件
                switchFragment(1);
                ((RadioButton) mRgGroup.getChildAt(1)).setChecked(true);

                break;
            case MAIN_GIFTCARD:
                //礼品卡界面
                switchFragment(2);
                ((RadioButton) mRgGroup.getChildAt(2)).setChecked(true);
                break;
            case MAIN_CART:
                // Without a login the tab is refused: the login route opens, the cart button is
                // unchecked and the tab at currentPosition is checked again.
                if (getApp().userIsLogin()) {
                    //购物车的点击事件
                    switchFragment(3);
                    ((RadioButton) mRgGroup.getChildAt(3)).setChecked(true);
                } else {
                    Logger.d("用户没有登录,跳转登录界面!");
                    // checkedId is then set to an id that is no tab, so the next tap on this tab
                    // is not dropped as a repeat.
                    openPage("login");
                    ((RadioButton) mRgGroup.getChildAt(3)).setChecked(false);
                    ((RadioButton) mRgGroup.getChildAt(currentPosition)).setChecked(true);
                    //取消checked的事件
                    this.checkedId = R.id.back_iv;
                }
                break;
            case MAIN_MIME:
                if (getApp().userIsLogin()) {
                    //我的界面的处理
                    switchFragment(4);
                    ((RadioButton) mRgGroup.getChildAt(4)).setChecked(true);
                } else {
                    Logger.d("用户没有登录,跳转登录界面!");
                    // The mine tab is refused the same way when there is no login, again leaving a
                    // non-tab id in checkedId.
                    openPage("login");
                    ((RadioButton) mRgGroup.getChildAt(0)).setChecked(false);
                    ((RadioButton) mRgGroup.getChildAt(currentPosition)).setChecked(true);
                    //取消checked的事件
                    this.checkedId = R.id.actionbarLayoutId;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes initData2's setup: the EventBus subscription, the chat receiver and online
        // status, and the pending push URL.
        super.onDestroy();

        //1.注销事件订阅者
        EventBus.getDefault().unregister(activityInstance);

        //2.删除美洽消息接收监听
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);

        //3.美洽下线
        com.meiqia.core.MQManager.getInstance(activityInstance).setClientOffline();

        //4.清空跳转到主界面的推送的url
        UserInfoUtils.putString(UserInfoUtils.PUSH_URL, "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A topage extra must be a decimal tab id, such as the value of MAIN_CART;
        // Integer.parseInt throws NumberFormatException on any other non-empty text. Passing null
        // as the group works because onCheckedChanged never reads it. An intent without extras
        // selects the category tab.
        if (intent.getExtras() != null) {
            //跳转到首页~
            String toPage = intent.getExtras().getString("topage");
            Logger.d("跳转到首页的界面:" + toPage);
            if (!TextUtils.isEmpty(toPage)) {
                onCheckedChanged(null, Integer.parseInt(toPage));
            }
        } else {
            //跳转分类页面
            Logger.d("跳转分类页面~");
            ((RadioButton) mRgGroup.getChildAt(mRgGroup.indexOfChild(mRbClassify))).setChecked(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface event) {
        // On logout the main home route opens first and login second, so the login page ends up on
        // top. A password change checks the home tab again, which switches through
        // onCheckedChanged.
        switch (event.type) {
            case EventInterface.USER_LOG_OUT://跳转到登陆界面
                openPage(RouteConstant.ROUTE_MAIN_HOME);
                //最后跳转登陆
                openPage("login");
                break;
            case EventInterface.MODIFY_USER_PWD_SUCCESS://跳转到首页
                int tabIndex = mRgGroup.indexOfChild(mRbHome);
                ((RadioButton) mRgGroup.getChildAt(tabIndex)).setChecked(true);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        UserInfoUtils.putString(UserInfoUtils.PUSH_URL, "");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // getInt returns 0 when the key is missing.
        selectedPosition = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", selectedPosition);
    }

    public void setCartCount(int size) {
        // Zero or a negative size hides the badge; a size of 3 shows "3".
        if (size <= 0) {
            mTvCartCount.setVisibility(View.GONE);
        } else {
            mTvCartCount.setVisibility(View.VISIBLE);
            mTvCartCount.setText(String.valueOf(size));
        }
    }
}
