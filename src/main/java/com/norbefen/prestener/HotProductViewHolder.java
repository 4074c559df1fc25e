/*
 * Fills one hot-product item: name, formatted price, and the ThumbnailUrl220 image. It then makes
 * the image a square half the screen width and shows either the left or the right spacer view,
 * depending on whether the position is even or odd. The layout steps run on every bind, after the
 * text and image are set.
 */
package com.norbefen.prestener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norbefen.R;
import com.norbefen.model.result.HotProductModel;

import utils.ScreenUtils;
import utils.StringUtils;
import utils.UIUtils;

import imageloader.ImageLoader;

public class HotProductViewHolder extends BaseViewHolder<HotProductModel.HotProduct> {
    private TextView titleText;
    private TextView priceText;
    private ImageView productImage;
    /**
     * Spacer views inside the item layout. Exactly one of the two is visible at a time, chosen by
     * position parity.
     */
    private final View leftSpacer;
    private final View rightSpacer;

    public HotProductViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_item_product);
        titleText = $(R.id.tv_title);
        priceText = $(R.id.tv_price);
        productImage = $(R.id.rli);
        leftSpacer = $(R.id.view_left);
        rightSpacer = $(R.id.view_right);
    }

    /**
     * 根据屏幕宽度计算图片的宽高，并按位置切换左右间隔的显示
     */
    private void adjustItemLayout(Context context, int position) {
        //获取屏幕宽度
        int screenWidth = ScreenUtils.getScreenWidth(context);
        //根据屏幕宽度计算每个图片的宽度
        int imageOfSize = (screenWidth - UIUtils.dip2px(5)) / 2;
        //修改图片的宽高，并给图片设置
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) productImage.getLayoutParams();
        // The image is forced square, side = (screenWidth - dip2px(5)) / 2 in integer pixels. For
        // example, a 1080px screen where dip2px(5) gives 15 yields 1065 / 2 = 532.
        layoutParams.width = imageOfSize;
        layoutParams.height = imageOfSize;
        productImage.setLayoutParams(layoutParams);
        //设置左右补充边界的显示策略
        if (position % 2 == 0) {
            //偶数
            leftSpacer.setVisibility(View.GONE);
            rightSpacer.setVisibility(View.VISIBLE);
        } else {
            //奇数
            leftSpacer.setVisibility(View.VISIBLE);
            rightSpacer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(HotProductModel.HotProduct data, int position) {
        titleText.setText(data.ProductName);
        priceText.setText(StringUtils.getDecimal(data.SalePrice));
        // Runs after setText, so it restyles the price text already placed in the view, with 11 as
        // its argument.
        StringUtils.setMoneyStrMin(priceText, 11);
        ImageLoader.getInstance().loadImage(getContext(), productImage, data.ThumbnailUrl220, false);
        // Called on every bind because the spacer choice depends on the position, which changes
        // when the holder is reused.
        adjustItemLayout(getContext(), position);
    }

}
