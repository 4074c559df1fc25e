/*
 * Stand-in for Boxing's picker screen (com.bilibili.boxing_impl.ui.BoxingActivity), which no registry serves.
 * A picker of device media is not rebuilt: opened by Boxing.start, the screen at once writes one small JPEG and
 * hands it back as the pick (RESULT_OK, read by Boxing.getResult / getResultPaths), then closes. The picture goes
 * to the crop destination when the config has a crop step (no crop is done: the file is already the "crop"),
 * otherwise into BoxingFileHelper.getCacheDir. If it can't be written the answer is RESULT_CANCELED.
 * The app's manifest must declare this activity, as upstream's does.
 */
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.utils.BoxingFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class BoxingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File picture = pictureFile();
        if (picture != null && writePicture(picture)) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(picture.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Boxing.EXTRA_RESULT, paths));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File pictureFile() {
        Uri destination = getIntent().getParcelableExtra(Boxing.EXTRA_CROP_DESTINATION);
        if (destination != null && destination.getPath() != null) {
            File file = new File(destination.getPath());
            File parent = file.getParentFile();
            if (parent != null && (parent.isDirectory() || parent.mkdirs())) {
                return file;
            }
        }
        String dir = BoxingFileHelper.getCacheDir(this);
        return dir != null ? new File(dir, "boxing_" + System.currentTimeMillis() + ".jpg") : null;
    }

    private static boolean writePicture(File file) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) && file.isFile();
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
