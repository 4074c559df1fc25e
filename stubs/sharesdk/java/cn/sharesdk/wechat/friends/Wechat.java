/*
 * Stand-in for ShareSDK's WeChat chat platform (cn.sharesdk.wechat.friends.Wechat), which no registry serves: its NAME,
 * its ShareParams and the package of its app (com.tencent.mm). Sign-in and share answer cancelled (see Platform).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mm";
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
