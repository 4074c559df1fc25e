/*
 * Stand-in for Meiqia's conversation bean (com.meiqia.core.bean.MQConversation, obfuscated
 * com.meiqia.core.bean.a_2), which no registry serves. Callers only name the type.
 */
package com.meiqia.core.bean;

public class a_2 {
}
