/*
 * Shows one sales summary row in a recycler list. The holder inflates the sale-count item layout,
 * binds its three text views and fills them from a SalesItem each time the row is reused.
 */
package com.norbefen.prestener;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbefen.R;
import com.norbefen.model.result.SalesItem;

import utils.StringUtils;
import utils.UIUtils;

public class SaleCountItemViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<SalesItem> {
  @BindView(R.id.tv_sale_count_time)
  TextView mTvSaleCountTime;
  @BindView(R.id.tv_sale_count_amount)
  TextView mTvSaleCountAmount;
  @BindView(R.id.tv_sale_count_reward)
  TextView mTvSaleCountReward;

  public SaleCountItemViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_sale_count);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void setData(SalesItem saleCountItem, int position) {

    mTvSaleCountTime.setText(saleCountItem.Years);
    // Amounts are shown as the currency string resource, a space, then the value run through
    // StringUtils.getFormatMoneyStr; the reward line uses the same format for Bonus.
    mTvSaleCountAmount.setText(UIUtils.getString(R.string.china_money)+" "+ StringUtils.getFormatMoneyStr(saleCountItem.Sales));
    mTvSaleCountReward.setText(UIUtils.getString(R.string.china_money)+" "+StringUtils.getFormatMoneyStr(saleCountItem.Bonus));

  }

}
