/*
 * Stand-in for Meiqia's MQIntentBuilder (com.meiqia.meiqiasdk.util.MQIntentBuilder, obfuscated
 * com.meiqia.meiqiasdk.util.h), which no registry serves: builds the intent of the chat screen, here the
 * stand-in MQConversationActivity, which reaches no agent. a(String) = setCustomizedId,
 * a(HashMap) = setClientInfo, a(File) = setPreSendImageMessage, a() = build().
 */
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.io.File;
import java.util.HashMap;

public class h {
    private final Intent intent;

    public h(Context context) {
        intent = new Intent(context, MQConversationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /** setCustomizedId: the app's own id for the visitor. */
    public h a(String customizedId) {
        intent.putExtra(MQConversationActivity.CUSTOMIZED_ID, customizedId);
        return this;
    }

    /** setClientInfo */
    public h a(HashMap<String, String> clientInfo) {
        intent.putExtra(MQConversationActivity.CLIENT_INFO, clientInfo);
        return this;
    }

    /** setPreSendImageMessage */
    public h a(File image) {
        intent.putExtra(MQConversationActivity.PRE_SEND_IMAGE_PATH, image.getAbsolutePath());
        return this;
    }

    /** build */
    public Intent a() {
        return intent;
    }
}
