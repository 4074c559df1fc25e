/*
 * Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils.WechatHandlerActivity), which no registry
 * serves: the screen WeChat opens to hand a message to the app (the app's wxapi.WXEntryActivity extends it).
 * WeChat is not here, so no message ever arrives: the screen closes at once and neither hook is called.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** WeChat asks the app for a message to send. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat shows a message that the app had sent. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
