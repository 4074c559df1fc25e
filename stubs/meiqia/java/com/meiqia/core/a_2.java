/*
 * Stand-in for Meiqia's MQManager (com.meiqia.core.MQManager, obfuscated com.meiqia.core.a_2), which no registry
 * serves. The chat service is not rebuilt: this keeps the client's local state only (the conversation it is
 * online in, none when offline) and answers every call at once, with success once MQConfig.init has run.
 * Client info would go to the service, so it is only acknowledged.
 */
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQMessage;
import com.meiqia.meiqiasdk.util.MQConfig;

import java.util.ArrayList;
import java.util.Map;

public class a_2 {
    private static final int ERROR_NOT_INIT = 20010;
    private static a_2 instance;
    private com.meiqia.core.bean.a_2 conversation;

    private a_2() {
    }

    /** getInstance */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** setCurrentClientOnline: the client goes online, in the conversation it already has or a new empty one. */
    public void a(com.meiqia.core.c.c callback) {
        if (!MQConfig.isInitialized()) {
            callback.a(ERROR_NOT_INIT, "MQConfig.init has not succeeded");
            return;
        }
        if (conversation == null) {
            conversation = new com.meiqia.core.bean.a_2();
        }
        callback.a(conversation, "", new ArrayList<MQMessage>());
    }

    /** setClientOffline: leaves the conversation. */
    public void a() {
        conversation = null;
    }

    /** updateClientInfo */
    public void b(Map<String, String> info, com.meiqia.core.c.b_2 callback) {
        if (!MQConfig.isInitialized()) {
            callback.a(ERROR_NOT_INIT, "MQConfig.init has not succeeded");
            return;
        }
        callback.a();
    }
}
