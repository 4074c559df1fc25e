/*
 * Stand-in for Boxing's BoxingCrop (com.bilibili.boxing.BoxingCrop), which no registry serves: keeps the app's
 * crop step (IBoxingCrop). The stand-in picker does not crop (it writes its picture straight to the crop
 * destination), so the step is kept and not run.
 */
package com.bilibili.boxing;

import com.bilibili.boxing.loader.IBoxingCrop;

public class BoxingCrop {
    private static final BoxingCrop INSTANCE = new BoxingCrop();

    private IBoxingCrop crop;

    public static BoxingCrop getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingCrop crop) {
        this.crop = crop;
    }
}
