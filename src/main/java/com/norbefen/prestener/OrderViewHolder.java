/*
 * Binds one order in the order list: status text, item count, amount paid, product display and the
 * action buttons for the order's status. A single product shows a full detail row; with more
 * products only a strip of thumbnails shows. Each button's click is passed to the host order list
 * activity, which cancels or confirms the order itself or opens a page by route string. The bound
 * order and its list position are kept on the holder and the model so the click handlers can build
 * those routes.
 */
package com.norbefen.prestener;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbefen.R;
import com.norbefen.model.result.OrderItem;
import com.norbefen.model.result.OrderItemProduct;
import com.norbefen.model.result.RefundRequestModel;
import com.norbefen.ui.order.OrderListActivity;

import imageloader.ImageLoader;
import utils.StringUtils;
import utils.UIUtils;

/**
 * 订单列表的订单项: 商品信息, 实付款和按状态显示的操作按钮
 */
public class OrderViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<OrderItem> {
    @BindView(R.id.tv_order_product_count)
    TextView mTvOrderProductCount;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.iv_order_product_one)
    ImageView mIvOrderProductOne;
    @BindView(R.id.tv_order_one_pd_title)
    TextView mTvOrderOnePdTitle;
    @BindView(R.id.tv_order_one_pd_sku)
    TextView mTvOrderOnePdSku;
    @BindView(R.id.tv_order_one_pd_price)
    TextView mTvOrderOnePdPrice;
    @BindView(R.id.tv_order_one_pd_num)
    TextView mTvOrderOnePdNum;
    @BindView(R.id.rl_one_pd_info_all)
    RelativeLayout mRlOnePdInfoAll;
    @BindView(R.id.ll_order_other_images)
    LinearLayout mLlOrderOtherImages;
    @BindView(R.id.tv_real_pay_toast)
    TextView mTvRealPayToast;
    @BindView(R.id.tv_order_real_pay)
    TextView mTvOrderRealPay;
    @BindView(R.id.tv_order_cancel_button)
    TextView mTvOrderCancelButton;
    @BindView(R.id.tv_order_del)
    TextView mTvOrderDel;
    @BindView(R.id.tv_order_check_express)
    TextView mTvOrderCheckExpress;
    @BindView(R.id.tv_order_request_refund)
    TextView mTvOrderRequestRefund;
    @BindView(R.id.tv_order_pay)
    TextView mTvOrderPay;
    @BindView(R.id.ll_status_bt_container)
    LinearLayout mLlStatusBtContainer;
    @BindView(R.id.tv_order_confirm_receive)
    TextView mTvOrderConfirmReceive;

    private OrderItem orderItem;

    public OrderViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_order);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(OrderItem data, int position) {
        orderItem = data;
        // The position is stored on the model so the pay route can pass it back as orderPosition.
        data.position = position;
        // Refreshed before StatusText is read on the next line.
        data.refreshOrderStatusText();
        mTvOrderStatus.setText(data.StatusText);
        mTvOrderProductCount.setText("共" + data.Quantity + "件商品");
        mTvOrderRealPay.setText(UIUtils.getString(R.string.china_money) + " " + StringUtils.getDecimal(data.Amount));

        // Fills the detail row fields before deciding below whether that row is shown.
        OrderItemProduct one = data.refreshOneProductInfo();
        if (one != null) {
            ImageLoader.getInstance().displayImage(getContext(), mIvOrderProductOne, one.Image);
            mTvOrderOnePdTitle.setText(one.Name);
            mTvOrderOnePdSku.setText(one.SkuText);
            mTvOrderOnePdPrice.setText(UIUtils.getString(R.string.china_money) + " " + StringUtils.getDecimal(one.Price));
            // Example: Amount 3 shows "x3".
            mTvOrderOnePdNum.setText("x" + one.Amount);
        }

        //多件商品时只显示缩略图
        mLlOrderOtherImages.removeAllViews();
        for (OrderItemProduct other : data.getOtherProductInfos()) {
            ImageView imageView = new ImageView(getContext());
            // Each thumbnail is 70 dp square, converted to pixels for the layout params.
            mLlOrderOtherImages.addView(imageView, new LinearLayout.LayoutParams(UIUtils.dip2px(70), UIUtils.dip2px(70)));
            ImageLoader.getInstance().displayImage(getContext(), imageView, other.Image);
        }
        // The detail row shows only when no thumbnails were added, so the two displays never
        // appear together.
        mRlOnePdInfoAll.setVisibility(mLlOrderOtherImages.getChildCount() == 0 ? View.VISIBLE : View.GONE);

        updateStatusButtons(data);
    }

    // 底部状态按钮, 与订单详情的规则一致
    private void updateStatusButtons(OrderItem data) {
        // Every button is hidden first; only the ones named in the matching case are then shown,
        // and a status with no case shows none.
        for (int i = 0; i < mLlStatusBtContainer.getChildCount(); i++) {
            mLlStatusBtContainer.getChildAt(i).setVisibility(View.GONE);
        }
        switch (data.Status) {
            case OrderItem.OrderStatus.ORDER_NEED_PAY:
                mTvOrderCancelButton.setVisibility(View.VISIBLE);
                mTvOrderPay.setVisibility(View.VISIBLE);
                break;
            case OrderItem.OrderStatus.ORDER_NEED_SHIP:
                mTvOrderRequestRefund.setVisibility(View.VISIBLE);
                break;
            case OrderItem.OrderStatus.ORDER_NEED_RECEIVE:
                // Tracking is offered only when a shipping number exists.
                mTvOrderCheckExpress.setVisibility(TextUtils.isEmpty(data.ShipOrderNumber) ? View.GONE : View.VISIBLE);
                mTvOrderConfirmReceive.setVisibility(View.VISIBLE);
                break;
            // These three statuses fall through to the same rule: at most the tracking button.
            case OrderItem.OrderStatus.ORDER_CLOSE:
            case OrderItem.OrderStatus.ORDER_COMPLETE:
            case OrderItem.OrderStatus.ORDER_REFUND:
                mTvOrderCheckExpress.setVisibility(TextUtils.isEmpty(data.ShipOrderNumber) ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.tv_order_cancel_button, R.id.tv_order_del, R.id.tv_order_check_express, R.id.tv_order_request_refund,
            R.id.tv_order_pay, R.id.tv_order_confirm_receive})
    public void onClick(View v) {
        // The cast needs the row's context to be the order list activity; any other host throws
        // ClassCastException.
        OrderListActivity host = (OrderListActivity) getContext();
        switch (v.getId()) {
            case R.id.tv_order_cancel_button:
                host.cancelOrder(orderItem);
                break;
            case R.id.tv_order_confirm_receive:
                host.confirmReceive(orderItem);
                break;
            case R.id.tv_order_check_express://查看物流
                // The order supplies its own route parameters after the "logistics" prefix.
                host.openPage("logistics" + orderItem.getRouteParams());
                break;
            case R.id.tv_order_pay://去付款
                // Example: order id 123 with amount 59.9 at position 4 gives
                // "pay?orderid=123&orderAmount=59.9&orderPosition=4".
                host.openPage("pay?orderid=" + orderItem.OrderId + "&orderAmount=" + orderItem.Amount
                        + "&orderPosition=" + orderItem.position);
                break;
            case R.id.tv_order_request_refund://整单退款
                RefundRequestModel.RefundRequestInfo info = new RefundRequestModel.RefundRequestInfo();
                info.orderId = orderItem.OrderId;
                // An empty skuId, with the order status as the refund type, marks this as a
                // whole-order request.
                info.skuId = "";
                info.refundOrderType = String.valueOf(orderItem.Status);
                // The route is built by string concatenation, so the info object's toString output
                // forms the rest of the path.
                host.openPage("orders/refund/requestrefund" + info);
                break;
        }
    }
}
