/*
 * Stand-in for Boxing's IBoxingCrop (com.bilibili.boxing.loader.IBoxingCrop), which no registry serves: the crop
 * step an app plugs in (the app's BoxingUCropProcessor, with uCrop). onCropFinish gives the cropped file's Uri.
 */
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

public interface IBoxingCrop {
    void onStartCrop(Context context, Fragment fragment, BoxingCropOption option, String srcPath, int requestCode);

    Uri onCropFinish(int resultCode, Intent data);
}
