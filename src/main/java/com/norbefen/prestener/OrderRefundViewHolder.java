/*
 * Binds one after-sale record in the after-sale list: order number, the after-sale type with its
 * status, one product's details and the refund amount with the apply time.
 */
package com.norbefen.prestener;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbefen.R;
import com.norbefen.model.result.OrderRefundItem;
import com.norbefen.model.result.RefundOrderProductItemsBean;

import imageloader.ImageLoader;
import utils.StringUtils;
import utils.UIUtils;

/**
 * 售后列表的售后单: 售后类型, 状态, 商品和退款金额
 */
public class OrderRefundViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<OrderRefundItem> {
    private TextView mTvOrderId;
    private TextView mTvStatus;
    private ImageView mIvProduct;
    private TextView mTvTitle;
    private TextView mTvSku;
    private TextView mTvPrice;
    private TextView mTvNum;
    private TextView mTvRefundAmount;

    public OrderRefundViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_order_refund);
        mTvOrderId = $(R.id.tv_refund_order_id);
        mTvStatus = $(R.id.tv_order_status);
        mIvProduct = $(R.id.iv_order_product_one);
        mTvTitle = $(R.id.tv_order_one_pd_title);
        mTvSku = $(R.id.tv_order_one_pd_sku);
        mTvPrice = $(R.id.tv_order_one_pd_price);
        mTvNum = $(R.id.tv_order_one_pd_num);
        mTvRefundAmount = $(R.id.tv_refund_amount);
    }

    @Override
    public void setData(OrderRefundItem data, int position) {
        mTvOrderId.setText("订单编号 " + data.OrderId);
        // Example: AfterSaleType 3 with status "处理中" shows "仅退款 处理中"; any other type value shows
        // the return-and-refund label.
        mTvStatus.setText((data.AfterSaleType == 3 ? "仅退款" : "退货退款") + " " + data.StatusText);
        // When no product comes back, the product views are not set in this bind.
        RefundOrderProductItemsBean one = data.refreshOneProductInfo();
        if (one != null) {
            ImageLoader.getInstance().displayImage(getContext(), mIvProduct, one.ThumbnailsUrl);
            mTvTitle.setText(one.ItemDescription);
            mTvSku.setText(one.SKUContent);
            mTvPrice.setText(UIUtils.getString(R.string.china_money) + " " + StringUtils.getDecimal(one.ItemAdjustedPrice));
            // The count comes from the after-sale record, not from the product entry.
            mTvNum.setText("x" + data.Quantity);
        }
        // Amount and apply time share one text view, joined by two spaces.
        mTvRefundAmount.setText("退款金额 " + UIUtils.getString(R.string.china_money) + " " + StringUtils.getDecimal(data.RefundAmount)
                + "  申请时间 " + StringUtils.getTiger8SimpleDate(data.ApplyForTime));
    }
}
