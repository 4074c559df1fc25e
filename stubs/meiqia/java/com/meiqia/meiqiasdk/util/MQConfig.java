/*
 * Stand-in for Meiqia's MQConfig (com.meiqia.meiqiasdk.util.MQConfig), which no registry serves. The chat
 * service is not rebuilt: init only checks that an app key is given and hands back this install's local
 * client id at once.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

public class MQConfig {
    private static final int ERROR_APP_KEY = 19999;
    private static String clientId;

    public static synchronized void init(Context context, String appKey, OnInitCallback callback) {
        if (TextUtils.isEmpty(appKey)) {
            callback.onFailure(ERROR_APP_KEY, "appKey is empty");
            return;
        }
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(clientId);
    }

    /** Whether init has succeeded (read by the stand-in MQManager). */
    public static synchronized boolean isInitialized() {
        return clientId != null;
    }
}
