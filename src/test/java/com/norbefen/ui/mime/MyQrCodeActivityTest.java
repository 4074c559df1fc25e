/*
 * Checks the QR screen of a logged-in user end to end. The QR image is read back from the image
 * view's pixels with the ZXing reader, and its text is compared with the app's share-URL format.
 * With storage permissions granted, the save button must write one image file to the external
 * cache directory, show the saved toast and broadcast a media-scan intent for that file. The share
 * button must then start the custom share dialog with the decoded text as its URL.
 */
package com.norbefen.ui.mime;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norbefen.R;
import com.norbefen.model.other.ShareContentBean;
import com.norbefen.ui.dialog.CustomShareDialogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import utils.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyQrCodeActivityTest extends AccountTest {

    @Test
    public void showsTheInviteCodeOfTheUserAndSavesIt() throws Exception {
        login("test", "123456");
        MyQrCodeActivity qr = open("qrcode", MyQrCodeActivity.class);
        // The drawable must be a BitmapDrawable for this cast; its pixels are copied out in row
        // order so ZXing can decode what the user would see.
        Bitmap code = ((BitmapDrawable) qr.mIvQrCode.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The share URL format is filled with "1", so the code must encode that URL and not merely
        // any text.
        assertEquals(String.format(qr.getString(R.string.shareQrUrl), "1"), text);

        // Saving is only tried after both storage permissions are granted, so the save path runs
        // here rather than a permission request.
        shadowOf(qr.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(qr.findViewById(R.id.tv_save_qr_code));
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
        // Only files whose names start with the expected prefix are counted, so other cache files
        // don't disturb the single-file check.
        File[] saved = FileUtils.getExternalStorageCacheFile().listFiles((dir, name) -> name.startsWith("我的二维码_"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        List<Intent> broadcasts = shadowOf(qr.getApplication()).getBroadcastIntents();
        // The last broadcast is taken, so the media-scan intent must be the most recent one sent
        // by the save.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getAbsolutePath(), scan.getData().getPath());

        tap(qr.findViewById(R.id.tv_share_qr_code));
        Intent share = shadowOf(qr).getNextStartedActivity();
        assertEquals(CustomShareDialogActivity.class.getName(), share.getComponent().getClassName());
        // The shared URL must equal the decoded text, tying the share payload to the shown code.
        assertEquals(text, ((ShareContentBean) share.getParcelableExtra("shareData")).shareUrl);
    }
}
