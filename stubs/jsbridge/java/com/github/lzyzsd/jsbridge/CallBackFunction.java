/*
 * Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd.jsbridge), which no registry serves: the answer
 * of a handler (or of the page, for callHandler) as a string.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
