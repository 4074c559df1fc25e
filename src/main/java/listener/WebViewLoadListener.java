/*
 * Callbacks for load progress, completion and error codes while a page loads.
 */
package listener;

/**
 * WebView加载过程的回调
 */
public interface WebViewLoadListener {

    void onProgressChanged(int progress);

    void onLoadFinished(boolean finished);

    void onReceivedError(int errorCode, String description);
}
