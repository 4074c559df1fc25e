/*
 * Stand-in for Boxing's IBoxingCallback (com.bilibili.boxing.loader.IBoxingCallback), which no registry serves:
 * how an image loader reports a full-size load.
 */
package com.bilibili.boxing.loader;

public interface IBoxingCallback {
    void onSuccess();

    void onFail(Throwable t);
}
