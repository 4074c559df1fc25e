/*
 * Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk.wechat.utils.WXMediaMessage), which no registry serves:
 * a message between WeChat and the app, whose content is its mediaObject.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    /** Content of a message (WXAppExtendObject here). */
    public interface IMediaObject {
    }
}
