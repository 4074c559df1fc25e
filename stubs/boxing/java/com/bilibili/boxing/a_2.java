/*
 * Stand-in for Boxing's BoxingCrop (obfuscated com.bilibili.boxing.a_2), which no registry serves: keeps the app's
 * crop step (IBoxingCrop, obfuscated a.b_2). The stand-in picker does not crop (it writes its picture straight to
 * the crop destination), so the step is kept and not run. a() = getInstance(), a(b_2) = init(IBoxingCrop).
 */
package com.bilibili.boxing;

import com.bilibili.boxing.a.b_2;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private b_2 crop;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(b_2 crop) {
        this.crop = crop;
    }
}
