/*
 * Shows the signed-in user's name, avatar and a QR code built from the user id, and lets the user
 * save or share an image of that card. Both actions first ask for storage read and write
 * permission through RxPermissions; once granted, saveQrCodeImage renders the whole card to a
 * bitmap, writes it to the folder from FileUtils.getExternalStorageCacheFile and notifies the
 * gallery. Sharing also passes the file path and the QR text to CustomShareDialogActivity and
 * records the path, and onDestroy deletes each recorded file. qrContent is set in showQrCode
 * during setup and is reused as the share link.
 */
package com.norbefen.ui.mime;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.ShareContentBean;
import com.norbefen.model.result.LoginResultModel;
import com.norbefen.ui.dialog.CustomShareDialogActivity;

import imageloader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.FileUtils;
import utils.ImageUtil;
import utils.QrGenerateUtils;
import utils.ScreenUtils;
import utils.StringUtils;
import utils.TimeUtils;
import utils.UIUtils;

import widget.view.roundedimageview.RoundedImageView;

/**
 * describe：我的二维码页
 */
@Router("qrcode")
public class MyQrCodeActivity extends BaseActivity {

    @BindView(R.id.ll_qr_code_all)
    LinearLayout mLlQrCodeAll;
    @BindView(R.id.iv_header)
    RoundedImageView mIvHeader;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    private String qrContent;

    private void showQrCode(LoginResultModel.LoginResult loginResult) {
        // The user id fills the placeholder in the shareQrUrl format string; the same text becomes
        // the share link.
        qrContent = String.format(getString(R.string.shareQrUrl), loginResult.UserId + "");
        // Width and height use the same pixel value, so the code is square.
        int codeSize = UIUtils.dip2px(175);
        Bitmap bitmap = QrGenerateUtils.getInstance().generateQRCode(qrContent, codeSize, codeSize, null, null);
        mIvQrCode.setImageBitmap(bitmap);
    }

    /**
     * 回调结果
     *
     * @param aBoolean
     * @throws Exception
     */
    private void onSaveResult(Boolean aBoolean) throws Exception {
        // True only when both requested permissions were granted, since RxPermissions combines
        // them into one result.
        if (aBoolean) {
            //保存图片
            saveQrCodeImage();
            showToast("二维码已保存到相册");
        } else {
            showMessageDialog("您没有还授予访问相册的权限!");
        }
    }


    /**
     * Only files made for sharing are listed; images saved with the save button stay on disk.
     */
    private List<String> sharedImagePaths = new ArrayList<>();

    private void onShareResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            //图片结果
            String saveFilePath = saveQrCodeImage();
            startActivity(new Intent(activityInstance, CustomShareDialogActivity.class)
                    .putExtra("shareData", new ShareContentBean(1,
                            getString(R.string.shareQrTitle),
                            getString(R.string.shareQrContent),
                            qrContent, saveFilePath))
            );
            //记录分享的图片,退出界面时删除
            sharedImagePaths.add(saveFilePath);
        } else {
            showMessageDialog("您没有还授予访问相册的权限!");
        }
    }


    private void initUserInfo() {
        //初始化头像等信息
        LoginResultModel.LoginResult loginResult = getApp().getUserData(false);
        // With no stored user the login page opens and setup stops, leaving name, avatar and code
        // empty and qrContent null.
        if (loginResult == null) {
            openPage("login");
            return;
        }
        // realName wins over UserName; if both are empty the label stays blank.
        String userName = "";
        if (!TextUtils.isEmpty(loginResult.realName)) {
            userName = loginResult.realName;
        } else if (!TextUtils.isEmpty(loginResult.UserName)) {
            userName = loginResult.UserName;
        }
        // A name that looks like a phone number is shown masked through getEncryptionPhoneName.
        if (StringUtils.isMobilePhoneNum(userName)) {
            userName = StringUtils.getEncryptionPhoneName(userName);
        }
        mTvUserName.setText(userName);
        ImageLoader.getInstance().loadImage(activityInstance, mIvHeader, loginResult.picture);
        //底部的二维码
        showQrCode(loginResult);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_qr_code);
        setToolbarTitleWithBack(getString(R.string.my_qr_code));
        initUserInfo();
    }

    @OnClick({R.id.tv_save_qr_code, R.id.tv_share_qr_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save_qr_code:
                //保存至相册
                new RxPermissions(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(this::onSaveResult);
                break;
            case R.id.tv_share_qr_code:
                //同意读写sd卡
                new RxPermissions(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(this::onShareResult);
                break;
            default:
                break;
        }
    }

    /**
     * 保存图片或分享图片
     *
     * @return
     */
    private String saveQrCodeImage() {
        // The trailing slash lets the folder and the file name be joined directly.
        String path = FileUtils.getExternalStorageCacheFile() + "/";
        String fileName = "我的二维码_" + TimeUtils.getCurrentTime() + ".jpg";
        //控件转图片并保存
        ImageUtil.saveScalePhoto(ScreenUtils.convertViewToBitmap(mLlQrCodeAll), path, fileName);
        //通知系统相册
        ImageUtil.sendBroadCast(path + fileName, this);
        //最后把路径返回过去，给对话框分享用
        return path + fileName;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //如果分享过图片，则删除这些图片文件
        if (sharedImagePaths == null || sharedImagePaths.size() == 0) {
            return;
        }
        for (String filePath : sharedImagePaths) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        // Cleared after deleting so the list is not used again.
        sharedImagePaths = null;
    }
}
