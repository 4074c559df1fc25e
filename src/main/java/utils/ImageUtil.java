/*
 * Writes bitmaps to disk as JPEG and asks the media scanner to index a file so galleries can list
 * it.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片保存与通知相册
 */
public class ImageUtil {

    /**
     * 把图片以JPEG保存为 dirPath + fileName
     */
    public static void saveScalePhoto(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // Returns silently when the directory neither exists nor can be created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // Quality 100 is the highest JPEG setting; try-with-resources closes the stream, and
            // write errors are only printed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知系统相册扫描该文件
     */
    public static void sendBroadCast(String filePath, Context context) {
        // The scan broadcast lets the media store pick up the file; it should follow a completed
        // save.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }
}
