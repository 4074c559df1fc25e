/*
 * Stand-in for Meiqia's OnClientOnlineCallback (com.meiqia.core.callback.OnClientOnlineCallback), which no
 * registry serves.
 */
package com.meiqia.core.callback;

import com.meiqia.core.bean.MQConversation;
import com.meiqia.core.bean.MQMessage;

import java.util.List;

public interface OnClientOnlineCallback {
    void onFailure(int code, String message);

    void onSuccess(MQConversation conversation, String onlineMessage, List<MQMessage> messageList);
}
