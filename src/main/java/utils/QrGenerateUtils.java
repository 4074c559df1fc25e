/*
 * Renders content as a QR code bitmap with ZXing. The text is encoded to a BitMatrix, copied into
 * ARGB pixels, optionally overlaid with a centered logo, and optionally saved as PNG. One shared
 * instance comes from getInstance, and it holds no state.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片(ZXing)
 */
public class QrGenerateUtils {

    private static final QrGenerateUtils instance = new QrGenerateUtils();

    public static QrGenerateUtils getInstance() {
        return instance;
    }

    /**
     * 生成二维码, logo不为空时画在中间, filePath不为空时另存为PNG; 失败返回null
     */
    public Bitmap generateQRCode(String content, int width, int height, Bitmap logo, String filePath) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H keeps the most redundancy, so the code can still be read with the centered logo
        // covering part of it.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Keeps a one-module quiet border around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Row-major layout, index y*width+x, matching the stride of width passed to setPixels.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // The logo is scaled to a square one fifth of the shorter side, e.g. 500x500 gives 100
            // px drawn from (200,200) to (300,300); the null source rect uses the whole logo.
            int size = Math.min(width, height) / 5;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2), null);
        }
        if (filePath != null) {
            try (OutputStream out = new FileOutputStream(filePath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed save returns null even though the bitmap was built.
                return null;
            }
        }
        return bitmap;
    }
}
