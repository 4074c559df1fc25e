/*
 * Logs every broadcast it receives and shows a toast only when the action is
 * new_msg_received_action.
 */
package com.norbefen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.norbefen.R;

import utils.UIUtils;

/**
 * 美洽客服的消息广播: 客服回复时提醒用户
 */
public class MyMChatMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("美洽消息广播:" + intent.getAction());
        // Putting the constant first in equals means a null action does not throw; it only skips
        // the toast.
        if ("new_msg_received_action".equals(intent.getAction())) {
            UIUtils.showToastSafe(context.getString(R.string.meiqia_new_message));
        }
    }
}
