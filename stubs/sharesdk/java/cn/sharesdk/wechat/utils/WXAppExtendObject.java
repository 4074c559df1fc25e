/*
 * Stand-in for ShareSDK's WXAppExtendObject (cn.sharesdk.wechat.utils.WXAppExtendObject), which no registry
 * serves: app content of a WeChat message, with the app's own extra text.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
