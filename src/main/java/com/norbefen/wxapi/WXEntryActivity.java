/*
 * Handles WeChat requests through ShareSDK's WechatHandlerActivity: an app message request opens
 * the app's launcher activity, and a show request displays the extInfo of an app-extend message as
 * a toast.
 */
package com.norbefen.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    /**
     * 处理微信发出的向第三方应用请求app message
     *
     * @param req the req
     */
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage req) {
        // A null request is ignored; otherwise the package's launch intent is started.
        if (req != null) {
            //启动应用首页
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }
    }

    /**
     * 处理微信向第三方应用发起的消息,将其中的扩展信息展示出来
     *
     * @param req the req
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage req) {
        // Only WXAppExtendObject content is shown; other media types are ignored.
        if (req != null && req.mediaObject != null
                && (req.mediaObject instanceof WXAppExtendObject)) {
            Toast.makeText(this, ((WXAppExtendObject) req.mediaObject).extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
