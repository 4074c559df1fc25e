/*
 * Stand-in for Boxing's IBoxingCrop (obfuscated com.bilibili.boxing.a.b_2), which no registry serves: the crop step
 * an app plugs in (the app's BoxingUCropProcessor, with uCrop). a(Context, Fragment, BoxingCropOption, String, int)
 * = onStartCrop, a(int, Intent) = onCropFinish (the cropped file's Uri).
 */
package com.bilibili.boxing.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

public interface b_2 {
    void a(Context context, Fragment fragment, BoxingCropOption option, String srcPath, int requestCode);

    Uri a(int resultCode, Intent data);
}
