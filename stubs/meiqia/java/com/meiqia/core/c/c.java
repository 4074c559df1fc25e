/*
 * Stand-in for Meiqia's OnClientOnlineCallback (com.meiqia.core.callback.OnClientOnlineCallback, obfuscated
 * com.meiqia.core.c.c), which no registry serves: a(int, String) = onFailure(code, message),
 * a(MQConversation, String, List<MQMessage>) = onSuccess(conversation, onlineMessage, messages).
 */
package com.meiqia.core.c;

import com.meiqia.core.bean.MQMessage;

import java.util.List;

public interface c {
    void a(int code, String message);

    void a(com.meiqia.core.bean.a_2 conversation, String onlineMessage, List<MQMessage> messageList);
}
