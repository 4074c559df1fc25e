/*
 * Drives an order confirmation screen that loads the order preview from the server, shows it, lets
 * the user change deductions, and submits the order. Products fill a list whose header holds the
 * shipping address and whose footer holds prices, coupon, money-off, points, gift card, invoice
 * and remarks. Every displayed total is recomputed from shared fields (productTotal, shipFee,
 * couponMoney, moneyOffSum, maxIntegralMoney, giftCardUsed) by calculateTotalAmount and
 * calculatePayMoney. Choices made on other pages come back as EventBus events and trigger a reload
 * or a recalculation. Footer and header views stay null until the adapter binds those rows, so
 * methods that touch them either null-check or run only after binding.
 */
package com.norbefen.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.dao.JSONAddressDao;
import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.other.InvoiceInfo;
import com.norbefen.model.post.ConfirmOrderPost;
import com.norbefen.model.post.SubmitOrderParams;
import com.norbefen.model.result.AddressListModel;
import com.norbefen.model.result.CartItemInfo;
import com.norbefen.model.result.ConfirmOrderModel;
import com.norbefen.model.result.CouponItemModel;
import com.norbefen.model.result.SubmitOrderModel;
import com.norbefen.prestener.CartItemViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.DialogHelper;
import utils.KeyBoardUtils;
import utils.StringUtils;
import utils.UIUtils;
import widget.keyboard.KeyboardHeightListener;
import widget.keyboard.KeyboardHelper;

/**
 * The three placeholders match the extras keys "type", "id" and "buynum" that initData2 reads;
 * "countdown" is read there as well and is null when the intent does not carry it.
 */
@Router("firmorder/:type/:id/:buynum")
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener, KeyboardHeightListener {

    public static final String ORDER_POSITION = "orderPosition";
    /**
     * ORDER_AMOUNT and ORDER_ID serve as query keys in the "pay" and "paysuccess" routes that
     * submitOrder builds.
     */
    public static final String ORDER_AMOUNT = "orderAmount";
    public static final String ORDER_ID = "orderid";

    /**
     * 确认订单的页面的来源
     */
    private String pageType;
    /**
     * 产品的sku码
     */
    private String productSku;
    /**
     * 优惠券的码名
     */
    private String couponCode;
    /**
     * 订单的列表
     */
    @BindView(R.id.er_order_list)
    EasyRecyclerView mErOrderList;
    /**
     * 产品的总价
     */
    private double productTotal;
    /**
     * 运费
     */
    private double shipFee;
    /**
     * 商品适配器
     */
    private RecyclerArrayAdapter<CartItemInfo> productAdapter;
    /**
     * 地址的信息
     */
    private AddressListModel.AddressItem addressItem;
    /**
     * 收货信息的文本
     */
    TextView addressInfoText;
    /**
     * 用户名
     */
    TextView addressUserNameText;
    /**
     * 手机号
     */
    TextView addressPhoneText;
    /**
     * 全部产品的价格的文本
     */
    TextView allProductPriceText;
    /**
     * 运费的文本
     */
    TextView freightText;
    /**
     * 优惠的文本
     */
    TextView discountText;
    /**
     * 优惠券价格的文本
     */
    TextView couponPriceText;
    /**
     * 积分的信息
     */
    TextView integralInfoText;
    /**
     * 控制是否使用积分
     */
    ToggleButton integralToggle;
    /**
     * 填写备注信息
     */
    EditText remarksEdit;
    /**
     * 底部actionbar的文本显示
     */
    @BindView(R.id.tv_order_pay)
    TextView mTvOrderPay;
    /**
     * 实际支付钱数的文本内容显示
     */
    @BindView(R.id.tv_order_real_pay_money)
    TextView mTvOrderRealPayMoney;
    /**
     * 点击编辑地址的布局
     */
    private RelativeLayout addressDetailLayout;
    /**
     * 是否需要发票
     */
    private boolean needInvoice = true;
    /**
     * 活动
     */
    RelativeLayout activityInfoLayout;
    /**
     * 发票信息
     */
    private InvoiceInfo invoiceInfo;
    /**
     * 发票信息描述
     */
    private TextView invoiceDesText;
    /**
     * 使用积分
     */
    private boolean usePoints = true;
    /**
     * 使用优惠券
     */
    private boolean useCoupon = true;
    /**
     * 使用礼品卡
     */
    private boolean useGiftCard = true;
    /**
     * 使用优惠券的布局
     */
    private View couponAllLayout;
    /**
     * 优惠券的价格
     */
    private double couponMoney;
    /**
     * 点击发票的布局
     */
    private LinearLayout invoiceAllLayout;
    /**
     * 积分与现金之间的兑换比率
     */
    private double pointsToCashRate;
    /**
     * 最大可抵用的积分金额
     */
    private double maxIntegralMoney;
    /**
     * 实际使用的积分大小
     */
    private double integralMoney;
    /**
     * 总积分
     */
    private double points;
    /**
     * 控制是否使用发票
     */
    ToggleButton invoiceToggle;
    /**
     * 头部适配器内容显示
     */
    private RecyclerArrayAdapter.ItemView headerAdapterView;
    /**
     * footer部分的内容显示
     */
    private RecyclerArrayAdapter.ItemView footerAdapterView;
    /**
     * 接收到的数据
     */
    private ConfirmOrderModel.ConfirmOrder confirmOrder;
    /**
     * 想购买的产品的数量
     */
    private String buyNum;
    /**
     * 底部的占位视图,根据键盘高度调整
     */
    private View bottomLine;
    /**
     * 键盘高度的监听工具
     */
    private KeyboardHelper keyboardHelper;
    /**
     * 秒杀活动的id值
     */
    private String countDownId;
    /**
     * 满减的布局
     */
    private LinearLayout moneyOffLayout;
    /**
     * 满减名称
     */
    private TextView moneyOffTitleText;
    /**
     * 满减金额
     */
    private TextView moneyOffPriceText;
    /**
     * 满减的金额
     */
    private double moneyOffSum;
    /**
     * 礼品卡的布局
     */
    private View giftCardLayout;
    /**
     * 礼品卡名称
     */
    private TextView giftCardTitleText;
    /**
     * 是否使用礼品卡
     */
    private ToggleButton giftCardToggle;
    /**
     * 实际使用的礼品卡的金额
     */
    private double giftCardUsed;
    /**
     * 是否提示过没有地址
     */
    private boolean noAddressPrompted;

    /**
     * 显示发票的信息
     *
     * @param info
     */
    private void showInvoiceInfo(InvoiceInfo info) {
        // invoiceDesText is only assigned when the footer is bound, so an invoice result that
        // arrives earlier updates nothing here; submitOrder still uses the stored invoiceInfo.
        if (invoiceDesText != null) {
            invoiceDesText.setText(info.toString());
        }
    }

    /**
     * 刷新订单确认信息的内容数据
     */
    private void refreshOrder(ConfirmOrderModel.ConfirmOrder orders) {
        // The first response is kept whole. Later responses, for example after the address
        // changes, replace only the shipping fee, so products, coupons and footer state survive.
        // FROM_SELECTED_ADDRESS_DELETE sets confirmOrder to null to force a full replacement.
        if (confirmOrder == null) {
            confirmOrder = orders;
        } else {
            confirmOrder.shipFee = orders.ShipFee;
            Logger.d("已经设置过默认页面,刷新运费信息:" + confirmOrder.shipFee);
        }
        // This stores the fee in shipFee, which calculateTotalAmount reads, even while freightText
        // is still unbound.
        setShipInfo(confirmOrder.shipFee);
        //填充RecyclerView的商品内容
        if (confirmOrder.ProductItems != null && confirmOrder.ProductItems.size() != 0 &&
                productAdapter.getAllData().size() == 0) {
            // Products are added only while the adapter holds no data, so a reload after an
            // address change does not add the rows a second time.
            productAdapter.addAll(confirmOrder.ProductItems);
        }
        // HasAddress is a nullable Boolean, and null counts as "unknown", not "missing".
        // showNoAddressDialog sets noAddressPrompted, so the dialog opens at most once until an
        // ADDRESS_ADD event with null data clears the flag.
        if (confirmOrder.HasAddress != null && !confirmOrder.HasAddress && !noAddressPrompted) {//当前没有默认地址就提示当前不能继续提交
            showNoAddressDialog();
        }
        //设置footer的内容信息
        setupFooter(confirmOrder);
        //设置实际付款的金额
        refreshRealPayMoney();
    }

    /**
     * 显示当前使用了多少积分
     *
     * @param money
     */
    private void showIntegralDeduction(Double money) {
        // points is cast to int, so its fraction is dropped. With points 1500.0 and money 12.5 the
        // text is the integral label, then 1500, then the deduction of 12.50 formatted by
        // StringUtils.getDecimal.
        integralInfoText.setText(getString(R.string.integral) + (int) points + "，" +
                "本次抵用" + getString(R.string.china_money) + StringUtils.getDecimal(money));

    }

    /**
     * 将当前的列表布局进行滑动
     */
    private void scrollListBy(int height) {
        // Scrolls vertically by the given pixel amount with animation. The keyboard listener
        // passes the keyboard height here.
        mErOrderList.getRecyclerView().smoothScrollBy(0, height);
    }

    /**
     * 设置footer底部的内容信息
     */
    private void setupFooter(final ConfirmOrderModel.ConfirmOrder confirmOrder) {
        //设置产品总价格的内容信息
        if (addressItem == null) {
            //获取当前的默认地址
            addressItem = confirmOrder.getDefaultAddress();
        }
        // Until the header row is bound, addressDetailLayout is null and this call does nothing;
        // the header's own binding does not call it.
        showAddressInfo();
        // productTotal is recomputed on every refresh, and calculateTotalAmount uses it as the
        // starting amount.
        productTotal = confirmOrder.getAllProductPrice(true);
        //使用footer部分的内容信息
        if (footerAdapterView == null) {
            // The footer ItemView is created only once. Its onBindView runs whenever the adapter
            // binds the footer row, and each run reassigns all footer fields, resets both toggles
            // to checked and reattaches listeners. Inside it, confirmOrder is the setupFooter
            // parameter captured at creation, while ConfirmOrderActivity.this.confirmOrder is the
            // current field.
            footerAdapterView = new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    // Inflated without a parent, so the layout's root layout params are not
                    // applied by the inflater.
                    return View.inflate(parent.getContext(), R.layout.order_item_footer, null);
                }

                @Override
                public void onBindView(View headerView) {
                    //绑定底部的布局,并且进行相关的事件处理
                    invoiceAllLayout = (LinearLayout) headerView.findViewById(R.id.ll_invoice_all);
                    allProductPriceText = (TextView) headerView.findViewById(R.id.tv_order_all_pd_price);
                    freightText = (TextView) headerView.findViewById(R.id.tv_address_freight);
                    activityInfoLayout = (RelativeLayout) headerView.findViewById(R.id.rl_join_activity_info_all);
                    discountText = (TextView) headerView.findViewById(R.id.tv_order_discount);
                    couponPriceText = (TextView) headerView.findViewById(R.id.tv_order_coupon_price);
                    integralInfoText = (TextView) headerView.findViewById(R.id.tv_integral_info);
                    integralToggle = (ToggleButton) headerView.findViewById(R.id.tb_order_integral);
                    invoiceToggle = (ToggleButton) headerView.findViewById(R.id.tb_order_invoice);
                    remarksEdit = (EditText) headerView.findViewById(R.id.et_order_remarks);
                    invoiceDesText = (TextView) headerView.findViewById(R.id.tv_invoice_des);
                    couponAllLayout = headerView.findViewById(R.id.ll_order_coupon_all);
                    //底部的布局内容显示
                    bottomLine = headerView.findViewById(R.id.view_bottom_line);
                    // A tap on the coupon row goes to onClick under the ll_order_coupon_all case.
                    couponAllLayout.setOnClickListener(ConfirmOrderActivity.this);
                    moneyOffLayout = (LinearLayout) headerView.findViewById(R.id.ll_money_Off_all_discount);
                    moneyOffTitleText = (TextView) headerView.findViewById(R.id.tv_money_Off_all_discount_title);
                    moneyOffPriceText = (TextView) headerView.findViewById(R.id.tv_money_Off_price_discount);
                    giftCardLayout = headerView.findViewById(R.id.ll_money_Off_all_gift_cards);
                    giftCardTitleText = (TextView) headerView.findViewById(R.id.tv_money_Off_all_gift_cards_title);
                    giftCardToggle = (ToggleButton) headerView.findViewById(R.id.tb_order_gift_cards);
                    /**
                     * 发票事件处理
                     */
                    invoiceAllLayout.setOnClickListener(v -> {
                        // On the first tap a default InvoiceInfo with a personal title is made.
                        // The invoice page receives it as "defaultData" and sends its result back
                        // as a FROM_INVOICE event.
                        if (invoiceInfo == null) {
                            invoiceInfo = new InvoiceInfo();
                            //默认抬头为个人
                            invoiceInfo.InTitle = "个人";
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("defaultData", invoiceInfo);
                        openPage("invoice", bundle);
                    });
                    // The toggle only switches needInvoice and the description's visibility.
                    // submitOrder reads needInvoice to decide whether invoice fields are sent.
                    invoiceToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        needInvoice = isChecked;
                        if (needInvoice) {
                            invoiceDesText.setVisibility(View.VISIBLE);
                        } else {
                            invoiceDesText.setVisibility(View.GONE);
                        }
                    });
                    //给产品文本赋值
                    allProductPriceText.setText
                            (UIUtils.getString(R.string.china_money) + " " + StringUtils.getDecimal(productTotal));
                    /**
                     * 设置活动的优惠信息
                     */
                    //设置促销信息
                    if (ConfirmOrderActivity.this.confirmOrder.Activity != null
                            && !TextUtils.isEmpty(ConfirmOrderActivity.this.confirmOrder.Activity.getActivityInfo())) {
                        // The promotion row is shown only when an Activity exists and its info
                        // text is non-empty; otherwise it is removed from the layout.
                        activityInfoLayout.setVisibility(View.VISIBLE);
                        discountText.setText(ConfirmOrderActivity.this.confirmOrder.Activity.getActivityInfo());
                    } else {
                        activityInfoLayout.setVisibility(View.GONE);
                    }
                    // Called again now that freightText exists, so the stored fee is actually
                    // drawn: "free" for 0, otherwise the formatted amount.
                    setShipInfo(confirmOrder.shipFee);
                    //当前优惠券的信息优惠券价格
                    if (confirmOrder.CouponList != null && confirmOrder.CouponList.size() != 0) {
                        couponAllLayout.setVisibility(View.VISIBLE);
                        // The server's CouponMoney goes through refreshCouponInfo, which also sets
                        // useCoupon (false when the amount is 0) and refreshes the total.
                        refreshCouponInfo(confirmOrder.CouponMoney);
                    } else {
                        couponAllLayout.setVisibility(View.GONE);
                    }
                    // This is the server's default coupon; a FROM_SELECTED_COUPON event later
                    // replaces it or sets it to null.
                    couponCode = ConfirmOrderActivity.this.confirmOrder.CouponCode;
                    //获取到满减的活动信息
                    StringBuffer sb = new StringBuffer();
                    // The money-off row is shown only when there is at least one record and the
                    // first record's MhmdMoney is positive. moneyOffSum then feeds
                    // calculatePayMoney, calculateIntegralUse and the gift card math.
                    if (confirmOrder.Record != null && confirmOrder.Record.size() != 0) {
                        if (confirmOrder.Record.get(0).MhmdMoney > 0) {
                            moneyOffSum = confirmOrder.MhmdSum;
                            moneyOffLayout.setVisibility(View.VISIBLE);
                            for (ConfirmOrderModel.ConfirmOrder.RecordBean recordBean : confirmOrder.Record) {
                                // The descriptions are joined with no separator, so records "A"
                                // and "B" give the title "AB".
                                sb.append(recordBean.Describe);
                                moneyOffPriceText.setText("-\u00A5" + recordBean.MhmdMoney);
                            }
                            moneyOffTitleText.setText(sb.toString());
                            // The final price text is the total MhmdSum, replacing the per-record
                            // text set in the loop.
                            moneyOffPriceText.setText("-\u00A5" + confirmOrder.MhmdSum);
                        } else {
                            moneyOffLayout.setVisibility(View.GONE);
                        }
                    } else {
                        moneyOffLayout.setVisibility(View.GONE);
                    }
                    /**
                     * 积分抵用转换事件处理
                     */
                    //给积分设置默认内容
                    integralToggle.setChecked(true);
                    // Each change recomputes the gift card and points deductions first, then the
                    // payable total that depends on them.
                    integralToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        usePoints = isChecked;
                        refreshPayDeduction(confirmOrder);
                        refreshRealPayMoney();
                    });
                    View integralLayout = headerView.findViewById(R.id.ll_integral_all);
                    //和服务端进行交接,获取服务端积分可兑换的信息
                    if (confirmOrder.Points == 0) {
                        integralLayout.setVisibility(View.GONE);
                    } else {
                        integralLayout.setVisibility(View.VISIBLE);
                        pointsToCashRate = confirmOrder.PointsToCash;
                        points = confirmOrder.Points;
                        //对当前积分进行转换获取到价格
                        maxIntegralMoney = points / pointsToCashRate;
                        //实际抵用的积分,默认和最大的积分使用一样
                        integralMoney = maxIntegralMoney;
                        // Caps the deduction at the amount due after coupon and money-off. With a
                        // maximum of 15 and 10 due, integralMoney becomes 10; the call also
                        // rewrites the points text.
                        integralMoney = calculateIntegralUse();
                    }
                    /**
                     * 礼品卡的数据显示
                     */
                    giftCardToggle.setChecked(true);
                    // A balance of exactly 0 still shows the row. refreshPayDeduction needs
                    // giftCardToggle and integralToggle, both of which are bound just above.
                    if (confirmOrder.GiftCardBalance >= 0) {
                        giftCardLayout.setVisibility(View.VISIBLE);
                        //刷新当前的抵用信息
                        refreshPayDeduction(confirmOrder);
                    } else {
                        giftCardLayout.setVisibility(View.GONE);
                    }
                    // Same order as the points toggle: deductions first, then the payable amount.
                    giftCardToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        useGiftCard = isChecked;
                        refreshPayDeduction(confirmOrder);
                        refreshRealPayMoney();
                    });
                    //设置实际支付金额的显示
                    refreshRealPayMoney();
                }
            };
        }
        // The footer is added only once; setupFooter runs on every refreshOrder, and without this
        // check each reload would append another footer row.
        if (!productAdapter.getFooters().contains(footerAdapterView)) {
            productAdapter.addFooter(footerAdapterView);
        }
    }

    /**
     * 配置根布局,设置必要的布局容器
     */
    private void initProductList() {
        //给当前的产品设置recyclerView适配器
        mErOrderList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Product rows are built by CartItemViewHolder with the item_confirm_order layout. This
        // adapter must exist before loadConfirmOrder's response reaches refreshOrder.
        productAdapter = new RecyclerArrayAdapter<CartItemInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CartItemViewHolder(parent, viewType, R.layout.item_confirm_order);
            }
        };
        mErOrderList.setAdapter(productAdapter);
        // The header shows the address. Its text fields stay null until bound, which is why
        // showAddressInfo checks addressDetailLayout.
        if (headerAdapterView == null) {
            headerAdapterView = new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return View.inflate(parent.getContext(), R.layout.order_item_header, null);
                }

                @Override
                public void onBindView(View headerView) {
                    addressInfoText = (TextView) headerView.findViewById(R.id.tv_order_address_info);
                    addressDetailLayout = (RelativeLayout) headerView.findViewById(R.id.rl_address_detail_all);
                    addressUserNameText = (TextView) headerView.findViewById(R.id.tv_order_address_UserName);
                    addressPhoneText = (TextView) headerView.findViewById(R.id.tv_order_address_phone);
                    // A tap on the address row goes to onClick under rl_order_address_all, which
                    // opens the address list.
                    headerView.findViewById(R.id.rl_order_address_all).setOnClickListener(ConfirmOrderActivity.this);
                }
            };
        }
        // Added once, since initData2 calls initProductList once per activity.
        productAdapter.addHeader(headerAdapterView);
    }

    /**
     * 刷新当前积分支付和礼品卡的抵用信息
     */
    private void refreshPayDeduction(ConfirmOrderModel.ConfirmOrder confirmOrder) {
        //现在当前的礼品卡和积分同时使用是,显示信息
        if (giftCardToggle.isChecked()) {
            //现金卡的金额大于订单的总金额或者等于,现象显示
            double payMoney = 0;
            /***
             * 当前的礼品卡的总金额大于订单的金额时,显示可以抵用的金额
             */
            if (confirmOrder.GiftCardBalance >= calculateTotalAmount()) {
                // The comparison uses the total before money-off, while the amount used subtracts
                // it. With a balance of 100, a total of 80 and 20 money-off, giftCardUsed is 60
                // and payMoney stays 0, so the points deduction is shown as 0.
                giftCardTitleText.setText("现金卡" + confirmOrder.GiftCardBalance + ",可抵用" + (calculateTotalAmount() - moneyOffSum));
                giftCardUsed = calculateTotalAmount() - moneyOffSum;
            } else {//现金卡的金额小于订单的金额
                // A balance that does not cover the total is used in full. With a balance of 30
                // and a total of 80, subPrice is 50 and, with a points maximum of 15, the points
                // deduction shown is 15.
                giftCardUsed = confirmOrder.GiftCardBalance;
                //用礼品卡抵用后的剩余金额,刷新积分的显示情况
                double subPrice = calculateTotalAmount() - giftCardUsed;
                payMoney = subPrice >= maxIntegralMoney ? maxIntegralMoney : subPrice;
            }
            showIntegralDeduction(payMoney);
            // While points are on, the deduction text stays. When points are off, it is replaced
            // by the maximum that points could cover.
            if (integralToggle.isChecked()) return;
            integralInfoText.setText(new StringBuilder().append(getString(R.string.integral)).append((int) points)
                    .append("，可以抵用").append(getString(R.string.china_money))
                    .append(StringUtils.getDecimal(maxIntegralMoney)).toString());
        } else {//使用的积分的抵用
            // With the gift card off nothing is taken from it, and calculateIntegralUse recomputes
            // integralMoney against the full amount due.
            giftCardUsed = 0;
            //计算使用的积分金额
            calculateIntegralUse();
            showIntegralDeduction(integralMoney);
            if (integralToggle.isChecked()) return;
            integralInfoText.setText(new StringBuilder().append(getString(R.string.integral)).append((int) points)
                    .append("，可以抵用").append(getString(R.string.china_money))
                    .append(StringUtils.getDecimal(maxIntegralMoney)).toString());
        }
    }

    /**
     * 初始化数据
     */
    private void loadConfirmOrder() {
        ConfirmOrderPost confirmOrderPost = new ConfirmOrderPost();
        confirmOrderPost.productSku = productSku;
        // The address id is sent only after an address has been chosen or returned from the
        // server; on the first load it is left unset.
        if (addressItem != null) {
            confirmOrderPost.ShipAddressId = addressItem.ShippingId;
        }
        confirmOrderPost.fromPage = pageType;
        // pageType must be non-null, because switching on a null String throws
        // NullPointerException. "signbuy" falls through to "countdown", and both send buyNum or
        // "1". The empty type (cart) and any other value leave buyAmount unset.
        switch (pageType) {
            case "":
                break;
            //单个商品
            case "signbuy":
                //从商品进入然后购买,产品的数量为1
            case "countdown":
                confirmOrderPost.buyAmount = TextUtils.isEmpty(buyNum) ? "1" : buyNum;
                confirmOrderPost.productSku = productSku;
                break;
        }
        //设置特卖的id内容
        confirmOrderPost.countDownId = countDownId;
        request(apiService.confirmOrder(confirmOrderPost), new BeanObserver<ConfirmOrderModel>() {
            @Override
            public void onSuccess(String message, ConfirmOrderModel order) {
                // Each success goes through refreshOrder, which decides between a full replacement
                // and a shipping fee update.
                refreshOrder(order.data);
            }

            @Override
            public void onFailure(String code, String message, String body) {
                showToast(message);
                // Only code "402" closes the page; any other failure just shows the message and
                // leaves the page as it is.
                if ("402".equals(code)) {//当前没有可以购买的产品
                    finish();
                }
            }
        });
    }

    /**
     * 初始化键盘高度的监听
     */
    private void initKeyboardHelper() {
        // The helper is created here but started only after the root view's next layout pass.
        // onResume attaches this activity as its listener, onPause detaches it, and onDestroy
        // closes it.
        keyboardHelper = new KeyboardHelper(this);
        //界面加载完成后再开始监听键盘高度
        findViewById(R.id.rl_all).post(() -> startKeyboardHelper());
    }

    /**
     * 提示没有设置默认的地址
     */
    private void showNoAddressDialog() {
        // The flag is set before the dialog opens, so repeated refreshes do not stack dialogs, and
        // it enables ADDRESS_ADD handling in onPageResult.
        noAddressPrompted = true;
        showMessageDialog("提示", "您还没有设置默认收货地址,还不能提交订单", "等等看", "去添加", new DialogHelper.OnDialogButtonClickListener() {
            @Override
            public void onLeftClick(Dialog d, View button) {
                d.dismiss();
                // "Wait and see" closes the confirmation page entirely.
                finish();
            }

            @Override
            public void onRightClick(Dialog d, View button) {
                // "Add" opens the address list and keeps this page open; a new address comes back
                // as an ADDRESS_ADD event.
                openPage("addresses/0/0");
                d.dismiss();
            }
        });
    }

    /**
     * 显示隐藏当前的地址信息
     */
    private void showAddressInfo() {
        //如果当前没有选中默认的地址
        if (addressDetailLayout != null) {
            // A null address hides the detail block; submitOrder treats a hidden block as "no
            // address".
            if (addressItem != null) {
                addressDetailLayout.setVisibility(View.VISIBLE);
                addressInfoText.setText(addressItem.FullAddress);
                addressUserNameText.setText(addressItem.ShipTo + "(收)");
                addressPhoneText.setText(addressItem.CellPhone);
            } else {
                addressDetailLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 计算支付金额刷新界面
     */
    private void refreshRealPayMoney() {
        // Every change that affects the total ends here, so this is the only place the bottom
        // bar's amount is written.
        double payMoney = calculatePayMoney();
        mTvOrderRealPayMoney.setText(UIUtils.getString(R.string.real_pay_money)
                + UIUtils.getString(R.string.china_money) + StringUtils.getDecimal(payMoney));
    }

    /**
     * 计算实际支付金额的信息
     *
     * @return
     */
    private double calculatePayMoney() {
        //当前先计算总的金额,减去满减的金额
        double totalAmount = calculateTotalAmount() - moneyOffSum;
        // Worked example: a total of 80 with 20 money-off gives 60. With both deductions on, a
        // points maximum of 15 and giftCardUsed 50, the result is -5, clamped to 0. The points
        // branch subtracts maxIntegralMoney and the gift card branch subtracts giftCardUsed; with
        // both off nothing is subtracted.
        double payAmount = totalAmount;
        //只有checkbox打开的时候才进行计算,同时使用了积分和礼品卡
        if (usePoints && useGiftCard) {
            payAmount -= maxIntegralMoney;
            payAmount -= giftCardUsed;
        } else if (usePoints && !useGiftCard) {//使用了积分,没有使用礼品卡的抵用
            payAmount -= maxIntegralMoney;
        } else if (!usePoints && useGiftCard) {//使用礼品卡抵用,没有使用积分
            payAmount -= giftCardUsed;
        }
        //判断当前的金额是否小于0.0
        if (payAmount < 0) {
            payAmount = 0.0;
        }
        Logger.d("实付款的金额:" + payAmount);
        return payAmount;
    }

    /**
     * 计算全部的价格,产品+邮费-优惠卷
     *
     * @return
     */
    private double calculateTotalAmount() {
        // The coupon is clamped before shipping is added, so shipping is never offset by the
        // coupon. Product 100, coupon 30, shipping 10 gives 80; with a coupon of 120 the result is
        // 0 + 10 = 10.
        double totalMoney = productTotal - (useCoupon ? couponMoney : 0.0);
        totalMoney = totalMoney < 0 ? 0.0 : totalMoney;
        totalMoney += shipFee;
        return totalMoney;
    }

    /**
     * 计算全部的可用积分
     *
     * @return
     */
    private double calculateIntegralUse() {
        // Money-off is removed first. With a total of 80, money-off 20 and a maximum of 15,
        // integralMoney is 15; with a maximum of 70 it is 60. The result is both stored in the
        // field and returned.
        double payMoney = calculateTotalAmount() - moneyOffSum;
        integralMoney = maxIntegralMoney >= payMoney ? payMoney : maxIntegralMoney;
        //设置当前的文本显示积分的内容
        refreshIntegralText();
        return integralMoney;
    }

    /**
     * 刷新显示积分的文本
     */
    private void refreshIntegralText() {
        // Null-safe because calculateIntegralUse can run from coupon events before the footer is
        // bound.
        if (integralInfoText != null) {
            integralInfoText.setText(getString(R.string.integral) + (int) points +
                    getString(R.string.confirm_order_can_user_integral_money) + getString(R.string.china_money) + StringUtils.getDecimal(integralMoney));
        }
    }

    /**
     * 提交当前的订单到服务端
     */
    private void submitOrder() {
        //没有地址则不提交
        if (addressItem == null || addressDetailLayout.getVisibility() == View.GONE) {
            // The address block is hidden whenever addressItem is null or the header shows no
            // address, so either condition blocks the submission.
            showMessageDialog(getString(R.string.you_have_no_address));
            return;
        }
        //提交到服务端,获取到当前支付成功的订单内容
        SubmitOrderParams submitOrderParams = new SubmitOrderParams();
        // The server receives the same origin type used to load the preview.
        submitOrderParams.fromPage = pageType;
        //设置是否需要设置发票的内容默认没有设置发票
        if (needInvoice && invoiceInfo != null) {
            /***
             *  发票类型 1-个人 2-单位
             */
            submitOrderParams.InType = invoiceInfo.InType;
            /**
             * 抬头 InType=1时必填
             * 粘贴发票信息,进入发票信息界面自动返回
             */
            if (submitOrderParams.InType == InvoiceInfo.INVOICE_TYPE_PERSONAL) {
                // For a personal invoice the title and the CompanyCompany field are sent. Any
                // other type sends the company name and the tax registration and bank fields
                // instead.
                submitOrderParams.InTitle = invoiceInfo.InTitle;
                submitOrderParams.Company = invoiceInfo.CompanyCompany;
            } else {//企业的发票信息内容
                submitOrderParams.Company = invoiceInfo.Company;
                /**
                 * 如果是增值税发票的信息内容,那么需要获取当面的其它相关的数据信息
                 */
                submitOrderParams.Code = invoiceInfo.Code;
                submitOrderParams.RegAddress = invoiceInfo.RegAddress;
                submitOrderParams.RegPhone = invoiceInfo.RegPhone;
                submitOrderParams.Bank = invoiceInfo.Bank;
                submitOrderParams.BankAccount = invoiceInfo.BankAccount;
            }
            /**
             * 发票内容
             * 粘贴发票信息,进入发票信息界面自动返回
             */
            submitOrderParams.InContent = invoiceInfo.InContent;
        }
        // The flag is sent even when no invoice details were entered; details are added only when
        // both the flag and invoiceInfo are present.
        submitOrderParams.needInvoice = needInvoice;
        submitOrderParams.productSku = productSku;
        /**
         * 根据当前的界面状态设置购买的产品的数量
         */
        switch (pageType) {
            case ""://购物车的提交情况
                break;
            case "signbuy"://在详情中点击购买
            case "countdown"://秒杀的抢购
                // These are the same quantity rules as in loadConfirmOrder, so the submitted
                // quantity matches the previewed one.
                submitOrderParams.buyAmount = TextUtils.isEmpty(buyNum) ? "1" : buyNum;
                break;
        }
        //操作积分
        if (usePoints) {
            //进行兑换,需要四舍五入的方式进行处理
            submitOrderParams.deductionPoints = (int) Math.round(pointsToCashRate * integralMoney);
            Logger.d("兑换的使用积分数:" + submitOrderParams.deductionPoints);
        }
        /**
         * 设置优惠券的内容信息
         */
        if (!TextUtils.isEmpty(couponCode)) {
            // A null or empty code leaves the coupon field unset.
            submitOrderParams.couponCode = couponCode;
        }
        submitOrderParams.shippingId = addressItem.ShippingId;
        // remarksEdit comes from the footer, so this line needs the footer to have been bound.
        submitOrderParams.remark = remarksEdit.getText().toString();
        //秒杀活动的id,直接进入传递
        submitOrderParams.countDownId = countDownId;
        submitOrderParams.shippingType = "0";
        // Sent as the double's string form, for example 60.0 becomes "60.0".
        submitOrderParams.userGiftMoney = giftCardUsed + "";
        request(apiService.submitOrder(submitOrderParams), new BeanObserver<SubmitOrderModel>() {
            @Override
            public void onSuccess(String message, SubmitOrderModel submitOrderModel) {
                //从购物车进入时,通知已提交的商品
                if (TextUtils.isEmpty(pageType)) {
                    // An empty pageType means the order came from the cart, so the submitted
                    // products are posted so that cart subscribers can react.
                    EventBus.getDefault().post(new EventInterface(EventInterface.CART_SUBMIT_ORDER_SUCCESS, confirmOrder.ProductItems));
                }
                // Status 1 logs an analytics event and routes to payment, for example
                // "pay?orderid=123&orderAmount=80.0". Status 2 means the order was fully deducted
                // and goes straight to the success page. Any other status shows an error dialog.
                if (submitOrderModel.OrderStatus == 1) {
                    //友盟的提交订单统计
                    HashMap<String, String> map = new HashMap<>();
                    map.put("订单id", submitOrderModel.OrderId);
                    map.put("订单金额", String.valueOf(submitOrderModel.OrderTotal));
                    map.put("用户id", TextUtils.isEmpty(getApp().getLoginUserId()) ? "未登录" : getApp().getLoginUserId());
                    MobclickAgent.onEvent(activityInstance, "提交订单", map);
                    //当前执行支付的逻辑
                    openPageFinish("pay?" + ORDER_ID + "=" + submitOrderModel.OrderId
                            + "&" + ORDER_AMOUNT + "=" + submitOrderModel.OrderTotal);
                } else if (submitOrderModel.OrderStatus == 2) {//当前使用了积分进行了全部的抵用
                    /**
                     * 当前更新界面,弹出支付成功的界面
                     */
                    HashMap<String, String> map = new HashMap<>();
                    map.put("订单id", submitOrderModel.OrderId);
                    map.put("订单金额", String.valueOf(submitOrderModel.OrderTotal));
                    map.put("支付渠道", "积分抵用全部");
                    map.put("用户id", TextUtils.isEmpty(getApp().getLoginUserId()) ? "未登录" : getApp().getLoginUserId());
                    MobclickAgent.onEvent(activityInstance, "支付完成", map);
                    openPageFinish("paysuccess?" + ORDER_ID + "=" + submitOrderModel.OrderId);
                } else {
                    showMessageDialog("参数异常");
                }
            }

            @Override
            public void onFailure(String code, String message, String body) {
                showToast(message);
            }
        });
    }

    /**
     * 开始键盘辅助加载
     */
    private void startKeyboardHelper() {
        keyboardHelper.start();
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // City and address picker data is loaded here and cleared again in onDestroy.
        JSONAddressDao.getInstance().initData(this);
        //初始化布局
        setContentView(R.layout.activity_confirm_order);
        //注册eventbus
        EventBus.getDefault().register(activityInstance);
        setToolbarTitleWithBack(getString(R.string.confirm_order)).setBottomLine(1, Color.parseColor("#eeeeee"));
        Bundle bundle = getIntent().getExtras();
        // getExtras is assumed non-null here; the router supplies these keys from its path.
        pageType = bundle.getString("type");
        productSku = bundle.getString("id");
        buyNum = bundle.getString("buynum");
        countDownId = bundle.getString("countdown");
        Logger.d("页面来源:" + pageType);
        // The order matters: the adapter must exist before loadConfirmOrder's response calls
        // refreshOrder, and the keyboard helper is created afterwards.
        initProductList();
        //初始化数据
        loadConfirmOrder();
        initKeyboardHelper();
    }

    @Override
    public void onBackPressed() {
        // Back only opens a confirmation. The left button calls the superclass to actually leave;
        // the right one only closes the dialog.
        showMessageDialog("提示", "商品很快被抢光，确认要离开吗？", "去意已决", "我再想想",
                new DialogHelper.OnDialogButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog d, View button) {
                        d.dismiss();
                        ConfirmOrderActivity.super.onBackPressed();
                    }

                    @Override
                    public void onRightClick(Dialog d, View button) {
                        d.dismiss();
                    }
                });
    }

    @Override
    @OnClick(R.id.tv_order_pay)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_pay://跳转到结算页面
                Logger.d("跳转到结算界面");
                submitOrder();
                break;
            case R.id.rl_order_address_all://收货地址的信息
                Logger.d("跳转到收货地址界面");
                Bundle bundle = new Bundle();
                //当前的额外信息
                if (confirmOrder != null && confirmOrder.shipList != null) {
                    bundle.putParcelableArrayList("extraAddressList", confirmOrder.shipList);
                }
                openPage("addresses/1", bundle);
                break;
            case R.id.ll_order_coupon_all://优惠券的布局
                Logger.d("跳转到优惠券界面");
                Bundle cBundle = new Bundle();
                // The current code is marked in the list before it is handed over, and
                // FROM_SELECTED_COUPON clears that mark. confirmOrder is non-null here because the
                // coupon row exists only after the footer has been built from it.
                confirmOrder.setDefaultOrderCoupon(couponCode);
                cBundle.putParcelableArrayList("extra", confirmOrder.CouponList);
                openPage("canusecouponlist", cBundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the data loaded in initData2 and removes the EventBus subscription. The
        // keyboard helper is closed last.
        JSONAddressDao.getInstance().clearData();
        EventBus.getDefault().unregister(activityInstance);
        keyboardHelper.close();
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Logger.d("键盘的高度:" + height);
        if (bottomLine != null) {
            ViewGroup.LayoutParams params = bottomLine.getLayoutParams();
            // A height of 0 means the keyboard is closed, and the spacer falls back to 20dp;
            // otherwise the spacer grows to the keyboard height so the footer can scroll above it.
            if (height != 0) {
                params.height = height;
            } else {
                params.height = UIUtils.dip2px(20);
            }
            bottomLine.setLayoutParams(params);
            // Posted so the scroll runs after the new spacer height has been laid out.
            mErOrderList.getRecyclerView().post(() -> scrollListBy(height));
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface event) {
        Logger.d("接收到了数据:" + event);
        switch (event.type) {
            case EventInterface.FROM_SELECTED_ADDRESS://选择地址
                if (event.data != null) {
                    Logger.d("选中了其它的地址,刷新地址信息");
                    // The new address is sent in the next request; since confirmOrder is kept,
                    // refreshOrder only updates the shipping fee.
                    addressItem = (AddressListModel.AddressItem) event.data;
                    loadConfirmOrder();
                } else {
                    Logger.d("没有选中地址,不进行刷新");
                }
                break;
            case EventInterface.FROM_SELECTED_ADDRESS_DELETE://当前使用的地址发生变化时重新加载
                AddressListModel.AddressItem item = (AddressListModel.AddressItem) event.data;
                // This relies on AddressItem.equals. Only deleting the address in use resets the
                // state; clearing both fields makes the next response fully replace the order
                // data.
                if (addressItem != null && item.equals(addressItem)) {
                    Logger.d("选中了当前的地址,刷新数据修改");
                    addressItem = null;
                    confirmOrder = null;
                    //获取数据刷新界面
                    loadConfirmOrder();
                }
                break;
            case EventInterface.FROM_SELECTED_COUPON://返回优惠券的信息
                CouponItemModel.CouponItem couponItem = (CouponItemModel.CouponItem) event.data;
                Logger.d("返回优惠券的数据:" + couponItem);
                // Choosing a coupon stores its price and code; deselecting clears both and turns
                // the coupon off.
                if (couponItem.isSelected) {//选中当前的优惠券
                    couponMoney = couponItem.Price;
                    couponCode = couponItem.ClaimCode;
                    useCoupon = true;
                } else {
                    couponMoney = 0.0;
                    couponCode = null;
                    useCoupon = false;
                }
                // Undoes the default mark set in onClick before the list was opened.
                confirmOrder.clearDefaultOrderCoupon();
                //刷新当前的优惠价格
                refreshCouponInfo(couponMoney);
                //刷新实际支付的金额
                refreshRealPayMoney();
                // Points are recomputed against the new coupon after the payable amount was
                // written; calculatePayMoney itself reads maxIntegralMoney, not integralMoney.
                calculateIntegralUse();
                break;
            case EventInterface.ADDRESS_ADD://添加地址的成功
                // Added addresses are ignored unless the no-address dialog was shown, so additions
                // made from elsewhere do not trigger a reload.
                if (!noAddressPrompted) {
                    return;
                }
                if (event.data != null) {
                    addressItem = (AddressListModel.AddressItem) event.data;
                    Logger.d("没有收货地址,添加了收货地址!>" + addressItem);
                    noAddressPrompted = true;
                    loadConfirmOrder();
                } else {
                    // A null result clears the flag, so the next refresh that reports no address
                    // shows the dialog again.
                    noAddressPrompted = false;
                    Logger.d("没有选中地址,不进行刷新");
                }
                break;
            case EventInterface.FROM_INVOICE://返回发票的数据
                invoiceInfo = (InvoiceInfo) event.data;
                Logger.d("返回发票的数据:" + invoiceInfo);
                showInvoiceInfo(invoiceInfo);
                // The stored flag is synced with the toggle, since the result can arrive after the
                // user changed it.
                needInvoice = invoiceToggle.isChecked();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the listener stops resize callbacks while paused, and closing the keyboard
        // leaves the remarks field unfocused.
        keyboardHelper.setKeyboardHeightListener(null);
        KeyBoardUtils.closeKeyboard(this, remarksEdit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keyboard callbacks reach onKeyboardHeightChanged only between onResume and onPause.
        keyboardHelper.setKeyboardHeightListener(this);
    }

    /**
     * 刷新优惠券的信息
     *
     * @param couponMoney
     */
    public void refreshCouponInfo(double couponMoney) {
        //刷新当前优惠券的金额
        this.couponMoney = couponMoney;
        if (couponPriceText != null) {
            // An amount of 0 also turns useCoupon off, so calculateTotalAmount then subtracts
            // nothing; any non-zero amount turns it back on.
            if (this.couponMoney == 0) {
                useCoupon = false;
                couponPriceText.setText(R.string.no_choice_coupon);
            } else {
                useCoupon = true;
                couponPriceText.setText("-" + getString(R.string.china_money) + this.couponMoney);
            }
        }
        // The total is refreshed even when the footer text is not bound yet, because couponMoney
        // was already updated.
        refreshRealPayMoney();
    }

    /**
     * 刷新发货信息
     *
     * @param shipFee
     */
    public void setShipInfo(double shipFee) {
        // The field is stored before the view check, so totals use the new fee even while
        // freightText is null.
        this.shipFee = shipFee;
        if (freightText != null) {
            if (this.shipFee == 0) {
                freightText.setText(R.string.free_freight);
            } else {
                freightText.setText(UIUtils.getString(R.string.china_money) + " "
                        + StringUtils.getDecimal(this.shipFee));
            }
        }
    }
}
