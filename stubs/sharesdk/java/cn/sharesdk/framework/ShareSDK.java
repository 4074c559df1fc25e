/*
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK), which no registry serves (Mob ships it
 * from its own repository). Sign-in and share through WeChat or Weibo are not rebuilt: initSDK keeps the
 * context, getPlatform hands out one Platform per name (Wechat, WechatMoments, SinaWeibo), and every authorize or
 * share of those platforms answers through PlatformActionListener.onCancel (see Platform).
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static Context context;
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The platform of that name (Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME), the same object until stopSDK(). */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    public static synchronized Platform getPlatform(Context context, String name) {
        if (ShareSDK.context == null) {
            initSDK(context);
        }
        return getPlatform(name);
    }

    public static synchronized void stopSDK() {
        platforms.clear();
    }

    static synchronized Context getContext() {
        return context;
    }
}
