/*
 * Downloads url into target with the given OkHttpClient on a new thread started by execute,
 * streaming the body to the file. onStart, onSuccess and onFail are posted to the main thread,
 * while onProgress runs on the download thread once per chunk. A non-success HTTP status or any
 * IOException ends in onFail.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import utils.UIUtils;

/**
 * 在后台线程把url下载到目标文件, 按百分比回调进度; 开始, 失败和完成回到主线程
 */
public class DownloadTask implements Runnable {

    private final String url;
    private final File target;
    private final DownloadListener listener;
    private final OkHttpClient client;

    public DownloadTask(String url, File target, DownloadListener listener, OkHttpClient client) {
        this.url = url;
        this.target = target;
        this.listener = listener;
        this.client = client;
    }

    public void execute() {
        new Thread(this, "download").start();
    }

    @Override
    public void run() {
        UIUtils.runInMainThread(listener::onStart);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                UIUtils.runInMainThread(listener::onFail);
                return;
            }
            // OkHttp returns -1 when the length is unknown; progress then reports 0 percent.
            long total = response.body().contentLength();
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                // The result of mkdirs is not checked; if the directory is still missing, opening
                // the output stream throws and ends in onFail.
                dir.mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long length = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    length += read;
                    // long arithmetic avoids overflow, e.g. 50000 of 200000 bytes gives
                    // 50000*100/200000 = 25.
                    listener.onProgress(total > 0 ? (int) (length * 100 / total) : 0, length, total);
                }
            }
            UIUtils.runInMainThread(listener::onSuccess);
        } catch (IOException e) {
            UIUtils.runInMainThread(listener::onFail);
        }
    }
}
