/*
 * Bridges the Boxing picker's crop step to UCrop. onStartCrop turns a local file path and the
 * picker's crop options into a UCrop request launched from the given fragment. onCropFinish later
 * reads that request's result intent and yields the cropped Uri, or null.
 */
package com.norbefen.prestener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;
import com.yalantis.ucrop.UCrop;

public class BoxingUCropProcessor implements com.bilibili.boxing.loader.IBoxingCrop {
  @Override public Uri onCropFinish(int resultCode, Intent data) {
    if (data == null) {
      return null;
    }
    // A crop error in the intent takes precedence, so the result is null even if an output Uri is
    // also present.
    Throwable cropError = UCrop.getError(data);
    if (cropError != null) {
      return null;
    }
    return UCrop.getOutput(data);
  }

  @Override
  public void onStartCrop(Context context, Fragment fragment, @NonNull BoxingCropOption option, @NonNull String
          srcPath,
          int
          reqCode) {
    Uri src = new Uri.Builder().scheme("file").appendPath(srcPath).build();
    UCrop.Options opt = new UCrop.Options();
    // Output is always written as PNG, whatever the source format.
    opt.setCompressionFormat(Bitmap.CompressFormat.PNG);
    opt.withMaxResultSize(option.getMaxWidth(), option.getMaxHeight());
    opt.withAspectRatio(option.getAspectRatioX(), option.getAspectRatioY());

    UCrop.of(src, option.getDestination())
            .withOptions(opt)
            .start(context, fragment, reqCode);
  }
}
