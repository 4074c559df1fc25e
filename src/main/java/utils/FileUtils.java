/*
 * Static file helpers: copying an asset or any stream to a file, recursive deletion, and choosing
 * a cache directory.
 */
package utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 把assets中的图片复制到缓存目录(同名文件)
     */
    public static void copyAssetsBigImg2Cache(String assetName) {
        try {
            // The copy uses the asset name as the file name in the internal cache dir; errors are
            // only printed, and the caller gets no signal.
            convertInputStreamToFile(UIUtils.getContext().getAssets().open(assetName), new File(UIUtils.getContext().getCacheDir(), assetName));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void convertInputStreamToFile(InputStream inputStream, File file) throws IOException {
        // The caller's stream is a try resource too, so it is closed even when writing fails.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * 删除文件, 或目录及其中的全部文件
     */
    public static void deleteAllFiles(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unreadable dir, so the loop is skipped;
        // otherwise children are deleted first so the directory is empty when its own delete runs.
        for (int i = 0; children != null && i < children.length; i++) {
            deleteAllFiles(children[i]);
        }
        file.delete();
    }

    public static void deleteAllFiles(String path) {
        deleteAllFiles(new File(path));
    }

    /**
     * 删除目录及其中的全部文件, 删除后目录不存在即为成功
     */
    public static boolean deleteDir(File dir) {
        deleteAllFiles(dir);
        // Success is judged by the directory no longer existing, not by the return values of
        // delete.
        return !dir.exists();
    }

    /**
     * 外部存储的缓存目录(没有外部存储时为内部缓存目录)
     */
    public static File getExternalStorageCacheFile() {
        File dir = UIUtils.getContext().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache dir is used.
        return dir != null ? dir : UIUtils.getContext().getCacheDir();
    }
}
