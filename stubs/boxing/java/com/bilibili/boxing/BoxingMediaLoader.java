/*
 * Stand-in for Boxing's BoxingMediaLoader (com.bilibili.boxing.BoxingMediaLoader), which no registry serves: keeps
 * the app's image loader (IBoxingMediaLoader). The stand-in picker shows no thumbnails, so it is kept and not
 * called.
 */
package com.bilibili.boxing;

import com.bilibili.boxing.loader.IBoxingMediaLoader;

public class BoxingMediaLoader {
    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    private IBoxingMediaLoader loader;

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingMediaLoader loader) {
        this.loader = loader;
    }
}
