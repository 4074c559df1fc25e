/*
 * Callbacks for a download: start, progress with downloaded and total length, failure and success.
 */
package download;

/**
 * 下载过程回调, onProgress在下载线程中回调
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int progress, long downloadLength, long total);

    void onFail();

    void onSuccess();
}
