/*
 * Stand-in for Boxing's BoxingMediaLoader (obfuscated com.bilibili.boxing.b_2), which no registry serves: keeps the
 * app's image loader (IBoxingMediaLoader, obfuscated a.c). The stand-in picker shows no thumbnails, so it is kept
 * and not called. a() = getInstance(), a(c) = init(IBoxingMediaLoader).
 */
package com.bilibili.boxing;

import com.bilibili.boxing.a.c;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private c loader;

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(c loader) {
        this.loader = loader;
    }
}
