/*
 * Shows an app update prompt from the UpdateModel passed under UPDATE_DATA and installs the new
 * version. The update button either downloads an .apk URL to external storage behind a progress
 * bar or opens any other URL with ACTION_VIEW. A finished download sets needUpdateOnRestart and
 * calls update, which starts the package installer and then kills the process. onRestart calls
 * update again whenever that flag is set. With isForceUpdate the cancel button is hidden, and back
 * always goes to the home screen instead of closing the prompt.
 */
package com.norbefen.ui.dialog;

import download.DownloadListener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.RequestHelper;
import com.norbefen.model.result.UpdateModel;

import java.io.File;

import manager.UpdateManager;

import utils.FileUtils;
import utils.PackageUtils;
import utils.PrefUtils;
import utils.StatusBarUtil;
import utils.SystemIntentUtils;
import utils.UIUtils;

import widget.view.numberProgressbar.NumberProgressBar;

public class CustomUpdateActivity extends Activity {


    public static final String UPDATE_DATA = "update_data";

    private UpdateModel updateModel;
    private NumberProgressBar progressBar;
    private View toastLayout;
    private View progressLayout;
    private boolean needUpdateOnRestart;
    private String apkPath;

    private void closeActivity() {
        finish();
    }

    private void onUpdateClick(View view) {

        // Stores the current version name under lastVersionName before either path runs.
        PrefUtils.putString("lastVersionName", PackageUtils.getVersionName());  //设置最后一次版本名称
        // Example: a URL ending in .apk swaps the prompt for the progress layout and downloads it;
        // a page URL is instead opened with ACTION_VIEW in a new task.
        if (updateModel.updateUrl.endsWith(".apk")) {   //地址以.apk结尾,直接下载安装包
            progressLayout.setVisibility(View.VISIBLE);
            toastLayout.setVisibility(View.GONE);
            Logger.d("");
            downloadApk(updateModel.updateUrl, updateModel.isForceUpdate);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(updateModel.updateUrl);
            intent.setData(content_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


    private void downloadApk(String downloadUrl, final boolean forceUpdate) {
        // apkPath is the external storage root joined with the tempApkPath string. update reads
        // the same field, so it must be set before update runs.
        apkPath = Environment.getExternalStorageDirectory().getPath() + UIUtils.getString(R.string.tempApkPath) + "";
        File file = new File(apkPath);
        if (file.exists()) {
            file.deleteOnExit();
        }

        RequestHelper.download(downloadUrl, new File(apkPath), new DownloadListener() {
            private void updateProgress(int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onStart() {
                Logger.d("");
            }

            @Override
            public void onProgress(int progress, long downloadLength, long total) {
                // Progress is applied through runInMainThread because views may only be changed on
                // the main thread.
                UIUtils.runInMainThread(() -> updateProgress(progress));
            }

            @Override
            public void onFail() {
                Logger.d("");
                Toast.makeText(getApplicationContext(), R.string.update_download_fail, Toast.LENGTH_LONG).show();

                try {
                    // After the toast, the app's system details page is opened; if opening it
                    // throws, the error is only logged.
                    SystemIntentUtils.showInstalledAppDetails(CustomUpdateActivity.this, getPackageName());
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }

                progressLayout.setVisibility(View.GONE);
                toastLayout.setVisibility(View.VISIBLE);
                // The prompt layout comes back and the files under the temp path are deleted, so
                // another tap starts a fresh download.
                FileUtils.deleteAllFiles(Environment.getExternalStorageDirectory().getPath() + UIUtils.getString(R.string.tempApkPath));
            }

            @Override
            public void onSuccess() {
                //下载完成,安装新版本
                Logger.d("");
                // Set before update so that onRestart repeats the install if the user comes back
                // to this screen.
                needUpdateOnRestart = true;
                update(forceUpdate);
            }
        });

    }

    private void onCancelClick(View view) {
        closeActivity();
    }


    public void initView() {
        View contentView = View.inflate(this, R.layout.activity_dialog_update, null);
        setContentView(contentView);

        StatusBarUtil.transStatusBarOnly(this);

        Intent intent = getIntent();
        updateModel = intent.getParcelableExtra(UPDATE_DATA);
        TextView dialogTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);//dialog标题
        // updateModel must be in the intent; its title, content and button labels fill the views
        // without null checks.
        dialogTitle.setText(updateModel.updateTitle);
        TextView updateMessage = (TextView) contentView.findViewById(R.id.tv_msg);
        updateMessage.setText(updateModel.updateContent);
        Button cancelBtn = (Button) contentView.findViewById(R.id.btn_canncel);  //下次再说
        progressLayout = contentView.findViewById(R.id.ll_num_progress);
        progressBar = (NumberProgressBar) progressLayout.findViewById(R.id.number_progressbar);
        toastLayout = contentView.findViewById(R.id.ll_toast_all);

        cancelBtn.setText(updateModel.cancelBtnTitle);
        // A forced update hides the cancel button, leaving update as the only choice.
        if (updateModel.isForceUpdate)
            cancelBtn.setVisibility(View.GONE);                 //设置为强制更新后 将"下次再说"按钮隐藏，用户只能选择更新

        Button okBtn = (Button) contentView.findViewById(R.id.btn_sure);//立即更新
        okBtn.setText(updateModel.okBtnTitle);

        cancelBtn.setOnClickListener(this::onCancelClick);

        okBtn.setOnClickListener(this::onUpdateClick);
    }

    /**
     * Back never closes this prompt; it sends the user to the home screen.
     */
    @Override
    public void onBackPressed() {
        //强制去主界面
        SystemIntentUtils.showHome(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Only true after a download has succeeded in this instance.
        if (needUpdateOnRestart)   //用于更新按钮后重启界面
            update(updateModel.isForceUpdate);
    }


    public void update(boolean forceUpdate) {
        File apkFile = new File(apkPath);
        // Returns without doing anything when no file exists at apkPath.
        if (!apkFile.exists())
            return;
        if (forceUpdate) {   //强制更新，关闭保存的界面
            UpdateManager.closeAll("");
        }
        //安装最新的app
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android N的APK安装,7.0以上的权限申请
            //判断是否是AndroidN以及更高的版本
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, this.getPackageName() + ".file.provider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        startActivity(intent);

        // The process is killed right after the installer is started, so the running app exits
        // while the installer proceeds.
        android.os.Process.killProcess(android.os.Process.myPid());

    }
}
