/*
 * Stand-in for Boxing's IBoxingMediaLoader (com.bilibili.boxing.loader.IBoxingMediaLoader), which no registry
 * serves: the image loader an app plugs in (the app's GlideImageLoader).
 */
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView imageView, String path, int width, int height);

    void displayRaw(ImageView imageView, String path, IBoxingCallback callback);
}
