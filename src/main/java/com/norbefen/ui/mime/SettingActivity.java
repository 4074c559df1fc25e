/*
 * Settings screen that shows the signed-in user's name and header. Its rows edit the profile,
 * clear caches, open the about page, rate the app in a store and log out. Cache clearing measures
 * two folders on the main thread, then deletes them and the WebView caches on a pool thread and
 * reports back on the main thread. onRestart reloads the user info, so profile edits show when the
 * user returns.
 */
package com.norbefen.ui.mime;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.result.LoginResultModel;

import imageloader.ImageLoader;

import java.io.File;

import manager.ThreadManager;

import utils.FileUtils;
import utils.StringUtils;
import utils.UIUtils;
import utils.WebViewUtils;

import widget.view.roundedimageview.RoundedImageView;

@Router({"setting"})
public class SettingActivity extends BaseActivity {
    @BindView(R.id.iv_user_header)
    RoundedImageView mIvUserHeader;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;


    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        setToolbarTitleWithBack(getString(R.string.settings));
        showUserInfo();
    }

    // Runs off the main thread. Deletes the two WebView databases and three cache folders. The
    // toast is posted back to the main thread only when all three folder deletions return true, so
    // a partial failure ends without any message.
    private void clearCacheDirs(File imageCacheDir, File homeCacheDir, File webViewCacheDir, final String formattedFolderSize) {
        //清除缓存: databases 里面2个库要特殊处理
        activityInstance.deleteDatabase("webview.db");
        activityInstance.deleteDatabase("webviewCache.db");
        boolean imageResult = FileUtils.deleteDir(imageCacheDir);
        boolean homeResult = FileUtils.deleteDir(homeCacheDir);
        //清理WebView缓存目录
        boolean webViewResult = FileUtils.deleteDir(webViewCacheDir);
        if (imageResult && homeResult && webViewResult) {
            UIUtils.runInMainThread(() -> {
                showClearedToast(formattedFolderSize);

            });
        }
    }

    // Only the image and home folders are measured; the WebView folder is deleted but not counted.
    // When the measured total is zero, nothing is deleted. The size is formatted before the work
    // moves to the pool, so the final toast reports the amount measured here.
    public void clearCache() {
        Toast.makeText(activityInstance, R.string.cache_clear_ing, Toast.LENGTH_SHORT).show();
        File cacheDir = this.getCacheDir();
        //图片的缓存文件夹名称
        File imageCacheDir = new File(cacheDir, "/image_manager_disk_cache");
        //首页的缓存文件夹的名称
        File homeCacheDir = new File(cacheDir, "m.store.example");
        //手机自带WebView 的缓存文件夹名称
        File webViewCacheDir = new File(cacheDir, "/org.chromium.android_webview");
        Logger.d("缓存目录:" + cacheDir);
        Logger.d("图片缓存目录:" + imageCacheDir);
        Logger.d("首页缓存目录:" + homeCacheDir);
        long folderSize = StringUtils.getFolderSize(imageCacheDir) + StringUtils.getFolderSize(homeCacheDir);
        Logger.d("清理缓存大小:" + folderSize);
        if (folderSize == 0) {
            Toast.makeText(activityInstance, R.string.has_no_cache, Toast.LENGTH_SHORT).show();
            Logger.d("已经没有缓存数据了!");
            return;
        }
        final String formattedFolderSize = StringUtils.formatFileSize(folderSize);
        Logger.d("清理缓存大小:" + formattedFolderSize);
        ThreadManager.getLongLongPool().execute(() -> {
            clearCacheDirs(imageCacheDir, homeCacheDir, webViewCacheDir, formattedFolderSize);
        });
    }

    private void showClearedToast(final String formattedFolderSize) {
        Toast.makeText(activityInstance, getString(R.string.all_clear) + formattedFolderSize +
                getString(R.string.cache), Toast.LENGTH_SHORT).show();
        Logger.d("共清理" + formattedFolderSize + "缓存!");

    }

    // When no stored user exists, it opens the login page and leaves the views unchanged.
    private void showUserInfo() {
        LoginResultModel.LoginResult userData = getApp().getUserData(false);
        if (userData == null) {
            //重定向到登录页面
            openPage("login");
            return;
        }
        mTvUserPhone.setText(userData.getUserName(false));
        ImageLoader.getInstance().loadImage(activityInstance, mIvUserHeader, userData.picture);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        showUserInfo();
    }

    @OnClick({R.id.bt_logout, R.id.ll_header_phone, R.id.ll_clear_cache, R.id.ll_about_tiger8, R.id.ll_give_mark})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_header_phone:
                openPage("user/profile");
                break;
            case R.id.ll_clear_cache:
                clearCache();
                break;
            case R.id.ll_about_tiger8:
                // Opens the h5 route with the about address as its url parameter and
                // pull-to-refresh turned off.
                openPage("h5?url=" + WebViewUtils.enUrl(ApiService.ABOUT) + "&needDownPullRefresh=false");
                break;
            case R.id.ll_give_mark:
                openAppMarket();
                break;
            case R.id.bt_logout:
                // Logout shows a toast but leaves this page open.
                getApp().logout(false);
                showToast(getString(R.string.logout_success));
                break;
        }
    }

    // Asks a store app to show this package. When no app can handle the intent, the
    // ActivityNotFoundException is caught and a dialog is shown instead.
    private void openAppMarket() {
        Uri uri = Uri.parse("market://details?id=" + activityInstance.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showMessageDialog(getString(R.string.has_no_install_app_market));
        }
    }
}
