/*
 * Stand-in for Meiqia's MQManager (com.meiqia.core.MQManager), which no registry serves. The chat service is not rebuilt: this keeps the client's local state only (the conversation it is
 * online in, none when offline) and answers every call at once, with success once MQConfig.init has run.
 * Client info would go to the service, so it is only acknowledged.
 */
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQConversation;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.meiqia.core.callback.OnClientOnlineCallback;
import com.meiqia.meiqiasdk.util.MQConfig;

import java.util.ArrayList;
import java.util.Map;

public class MQManager {
    private static final int ERROR_NOT_INIT = 20010;
    private static MQManager instance;
    private MQConversation conversation;

    private MQManager() {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    /** The client goes online, in the conversation it already has or a new empty one. */
    public void setCurrentClientOnline(OnClientOnlineCallback callback) {
        if (!MQConfig.isInitialized()) {
            callback.onFailure(ERROR_NOT_INIT, "MQConfig.init has not succeeded");
            return;
        }
        if (conversation == null) {
            conversation = new MQConversation();
        }
        callback.onSuccess(conversation, "", new ArrayList<MQMessage>());
    }

    /** Leaves the conversation. */
    public void setClientOffline() {
        conversation = null;
    }

    public void updateClientInfo(Map<String, String> info, OnClientInfoCallback callback) {
        if (!MQConfig.isInitialized()) {
            callback.onFailure(ERROR_NOT_INIT, "MQConfig.init has not succeeded");
            return;
        }
        callback.onSuccess();
    }
}
