/*
 * Carries the link, title, text and image for a share action, along with which screen started it,
 * and crosses screens as a Parcelable. Instances come only from the five-argument constructor or
 * from a parcel, which restores the fields in the order writeToParcel writes them.
 */
package com.norbefen.model.other;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareContentBean implements Parcelable {

    public String shareUrl;
    public String title;
    public String content;
    public String imgUrl;


    ////////////////////////////// 因为可以从多个界面进去，所以做下判断  /////////////////////
    public int shareFrom;

    /**
     * Values for shareFrom; nothing in this class checks that shareFrom is one of them.
     */
    public interface ShareFrom {
        int SHARE_FROM_GOODS_DETAIL = 0; //商品详情
        int SHARE_FROM_QR_CODE = 1;      //二维码界面
        int SHARE_FROM_ACTIVITY_PAGE = 2;   //分享有礼
        int SHARE_FROM_MONEY_BAG = 3;       //我的钱包
        int SHARE_FROM_PUSH = 4;            // 推送
    }

    /**
     * Parameters come in a different order from the field declarations: shareFrom, title, content,
     * shareUrl, imgUrl, which is also the parcel order.
     */
    public ShareContentBean(int shareFrom, String title, String content, String shareUrl, String imgUrl) {
        this.shareFrom = shareFrom;
        this.title = title;
        this.content = content;
        this.shareUrl = shareUrl;
        this.imgUrl = imgUrl;

    }

    @Override
    public String toString() {
        return "ShareContentBean{" +
                "shareFrom=" + shareFrom +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }

    /**
     * Must read shareFrom first and then the four strings, in the same order as writeToParcel.
     */
    protected ShareContentBean(Parcel in) {
        shareFrom = in.readInt();
        title = in.readString();
        content = in.readString();
        shareUrl = in.readString();
        imgUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shareFrom);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(shareUrl);
        dest.writeString(imgUrl);
    }

    public static final Creator<ShareContentBean> CREATOR = new Creator<ShareContentBean>() {
        @Override
        public ShareContentBean createFromParcel(Parcel in) {
            return new ShareContentBean(in);
        }

        @Override
        public ShareContentBean[] newArray(int size) {
            return new ShareContentBean[size];
        }
    };
}
