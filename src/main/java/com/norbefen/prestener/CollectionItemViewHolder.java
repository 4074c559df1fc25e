/*
 * Binds one saved product to a row that can swipe to reveal a delete action and, in edit mode,
 * shows a checkbox. The check state lives on the product model, so the row reads it when bound and
 * writes it back when tapped. Delete closes the swipe menu and hands the product to an optional
 * listener that the owner sets.
 */
package com.norbefen.prestener;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbefen.R;
import com.norbefen.model.result.CollectionProduct;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import imageloader.ImageLoader;
import utils.StringUtils;

/**
 * 我的收藏的商品条目: 编辑模式下显示勾选框, 左滑删除
 */
public class CollectionItemViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<CollectionProduct> {

    @BindView(R.id.cb_cart_item_check) CheckBox mCbCartItemCheck;
    @BindView(R.id.ll_cart_item_check) LinearLayout mLlCartItemCheck;
    @BindView(R.id.iv_cart_item_show) ImageView mIvCartItemShow;
    @BindView(R.id.tv_cart_item_title) TextView mTvCartItemTitle;
    @BindView(R.id.tv_cart_item_price) TextView mTvCartItemPrice;
    @BindView(R.id.tv_cart_item_market_price) TextView mTvCartItemMarketPrice;
    @BindView(R.id.sml) SwipeHorizontalMenuLayout mSml;

    private OnCollectionDeleteListener deleteListener;
    private CollectionProduct item;

    public CollectionItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_collection);
        // Must run after super, which inflates itemView; until then the bound fields are null.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(CollectionProduct product, int position) {
        // Kept so the click handler acts on the product currently shown in this recycled row.
        this.item = product;
        mTvCartItemTitle.setText(product.ProductName);
        ImageLoader.getInstance().displayImage(getContext(), mIvCartItemShow, product.ThumbnailUrl100);
        mTvCartItemPrice.setText(getContext().getString(R.string.china_money) + " " + StringUtils.getDecimal(product.SalePrice));
        mTvCartItemMarketPrice.setText(getContext().getString(R.string.china_money) + " " + StringUtils.getDecimal(product.MarketPrice));
        // ORs in the strike-through flag instead of replacing the flags, so the paint keeps its
        // other settings; the market price shows struck out beside the sale price.
        mTvCartItemMarketPrice.getPaint().setFlags(mTvCartItemMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Gone, not invisible, outside edit mode, so the row lays out without the checkbox space.
        mLlCartItemCheck.setVisibility(product.isEditMode ? View.VISIBLE : View.GONE);
        // Set from the model on every bind, because a recycled row would otherwise show the
        // previous product's check.
        mCbCartItemCheck.setChecked(product.isCheck);
    }

    public void setDeleteListener(OnCollectionDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @OnClick({R.id.cb_cart_item_check, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_cart_item_check:
                // Writes the checkbox state back to the model so it survives recycling and can be
                // read by whoever collects the checked items.
                item.isCheck = mCbCartItemCheck.isChecked();
                break;
            case R.id.tv_delete:
                // Closes the menu first so the row is not left swiped open when the view is
                // reused.
                mSml.smoothCloseMenu();
                // Without a listener the tap only closes the menu and nothing is deleted.
                if (deleteListener != null) {
                    deleteListener.onCollectionDelete(item);
                }
                break;
        }
    }

    public interface OnCollectionDeleteListener {
        void onCollectionDelete(CollectionProduct product);
    }
}
