/*
 * Shows a push message as a full-screen, dialog-style activity built from the ShareContentBean
 * passed under SHARE_DATA. The bean's title and content fill the two text views. The left button
 * closes the activity. The right button first tries openPageFinish with the raw shareUrl and, when
 * that returns false, opens the h5 page with the URL run through WebViewUtils.enUrl.
 */
package com.norbefen.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.ShareContentBean;

import utils.ScreenUtils;
import utils.WebViewUtils;

public class CustomPushDialogActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller must put the Parcelable ShareContentBean that
     * initData2 reads.
     */
    public static final String SHARE_DATA = "shareData";


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_left_button)
    TextView mTvLeftButton;
    @BindView(R.id.tv_right_button)
    TextView mTvRightButton;

    private ShareContentBean shareContent;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_push_dialog_activity);
        ScreenUtils.getTranslusentTitleBar(this, android.R.color.transparent);
        setFullScreen(true);

        shareContent = getIntent().getParcelableExtra(SHARE_DATA);

        bindShareContent(shareContent);
    }


    private void onCloseClick(View view) {
        finish();
    }

    //*******************分享内容的bindView ***************************
    private void bindShareContent(final ShareContentBean shareContentBean) {

        if (shareContentBean != null) {
            Logger.d("分享内容的内容> " + shareContentBean.toString());

            // A null or empty title or content becomes an empty string, so text set in the layout
            // is always replaced when a bean is present.
            mTvTitle.setText(TextUtils.isEmpty(shareContentBean.title) ? "" : shareContentBean.title);
            mTvMessage.setText(TextUtils.isEmpty(shareContentBean.content) ? "" : shareContentBean.content);

            mTvLeftButton.setText("关闭");
            mTvRightButton.setText("查看");

            mTvRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String shareUrl = shareContentBean.shareUrl;
                    // With no shareUrl the right button only finishes the activity.
                    if (TextUtils.isEmpty(shareUrl)) {
                        finish();
                    } else {
                        //先调原生，不成功再调H5通用页面
                        if (!openPageFinish(shareUrl)){
                            final String enUrl = WebViewUtils.enUrl(shareUrl);
                            // The result of enUrl is placed as the url parameter, with
                            // needDownPullRefresh=true added after it.
                            openPage("h5?url=" + enUrl + "&needDownPullRefresh=true");
                        }
                    }
                }
            });
        }

        // The close listener is set outside the null check, so without a bean the left button
        // still finishes the activity.
        mTvLeftButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Returning false opts this dialog out of the base activity's slide-back.
     */
    @Override
    public boolean isSlideBackEnable() {
        return false;
    }
}
