/*
 * Stand-in for Boxing's IBoxingMediaLoader (obfuscated com.bilibili.boxing.a.c), which no registry serves: the image
 * loader an app plugs in (the app's GlideImageLoader). a(ImageView, String, int, int) = displayThumbnail,
 * a(ImageView, String, a_2) = displayRaw.
 */
package com.bilibili.boxing.a;

import android.widget.ImageView;

public interface c {
    void a(ImageView imageView, String path, int width, int height);

    void a(ImageView imageView, String path, a_2 callback);
}
