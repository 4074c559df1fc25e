/*
 * Stand-in for Meiqia's chat screen (com.meiqia.meiqiasdk.activity.MQConversationActivity), which no registry
 * serves. The chat service is not rebuilt, so no agent answers: the screen says so, and ends the conversation
 * the way the SDK does when no agent takes it, with the local broadcast "end_conv_timeout" that the app's
 * MyMChatMessageReceiver listens for. Must be declared in the app's manifest.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {
    public static final String CUSTOMIZED_ID = "customizedId";
    public static final String CLIENT_INFO = "clientInfo";
    public static final String PRE_SEND_IMAGE_PATH = "preSendImagePath";
    private static final String ACTION_END_CONV_TIMEOUT = "end_conv_timeout";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("在线客服暂不可用");
        setContentView(text);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_END_CONV_TIMEOUT));
    }
}
