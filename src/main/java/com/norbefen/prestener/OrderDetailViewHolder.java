/*
 * Binds one product line of an order's detail page, using both the line item and the order it
 * belongs to. The after-sale button has three states: view the existing after-sale record, request
 * after-sale when the order allows it, or hidden. Its click goes back to the host detail activity,
 * which decides what to open.
 */
package com.norbefen.prestener;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbefen.R;
import com.norbefen.model.result.OrderDetailItem;
import com.norbefen.model.result.OrderDetailModel;
import com.norbefen.ui.order.OrderDetailsActivity;

import imageloader.ImageLoader;
import utils.StringUtils;
import utils.UIUtils;

/**
 * 订单详情的商品项: 商品信息, 售后状态和售后入口
 */
public class OrderDetailViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<OrderDetailItem> {
    /**
     * Shared by every row of the same order; only its order-level after-sale flag is read here.
     */
    private final OrderDetailModel.OrderDetail orderDetail;
    private ImageView mIvProduct;
    private TextView mTvTitle;
    private TextView mTvSku;
    private TextView mTvPrice;
    private TextView mTvNum;
    private TextView mTvStatus;
    private TextView mTvAfterSale;
    private OrderDetailItem item;

    public OrderDetailViewHolder(ViewGroup parent, OrderDetailModel.OrderDetail orderDetail) {
        super(parent, R.layout.item_order_detail);
        this.orderDetail = orderDetail;
        mIvProduct = $(R.id.iv_order_product_one);
        mTvTitle = $(R.id.tv_order_one_pd_title);
        mTvSku = $(R.id.tv_order_one_pd_sku);
        mTvPrice = $(R.id.tv_order_one_pd_price);
        mTvNum = $(R.id.tv_order_one_pd_num);
        mTvStatus = $(R.id.tv_order_status);
        mTvAfterSale = $(R.id.tv_order_after_sale);
        // Attached once per holder; the handler reads the item field, which setData replaces on
        // each bind.
        mTvAfterSale.setOnClickListener(this::onAfterSaleClick);
    }

    @Override
    public void setData(OrderDetailItem data, int position) {
        item = data;
        OrderDetailItem.ValueBean value = data.Value;
        ImageLoader.getInstance().displayImage(getContext(), mIvProduct, value.ThumbnailsUrl);
        mTvTitle.setText(value.ItemDescription);
        mTvSku.setText(value.SKUContent);
        mTvPrice.setText(UIUtils.getString(R.string.china_money) + " " + StringUtils.getDecimal(value.ItemAdjustedPrice));
        // Example: Quantity 2 shows "x2".
        mTvNum.setText("x" + value.Quantity);
        // An empty or null status shows a blank line instead of the formatted text.
        mTvStatus.setText(TextUtils.isEmpty(value.StatusText) ? "" : value.getStatusFormatText());

        //已有售后单的查看售后, 可售后的申请售后
        if (value.ReturnInfo != null) {
            mTvAfterSale.setVisibility(View.VISIBLE);
            mTvAfterSale.setText(R.string.order_detail_after_sale_detail);
        } else if (orderDetail.IsCanAfterSale) {
            mTvAfterSale.setVisibility(View.VISIBLE);
            mTvAfterSale.setText(R.string.order_detail_request_after_sale);
        } else {
            mTvAfterSale.setVisibility(View.GONE);
        }
    }

    private void onAfterSaleClick(View v) {
        // The cast needs the row's context to be the order detail activity; any other host throws
        // ClassCastException.
        OrderDetailsActivity activity = (OrderDetailsActivity) getContext();
        // Follows the same rule as setData, so the action matches the label shown.
        if (item.Value.ReturnInfo != null) {
            activity.openRefundDetail(item);
        } else {
            activity.requestRefund(item);
        }
    }
}
