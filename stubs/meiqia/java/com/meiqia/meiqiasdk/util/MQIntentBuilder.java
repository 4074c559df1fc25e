/*
 * Stand-in for Meiqia's MQIntentBuilder (com.meiqia.meiqiasdk.util.MQIntentBuilder), which no registry serves:
 * builds the intent of the chat screen, here the stand-in MQConversationActivity, which reaches no agent.
 */
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.io.File;
import java.util.HashMap;

public class MQIntentBuilder {
    private final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent(context, MQConversationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /** The app's own id for the visitor. */
    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra(MQConversationActivity.CUSTOMIZED_ID, customizedId);
        return this;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra(MQConversationActivity.CLIENT_INFO, clientInfo);
        return this;
    }

    public MQIntentBuilder setPreSendImageMessage(File image) {
        intent.putExtra(MQConversationActivity.PRE_SEND_IMAGE_PATH, image.getAbsolutePath());
        return this;
    }

    public Intent build() {
        return intent;
    }
}
