/*
 * Pages a list of image URLs. The pager asks for each page when it needs it, and the adapter
 * creates one full-size ImageView for that page, removing it again when the page is dropped. Each
 * view first shows the placeholder, then its URL is handed to ImageLoader. All pages share one
 * click listener.
 */
package com.norbefen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import imageloader.ImageLoader;

/**
 * 商品图片轮播的适配器, 点击图片回调给外部
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * The adapter keeps this list by reference, so the page count follows later changes to it, but
     * the pager still needs notifyDataSetChanged to notice them.
     */
    private final List<String> imageUrls;
    private final ImageView.ScaleType scaleType;
    private final int placeholderRes;
    private final View.OnClickListener onItemClickListener;

    /**
     * @param loop 调用方都传false, 不循环
     */
    public ImagePagerAdapter(Context context, List<String> imageUrls, ImageView.ScaleType scaleType, int placeholderRes,
                             View.OnClickListener onItemClickListener, boolean loop) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.scaleType = scaleType;
        this.placeholderRes = placeholderRes;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        // The placeholder is set before the load call, so the page shows it until the loader
        // replaces it.
        imageView.setImageResource(placeholderRes);
        ImageLoader.getInstance().loadImage(context, imageView, imageUrls.get(position));
        imageView.setOnClickListener(onItemClickListener);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
