/*
 * Stand-in for Meiqia's conversation bean (com.meiqia.core.bean.MQConversation), which no registry serves.
 * Callers only name the type.
 */
package com.meiqia.core.bean;

public class MQConversation {
}
