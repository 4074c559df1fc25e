/*
 * Stand-in for Meiqia's chat message bean (com.meiqia.core.bean.MQMessage), which no registry serves.
 * The stand-in chat service has no agent, so no message ever exists; callers only name the type.
 */
package com.meiqia.core.bean;

public class MQMessage {
}
