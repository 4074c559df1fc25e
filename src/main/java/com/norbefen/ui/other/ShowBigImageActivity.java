/*
 * Full-screen pager over a list of image URLs from the launching intent, opening at a given index
 * and showing a "current / total" counter. Each page is a PictureFragment made by the inner
 * adapter. Tapping a photo hides the tapped view and leaves through onBackPressed with a fade
 * animation.
 */
package com.norbefen.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norbefen.R;
import com.norbefen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import widget.view.HackyViewPager;

/**
 * 显示大图的页面
 */
public class ShowBigImageActivity extends BaseActivity {

    /**
     * Intent extra for the starting page index; a missing extra means 0.
     */
    public static final String IMAGE_POSITION = "defaultPosition";

    /**
     * Intent extra holding an ArrayList of image URLs, one per page.
     */
    public static final String IMAGES = "images";


    @BindView(R.id.viewPager_show_bigPic)
    HackyViewPager viewPager;
    @BindView(R.id.tv_imageNum)
    TextView imageNum;
    @BindView(R.id.imageTotal)
    TextView imageTotal;


    private int currentPosition = 0;
    private List<String> imageUrls = new ArrayList<>();

    private void initViewPager() {
        ImagePagerAdapter mPagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        // Must follow setAdapter, since the pager can only move to a page once it has an adapter.
        viewPager.setCurrentItem(currentPosition);
        // The counter is 1-based, and the sum is computed before the string join: position 2 shows
        // "3", not "21".
        imageNum.setText(currentPosition + 1 + "");
        imageTotal.setText(imageUrls.size() + "");

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                imageNum.setText(pos + 1 + "");
                imageTotal.setText(imageUrls.size() + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_big_img);
        setFullScreen(true);
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra(IMAGE_POSITION, 0);
        // This extra must be present, because the adapter and the counter call size() on this
        // list.
        imageUrls = intent.getStringArrayListExtra(IMAGES);
        initViewPager();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so the fade replaces the
        // default exit animation.
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    public void onPhotoTap(View view) {
        view.setVisibility(View.GONE);
        onBackPressed();
    }


    /**
     * FragmentStatePagerAdapter drops off-screen fragments and keeps only their saved state, which
     * keeps memory low with many large images.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }


        @Override
        public Fragment getItem(int position) {
            String imageUrl = imageUrls.get(position);
            // A new fragment is made for each position the pager asks for, with the URL stored in
            // its arguments.
            return new PictureFragment(ShowBigImageActivity.this, imageUrl);
        }


    }
}
