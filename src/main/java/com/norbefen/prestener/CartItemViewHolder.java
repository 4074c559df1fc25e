/*
 * Binds one cart product to a swipeable row and turns taps into callbacks for delete, quantity
 * change and selection. setData stores the item and position that later clicks report, so
 * callbacks carry the values of the last bind. Quantity changes are only requested through the
 * number listener; the row shows a new count only after the next setData. In simple mode only the
 * title, image, price, count and SKU are set.
 */
package com.norbefen.prestener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.model.result.CartItemInfo;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import imageloader.ImageLoader;
import utils.StringUtils;
import utils.UIUtils;

public class CartItemViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<CartItemInfo> {
    @BindView(R.id.iv_cart_item_show)
    ImageView mIvCartItemShow;
    @BindView(R.id.tv_cart_item_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cart_item_sku)
    TextView mTvCartItemSku;
    @BindView(R.id.tv_cart_item_add_sub_num)
    TextView mTvCartItemAddSubNum;//编辑中数量
    @BindView(R.id.tv_cart_item_num)
    TextView mTvCartItemNum;//编辑外的数量
    @BindView(R.id.tv_cart_item_price)
    TextView mTvCartItemPrice;
    @BindView(R.id.iv_cart_item_no_stock)
    ImageView mIvCartItemNoStock;
    @BindView(R.id.cb_cart_item_check)
    CheckBox mCbCartItemCheck;
    @BindView(R.id.iv_cart_item_valid)
    ImageView mIvCartItemValid;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.sml)
    SwipeHorizontalMenuLayout mSml;
    @BindView(R.id.ll_cart_item_check)
    LinearLayout mLlCartItemCheck;
    @BindView(R.id.ll_sku_price)
    LinearLayout mLlSkuPrice;
    @BindView(R.id.ll_cart_item_sub)
    LinearLayout mLlCartItemSub;  //商品减
    @BindView(R.id.ll_cart_item_add)
    LinearLayout mLlCartItemAdd;  //商品加
    @BindView(R.id.ll_cart_item_num_add_sub)
    LinearLayout mLlCartItemNumAddSub; //数量增减
    @BindView(R.id.ll_stock_all)
    LinearLayout mLlStockAll;          //库存显示
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;

    /**
     * Set only by the three-argument constructor. When true, setData skips the edit, stock,
     * validity and check box handling.
     */
    private boolean simpleMode;

    private CartItemInfo cartItem;
    private int position;
    private OnCheckChangeListener checkListener;
    private OnNumberChangeListener numberListener;
    private OnDeleteListener deleteListener;

    public CartItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_cart);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The given layout must still contain every id bound above, because each binding is required
     * and a missing one throws.
     */
    public CartItemViewHolder(ViewGroup parent, int viewType, int layoutId) {
        super(parent,layoutId);
        simpleMode = true;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Reports an offset of +1 or -1 without changing Quantity. At Quantity 1 a decrease shows a
     * toast and stops, so no request ever drops the count below 1. For example, Quantity 3 with
     * minus sends -1.
     */
    private void changeNumber(boolean isAdd) {
        int offset = 1;
        if (!isAdd) {
            if (cartItem.Quantity == 1) {
                UIUtils.showToastSafe(UIUtils.getString(R.string.goods_sku_num_edit_limit));
                return;
            }
            offset = -1;
        }

        if (numberListener != null)
            numberListener.onProductNumberChange(position, offset, cartItem);
    }

    private void setNumberText(int num) {
        mTvCartItemAddSubNum.setText(String.valueOf(num));
        // Both count views always agree: 3 shows as "3" in the edit controls and "x 3" outside
        // them.
        mTvCartItemNum.setText("x " + num);
    }

    @Override
    public void setData(CartItemInfo data, int position) {
        this.cartItem = data;
        this.position = position;
        mTvTitle.setText(data.Name.trim());
        ImageLoader.getInstance().loadImage(getContext(), mIvCartItemShow, data.ThumbnailUrl100);

        mTvCartItemPrice.setText(getContext().getString(R.string.china_money) + " " + StringUtils.getDecimal(data.MemberPrice));
        StringUtils.setMoneyStrMin(mTvCartItemPrice, 11);
        setNumberText(data.Quantity);
        if (!simpleMode) {
            mTvCartItemSku.setText(data.SkuContent);
            // Outside edit mode the stock block and SKU/price block show and the plus/minus block
            // is hidden; edit mode swaps them.
            if (!data.isEditMode) {
                mLlStockAll.setVisibility(View.VISIBLE);
                mLlCartItemNumAddSub.setVisibility(View.GONE);
                mLlSkuPrice.setVisibility(View.VISIBLE);
            } else {
                mLlStockAll.setVisibility(View.GONE);
                mLlCartItemNumAddSub.setVisibility(View.VISIBLE);
                mLlSkuPrice.setVisibility(View.GONE);
            }
            mCbCartItemCheck.setChecked(data.isCheck);
            // Invalid items lose the check box and show the invalid marker in its place.
            if (!data.IsValid) {
                mCbCartItemCheck.setVisibility(View.GONE);
                mIvCartItemValid.setVisibility(View.VISIBLE);
            } else {
                mCbCartItemCheck.setVisibility(View.VISIBLE);
                mIvCartItemValid.setVisibility(View.GONE);

                if (data.HasEnoughStock) {
                    mIvCartItemNoStock.setVisibility(View.GONE);
                    mLlCartItemCheck.setVisibility(View.VISIBLE);
                } else {
                    mIvCartItemNoStock.setVisibility(View.VISIBLE);
                    // For an item out of stock outside edit mode, the check area is INVISIBLE, so
                    // it keeps its space but takes no taps. In edit mode it stays selectable.
                    if (!data.isEditMode) mLlCartItemCheck.setVisibility(View.INVISIBLE);
                    else mLlCartItemCheck.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mTvCartItemSku.setText(data.SKU);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.checkListener = listener;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.numberListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    @OnClick({R.id.cb_cart_item_check, R.id.tv_delete, R.id.ll_cart_item_add, R.id.ll_cart_item_sub, R.id.ll_cart_item_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete://删除
                // The swipe menu closes before the delete callback fires; with no listener set,
                // the row only closes.
                mSml.smoothCloseMenu();
                if (deleteListener != null)
                    deleteListener.OnProductSingleDelete(position, cartItem);
                break;
            case R.id.ll_cart_item_add:
                changeNumber(true);//增加数量
                break;
            case R.id.ll_cart_item_sub:
                changeNumber(false);//减少数量
                break;

            case R.id.ll_cart_item_check:
            case R.id.cb_cart_item_check:
                Logger.d("点击了checkbox!");
                // The new state comes from the model, not from the check box. A tap on the box,
                // which has already toggled itself, and a tap on its container therefore give the
                // same result: isCheck false becomes true and the listener gets (position, true).
                mCbCartItemCheck.setChecked(!cartItem.isCheck);
                cartItem.isCheck = mCbCartItemCheck.isChecked();
                if (checkListener != null) {
                    checkListener.onProductCheckChange(position, cartItem.isCheck);
                }
                break;
        }
    }

    /**
     * Each listener is optional; an unset one is skipped by its null check.
     */
    public interface OnCheckChangeListener {
        void onProductCheckChange(int position, boolean isCheck);
    }

    public interface OnNumberChangeListener {
        void onProductNumberChange(int position, int offset, CartItemInfo item);
    }

    public interface OnDeleteListener {
        void OnProductSingleDelete(int position, CartItemInfo item);
    }
}
