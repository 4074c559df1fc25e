/*
 * Renders one product row of a swipeable list with an optional selection checkbox and a swipe-out
 * delete button. setData stores the item and adapter position, then fills the title, image, sale
 * price and struck-through market price. It also sets the checkbox column by edit mode and
 * validity. Clicks on the checkbox or its surrounding layout flip the item's isCheck flag. The
 * delete button closes the swipe menu and reports the stored position and item to a listener
 * registered through setDeleteListener.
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

import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.model.result.TravelListModel;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import imageloader.ImageLoader;
import utils.StringUtils;
import utils.UIUtils;

public class TravelItemViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<TravelListModel.TravelListItem> {

  @BindView(R.id.cb_cart_item_check) CheckBox mCbCartItemCheck;
  @BindView(R.id.iv_cart_item_valid) ImageView mIvCartItemValid;
  @BindView(R.id.ll_cart_item_check) LinearLayout mLlCartItemCheck;
  @BindView(R.id.iv_cart_item_show) ImageView mIvCartItemShow;
  @BindView(R.id.tv_cart_item_title) TextView mTvCartItemTitle;
  @BindView(R.id.tv_cart_item_price) TextView mTvCartItemPrice;
  @BindView(R.id.tv_cart_item_market_price) TextView mTvCartItemMarketPrice;
  @BindView(R.id.ll_sku_price) LinearLayout mLlSkuPrice;
  @BindView(R.id.ll_info) LinearLayout mLlInfo;
  @BindView(R.id.ll_no_checkbox_all) LinearLayout mLlNoCheckboxAll;
  @BindView(R.id.tv_delete) TextView mTvDelete;
  @BindView(R.id.sml) SwipeHorizontalMenuLayout mSml;


  /**
   * Optional; when null, a delete click only closes the menu.
   */
  private ProductDeleteListener deleteListener;

  //适配器里面的位置
  private int position;
  /**
   * The row's current item, mutated directly by checkbox clicks so the selection survives
   * rebinding.
   */
  private TravelListModel.TravelListItem item;


  public TravelItemViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_collection);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void setData(TravelListModel.TravelListItem travelListItem, int position) {
    this.item = travelListItem;
    this.position = position;

    mTvCartItemTitle.setText(travelListItem.ProductName);  //设置标题
    ImageLoader.getInstance().displayImage(getContext(), mIvCartItemShow,
            travelListItem.Image);  //设置图片
    mTvCartItemPrice.setText(getContext().getString(R.string.china_money)+" "+ StringUtils.getDecimal(travelListItem.SalePrice));   //设置售价
    mTvCartItemMarketPrice.setText(getContext().getString(R.string.china_money)+" "+StringUtils.getDecimal(travelListItem.MarketPrice));   //设置市场价
    // setFlags replaces every paint flag, so anti-aliasing has to be switched back on afterwards;
    // the order of these two calls matters.
    mTvCartItemMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    mTvCartItemMarketPrice.getPaint().setAntiAlias(true);   //抗锯齿
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
            mLlNoCheckboxAll.getLayoutParams();
    // Outside edit mode the checkbox column is hidden and the content gets a 10dp left margin
    // instead; in edit mode the column takes that space with a zero margin.
    if (!item.isEditMode) {  //如果是编辑模式false
      mLlCartItemCheck.setVisibility(View.GONE);
      layoutParams.leftMargin = UIUtils.dip2px(10);
    } else {  //编辑模式为true
      mLlCartItemCheck.setVisibility(View.VISIBLE);
      layoutParams.leftMargin = 0;
    }
    mLlNoCheckboxAll.setLayoutParams(layoutParams);
    mCbCartItemCheck.setChecked(travelListItem.isCheck);  //设置CheckBox状态
    //失效的商品显示失效图标,不显示CheckBox
    if (item.IsValid) {
      // Independently of edit mode, valid items show the checkbox and invalid ones show the
      // invalid icon inside the same column.
      mCbCartItemCheck.setVisibility(View.VISIBLE);
      mIvCartItemValid.setVisibility(View.GONE);
    } else {
      mCbCartItemCheck.setVisibility(View.GONE);
      mIvCartItemValid.setVisibility(View.VISIBLE);
    }
  }

  public void setDeleteListener(ProductDeleteListener deleteListener) {
    this.deleteListener = deleteListener;
  }

  @OnClick({ R.id.cb_cart_item_check, R.id.tv_delete,
          R.id.ll_cart_item_check }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.cb_cart_item_check:
      case R.id.ll_cart_item_check:
        Logger.d("点击了checkbox!");
        // The new state comes from the model, not the widget, because a click on the CheckBox
        // itself has already toggled it. With isCheck false, the box is set to true and isCheck
        // then becomes true, for either clicked view.
        mCbCartItemCheck.setChecked(!item.isCheck);  //按钮点击
        item.isCheck = mCbCartItemCheck.isChecked();  //设置商品是否点中
        break;
      case R.id.tv_delete:  //点击删除
        // The menu closes before the listener runs, and the listener gets the position saved by
        // the latest setData.
        mSml.smoothCloseMenu();
        if(deleteListener !=null){
          deleteListener.onProductSingleDelete(position,item);
        }
        break;
    }
  }

  /**
   * Callback for deleting a single item from a row's swipe menu, given the adapter position and
   * the item.
   */
  public interface ProductDeleteListener {
    void onProductSingleDelete(int position,
            TravelListModel.TravelListItem travelListItem);
  }
}
