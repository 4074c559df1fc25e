/*
 * Stand-in for JsBridge's DefaultHandler (com.github.lzyzsd.jsbridge), which no registry serves: answers
 * calls that name no registered handler, as upstream does.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
