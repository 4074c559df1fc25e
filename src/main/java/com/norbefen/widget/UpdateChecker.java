/*
 * Checks the server for a newer app build and, when one applies, opens CustomUpdateActivity with
 * the update data. checkUpdate fetches a JSON file named after the package. handleUpdate compares
 * the installed version code with the minimum and newest codes from that file.
 * launchUpdateActivity saves whether the update is forced and reformats the release notes before
 * starting the screen.
 */
package com.norbefen.widget;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.norbefen.api.ApiClient;
import com.norbefen.api.RequestHelper;
import com.norbefen.api.ResponseObserver;
import com.norbefen.model.result.UpdateModel;
import com.norbefen.ui.dialog.CustomUpdateActivity;

import ui.DeepBaseSampleActivity;

import utils.PackageUtils;
import utils.PrefUtils;
import utils.UIUtils;

public class UpdateChecker {

    private DeepBaseSampleActivity activity;

    public UpdateChecker(DeepBaseSampleActivity activity) {
        this.activity = activity;
    }

    /**
     * System.lineSeparator needs API 19, which the annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String formatContent(String content) {
        // The regex "[*]" matches a literal asterisk. Example: "Fix*New" becomes "Fix", a newline,
        // "New", a newline, with every piece ending in a separator.
        final String[] strings = content.split("[*]");

        StringBuilder sb = new StringBuilder();

        for (String string : strings) {
            sb.append(string);
            sb.append(System.lineSeparator());
        }

        return sb.toString();
    }

    private void launchUpdateActivity(UpdateModel updateData) {
        // Without an update URL nothing is saved or shown, even for a forced update.
        if (TextUtils.isEmpty(updateData.updateUrl)) {
            return;
        }

        PrefUtils.putBoolean("forceUpdate", updateData.isForceUpdate);
        updateData.updateContent = formatContent(updateData.updateContent);
        Intent intent = new Intent(activity, CustomUpdateActivity.class);
        // The model travels as an extra, so UpdateModel has to be Serializable or Parcelable.
        intent.putExtra("update_data", updateData);
        activity.startActivity(intent);
    }

    /**
     * 检查版本
     */
    public void checkUpdate() {
        // A null model on success is ignored, and failures are only logged.
        RequestHelper.request(activity,
                ApiClient.getInstance().getApiService().checkUpdate(UIUtils.getContext().getPackageName() + "_version.json"), false,
                new ResponseObserver<UpdateModel>() {
                    @Override
                    public void onSuccess(String message, UpdateModel updateModel) {
                        if (updateModel != null) {
                            handleUpdate(updateModel);
                        }
                    }

                    @Override
                    public void onFailure(String statusCode, String message, String responseString) {
                        Logger.d("更新接口请求失败:" + responseString);
                    }
                });
    }

    /**
     * 处理更新逻辑
     *
     * @param updateModel 更新实体类
     */
    public void handleUpdate(UpdateModel updateModel) {

        // Both codes are saved before comparing, so they reflect the last response even when no
        // update screen opens.
        PrefUtils.putInt("minVersionCode", updateModel.minInnerVersion);
        PrefUtils.putInt("newVersionCode", updateModel.newestInnerVersion);
        // 得到本地的程序包版本
        int versionCode = PackageUtils.getVersionCode();

        // 小于最低版本,强制更新
        if (versionCode < updateModel.minInnerVersion) {
            Logger.d("小于最低版本,强制更新");
            // Example with minimum 6 and newest 8: installed 5 opens a forced update, installed 7
            // opens an optional one, and 8 or higher opens nothing.
            updateModel.isForceUpdate = true;
            launchUpdateActivity(updateModel);
        }
        // 服务端有新版本
        else if (versionCode < updateModel.newestInnerVersion) {
            Logger.d("服务端又有新版本");
            updateModel.isForceUpdate = false;
            launchUpdateActivity(updateModel);
        }
    }

}
