/*
 * Fills one "guess you like" product item from its bean. It shows the product name and a price
 * made of the currency string, a space and the formatted SalePrice, then loads ProdImg into the
 * image view. Last, it sets the item's left margin from the adapter position.
 */
package com.norbefen.prestener;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norbefen.R;
import com.norbefen.model.result.GoodsDetailModel;

import utils.StringUtils;
import utils.UIUtils;

import imageloader.ImageLoader;

public class GuessLikeViewHolder extends BaseViewHolder<GoodsDetailModel.GoodsDetail.GuessYouLikeProductsBean> {
    private TextView titleText;
    private TextView priceText;
    private ImageView productImage;

    public GuessLikeViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_item_goods_guess_like_product);
        titleText = $(R.id.tv_title);
        priceText = $(R.id.tv_price);
        productImage = $(R.id.rli);
    }

    @Override
    public void setData(GoodsDetailModel.GoodsDetail.GuessYouLikeProductsBean data, int position) {
        titleText.setText(data.ProductName);
        priceText.setText(UIUtils.getString(R.string.china_money) + " " + StringUtils.getDecimal(data.SalePrice));
        ImageLoader.getInstance().loadImage(getContext(), productImage, data.ProdImg, false);
        //第一个条目的左侧间隔
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Only position 0 gets a 10dp left margin. Every other position is reset to 0, because a
        // recycled holder may still carry the margin it got while showing position 0.
        if (position == 0) {
            layoutParams.leftMargin = UIUtils.dip2px(10);
        } else {
            layoutParams.leftMargin = 0;
        }
        // Setting the params back on itemView is what makes the edited margin apply to the layout.
        itemView.setLayoutParams(layoutParams);
    }
}
