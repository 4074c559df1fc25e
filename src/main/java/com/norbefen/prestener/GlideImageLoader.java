/*
 * Loads local image files into Boxing picker views through Glide, turning each path into a
 * file-scheme URL first. Thumbnails are center-cropped behind a placeholder, while raw images are
 * decoded to bitmaps and reported to an optional callback.
 */
package com.norbefen.prestener;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norbefen.R;

public class GlideImageLoader implements com.bilibili.boxing.loader.IBoxingMediaLoader {

  @Override
  public void displayThumbnail(@NonNull ImageView imageView, @NonNull String imagePath, int width, int height) {
    imagePath = "file://" + imagePath;
    try {
      // An IllegalArgumentException thrown while starting the load is caught and dropped, so the
      // call returns with the view unchanged.
      Glide.with(imageView.getContext()).load(imagePath)
              .placeholder(R.drawable.ic_default_image).crossFade().centerCrop()
              .into(imageView);
    } catch (IllegalArgumentException e){
    }
  }

  @Override
  public void displayRaw(@NonNull final ImageView imageView, @NonNull String imagePath, final com.bilibili.boxing.loader.IBoxingCallback callback) {
    imagePath = "file://" + imagePath;
    Glide.with(imageView.getContext()).load(imagePath).asBitmap().listener(new RequestListener<String, Bitmap>() {
      @Override
      public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning true marks the failure as handled; with no callback, false leaves Glide's
        // usual handling in place.
        if (callback != null) {
          callback.onFail(e);
          return true;
        }
        return false;
      }

      @Override
      public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // With a callback, the bitmap is set here and true stops Glide from setting it again;
        // without one, false lets the target display it.
        if (resource != null && callback != null) {
          imageView.setImageBitmap(resource);
          callback.onSuccess();
          return true;
        }
        return false;
      }
    }).into(imageView);
  }
}
