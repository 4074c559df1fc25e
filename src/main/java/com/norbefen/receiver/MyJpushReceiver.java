/*
 * Handles JPush broadcasts for notifications received or opened and ignores every other action.
 * From the extras it reads the JSON payload's "url" field as a route path, using an empty path
 * when the field is missing or cannot be parsed. If the app is in the foreground, it clears the
 * notification tray and opens a dialog activity carrying the title, alert text and path. If the
 * app is in the background, nothing happens until the user taps the notification; then the path is
 * saved and opened through the router.
 */
package com.norbefen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.github.mzule.activityrouter.router.Routers;
import com.orhanobut.logger.Logger;
import com.norbefen.model.other.ShareContentBean;
import com.norbefen.ui.dialog.CustomPushDialogActivity;

import utils.UIUtils;
import utils.UserInfoUtils;

/**
 * 自定义推送接收器
 */
public class MyJpushReceiver extends BroadcastReceiver {

    /**
     * @param isClick true点击推送的通知  false 接收到了推送的通知但是没有点击
     */
    private void handleNotification(Context context, Intent intent, boolean isClick) {
        //解析获取的推送数据
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Logger.d("[MyReceiver] 接收到推送下来通知信息: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            //解析推送的跳转的um路径
            String pushData = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String pushUmData = "";
            // pushUmData ends up empty in every failure case: no extra, an empty extra, a missing
            // "url" key, or invalid JSON.
            if (!TextUtils.isEmpty(pushData)) {
                try {
                    pushUmData = JSONObject.parseObject(pushData).getString("url");
                    if (pushUmData == null) {
                        //没有链接时同样使用空路径
                        pushUmData = "";
                    }
                } catch (Exception e) {
                    //解析失败时使用空路径
                    pushUmData = "";
                }
            }
            //如果应用程序在前台，那么显示dialog
            Logger.d("运行在前台:" + UIUtils.isForeground(context));
            // In the foreground both received and opened broadcasts show the dialog, so the
            // isClick flag is ignored on this branch.
            if (UIUtils.isForeground(context)) {
                Logger.d("应用程序在前台显示,清空通知");
                //清空通知栏
                JPushInterface.clearAllNotifications(context);
                String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
                // Context, not an Activity. CLEAR_TOP brings back an existing dialog instance
                // instead of stacking another one.
                context.startActivity(new Intent(context, CustomPushDialogActivity.class).putExtra("shareData", new ShareContentBean(4, title, content, pushUmData, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                //如果应用程序在后台,那么等待用户主动点击才执行,那么需要先保存链接地址,然后打开对应的地址
                Logger.d("应用程序在后台:" + isClick);
                // A background notification that is only received does nothing. The route runs
                // only when the user opens it.
                if (isClick) {
                    //保存um数据,打开对应的界面
                    UserInfoUtils.putString(UserInfoUtils.PUSH_URL, pushUmData);
                    Routers.open(context, pushUmData);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isClick = false;
        // Any action other than received or opened returns early, so handleNotification never runs
        // for it.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.d("[MyReceiver] 用户收到了推送通知~");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.d("[MyReceiver] 用户点击打开了通知");
            isClick = true;
        } else {
            return;
        }
        //处理接受到的通知
        handleNotification(context, intent, isClick);
    }

}
