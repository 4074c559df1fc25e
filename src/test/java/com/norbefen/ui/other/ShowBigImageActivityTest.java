/*
 * Checks the full-screen viewer opened from a product's image pager. The first image opens the
 * viewer with its URL, which shows 1 of 1. The viewer still carries the image after being
 * recreated, and it finishes when the photo is tapped.
 */
package com.norbefen.ui.other;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.ui.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import uk.co.senab.photoview.PhotoView;

import static com.norbefen.ui.GoodsDetailActivityTest.openProduct;
import static com.norbefen.ui.GoodsDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShowBigImageActivityTest extends ShopTest {

    @Test
    public void aProductImageOpensFullScreenAndATapCloses() throws Exception {
        ActivityController<GoodsDetailActivity> detail = openProduct("101");
        // Taps page 0 of the product image pager; the viewer intent carries the images as a string
        // list under IMAGES.
        tap(((ViewPager) detail.get().findViewById(R.id.pvp_img_des)).getChildAt(0));
        Intent intent = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals("http://localhost:8086/uploads/p101.png", intent.getStringArrayListExtra(ShowBigImageActivity.IMAGES).get(0));

        ShowBigImageActivity big = Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup().get();
        assertEquals("1", ((TextView) big.findViewById(R.id.tv_imageNum)).getText().toString());
        assertEquals("1", ((TextView) big.findViewById(R.id.imageTotal)).getText().toString());
        // turned, the screen still shows the image
        big = Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup().recreate().get();
        // The image URL serves as the photo's transition name, so it must be set again when the
        // activity is recreated.
        assertEquals("http://localhost:8086/uploads/p101.png", big.findViewById(R.id.scale_pic_item).getTransitionName());
        PhotoView photo = (PhotoView) big.findViewById(R.id.scale_pic_item);
        // The photo tap listener is called directly with the centre point, and it must finish the
        // viewer.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertTrue(big.isFinishing());
    }
}
