/*
 * Sets up process-wide services and holds the logged-in user. initApplication publishes the static
 * instance and registers the slide-back activity tracker. Unless it is running in LeakCanary's
 * analyzer process, it then installs leak detection, the crash handler and Umeng analytics. The
 * user record lives in ObjectCacheManager and is mirrored in userData: getUserData reads through
 * the field, while save, update and logout rewrite or clear the cache and reload it. JPush alias
 * and tag follow the user and return to logged-out values on logout.
 */
package com.norbefen.base;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.LeakCanary;
import com.norbefen.R;
import com.norbefen.api.TokenHelper;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.result.LoginResultModel;
import com.norbefen.widget.CustomActivityOnCrash;
import com.oubowu.slideback.ActivityHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import global.DeepBaseApplication;

import java.util.HashSet;
import java.util.Set;

import manager.ObjectCacheManager;

import org.greenrobot.eventbus.EventBus;

import utils.UIUtils;
import utils.UserInfoUtils;

public class BaseApplication extends DeepBaseApplication {

    public static BaseApplication sMyApplication;
    private static ActivityHelper activityHelper;
    private Tracker tracker;
    private LoginResultModel.LoginResult userData;

    private void initReserved() {
    }

    private void initAnalytics() {
        MobclickAgent.setDebugMode(false);
        UMConfigure.init(this, UIUtils.getString(R.string.umeng_key), UIUtils.getString(R.string.umeng_channel),
                UMConfigure.DEVICE_TYPE_PHONE, UIUtils.getString(R.string.umeng_secret));
        MobclickAgent.enableEncrypt(true);
        // Umeng does not catch uncaught exceptions, leaving them to the handler
        // CustomActivityOnCrash installed just before.
        MobclickAgent.setCatchUncaughtExceptions(false);
    }

    @Override
    protected void initApplication() {
        // Set before the analyzer-process early return, so sMyApplication is filled in every
        // process.
        sMyApplication = (BaseApplication) sMyDeepApplication;
        activityHelper = new ActivityHelper();
        registerActivityLifecycleCallbacks(activityHelper);
        // The LeakCanary analyzer process needs no app initialization
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
        CustomActivityOnCrash.install(sMyApplication);

        initReserved();
        initAnalytics();
    }

    public static ActivityHelper getActivityHelper() {
        return activityHelper;
    }

    /**
     * synchronized so concurrent first calls create only one Tracker; later calls get that same
     * instance.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    /**
     * With isCache true a non-null field is returned as is. Otherwise the cache is read and the
     * field is overwritten with the result, null included.
     */
    public LoginResultModel.LoginResult getUserData(boolean isCache) {
        if (userData != null && isCache) {
            return userData;
        }

        userData = ObjectCacheManager.getInstance().read(this, LoginResultModel.LoginResult.class);
        return userData;
    }

    public boolean userIsLogin() {
        return getUserData(true) != null;
    }

    public String getLoginUserId() {
        if (userIsLogin()) {
            // The second getUserData(true) returns the field userIsLogin just loaded; adding ""
            // turns UserId into text.
            return getUserData(true).UserId + "";
        } else {
            Logger.d("用户还没有登录!");
            // Logged-out callers get an empty string, not null.
            return "";
        }
    }

    public void handlePushAlia(LoginResultModel.LoginResult loginResult) {
        // A null login maps to the fixed alias "disLine"; otherwise the user id becomes the alias.
        JPushInterface.setAlias(this, loginResult == null ? "disLine" : loginResult.UserId + "", new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> set) {
                if (code == 0) {
                    Logger.d("为设备设置别名为:" + alias + "成功");
                } else {
                    Logger.d("为设备设置别名为:" + alias + "失败" + ">" + code);
                }
            }
        });

        String tag = "user";
        // Only a non-null login whose DistributorUserId is 0 gets the distributor tag; null logins
        // and every other id keep the user tag.
        if (loginResult != null && loginResult.DistributorUserId == 0) {
            tag = "distributor";
        }
        Set<String> sets = new HashSet<>();
        sets.add(tag);
        JPushInterface.setTags(this, sets, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> set) {
                if (code == 0) {
                    Logger.d("为设备设置Tag:" + set + "成功");
                } else {
                    Logger.d("为设备设置Tag:" + set + "失败");
                }
            }
        });

    }

    public void logout(boolean isError) {
        // The cache is cleared before updateUserData(false) reloads the field, so userData ends up
        // with whatever the emptied cache returns.
        boolean isSuccess = ObjectCacheManager.getInstance().clear(this);
        updateUserData(false);
        Logger.d("用户退出登录:" + isSuccess);
        TokenHelper.getInstance().clearToken();
        UserInfoUtils.clearData();
        EventBus.getDefault().post(new EventInterface(EventInterface.USER_LOG_OUT, null));
        if (isError) {
            UIUtils.showToastSafe("用户Token失效,请重新登录~");
        }
        // Also calls handlePushAlia(null), which moves the device back to the logged-out alias and
        // the user tag.
        clearNotifications();
        MobclickAgent.onProfileSignOff();
    }

    private void clearNotifications() {
        JPushInterface.clearAllNotifications(this);
        JPushInterface.clearLocalNotifications(this);
        handlePushAlia(null);
    }

    public void updateUserData(LoginResultModel.LoginResult userData) {
        // The clear runs as the log argument, so it happens whether or not logging is on; the new
        // data is then saved and read back into the field.
        Logger.d("更新用户的数据:" + ObjectCacheManager.getInstance().clear(this));
        saveUserData(userData);
        updateUserData(false);
    }

    public void updateUserData(boolean isCache) {
        // isCache is ignored; this always forces a fresh read from the cache.
        getUserData(false);
    }

    public void saveUserData(LoginResultModel.LoginResult data) {
        this.userData = ObjectCacheManager.getInstance().save(this, data);
    }
}
