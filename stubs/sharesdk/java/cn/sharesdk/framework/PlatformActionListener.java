/*
 * Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework.PlatformActionListener), which no registry
 * serves: how a platform answers authorize() and share(). The stand-in platforms only ever call onCancel.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
