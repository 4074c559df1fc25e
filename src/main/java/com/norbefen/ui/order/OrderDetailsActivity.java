/*
 * Shows one order's details in a recycler list: a header with status, address, invoice and remark,
 * one row per line item, and a footer with prices, points, order number and dates. initView reads
 * the order id from the intent extras, and loadOrderDetail fetches the detail and stores it in the
 * shared orderDetail field, which the header, footer, row holders and action handlers all read.
 * updateStatusButtons picks the bottom buttons from the order status. Cancel and confirm-receive
 * call the server, then reload in local mode so only the header and buttons are redrawn. EventBus
 * events from refund screens trigger a full reload while the activity is registered, between
 * initView and onDestroy.
 */
package com.norbefen.ui.order;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.base.BaseApplication;
import com.norbefen.dialog.PopupMenuHelper;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.result.OrderDetailItem;
import com.norbefen.model.result.OrderDetailModel;
import com.norbefen.model.result.OrderItem;
import com.norbefen.model.result.RefundRequestModel;
import com.norbefen.prestener.OrderDetailViewHolder;
import com.norbefen.widget.View.SampleEmptyView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.DialogHelper;
import utils.StringUtils;
import utils.UIUtils;

/**
 * Registered for the "orders" route; initView expects the launching intent's extras to hold
 * "orderid" and, optionally, "refundOrderType".
 */
@Router("orders")
public class OrderDetailsActivity extends BaseActivity {

    /**
     * These bound buttons are dispatched by id in onClick; updateStatusButtons hides every child
     * of mLlStatusBtContainer and then makes a subset of them visible again.
     */
    @BindView(R.id.list)
    EasyRecyclerView mList;
    @BindView(R.id.tv_order_cancel_button)
    TextView mTvOrderCancelButton;
    @BindView(R.id.tv_order_pay)
    TextView mTvOrderPay;
    @BindView(R.id.tv_order_del)
    TextView mTvOrderDel;
    @BindView(R.id.tv_order_check_express)
    TextView mTvOrderCheckExpress;
    @BindView(R.id.tv_order_confirm_receive)
    TextView mTvOrderConfirmReceive;
    @BindView(R.id.tv_order_request_refund)
    TextView mTvOrderRequestRefund;
    @BindView(R.id.ll_status_bt_container)
    LinearLayout mLlStatusBtContainer;
    /**
     * Created on the first menu tap and reused afterwards; dismissed and cleared in onDestroy.
     */
    private PopupWindow popupWindow;
    /**
     * Taken from the "orderid" extra and used only to request the detail; action handlers use
     * orderDetail.OrderId instead.
     */
    private String orderId;
    private RecyclerArrayAdapter<OrderDetailItem> adapter;
    /**
     * Latest detail from the server, null until the first successful load; header and footer
     * binders read this field when they bind, not a copy.
     */
    private OrderDetailModel.OrderDetail orderDetail;
    /**
     * Both item views are built once on first use and then detached and re-added on each load, so
     * the list never holds two copies.
     */
    private RecyclerArrayAdapter.ItemView headerViewHolder;
    private RecyclerArrayAdapter.ItemView footerViewHolder;
    /**
     * True only between reloadAfterChange and the next load's result; when set, onSuccess keeps
     * the current rows and footer and refreshes only the header and buttons.
     */
    private boolean isLocalRefresh;
    /**
     * Optional extra; copied into refund requests only when non-empty.
     */
    private String refundOrderType;


    /**
     * The popup is anchored below the toolbar's right container, the same view that got the click
     * listener in initToolbar.
     */
    private void showMorePopup(View view) {
        if (popupWindow == null) popupWindow = PopupMenuHelper.getInstance().showTopMenu(this);
        popupWindow.showAsDropDown(getToolbar().getRightContainer());
    }


    // 底部状态按钮更新
    private void updateStatusButtons(OrderDetailModel.OrderDetail orderDetail) {
        // A null detail skips the whole status block, so buttons keep whatever visibility they had
        // before.
        if (orderDetail != null) {
            // Hiding every child first means each status only has to list the buttons it shows;
            // any status without a case ends up with no buttons.
            for (int i = 0; i < mLlStatusBtContainer.getChildCount(); i++) {
                mLlStatusBtContainer.getChildAt(i).setVisibility(View.GONE);
            }
            switch (orderDetail.OrderStatus) {
                case OrderItem.OrderStatus.ORDER_NEED_PAY://待付款
                    mTvOrderCancelButton.setVisibility(View.VISIBLE);
                    mTvOrderPay.setVisibility(View.VISIBLE);
                    break;
                case OrderItem.OrderStatus.ORDER_NEED_SHIP://待发货
                    mTvOrderRequestRefund.setVisibility(View.VISIBLE);
                    break;
                case OrderItem.OrderStatus.ORDER_NEED_RECEIVE://待收货
                    // Awaiting receipt: confirm-receive is always shown, while the express button
                    // needs a shipping number; for example, an empty ShipOrderNumber leaves only
                    // confirm-receive visible.
                    setCheckExpressVisibility(orderDetail.ShipOrderNumber);
                    mTvOrderConfirmReceive.setVisibility(View.VISIBLE);
                    break;
                case OrderItem.OrderStatus.ORDER_CLOSE:// 已关闭
                case OrderItem.OrderStatus.ORDER_COMPLETE:// 已完成
                case OrderItem.OrderStatus.ORDER_REFUND:
                    setCheckExpressVisibility(orderDetail.ShipOrderNumber);
                    break;
            }
        }

        // An order with a refund reuses the express button as a service-order link, except while
        // awaiting receipt or when complete. For example, ORDER_NEED_SHIP with RefundID 5 shows
        // the refund button plus the express button labelled as service detail.
        if (orderDetail != null && orderDetail.RefundID > 0) {//退款退货处理
            if (orderDetail.OrderStatus != OrderItem.OrderStatus.ORDER_NEED_RECEIVE
                    && orderDetail.OrderStatus != OrderItem.OrderStatus.ORDER_COMPLETE) {
                mTvOrderCheckExpress.setVisibility(View.VISIBLE);//退货情况下显示快递信息
                // checkExpress compares the button's text with this same string to decide which
                // page to open, so the label and the route must stay in step.
                mTvOrderCheckExpress.setText(getString(R.string.order_detail_service_detail));//服务单详情
            } else {
                mTvOrderCheckExpress.setText(getString(R.string.check_express));
            }
        } else {
            mTvOrderCheckExpress.setText(getString(R.string.check_express));
        }
    }

    /**
     * Refreshes the empty view only when the list reports zero items; other counts are ignored.
     */
    private static void updateEmptyView(SampleEmptyView sampleEmptyView, int itemCount) {
        if (itemCount == 0) sampleEmptyView.refresh();
    }

    /**
     * 查看物流按钮的显示规则
     */
    private void setCheckExpressVisibility(String ShipOrderNumber) {
        // A null or empty shipping number hides the button, so there is no logistics link until
        // the order has been shipped.
        if (!TextUtils.isEmpty(ShipOrderNumber)) {
            mTvOrderCheckExpress.setVisibility(View.VISIBLE);
        } else {
            mTvOrderCheckExpress.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the next load as local, so the status-changing calls keep the current rows and footer
     * and only redraw the header and buttons, then reloads with the loading indicator shown.
     */
    private void reloadAfterChange(int status) {
        //修改订单状态后,刷新数据
        isLocalRefresh = true;
        loadOrderDetail(true);
    }

    /**
     * 底部布局
     */
    private void addFooter(OrderDetailModel.OrderDetail orderDetail) {
        // Built once; a later call only re-attaches the existing view, and its onBindView reads
        // fresh data from the field.
        if (footerViewHolder == null) {
            footerViewHolder = new RecyclerArrayAdapter.ItemView() {

                @Override
                public void onBindView(View headerView) {
                    // Reading the activity field instead of the method's parameter makes every
                    // rebind use the most recent load.
                    OrderDetailModel.OrderDetail orderDetail = OrderDetailsActivity.this.orderDetail;//最新加载的订单详情
                    TextView tvOrderShipPrice = headerView.findViewById(R.id.tv_order_ship_price);//配送运费
                    TextView tvOrderCouponPrice = headerView.findViewById(R.id.tv_order_coupon_price);//优惠券
                    LinearLayout llOrderCouponAll = headerView.findViewById(R.id.ll_order_coupon_all);//优惠券整体布局
                    TextView tvOrderIntegralPrice = headerView.findViewById(R.id.tv_order_integral_price);//积分抵
                    //积分抵价格整体布局
                    LinearLayout llOrderIntegralAll = headerView.findViewById(R.id.ll_order_integral_all);
                    TextView tvOrderRealPayPrice = headerView.findViewById(R.id.tv_order_real_pay_price);//实付款价
                    //赠送积分整体布局
                    LinearLayout llSendIntegralAll = headerView.findViewById(R.id.ll_send_integral_all);
                    TextView tvSendIntegal = headerView.findViewById(R.id.tv_order_detail_refund_integral);
                    TextView tvOrderNumber = headerView.findViewById(R.id.tv_order_detail_num);//订单编号
                    TextView tvOrderCopy = headerView.findViewById(R.id.tv_order_detail_copy);//订单复制
                    TextView tvOrderDate = headerView.findViewById(R.id.tv_order_detail_time);//下单时间
                    TextView tvPayDate = headerView.findViewById(R.id.tv_order_pay_time);//付款时间
                    TextView tvShipDate = headerView.findViewById(R.id.tv_order_ship_time);//发货时间
                    TextView tvFinishDate = headerView.findViewById(R.id.tv_order_finish_time);//成交时间

                    //显示各项信息
                    if (orderDetail.Freight == 0) {
                        // Zero freight shows the free-shipping label. Any other amount is shown as
                        // "+ " followed by the currency string and StringUtils.getDecimal of the
                        // value.
                        tvOrderShipPrice.setText("包邮");
                    } else {
                        tvOrderShipPrice.setText("+ " + UIUtils.getString(R.string.china_money) + " " + StringUtils.getDecimal(orderDetail.Freight));
                    }
                    //优惠券处理
                    if (TextUtils.isEmpty(orderDetail.CouponCode)) {
                        // The coupon row depends only on whether a coupon code exists; CouponValue
                        // is printed as-is, even when it is zero.
                        llOrderCouponAll.setVisibility(View.GONE);
                    } else {
                        llOrderCouponAll.setVisibility(View.VISIBLE);
                        tvOrderCouponPrice.setText("- " + UIUtils.getString(R.string.china_money) + " " + StringUtils.getDecimal(orderDetail.CouponValue));
                    }
                    //积分抵处理
                    if (orderDetail.DeductionMoney == 0) {
                        // A zero points deduction hides the whole row; any non-zero amount is
                        // shown with a leading minus.
                        llOrderIntegralAll.setVisibility(View.GONE);
                    } else {
                        llOrderIntegralAll.setVisibility(View.VISIBLE);
                        tvOrderIntegralPrice.setText("- " + UIUtils.getString(R.string.china_money) + " " + StringUtils.getDecimal
                                (orderDetail.DeductionMoney));
                    }
                    //赠送积分处理
                    if (orderDetail.Points == 0) {
                        llSendIntegralAll.setVisibility(View.GONE);
                    } else {
                        llSendIntegralAll.setVisibility(View.VISIBLE);
                        tvSendIntegal.setText(orderDetail.Points + "积分");
                        // The explanation dialog is wired only when points are non-zero, so a
                        // hidden row has no listener added.
                        llSendIntegralAll.setOnClickListener(v -> {
                            showIntegralDescription(v);
                        });
                    }

                    // The amount actually paid is SurplusMoney, the same value payOrder sends as
                    // orderAmount.
                    tvOrderRealPayPrice.setText(UIUtils.getString(R.string.china_money) + " " + StringUtils.getDecimal(orderDetail
                            .SurplusMoney));//实际付款
                    tvOrderNumber.setText("订单编号 " + orderDetail.OrderId);//订单编号
                    tvOrderDate.setText("下单时间 " + StringUtils.getTiger8SimpleDate(orderDetail.OrderDate));//下单时间
                    // The lambda captures this bind's detail, so the copied number matches the
                    // order number shown beside it.
                    tvOrderCopy.setOnClickListener(v -> {
                        copyOrderId(orderDetail, v);
                    });

                    //未有付款时间的隐藏
                    if (TextUtils.isEmpty(orderDetail.PayDate) || orderDetail.PayDate.equals("0001-01-01T00:00:00")) {
                        // An empty PayDate or the value "0001-01-01T00:00:00" both mean not paid,
                        // so the row is hidden. The same rule applies to the shipping and finish
                        // dates below.
                        tvPayDate.setVisibility(View.GONE);
                    } else {
                        tvPayDate.setVisibility(View.VISIBLE);
                        tvPayDate.setText("付款时间 " + StringUtils.getTiger8SimpleDate(orderDetail.PayDate));
                    }

                    //未有发货时间的隐藏
                    if (TextUtils.isEmpty(orderDetail.ShippingDate) || orderDetail.ShippingDate.equals("0001-01-01T00:00:00")) {
                        tvShipDate.setVisibility(View.GONE);
                    } else {
                        tvShipDate.setVisibility(View.VISIBLE);
                        tvShipDate.setText("发货时间 " + StringUtils.getTiger8SimpleDate(orderDetail.ShippingDate));
                    }

                    //未成交的不显示
                    if (TextUtils.isEmpty(orderDetail.FinishDate) || orderDetail.FinishDate.equals("0001-01-01T00:00:00")) {
                        tvFinishDate.setVisibility(View.GONE);
                    } else {
                        tvFinishDate.setVisibility(View.VISIBLE);
                        tvFinishDate.setText("成交时间 " + StringUtils.getTiger8SimpleDate(orderDetail.FinishDate));
                    }
                }

                @Override
                public View onCreateView(ViewGroup parent) {
                    // Inflated without a parent; the adapter places the returned view itself.
                    return View.inflate(OrderDetailsActivity.this, R.layout.footer_order_detail, null);
                }

                private void showIntegralDescription(View v) {
                    // A single-purpose notice: the left title is empty and both buttons only close
                    // the dialog.
                    showMessageDialog("提示", getString(R.string.goods_integral_des), "", "确定", new DialogHelper
                            .OnDialogButtonClickListener() {
                        @Override
                        public void onLeftClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    });
                }

                private void copyOrderId(OrderDetailModel.OrderDetail orderDetail, View v) {
                    // Puts the order number on the system clipboard and confirms with a toast;
                    // nothing else is stored.
                    ClipboardManager cm = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(orderDetail.OrderId);
                    showToast("订单号码复制成功!");
                }
            };
        }
        // Removing before adding keeps exactly one footer attached across repeated loads.
        adapter.removeFooter(footerViewHolder);
        adapter.addFooter(footerViewHolder);
    }

    private void loadOrderDetail(boolean showLoading) {

        // Callers choose whether to show loading: the empty-view pull-to-refresh passes false,
        // while the first load, status changes and refund events pass true.
        showLoading(showLoading);

        // The detail is always fetched by the intent's orderId, never by the OrderId of an earlier
        // result.
        request(apiService.orderDetail(orderId), new BeanObserver<OrderDetailModel>() {

            @Override
            public void onSuccess(String msg, OrderDetailModel result) {
                showLoading(false);
                // A null data field leaves the header, buttons and list untouched; only the stored
                // field becomes null.
                orderDetail = result.data;
                if (orderDetail != null) {
                    // The header is rebuilt on every successful load, local or not, so the status,
                    // address and remarks always match the server.
                    addHeader();
                    // 状态按钮更新
                    updateStatusButtons(orderDetail);

                    if (!isLocalRefresh) {//如果是从网络刷新
                        // On a full load, the old rows are replaced by the new LineItems and the
                        // footer is re-attached after them.
                        adapter.clear();
                        adapter.addAll(orderDetail.LineItems);
                        addFooter(orderDetail);
                    } else {
                        Logger.d("刷新本地头布局的信息!");
                        // Clearing the flag here means only the first load after reloadAfterChange
                        // is treated as local.
                        isLocalRefresh = false;
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, String data) {
                // Resetting on failure makes the next load a full one, so a failed local reload
                // cannot leave the flag set.
                isLocalRefresh = false;
                showMessageDialog(msg);
            }
        });
    }


    private void openProductPage(int position) {
        // The route is "products/" plus the clicked line item's ProductId.
        openPage("products/" + adapter.getItem(position).Value.ProductId);
    }

    private void initToolbar() {
        // The right toolbar icon opens the lazily created top menu through showMorePopup.
        setToolbarTitleWithBack(getString(R.string.order_details)).setRightIcon(R.mipmap.tools_menu)
                .setRightClickListener(this::showMorePopup);
    }


    private void initRecyclerView() {
        // A vertical, non-reversed list with auto-measure enabled, so the layout manager can size
        // the list from its content.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        mList.setLayoutManager(layoutManager);
        // Each row holder receives the orderDetail value current at the time it is created,
        // alongside the line item the adapter binds into it.
        adapter = new RecyclerArrayAdapter<OrderDetailItem>(activityInstance) {

            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OrderDetailViewHolder(parent, orderDetail);
            }
        };
        // Item clicks open the product page of the clicked line item.
        adapter.setOnItemClickListener(this::openProductPage);
        mList.setAdapter(adapter);

        SampleEmptyView sampleEmpty = new SampleEmptyView(activityInstance);

        // Pulling to refresh on the empty view reloads without the loading indicator; load-more
        // does nothing.
        sampleEmpty.setEmptyText(getString(R.string.order_no_more_order_info)).setRefreshListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadOrderDetail(false);
            }

            @Override
            public void onLoadMore() {
            }
        });

        mList.setEmptyView(sampleEmpty);
        // The list reports its item count whenever it shows the empty view, and updateEmptyView
        // refreshes only on zero.
        mList.setOnShowEmptyListener(itemCount -> updateEmptyView(sampleEmpty, itemCount));
    }

    private void addHeader() {
        // Built once like the footer; every binding reads the current orderDetail field.
        if (headerViewHolder == null) {
            headerViewHolder = new RecyclerArrayAdapter.ItemView() {

                @Override
                public void onBindView(View headerView) {
                    TextView tvOrderDetailStatus = headerView.findViewById(R.id.tv_order_detail_status);//订单状态
                    TextView tvOrderDetailQQ = headerView.findViewById(R.id.tv_order_detail_request_service);//联系客服
                    TextView tvOrderAddressInfo = headerView.findViewById(R.id.tv_order_address_info);//收货地址
                    TextView tvOrderAddressUserName = headerView.findViewById(R.id.tv_order_address_UserName);//收货人姓名
                    TextView tvOrderAddressPhone = headerView.findViewById(R.id.tv_order_address_phone);//收货人电话
                    TextView tvInvoiceInfo = headerView.findViewById(R.id.tv_invoice_info);//发票信息
                    RelativeLayout rlInvoiceAll = headerView.findViewById(R.id.rl_invoice_all);//整个发票信息
                    TextView tvRemarksInfo = headerView.findViewById(R.id.tv_remarks_info);//备注信息
                    RelativeLayout rlRemarksAll = headerView.findViewById(R.id.rl_remarks_all);//整个备注信息

                    // The status text comes from the model's getStatusText, so this header shows
                    // whatever that method gives for the current status.
                    tvOrderDetailStatus.setText(orderDetail.getStatusText());//设置订单状态
                    tvOrderDetailQQ.setOnClickListener(v -> {
                        showServiceOptions(v);
                    });
                    tvOrderAddressInfo.setText(orderDetail.Address);//设置收货地址
                    tvOrderAddressUserName.setText(orderDetail.ShipTo + "(收)");//设置收货人
                    tvOrderAddressPhone.setText(orderDetail.Cellphone);//设置收货人电话

                    //发票处理
                    if (orderDetail.Invoice == null || TextUtils.isEmpty(orderDetail.Invoice.toString())) {
                        // Hidden when Invoice is null or its string form is empty; otherwise its
                        // string form is shown.
                        rlInvoiceAll.setVisibility(View.GONE);
                    } else {
                        rlInvoiceAll.setVisibility(View.VISIBLE);
                        // Invoice and remark text both go through StringUtils.getInsertStr with a
                        // newline and the same length taken from an integer resource.
                        tvInvoiceInfo.setText(StringUtils.getInsertStr(orderDetail.Invoice.toString(), getResources().getInteger(R
                                .integer.order_detail_remarks_with_invoice_char_newline_len), "\n"));
                    }

                    //备注处理
                    if (TextUtils.isEmpty(orderDetail.Remark)) {
                        rlRemarksAll.setVisibility(View.GONE);
                    } else {
                        rlRemarksAll.setVisibility(View.VISIBLE);
                        tvRemarksInfo.setText(StringUtils.getInsertStr(orderDetail.Remark, getResources().getInteger(R.integer
                                .order_detail_remarks_with_invoice_char_newline_len), "\n"));
                    }
                }

                @Override
                public View onCreateView(ViewGroup parent) {
                    return View.inflate(OrderDetailsActivity.this, R.layout.header_order_detail, null);
                }

                private void showServiceOptions(View v) {
                    // The theme is set before the builder runs, so the action sheet picks up this
                    // style.
                    setTheme(R.style.ActionSheetStyleiOS7);
                    ActionSheet.createBuilder(OrderDetailsActivity.this, getSupportFragmentManager()).setCancelButtonTitle(R.string.cancel).setOtherButtonTitles("电话咨询", "在线客服").setCancelableOnTouchOutside
                            (true).setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            // Only index 0 (phone) and index 1 (online service) build an intent;
                            // any other index returns, so startActivity is never called with null.
                            Intent intent = null;
                            switch (index) {
                                case 0:
                                    // Dials the number from the service_tel string resource; the
                                    // dialer opens with the number filled in and does not place
                                    // the call.
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_tel)));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    break;
                                case 1:
                                    // Client info sent to the customer-service SDK: the source
                                    // page, the order number, empty product fields, and the
                                    // logged-in user's name, avatar, gender, phone and birthday.
                                    HashMap<String, String> clientInfo = new HashMap<String, String>();
                                    clientInfo.put("来源页面", "订单详情");
                                    clientInfo.put("意向商品id", "");
                                    clientInfo.put("意向商品名", "");
                                    clientInfo.put("意向商品链接", "");
                                    clientInfo.put("订单号", orderDetail.OrderId);
                                    BaseApplication app = getApp();
                                    String userId = app.getLoginUserId();
                                    clientInfo.put("name", app.getUserData(true).getUserName
                                            (false));
                                    clientInfo.put("avatar", app.getUserData(true).picture);//头像
                                    clientInfo.put("gender", app.getUserData(true).getCurrentGender());//性别
                                    clientInfo.put("tel", app.getUserData(true).CellPhone);//手机号
                                    // An empty birthday is sent as the "not set" label, so the
                                    // field is never blank.
                                    clientInfo.put("生日", TextUtils.isEmpty(app.getUserData(true)
                                            .Birthday) ? "未设置" : app.getUserData(true).Birthday);//生日

                                    // The client-info update runs asynchronously; success is only
                                    // logged, failure is ignored, and the chat intent is built
                                    // without waiting for either.
                                    com.meiqia.core.MQManager
                                            .getInstance(activityInstance)
                                            .updateClientInfo(clientInfo, new com.meiqia.core.callback.OnClientInfoCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    Logger.d("更新顾客信息成功");
                                                }

                                                @Override
                                                public void onFailure(int code, String failureMessage) {

                                                }
                                            });
                                    // The chat is keyed by the logged-in user id and carries the
                                    // same client info map.
                                    intent = new com.meiqia.meiqiasdk.util.MQIntentBuilder(activityInstance)
                                            .setCustomizedId(userId)
                                            .setClientInfo(clientInfo)
                                            .build();
                                    break;
                                default:
                                    return;
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }
                    }).show();
                }
            };
        }
        // Remove then add keeps one header instance attached and lets it bind again with the new
        // detail.
        adapter.removeHeader(headerViewHolder);
        adapter.addHeader(headerViewHolder);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_details);
        // Registered here and unregistered in onDestroy, so onPageResult receives events only
        // during that time.
        EventBus.getDefault().register(activityInstance);
        initToolbar();
        // Both extras are read from getExtras(), which needs the launching intent to carry an
        // extras bundle.
        orderId = getIntent().getExtras().getString("orderid");
        refundOrderType = getIntent().getExtras().getString("refundOrderType");
        Logger.d("订单id:" + orderId);
        // The adapter must exist before the first load, because onSuccess adds the header, rows
        // and footer to it.
        initRecyclerView();
        loadOrderDetail(true);
    }


    /**
     * 点击退款
     */

    public void requestRefund(OrderDetailItem item) {
        // The request info always carries the order id; skuId decides whether one line item or the
        // whole order is refunded.
        RefundRequestModel.RefundRequestInfo info = new RefundRequestModel.RefundRequestInfo();//申请退货退款的商品信息
        info.orderId = orderDetail.OrderId;

        // The extra is copied only when it is non-empty, so an absent or empty value leaves info's
        // own value unchanged.
        if (!TextUtils.isEmpty(refundOrderType)) {
            info.refundOrderType = refundOrderType;
        }

        // A given item opens the refund-type choice for that SKU. Null, which the bottom refund
        // button passes, opens the request page for all goods with an empty skuId.
        if (item != null) {//看是点中了哪个商品
            info.skuId = item.Value.SkuId;
            // The route is the path followed by the string form of info, so the query it carries
            // depends on RefundRequestInfo.toString().
            openPage("orders/refund/choicerefundtype" + info);
        } else {//所有商品退货退款
            info.skuId = "";
            openPage("orders/refund/requestrefund" + info);//传递查询信息
        }
    }

    /***
     * 进入退款详情
     */

    public void openRefundDetail(OrderDetailItem item) {

        // Opens the return detail by ReturnId only when the item has return info; otherwise it
        // only logs.
        if (item.Value.ReturnInfo != null) {
            openPage("orders/refund/returndetail?return_order_id=" + item.Value.ReturnInfo.ReturnId);
        } else {
            Logger.d("进入退款详情,参数异常~");
        }
    }

    /**
     * ButterKnife routes all six bottom buttons to this one handler, and onClick branches on the
     * view id.
     */
    @OnClick({R.id.tv_order_cancel_button, R.id.tv_order_confirm_receive, R.id.tv_order_pay, R.id.tv_order_request_refund,
            R.id.tv_order_del, R.id.tv_order_check_express})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_check_express:
                checkExpress(view);
                break;
            case R.id.tv_order_cancel_button:
                cancelOrder();
                break;
            case R.id.tv_order_del:
                deleteOrder();
                break;
            case R.id.tv_order_confirm_receive:
                confirmReceive();
                break;
            case R.id.tv_order_pay://去付款
                payOrder();
                break;
            case R.id.tv_order_request_refund:
                // Null means the refund covers the whole order and not a single line item.
                requestRefund(null);
                break;
        }
    }

    public void cancelOrder() {
        // The left button is the confirm choice and sends the cancel request; the right button
        // only closes the dialog.
        showMessageDialog("提示", "确认要放弃付款吗?", "确定", "取消", new DialogHelper.OnDialogButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                /**
                 * 取消订单
                 */
                request(apiService.orderCancel(orderDetail.OrderId), new BeanObserver<BaseBean>() {

                    @Override
                    public void onSuccess(String msg, BaseBean result) {
                        // On success the order is reloaded in local mode and a cancel event is
                        // posted, so other EventBus subscribers can refresh.
                        if (orderDetail != null) {
                            Logger.d("取消订单成功!");//关闭订单
                            reloadAfterChange(OrderItem.OrderStatus.ORDER_CLOSE);
                            EventBus.getDefault().post(new EventInterface(EventInterface.ORDER_CANCEL_SUCCESS, null));
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, String data) {
                        showToast(msg);
                    }
                });
                // The dialog closes right after the request is sent; the result arrives later
                // through the observer.
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        });
    }

    public void checkExpress(View view) {
        TextView btn = null;
        // Only a TextView sender can be checked by its label; any other view falls through to the
        // logistics route.
        if (view instanceof TextView) {
            btn = (TextView) view;
        }

        String route;
        // Matching the service-detail label set by updateStatusButtons sends the user to the
        // refund detail for this order instead of to logistics.
        if (btn != null && btn.getText().toString().equals(getString(R.string.order_detail_service_detail))) {
            route = "orders/refund/refunddetail?refund_order_id=" + orderDetail.OrderId;//退款详情
        } else {
            // The logistics route is "logistics" followed by the model's getRouteParams().
            route = "logistics" + orderDetail.getRouteParams();//物流页面
        }
        openPage(route);
    }

    public void deleteOrder() {
    }

    public void payOrder() {
        // The pay route carries the order id and SurplusMoney, the same amount the footer shows as
        // paid.
        openPage("pay?orderid=" + orderDetail.OrderId + "&orderAmount=" + orderDetail.SurplusMoney);
    }

    public void confirmReceive() {
        showMessageDialog("提示", "确认收货了吗?", "确定", "取消", new DialogHelper.OnDialogButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                // Sent only after the user confirms; the dialog closes at once without waiting for
                // the response.
                request(apiService.orderConfirmReceive(orderDetail.OrderId), new BeanObserver<BaseBean>() {
                    @Override
                    public void onSuccess(String msg, BaseBean result) {
                        if (orderDetail != null) {
                            // A successful confirm reloads in local mode and posts the
                            // confirm-receive event for other subscribers.
                            reloadAfterChange(OrderItem.OrderStatus.ORDER_COMPLETE);
                            EventBus.getDefault().post(new EventInterface(EventInterface.ORDER_CONFIRM_RECEIVE, null));
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, String data) {
                        showToast(msg);
                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed and cleared so the window is not left attached once the activity
        // is destroyed.
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // Matches the register call in initView; after this, refund events no longer reach
        // onPageResult.
        EventBus.getDefault().unregister(activityInstance);
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface anInterface) {
        switch (anInterface.type) {
            case EventInterface.ORDER_REQUEST_REFUND_SUCCESS:
            case EventInterface.ORDER_REFUND_DETAIL_SEND_EXPRESS_SUCCESS:
            case EventInterface.REFUND_CANCEL_REQUEST_SUCCESS:
                // A refund request, a refund express submission or a refund cancellation causes a
                // full reload with the loading indicator, which rebuilds the rows and footer as
                // well.
                loadOrderDetail(true);
                break;
        }
    }
}
