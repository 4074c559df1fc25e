/*
 * Shows a bottom share sheet for the ShareContentBean passed under SHARE_DATA and sends it through
 * ShareSDK to WeChat (type 0), WeChat Moments (type 1) or Sina Weibo (type 2). Each button calls
 * share, which builds platform-specific ShareParams, attaches a ShareCallback and calls
 * platform.share. Results come back on ShareCallback and are kept in the static shareResult and
 * awaitingAuth; onResume finishes the dialog once shareResult is 1, and onDestroy resets it to -2.
 * When Weibo authorization is not valid, share first calls authorize, and the callback's
 * onComplete calls share(2) again to post.
 */
package com.norbefen.ui.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.ShareContentBean;

import java.io.File;
import java.util.HashMap;

import manager.ThreadManager;

import ui.DeepBaseSampleActivity;

import utils.FileUtils;
import utils.ScreenUtils;
import utils.UIUtils;

public class CustomShareDialogActivity extends BaseActivity {

    public static final String SHARE_DATA = "shareData";

    /**
     * Platform of the latest share call; onDestroy uses it to detach the activity from that
     * platform's listener.
     */
    private Platform platform;
    private ShareContentBean shareContent;
    /**
     * Static, so it outlives this instance; it is set only just before platform.authorize and
     * cleared by the first onComplete after that.
     */
    private static boolean awaitingAuth = false;    //是否正在等待微博授权
    /**
     * Static like awaitingAuth; the value 2 lets the repeated Weibo share skip the authorization
     * check.
     */
    private static int shareResult = -2;    //分享结果: 0分享失败,1分享成功,2微博授权成功,准备分享,-1用户取消,-2初始状态


    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_custom_share_dialog);
        ScreenUtils.getTranslusentTitleBar(this, android.R.color.transparent);
        setFullScreen(true);

        // The SDK is started here and stopped in onDestroy, once per dialog.
        ShareSDK.initSDK(activityInstance);

        shareContent = getIntent().getParcelableExtra(SHARE_DATA);

        bindShareViews(shareContent);
    }


    private void onCloseClick(View view) {
        finish();
    }

    private void onWeiboClick(String imgUrl, ShareContentBean shareContentBean, View view) {
        // When the bean has no image URL, the ic_launcher.png asset is copied via FileUtils;
        // share's Weibo branch without an image reads a file of that name from the cache
        // directory.
        if (TextUtils.isEmpty(imgUrl))
            FileUtils.copyAssetsBigImg2Cache("ic_launcher.png");

        share(2, shareContentBean);
    }

    private void onMomentsClick(ShareContentBean shareContentBean, View view) {
        share(1, shareContentBean);
    }

    private void onWechatClick(ShareContentBean shareContentBean, View view) {

        share(0, shareContentBean);
    }

    private void onCancelClick(View view) {
        finish();
    }


    private void hideLoading() {
        showLoading(false);
    }


    //*******************分享内容的bindView ***************************
    private void bindShareViews(final ShareContentBean shareContentBean) {

        // shareContentBean must not be null, because its toString is called before any check.
        Logger.d("分享内容的内容> " + shareContentBean.toString());
        if (!TextUtils.isEmpty(shareContentBean.imgUrl) && shareContentBean.imgUrl.endsWith("")) {
            shareContentBean.imgUrl = shareContentBean.imgUrl.replace("", "");
        }
        // The Weibo handler gets the URL as captured here, while share reads imgUrl from the bean
        // when it runs.
        final String tempImgUrl = shareContentBean.imgUrl;

        TextView tvWechat = (TextView) findViewById(R.id.wechat_icon);
        TextView tvMoments = (TextView) findViewById(R.id.circle_friends_icon);
        TextView tvWeibo = (TextView) findViewById(R.id.blog_icon);
        View tvCancel = findViewById(R.id.cancel);

        tvWechat.setOnClickListener(v -> onWechatClick(shareContentBean, v));
        tvMoments.setOnClickListener(v -> onMomentsClick(shareContentBean, v));
        tvWeibo.setOnClickListener(v -> onWeiboClick(tempImgUrl, shareContentBean, v));
        tvCancel.setOnClickListener(this::onCancelClick);
        // Tapping the area outside the sheet also finishes the activity.
        findViewById(R.id.view_clik_close).setOnClickListener(this::onCloseClick);
    }


    /**
     * type is 0, 1 or 2, as passed by the three click handlers. Loading is shown first and is
     * hidden by onResume, by ShareCallback.onError or by the missing-WeChat branch below.
     */
    private void share(int type, ShareContentBean shareContent) {

        showLoading(true);

        Platform.ShareParams shareParams = null;
        platform = null;

        String desc;
        switch (type) {
            case 0: {
                shareParams = new Wechat.ShareParams();
                platform = ShareSDK.getPlatform(Wechat.NAME);
                // An empty or network image is shared as a web page with title and text; any other
                // value is taken as a local file and shared as a bare image.
                if (TextUtils.isEmpty(shareContent.imgUrl) || URLUtil.isNetworkUrl(shareContent.imgUrl)) {   //网络图片
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);                                       //微信网页类型(只能是网络图片、本地图片)
                    shareParams.setTitle(shareContent.title);
                    shareParams.setText(shareContent.content);
                } else {
                    shareParams.setShareType(Platform.SHARE_IMAGE);  //微信图片类型（只能是本地图片）
                }

                // shareFrom 3 replaces the title and text with string resources, whichever share
                // type was chosen above.
                if (shareContent.shareFrom == 3) {
                    shareParams.setTitle(getString(R.string.shareWechatMoneyBagTitle));
                    shareParams.setText(getString(R.string.shareWechatMoneyBagContent));
                }

                break;
            }

            case 1: {
                shareParams = new WechatMoments.ShareParams();
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                // Moments with a local image path shares the picture with the bean's title;
                // otherwise it shares a web page whose title depends on shareFrom.
                if (!TextUtils.isEmpty(shareContent.imgUrl) && !URLUtil.isNetworkUrl(shareContent.imgUrl)) {
                    shareParams.setShareType(Platform.SHARE_IMAGE);  //微信图片类型（只能是本地图片）
                    shareParams.setTitle(shareContent.title);
                } else {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    // Example: shareFrom 0 with content X gives the title shareBrandName followed
                    // by ".X"; shareFrom 1 sets no title, and values outside 0 to 3 set none
                    // either.
                    switch (shareContent.shareFrom) {
                        case 0:
                            desc = getString(R.string.shareBrandName);
                            shareParams.setTitle(desc + "." + shareContent.content);
                            break;
                        case 1:
                            break;
                        case 2:
                            shareParams.setTitle(shareContent.title);
                            break;
                        case 3:
                            shareParams.setTitle(getString(R.string.shareMomentMoneyBagTitle));
                            break;
                    }

                }
                break;
            }

            case 2: {
                shareParams = new SinaWeibo.ShareParams();
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                // Weibo is always shared as a web page; only the text and the image vary.
                shareParams.setShareType(Platform.SHARE_WEBPAGE);

                if (shareContent.shareFrom == 0 || shareContent.shareFrom == 2) {   //品牌或者活动分享
                    // Brand or activity shares (shareFrom 0 or 2) format the content and shareUrl
                    // into the goods-and-activity string resource.
                    desc = String.format(getString(R.string.shareSinaGoodsDetailAndActivityContent), shareContent.content, shareContent.shareUrl);
                    shareParams.setText(desc);
                } else {
                    desc = String.format(getString(R.string.shareSinaQRContent), shareContent.shareUrl);
                    shareParams.setText(shareContent.content + shareContent.shareUrl);
                    // Clearing imgUrl sends the image step below to the cache-directory icon.
                    // Because this is the same bean the dialog holds, imgUrl stays null for later
                    // share calls from this dialog.
                    shareContent.imgUrl = null;
                    shareParams.setText(desc);
                }
                break;
            }
        }

        assert shareParams != null;
        // Every type links to shareUrl. The callback gets the cache directory, the type and the
        // activity so that onError can react per platform and hide loading.
        shareParams.setUrl(shareContent.shareUrl);
        platform.setPlatformActionListener(new ShareCallback(getCacheDir().toString(), type, activityInstance));

        //微博不要判断安装
        if (type != 2) {
            // Both WeChat types check the WeChat client. When it is absent, a toast shows, loading
            // is hidden on the main thread and nothing is shared.
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            boolean clientValid = wechat.isClientValid();
            if (!clientValid) {
                UIUtils.showToastSafeWithTime("分享失败\n" +
                        "您还没有安装微信客户端,或者您还没有打开您的微信,无法完成分享!", 3000);
                UIUtils.runInMainThread(this::hideLoading);
                return;
            }

            // Image source for the WeChat types: with no URL the launcher icon bitmap is sent, a
            // network URL is passed as an image URL, and any other value is passed as a local
            // path.
            if (TextUtils.isEmpty(shareContent.imgUrl)) {
                shareParams.setImageData(((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());  //分享应用图标
            } else if (!TextUtils.isEmpty(shareContent.imgUrl) && URLUtil.isNetworkUrl(shareContent.imgUrl)) {
                shareParams.setImageUrl(shareContent.imgUrl);   //网络图片的url地址
            } else {
                shareParams.setImagePath(shareContent.imgUrl);  //本地图片地址
            }
        } else {
            // First Weibo tap without valid auth: shareResult is -2, so awaitingAuth is set and
            // authorize runs. Its onComplete sets shareResult to 2 and calls share(2) again, and
            // that second call passes this check even if isAuthValid is still false.
            if (!platform.isAuthValid() && shareResult != 2) {
                awaitingAuth = true;
                shareResult = -2;
                platform.authorize();//强制重新授权
                return;
            }

            if (!TextUtils.isEmpty(shareContent.imgUrl)) {
                boolean clientValid = ShareSDK.getPlatform(SinaWeibo.NAME).isClientValid();
                if (clientValid) {
                    Logger.d("新浪客户端有安装!");
                    shareParams.setImageUrl(shareContent.imgUrl);   //网络图片的url地址
                    platform.share(shareParams);
                    // Set to 1 as soon as share returns, so the next onResume closes the dialog
                    // without waiting for a callback.
                    shareResult = 1;
                    return;
                } else {
                    Logger.d("新浪客户端没有安装!");
                    //下载图片,整理,进行分享
                    Platform finalPlatform = platform;
                    Platform.ShareParams finalShareParams = shareParams;
                    // Glide's get blocks until the download finishes, so this runs on a background
                    // pool. The file is renamed to share.jpg two directory levels above Glide's
                    // file, and that path is shared. On any exception only the stack trace is
                    // printed and no share call is made.
                    ThreadManager.getLongLongPool().execute(() -> {
                        try {
                            File imgFile = Glide.with(this)
                                    .load(shareContent.imgUrl)
                                    .downloadOnly(400, 400)
                                    .get();

                            File imgFileNew = new File(imgFile.getParentFile().getParentFile().toString() + "/share.jpg");
                            //更换文件名
                            imgFile.renameTo(imgFileNew);
                            finalShareParams.setImagePath(imgFileNew.toString());//本地图片地址
                            finalPlatform.share(finalShareParams);//客户端分享
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    return;
                }
            } else {
                shareParams.setImagePath(getCacheDir().toString() + File.separator + "ic_launcher.png");  //本地图片地址
            }
        }

        // Reached by the WeChat types after the client check and by Weibo with no image; the other
        // Weibo branches share and return on their own.
        platform.share(shareParams);   //客户端分享
    }


    @Override
    public boolean isSlideBackEnable() {
        return false;
    }


    @Override
    protected void onDestroy() {
        // Detaches the activity from the last listener so a late callback skips showLoading.
        // shareResult is reset after super so the next dialog starts at -2.
        if (platform != null) {
            ShareCallback platformActionListener = (ShareCallback) platform.getPlatformActionListener();
            if (platformActionListener != null) {
                platformActionListener.clearActivity();
            }
            platform = null;
        }
        ShareSDK.stopSDK();
        super.onDestroy();
        shareResult = -2;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The bottom slide animation is applied both when the activity is paused and when it
        // resumes.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(false);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        // Only a successful share (1) closes the dialog on return. Cancel (-1), failure (0) and
        // the authorized state (2) keep it open.
        if (shareResult == 1) {
            finish();
        }
    }

    /**
     * 分享结果的监听
     */
    private class ShareCallback implements PlatformActionListener {
        /**
         * These values are fixed per share call. As an inner class, the callback also reads and
         * writes the outer static state and can call the outer share.
         */
        private String cachePath;
        private int shareType;
        private DeepBaseSampleActivity activity;

        public ShareCallback(String cachePath, int shareType, DeepBaseSampleActivity activity) {
            this.cachePath = cachePath;
            this.shareType = shareType;
            this.activity = activity;
        }

        public void clearActivity() {
            activity = null;
        }

        @Override
        public void onCancel(Platform platform, int action) {
            shareResult = -1;
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            // True only after the authorize call in share. This completion is then the
            // authorization rather than a post, so it triggers the real Weibo share, with
            // shareResult 2 letting it skip the check.
            if (CustomShareDialogActivity.awaitingAuth) {
                CustomShareDialogActivity.awaitingAuth = false;
                Logger.d("微博授权成功~");
                CustomShareDialogActivity.shareResult = 2;   //相当于微博授权成功了
                Logger.d("授权成功,正式进行分享操作~");
                //上一步微博没有授权或取消授权,这一步开始正式发送分享消息
                share(2, shareContent);
            } else {
                UIUtils.showToastSafe("");
                // A finished post; the next onResume will close the dialog.
                shareResult = 1;
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Logger.d("" + throwable.toString());
            // For the WeChat types, an error whose text contains WechatClientNotExistException
            // gets a specific toast about the missing client.
            if (shareType == 0 || shareType == 1) {
                UIUtils.showToastSafe(throwable.toString().contains("WechatClientNotExistException") ? "您还没有安装微信客户端!" : "");
            } else {
                UIUtils.showToastSafe(throwable.toString().contains("Permission denied") ? "" : "");
                File tempFile = new File(cachePath + "/ic_launcher.jpg");
                tempFile.deleteOnExit();
            }
            if (activity != null) {
                activity.showLoading(false);
            }
            // Any error leaves shareResult at 0, so onResume keeps the dialog open for another
            // try.
            shareResult = 0;
        }
    }
}
