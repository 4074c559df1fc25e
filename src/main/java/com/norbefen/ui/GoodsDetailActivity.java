/*
 * Shows one product's detail page, with its images, price or flash-sale countdown, coupons,
 * promotions, recommendations and a lazily loaded HTML description, and routes buy, cart,
 * favourite, share and chat actions. initData2 reads the route id, sizes the image pager, wires
 * the drag-to-description listener and requests the detail; onSuccess stores the result in
 * goodsDetail, which nearly every later method reads, so they must only run after it is set. The
 * SKU, coupon, discount and gift dialogs come from the GoodsDetailPopup singleton, are built once
 * on first use and then reused. The popup calls back into the public methods add2Cart,
 * buyImmediately and setSelectedSkuInfo, and SKU selections arrive through setSelectedSkuItemInfo
 * or setCountDownSkuItemInfo.
 */
package com.norbefen.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.yangbingqiang.android.parallaxviewpager.ParallaxViewPager;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.adapter.ImagePagerAdapter;
import com.norbefen.api.ApiService;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.api.TokenHelper;
import com.norbefen.base.BaseActivity;
import com.norbefen.dialog.GoodsDetailPopup;
import com.norbefen.dialog.PopupMenuHelper;
import com.norbefen.model.other.ShareContentBean;
import com.norbefen.model.result.CartAddModel;
import com.norbefen.model.result.GoodsDetailModel;
import com.norbefen.prestener.GuessLikeViewHolder;
import com.norbefen.ui.dialog.CustomShareDialogActivity;
import com.norbefen.ui.other.ShowBigImageActivity;
import com.norbefen.widget.IdsPrefs;
import com.norbefen.widget.View.SampleEmptyView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.WebViewLoadListener;
import ui.DialogHelper;
import utils.MyObjectAnimatorUtils;
import utils.PackageUtils;
import utils.ScreenUtils;
import utils.StringUtils;
import utils.TimeUtils;
import utils.UIUtils;
import utils.WebViewUtils;

import widget.view.MyWebView;
import widget.view.updownscroll.DragLayout;
import widget.view.updownscroll.ScrollViewBottom;
import widget.view.updownscroll.ScrollViewTop;

/**
 * 商品详情页
 */
@Router("products/:id")
public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.ll_goods_back) LinearLayout mLlGoodsBack;
    @BindView(R.id.ll_goods_menu) LinearLayout mLlGoodsMenu;
    @BindView(R.id.ll_goods_share) LinearLayout mLlGoodsShare;
    @BindView(R.id.tv_goods_title) TextView mTvGoodsTitle;
    @BindView(R.id.tv_month_sale_count) TextView mTvMonthSaleCount;
    @BindView(R.id.ll_service) LinearLayout mLlService;
    @BindView(R.id.ll_cart) LinearLayout mLlCart;
    @BindView(R.id.ll_preferential_all_top) LinearLayout mLlPreferentialAllTop;
    @BindView(R.id.tv_sku_info) TextView mTvSkuInfo;
    @BindView(R.id.tv_collection) TextView mTvCollection;
    @BindView(R.id.ll_collection) LinearLayout mLlCollection;
    @BindView(R.id.tv_add_cart) TextView mTvAddCart;
    @BindView(R.id.tv_buy_immediately) TextView mTvBuyImmediately;
    @BindView(R.id.iv_brand_logo) ImageView mIvBrandLogo;
    @BindView(R.id.tv_brand_title) TextView mTvBrandTitle;
    @BindView(R.id.tv_brand_des) TextView mTvBrandDes;
    @BindView(R.id.tv_brand_collectionm) TextView mTvBrandCollectionm;
    @BindView(R.id.ll_brand_info) LinearLayout mLlBrandInfo;
    @BindView(R.id.er_recommend_list) EasyRecyclerView mErRecommendList;
    @BindView(R.id.rl_img_des) RelativeLayout mRlImgDes;
    /**
     * Two-page container: the product page sits on top and the description page below, and
     * dragging between them fires the NextPageListener set in initDragListener.
     */
    @BindView(R.id.dl_container) DragLayout mDragLayout;
    @BindView(R.id.pvp_img_des) ParallaxViewPager mPvpImgDes;
    /**
     * Not bound by ButterKnife because it lives inside the mVsImgDes stub; it stays null until the
     * first drag to the description page inflates the stub.
     */
    MyWebView webView;

    @BindView(R.id.tv_send_integral) TextView mTvSendIntegral;

    @BindView(R.id.ll_preferential_info) LinearLayout mLlPreferentialInfo;
    @BindView(R.id.ll_preferential_all) LinearLayout mLlPreferentialAll;
    @BindView(R.id.ll_sku_select_info_all) LinearLayout mLlSkuSelectInfoAll;
    @BindView(R.id.ll_integral_all) LinearLayout mLlIntegralAll;
    @BindView(R.id.view_integral) View mViewIntegral;


    @BindView(R.id.rl_brand_info_all) RelativeLayout mRlBrandInfoAll;
    @BindView(R.id.view_brand_line) View mViewBrandLine;
    @BindView(R.id.ll_recommend_product_all) LinearLayout mLlRecommendProductAll;
    @BindView(R.id.tv_img_des) TextView mTvImgDes;
    @BindView(R.id.view_img_des_bottom_line) View mViewImgDesBottomLine;
    @BindView(R.id.tv_buy_know) TextView mTvBuyKnow;
    @BindView(R.id.view_buy_know_bottom_line) View mViewBuyKnowBottomLine;
    @BindView(R.id.rl_buy_know) RelativeLayout mRlBuyKnow;
    @BindView(R.id.ll_buy_know) LinearLayout mLlBuyKnow;
    @BindView(R.id.ll_point_group) LinearLayout mLlPointGroup;

    @BindView(R.id.cv_count_down_time) CountdownView mCvCountDownTime;
    @BindView(R.id.ll_count_down_time) LinearLayout mLlCountDownTime;
    @BindView(R.id.ll_count_down_max_num_state) LinearLayout mLlCountDownMaxNumState;
    @BindView(R.id.tv_count_down_max_num) TextView mTvCountDownMaxNum;
    @BindView(R.id.tv_count_down_state) TextView mTvCountDownState;
    @BindView(R.id.tv_count_down_start_time) TextView mTvCountDownStartTime;
    @BindView(R.id.tv_count_down_time_state) TextView mTvCountDownTimeState;
    @BindView(R.id.ll_layout) LinearLayout mLlLayout;
    @BindView(R.id.bt_count_down_buy_imm) Button mBtCountDownBuyImm;

    @BindView(R.id.ll_simple_goods_price) LinearLayout mLlSimpleGoodsPrice;
    @BindView(R.id.ll_simple_price_all) LinearLayout mLlSimplePriceAll;
    @BindView(R.id.tv_goods_price) TextView mTvGoodsPrice;
    @BindView(R.id.tv_market_price) TextView mTvMarketPrice;

    @BindView(R.id.tv_goods_count_down_sale_price) TextView mTvGoodsCountDownSalePrice;
    @BindView(R.id.tv_goods_count_down_price) TextView mTvGoodsCountDownPrice;
    @BindView(R.id.rl_count_down_des_all) RelativeLayout mRlCountDownDesAll;
    @BindView(R.id.view_sku_top_line) View mViewSkuTopLine;
    @BindView(R.id.view_sku_top_line_strong) View mViewSkuTopLineStrong;
    @BindView(R.id.ll_image_des_all) LinearLayout mLlImageDesAll;

    @BindView(R.id.sv_content) ScrollViewBottom mSvContent;
    /**
     * ViewStub holding the description web view; a stub can be inflated only once, so the code
     * tests webView for null before calling inflate.
     */
    @BindView(R.id.vs_img_des) ViewStub mVsImgDes;
    @BindView(R.id.ll_toolbar) RelativeLayout mLlToolbar;
    @BindView(R.id.view_deep_tool_bar_height) View mViewDeepToolbarHeight;
    @BindView(R.id.goods_view_toolbar_bottom_line) View mViewToolbarBottomLine;

    @BindView(R.id.tv_toolbar_title) TextView mTvToolbarTitle;
    @BindView(R.id.sl_menu) ScrollViewTop mSlMenu;

    /**
     * ViewStub for the sold-out page; showSoldOutView inflates it once and keeps the result in
     * emptyView.
     */
    @BindView(R.id.vs_count_down_empty) ViewStub mVsCountDownEmpty;

    @BindView(R.id.tv_man_send) TextView mTvManSend;
    @BindView(R.id.rl_man_send) RelativeLayout mRlManeSend;
    @BindView(R.id.rl_man_discount) RelativeLayout mRlManDiscount;
    @BindView(R.id.rl_vp_container) RelativeLayout mRlVpContainer;
    @BindView(R.id.tv_man_discount) TextView mTvManDiscount;
    /**
     * 商品id
     */
    private String productId;
    /**
     * 商品详情界面获取的到的数据
     */
    private GoodsDetailModel.GoodsDetail goodsDetail;
    /**
     * sku选择弹出框
     */
    private android.support.v7.app.AlertDialog buyDialog;
    /**
     * Promotion (discount) dialog, built on first toggleManDiscountDialog call from the
     * goodsDetail current at that moment and then reused.
     */
    private android.support.v7.app.AlertDialog promotionDialog;
    /**
     * Coupon dialog, created lazily by toggleCouponDialog and reused afterwards.
     */
    private android.support.v7.app.AlertDialog couponDialog;
    /**
     * Gift dialog, created lazily by toggleSendDialog and reused afterwards.
     */
    private android.support.v7.app.AlertDialog shippingDialog;

    /**
     * Root view inflated from mVsCountDownEmpty; kept so a later sold-out display shows it again
     * instead of inflating the stub a second time, which a ViewStub cannot do.
     */
    private View emptyView;
    /**
     * Product id sent with add/remove favourite requests; assigned on each favourite click from
     * goodsDetail.
     */
    public String ck_productId;
    /**
     * Top-right menu popup, created on first menu click and dismissed and cleared in onDestroy.
     */
    private PopupWindow menuPopup;

    /**
     * Runs setup in a fixed order: the layout must be set before any bound view is touched, and
     * the drag listener is in place before the detail request starts so a drag is handled as soon
     * as the page becomes visible.
     */
    @Override protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
        resizeImageContainer();
        setFullScreen(true);
        // The route parameter id from the products/:id route arrives as the extra "id"; a launch
        // without extras would fail here with a null pointer.
        productId = getIntent().getExtras().getString("id");
        Logger.d("当前pid:" + productId);
        initDragListener();
        loadGoodsDetail();
    }

    /**
     * 调整各部分UI的尺寸
     */
    private void resizeImageContainer() {
        // Makes the image pager container a square as wide as the screen, for example a
        // 1080-pixel-wide screen gives a 1080 by 1080 container; the cast assumes its parent is a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlVpContainer.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(activityInstance);
        layoutParams.height = layoutParams.width;
        mRlVpContainer.setLayoutParams(layoutParams);
    }


    /**
     * 监听拖动到图文详情页和返回
     */
    private void initDragListener() {
        // On the first move to the lower page the toolbar turns white, the description area is
        // shown and the stub is inflated and loaded; later moves only toggle visibility, because
        // webView is then non-null and the HTML is not loaded again.
        mDragLayout.setNextPageListener(new DragLayout.NextPageListener() {
            @Override public void onNextPage() {
                mLlToolbar.setBackgroundColor(Color.WHITE);
                mLlImageDesAll.setVisibility(View.VISIBLE);
                if (webView == null) {
                    View view = mVsImgDes.inflate();
                    webView = (MyWebView) view.findViewById(R.id.wv_img_des);
                    // goodsDetail may still be null if the user drags before the request returns;
                    // loadImgDes then only shows a toast, and the description is not retried
                    // because webView is already set.
                    loadImgDes(goodsDetail);
                }
            }

            // Returning to the product page hides the description area and makes the toolbar
            // transparent again so it floats over the images.
            @Override public void onPrePage() {
                mLlImageDesAll.setVisibility(View.GONE);
                mLlToolbar.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /**
     * 请求商品详情数据
     */
    private void loadGoodsDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        // Sends the product id as the only parameter; the two boolean flags are passed through to
        // RequestHelper unchanged.
        RequestHelper.request(this, apiService.goodsDetail(map), true, false, new BeanObserver<GoodsDetailModel>() {
            @Override public void onSuccess(String message, GoodsDetailModel response) {
                showLoading(false);
                // The drag container is shown only once data arrives, so on failure the user never
                // sees an empty detail layout.
                mDragLayout.setVisibility(View.VISIBLE);
                goodsDetail = response.data;
                // A product whose IsOver field equals the sold-out marker gets only the sold-out
                // page; in that case no detail, recommendation or view-record logic runs and no
                // view event is sent.
                if (!TextUtils.isEmpty(goodsDetail.IsOver) && goodsDetail.IsOver.equals("已抢完")) {
                    showSoldOutView();
                } else {
                    showGoodsDetail(goodsDetail);
                    //统计浏览数据
                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put("商品id", goodsDetail.getProductId());
                    eventMap.put("商品名称", goodsDetail.ProductName);
                    // Logged-out users are reported with a fixed placeholder instead of an empty
                    // id; the same pattern recurs in every analytics event below.
                    eventMap.put("用户id", TextUtils.isEmpty(getApp().getLoginUserId()) ? "未登录" : getApp().getLoginUserId());
                    MobclickAgent.onEvent(activityInstance, "查看商品", eventMap);
                }
            }

            // Without detail data the page cannot work, so any failure shows the server message
            // and closes the activity.
            @Override public void onFailure(String code, String message, String traceId) {
                showToast(message);
                finish();
            }
        });
    }

    /**
     * 商品已抢完时显示空页面和推荐商品
     */
    private void showSoldOutView() {
        // Switches the toolbar to a solid style with a visible title and hides sharing, since the
        // product page underneath is not filled in.
        mLlToolbar.setBackgroundColor(Color.WHITE);
        mTvToolbarTitle.setVisibility(View.VISIBLE);
        mLlGoodsShare.setVisibility(View.GONE);
        mViewToolbarBottomLine.setVisibility(View.VISIBLE);
        if (emptyView == null) {
            emptyView = mVsCountDownEmpty.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // Fills the empty view's template by view id: title, a formatted price and a market price
        // prefixed with dashes, plus the first image only when at least one exists, so an empty
        // image list leaves the picture slot unset.
        SampleEmptyView empty_view = (SampleEmptyView) emptyView.findViewById(R.id.empty_view);
        SparseArray<String> map = new SparseArray<>();
        map.put(R.id.tv_goods_sale_title, goodsDetail.ProductName);
        map.put(R.id.tv_goods_sale_price, getString(R.string.china_money) + " " + StringUtils.getDecimal(goodsDetail.price));
        map.put(R.id.tv_goods_market_price, "---" + getString(R.string.china_money) + " " + StringUtils.getDecimal(goodsDetail.salePrice));
        if (goodsDetail.ProductImgs.size() > 0) map.put(R.id.iv_goods_pic, goodsDetail.ProductImgs.get(0));
        empty_view.setTagText(getString(R.string.goods_more_recommend))
                .setLayout(R.layout.goods_detail_count_down_empty_product, map, null, 0)
                .refresh();
    }

    /**
     * 显示商品详情
     *
     * @param goodsDetail 需要显示的商品
     */
    private void showGoodsDetail(GoodsDetailModel.GoodsDetail goodsDetail) {
        //商品图片
        showProductImages(goodsDetail);
        //商品价格信息
        showPriceInfo(goodsDetail);
        //优惠券
        showCoupons(goodsDetail);
        //商品推荐
        showRecommendList(goodsDetail);
        //添加游览商品数据
        recordProductView(goodsDetail);
        // Runs after the other sections; the order among these calls matters only in that
        // showPriceInfo must precede anything that checks integral visibility.
        showManDiscount(goodsDetail);
    }

    /**
     * 打开推荐商品
     */
    private void openRecommendProduct(GoodsDetailModel.GoodsDetail goodsDetail, int position) {
        // Opens the same products/:id route for the tapped recommendation, which starts a new
        // detail page for that product.
        openPage("products/" + goodsDetail.GuestProducts.get(position).ProductId);
    }

    /**
     * 显示商品的倒计时信息
     */
    private void refreshCountDown(GoodsDetailModel.GoodsDetail goodsDetail, String toDateTime) {
        // All three times are server-format strings parsed by revertTimeStr; the first call passes
        // null so the server's nowTime is used, and later calls from onCountdownEnd pass the
        // device clock instead.
        long snTime = revertTimeStr(goodsDetail.startTime);
        long nowTime = revertTimeStr(TextUtils.isEmpty(toDateTime) ? goodsDetail.nowTime : toDateTime);

        long overTime = revertTimeStr(goodsDetail.endTime);

        Logger.d("startTimeStr: " + goodsDetail.startTime + " startTimeLong: " + snTime);
        Logger.d("nowTimeStr: " + goodsDetail.nowTime + " startTimeLong: " + nowTime);
        Logger.d("overTimeStr: " + goodsDetail.endTime + " startTimeLong: " + overTime);

        // Both values become offsets from now: with start 1000, now 400 and end 5000, snTime is
        // 600 and overTime is 4600, which selects the not-yet-started branch and counts down 600.
        snTime = snTime - nowTime;

        overTime = overTime - nowTime;
        Logger.d("距离开始的时间 snTime: " + snTime);
        Logger.d("距离结束的时间 onTime: " + overTime);
        // Ended branch: the countdown is stopped and hidden and both the page button and, when the
        // SKU dialog is open, its confirm button are disabled, then the method returns early so no
        // end listener is attached.
        if (snTime < 0 && overTime <= 0) {
            Logger.d("活动已经结束了");
            mTvCountDownTimeState.setText(R.string.goods_count_down_end);
            mTvCountDownState.setText(R.string.goods_count_down_end);
            mCvCountDownTime.stop();
            mCvCountDownTime.setVisibility(View.GONE);
            mBtCountDownBuyImm.setEnabled(false);
            mBtCountDownBuyImm.setText(R.string.goods_count_down_end);
            if (buyDialog != null && buyDialog.isShowing()) {
                //刷新dialog上的立即购买的状态
                GoodsDetailPopup.getInstance().getConfirmButton().setEnabled(false);
                GoodsDetailPopup.getInstance().getConfirmButton().setText(R.string.goods_count_down_end);
            }
            return;
        }
        // Not-started branch: the countdown runs until the start, and buying stays disabled both
        // on the page and in an open SKU dialog.
        if (snTime > 0 && overTime > 0) {
            Logger.d("活动还没有开始!");
            mTvCountDownTimeState.setText(R.string.goods_count_down_after_start);
            mTvCountDownState.setText(R.string.goods_count_down_ready_start);
            mCvCountDownTime.setVisibility(View.VISIBLE);
            mCvCountDownTime.start(snTime);
            mBtCountDownBuyImm.setEnabled(false);
            mBtCountDownBuyImm.setText(R.string.goods_count_down_ready_start);
            if (buyDialog != null && buyDialog.isShowing()) {
                //刷新dialog上的立即购买的状态
                GoodsDetailPopup.getInstance().getConfirmButton().setEnabled(false);
                GoodsDetailPopup.getInstance().getConfirmButton().setText(R.string.goods_count_down_ready_start);
            }
        }
        // In-progress branch: with start 1000, now 1200 and end 5000, snTime is -200 and overTime
        // 3800, so the countdown runs to the end and buying is enabled.
        if (snTime <= 0 && overTime > 0) {
            Logger.d("活动进行中...");
            mTvCountDownTimeState.setText(R.string.goods_count_down_after_end);
            mTvCountDownState.setText(R.string.goods_count_down_ready_end);
            mCvCountDownTime.setVisibility(View.VISIBLE);
            mCvCountDownTime.start(overTime);
            mBtCountDownBuyImm.setEnabled(true);
            mBtCountDownBuyImm.setText(R.string.goods_count_down_buy_imm);
            if (buyDialog != null && buyDialog.isShowing()) {
                //刷新dialog上的立即购买的状态
                GoodsDetailPopup.getInstance().getConfirmButton().setEnabled(true);
                GoodsDetailPopup.getInstance().getConfirmButton().setText(R.string.goods_count_down_buy_imm);
            }
        }
        // When a countdown reaches zero, onCountdownEnd re-runs this method with the current time,
        // so a finished pre-start countdown moves the page into the in-progress state and a
        // finished in-progress countdown moves it to ended.
        mCvCountDownTime.setOnCountdownEndListener(this::onCountdownEnd);
    }

    /**
     * 倒计时结束,刷新界面上部状态
     */
    private void onCountdownEnd(CountdownView cv) {
        Logger.d("倒计时结束~");
        // Formats the device's current time with the server format so revertTimeStr can parse it
        // the same way as the server timestamps.
        refreshCountDown(goodsDetail, TimeUtils.getCurrentTime(getString(R.string.server_time_format)));
    }

    /**
     * 显示大图
     */
    private void showBigImage(ArrayList<String> images, View view) {
        // The viewer opens at the pager's current page rather than one derived from the clicked
        // view, with a fade transition.
        Intent intent = new Intent(activityInstance, ShowBigImageActivity.class);
        intent.putExtra("defaultPosition", mPvpImgDes.getCurrentItem());
        intent.putStringArrayListExtra("images", images);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    /**
     * 获取优惠券
     */
    public void getCoupon4Server(GoodsDetailModel.GoodsDetail.CouponsBean couponsBean, TextView view) {
        // Logged-out users are sent to the login route and no request is made.
        if (!getApp().userIsLogin()) {
            showToast("您还没有登录,请先登录!");
            openPage("login");
            return;
        }
        // On success only a toast and an analytics event follow; the coupon dialog's own state is
        // left unchanged here.
        request(apiService.goodsGetCoupon(couponsBean), new BeanObserver<BaseBean>() {
            @Override public void onSuccess(String message, BaseBean response) {
                showToast(getString(R.string.coupon_get_success));
                //统计领取优惠券数据
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("优惠券id", couponsBean.CouponId);
                eventMap.put("优惠券name", couponsBean.CouponName);
                eventMap.put("用户id", TextUtils.isEmpty(getApp().getLoginUserId()) ? "未登录" : getApp().getLoginUserId());
                MobclickAgent.onEvent(activityInstance, "领取优惠券", eventMap);
            }

            @Override public void onFailure(String code, String message, String traceId) {
                showToast(message);
            }
        });
    }

    /**
     * 展示商品图片
     */
    private void showProductImages(GoodsDetailModel.GoodsDetail goodsDetail) {
        // Each image click opens the full-screen viewer with the whole list; with no images the
        // pager gets no adapter and a toast is shown.
        ArrayList<String> productImgs = goodsDetail.ProductImgs;
        if (productImgs.size() > 0) {
            ImagePagerAdapter adapter = new ImagePagerAdapter(this, productImgs,
                    ImageView.ScaleType.FIT_XY, R.mipmap.goods_detail_img_default,
                    v -> showBigImage(productImgs, v), false);
            Logger.d("数据适配器设置成功");
            mPvpImgDes.setAdapter(adapter);
        } else {
            showToast("商品没有主图!");
        }
    }

    /**
     * 仅当启动activity的第一次调用
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and attaches the @OnClick handler from the
        // activity's current layout, so the content view has to be set before this line.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Called with the chosen quantity. Checks run in order: login, then whether every SKU is out
     * of stock, then that a SKU is selected when the product has SKU items. A product without SKU
     * items may therefore send an empty SkuID.
     */
    public void add2Cart(int quantity) {
        if (!getApp().userIsLogin()) {
            toLogin();
            return;
        }
        if (goodsDetail.isAllSkuNoStock()) {
            showMessageDialog("库存不足~");
            return;
        }
        String skuId = goodsDetail.getSelectedSkuId();
        if (TextUtils.isEmpty(skuId) && goodsDetail.SkuItemList.size() != 0) {
            showToast("请选择 " + goodsDetail.getSkuAttrString());
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("SkuID", skuId);
        map.put("Quantity", String.valueOf(quantity));
        request(apiService.cartAdd(map), new BeanObserver<CartAddModel>() {
            @Override public void onSuccess(String message, CartAddModel response) {
                showToast(getString(R.string.goods_add_cart_success));
                // Closes the SKU dialog after a successful add; this relies on buyDialog already
                // existing, which holds when the call comes from that dialog.
                toggleBuyDialog(false);
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("商品id", goodsDetail.getProductId());
                eventMap.put("商品名称", goodsDetail.ProductName);
                eventMap.put("商品skuid", skuId);
                eventMap.put("商品数量", String.valueOf(quantity));
                eventMap.put("用户id", TextUtils.isEmpty(getApp().getLoginUserId()) ? "未登录" : getApp().getLoginUserId());
                MobclickAgent.onEvent(activityInstance, "商品添加购物车", eventMap);
            }

            @Override public void onFailure(String code, String message, String traceId) {
                showToast(message);
            }
        });
    }

    /**
     * 显示sku选择弹出框
     */
    private void showBuyDialog(boolean isShowAddCart, boolean isShowBuyNow) {
        // The first call builds the dialog with the given button flags and binds the background
        // scale animation to the page root; later calls only update the buttons, also passing
        // whether this is a countdown product.
        if (buyDialog == null) {
            buyDialog = GoodsDetailPopup.getInstance().showSkuDialog(this, goodsDetail, isShowAddCart, isShowBuyNow);
            MyObjectAnimatorUtils.bindDialogBackgroundScaleAnimator(buyDialog, (View) mDragLayout.getParent());
        } else {
            GoodsDetailPopup.getInstance().updateButtons(isShowAddCart, isShowBuyNow, goodsDetail.isCountDownProduct());
        }
        toggleBuyDialog(true);
    }

    /**
     * 显示商品的积分信息
     */
    private void showIntegral(int integral) {
        // Zero hides the points row; any other value, negative included, is shown followed by the
        // points unit string.
        if (integral != 0) {
            mLlIntegralAll.setVisibility(View.VISIBLE);
            mTvSendIntegral.setText(String.valueOf(integral) + getString(R.string.integral));
        } else {
            mLlIntegralAll.setVisibility(View.GONE);
        }
    }


    /**
     * 显示展示满额折扣信息
     */
    private void showManDiscount(GoodsDetailModel.GoodsDetail goodsDetail) {
        // Joins all discount entries into one line: the first is prefixed with its start and end
        // dates and the rest with a comma, so entries A and B give "startDate-endDateA,B", with
        // only the first entry's dates shown.
        List<GoodsDetailModel.GoodsDetail.DiscountBean> discountBeans = goodsDetail.OrderMhmdInfo;
        StringBuffer sb = new StringBuffer();
        if (discountBeans == null || discountBeans.size() == 0) {
            mRlManDiscount.setVisibility(View.GONE);
        } else {
            mRlManDiscount.setVisibility(View.VISIBLE);
            for (int i = 0; i < goodsDetail.OrderMhmdInfo.size(); i++) {
                GoodsDetailModel.GoodsDetail.DiscountBean discount = goodsDetail.OrderMhmdInfo.get(i);
                sb.append(String.valueOf(i == 0 ? StringUtils.getTiger8SimpleDateNoTime(discount.StartDate) + "-" + StringUtils.getTiger8SimpleDateNoTime(discount.EndDate) : ",") + discount.Name);
            }
            mTvManDiscount.setText(sb.toString());
        }
    }

    /**
     * Shows or hides the SKU dialog only when its state differs; buyDialog must be non-null, so
     * showBuyDialog has to run before any hide request.
     */
    private void toggleBuyDialog(boolean isShow) {
        if (isShow) {
            if (!buyDialog.isShowing()) {
                buyDialog.show();
            }
        } else {
            if (buyDialog.isShowing()) {
                buyDialog.dismiss();
            }
        }
    }

    /**
     * Opens the order page. selectQuantity -1 means reuse the last chosen quantity, which starts
     * at 1, and any other value is stored for later calls. With path "order/", SKU "12", quantity
     * 2 and isPromotion 1 the route is "order/12/2?countdown=1".
     */
    public void buyImmediately(String orderCreatePath, int selectQuantity, int isPromotion) {
        if (!getApp().userIsLogin()) {
            toLogin();
            return;
        }
        if (goodsDetail.isAllSkuNoStock()) {
            showMessageDialog("库存不足~");
            return;
        }
        int quantity;
        if (selectQuantity != -1) {
            quantity = selectQuantity;
            buyQuantity = quantity;
        } else {
            quantity = buyQuantity;
        }
        String skuId = goodsDetail.getSelectedSkuId();
        // Same SKU rule as add2Cart: an empty selection is refused only when the product has SKU
        // items.
        if (TextUtils.isEmpty(skuId) && goodsDetail.getSkuItemList().size() != 0) {
            showMessageDialog("请选择商品的" + goodsDetail.getSkuAttrString());
            return;
        }
        Logger.d("确认订单的SkuId:" + skuId + " 商品数量:" + quantity);
        //统计数据
        HashMap<String, String> map = new HashMap<>();
        map.put("商品id", goodsDetail.getProductId());
        map.put("商品名称", goodsDetail.ProductName);
        map.put("商品skuid集合", skuId);
        map.put("商品数量", String.valueOf(quantity));
        map.put("用户id", TextUtils.isEmpty(getApp().getLoginUserId()) ? "未登录" : getApp().getLoginUserId());
        MobclickAgent.onEvent(activityInstance, "立即购买跳转下单", map);
        openPage(orderCreatePath + skuId + "/" + quantity + "?countdown=" + isPromotion);
    }

    /**
     * Last quantity passed to buyImmediately, reused when a later call passes -1; starts at 1.
     */
    private int buyQuantity = 1;

    /**
     * 控制优惠券dialog的显示和隐藏
     */
    private void toggleCouponDialog(boolean isShow) {
        // Built once from goodsDetail and reused, so later changes to goodsDetail do not reach an
        // already built coupon dialog.
        if (couponDialog == null) {
            couponDialog = GoodsDetailPopup.getInstance().showCouponDialog(this, goodsDetail);
            MyObjectAnimatorUtils.bindDialogBackgroundScaleAnimator(couponDialog, (View) mDragLayout.getParent());
        }
        if (isShow) {
            couponDialog.show();
        } else {
            couponDialog.dismiss();
        }
    }

    /**
     * 控制促销dialog的显示和隐藏
     */
    private void toggleManDiscountDialog(boolean isShow) {
        // Same lazy build-once pattern as the coupon dialog, with the same background scale
        // animation.
        if (promotionDialog == null) {
            promotionDialog = GoodsDetailPopup.getInstance().showDiscountDialog(this, goodsDetail);
            MyObjectAnimatorUtils.bindDialogBackgroundScaleAnimator(promotionDialog, (View) mDragLayout.getParent());
        }
        if (isShow) {
            promotionDialog.show();
        } else {
            promotionDialog.dismiss();
        }
    }

    /**
     * 控制满送dialog的显示和隐藏
     */
    private void toggleSendDialog(boolean isShow) {
        // Same lazy build-once pattern, using the popup's activity (gift) dialog.
        if (shippingDialog == null) {
            shippingDialog = GoodsDetailPopup.getInstance().showActivityDialog(this, goodsDetail);
            MyObjectAnimatorUtils.bindDialogBackgroundScaleAnimator(shippingDialog, (View) mDragLayout.getParent());
        }
        if (isShow) {
            shippingDialog.show();
        } else {
            shippingDialog.dismiss();
        }
    }

    /**
     * 加载商品图文详情
     */
    private void loadImgDes(GoodsDetailModel.GoodsDetail goodsDetail) {
        // Sizes the spacer above the web view to the toolbar height plus 45dp so the description
        // starts below the toolbar and tab row; it reads the toolbar's measured height, so it must
        // run after layout, which holds once the user can drag.
        ViewGroup.LayoutParams layoutParams = mViewDeepToolbarHeight.getLayoutParams();
        layoutParams.height = mLlToolbar.getHeight() + UIUtils.dip2px(45);
        mViewDeepToolbarHeight.setLayoutParams(layoutParams);
        // Sets up the web view through WebViewUtils; the listener only logs completion and ignores
        // progress and errors.
        WebViewUtils.initWebViewNoLink(activityInstance, webView, false, new WebViewLoadListener() {
            @Override public void onProgressChanged(int progress) {
            }

            @Override public void onLoadFinished(boolean finished) {
                Logger.d("图文详情加载完成!");
            }

            @Override public void onReceivedError(int errorCode, String description) {
            }
        });
        // A missing detail or empty MetaDescription gives a toast and no page; otherwise the HTML
        // is wrapped by getHtmlDataNoBorder and loaded as UTF-8 text.
        if (goodsDetail == null || TextUtils.isEmpty(goodsDetail.MetaDescription)) {
            showToast(getString(R.string.this_product_no_img_des));
        } else {
            String htmlDataNoBorder = WebViewUtils.getHtmlDataNoBorder(goodsDetail.MetaDescription);
            webView.loadData(htmlDataNoBorder, "text/html; charset=UTF-8", "utf-8");
        }
    }

    /**
     * 处理页面上的点击事件
     */
    @OnClick(value = { R.id.ll_sku_select_info_all, R.id.rl_buy_know, R.id.rl_img_des, R.id.tv_brand_collectionm,
            R.id.ll_goods_menu, R.id.ll_service, R.id.ll_cart, R.id.tv_add_cart, R.id.tv_buy_immediately, R.id.tv_send_integral,
            R.id.ll_goods_back, R.id.ll_goods_share, R.id.ll_preferential_all_top, R.id.ll_collection, R.id.bt_count_down_buy_imm,
            R.id.rl_man_send, R.id.rl_man_discount })//必须要有这行
    public void onClick(View v) {
        // Back is handled before the data check so the page can always be left, even while loading
        // or after a failure.
        if (v.getId() == R.id.ll_goods_back) {
            onBackPressed();
            return;
        }
        // loadDataSuccess is an inherited flag; until it is true, every click other than back is
        // ignored, because the handlers below dereference goodsDetail.
        if (!loadDataSuccess) {
            //防止数据没有加载完成的时候点击了一些东西
            return;
        }
        switch (v.getId()) {
            case R.id.ll_goods_menu:
                if (menuPopup == null) {
                    menuPopup = PopupMenuHelper.getInstance().showTopMenu(this);
                }
                // The menu is built once and anchored below the menu button, shifted 4dp to the
                // left.
                menuPopup.showAsDropDown(mLlGoodsMenu, -UIUtils.dip2px(4), 0);
                break;
            case R.id.ll_goods_share:
                Intent intent = new Intent(activityInstance, CustomShareDialogActivity.class);
                // The share payload carries a title string, the product name, the share URL with
                // the product id appended, and the first image or null when there are none.
                ShareContentBean shareData = new ShareContentBean(ShareContentBean.ShareFrom.SHARE_FROM_GOODS_DETAIL
                        , getString(R.string.sharePdTitle)
                        , goodsDetail.ProductName
                        , getString(R.string.sharePdUrl) + goodsDetail.getProductId()
                        , goodsDetail.ProductImgs.size() > 0 ? goodsDetail.ProductImgs.get(0) : null);
                startActivity(intent.putExtra("shareData", shareData));
                break;
            case R.id.bt_count_down_buy_imm:
                // The countdown buy button opens the SKU dialog with the same flags as the
                // add-to-cart button.
                showBuyDialog(true, false);
                break;
            case R.id.tv_buy_immediately:
                showBuyDialog(true, true);
                break;
            case R.id.rl_man_discount:
                toggleManDiscountDialog(true);
                break;
            case R.id.rl_man_send:
                toggleSendDialog(true);
                break;
            case R.id.tv_send_integral:
                showMessageDialog("提示", getString(R.string.goods_integral_des), "", "确定", new DialogHelper.OnDialogButtonClickListener() {
                    @Override public void onLeftClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_add_cart:
                showBuyDialog(true, false);
                break;
            case R.id.ll_preferential_all_top:
                toggleCouponDialog(true);
                break;

            // Tapping the SKU row opens the dialog with both action buttons for countdown products
            // and with neither for other products.
            case R.id.ll_sku_select_info_all:
                if (goodsDetail.isCountDownProduct()) {
                    showBuyDialog(true, true);
                } else {
                    showBuyDialog(false, false);
                }
                break;
            case R.id.rl_buy_know:
                // Switches to the purchase notes tab by swapping text colours and underlines and
                // hiding the web view, if it was ever inflated.
                mTvImgDes.setTextColor(Color.parseColor("#959595"));
                mViewImgDesBottomLine.setVisibility(View.GONE);
                mTvBuyKnow.setTextColor(Color.parseColor("#000000"));
                mViewBuyKnowBottomLine.setVisibility(View.VISIBLE);
                mLlBuyKnow.setVisibility(View.VISIBLE);
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }
                //切换到购物须知
                break;
            case R.id.rl_img_des:
                // Reverse of the notes tab: highlights the description tab and shows the web view
                // again if it exists.
                mTvImgDes.setTextColor(Color.parseColor("#000000"));
                mViewImgDesBottomLine.setVisibility(View.VISIBLE);
                mTvBuyKnow.setTextColor(Color.parseColor("#959595"));
                mViewBuyKnowBottomLine.setVisibility(View.GONE);
                mLlBuyKnow.setVisibility(View.GONE);
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
                //切换到图文详情
                break;
            case R.id.ll_service:
                // Builds the client profile sent to the customer-service chat: always the source
                // page, product id, name and H5 link, and an empty order number.
                HashMap<String, String> map = new HashMap<>();
                map.put("来源页面", "商品详情");
                map.put("意向商品id", goodsDetail.getProductId());
                map.put("意向商品名", goodsDetail.ProductName);
                map.put("意向商品链接", ApiService.H5_START_PREFIX + "products/" + goodsDetail.getProductId());
                map.put("订单号", "");
                String imeiNumber;
                // Logged-out visitors are identified by the device IMEI, logged-in ones by their
                // user id plus profile fields; a missing birthday is sent as a placeholder text.
                if (!getApp().userIsLogin()) {
                    //未登录时用设备IMEI作为访客ID
                    imeiNumber = PackageUtils.getIMEINumber(activityInstance);
                } else {
                    map.put("name", getApp().getUserData(true).getUserName(false));
                    map.put("avatar", getApp().getUserData(true).picture);
                    map.put("gender", getApp().getUserData(true).getCurrentGender());
                    map.put("tel", getApp().getUserData(true).CellPhone);
                    map.put("生日", TextUtils.isEmpty(getApp().getUserData(true).Birthday) ? "未设置" : getApp().getUserData(true).Birthday);
                    imeiNumber = getApp().getLoginUserId();
                }
                // Profile update and chat launch are independent: the chat opens right away
                // without waiting for this callback, and a failure is ignored.
                com.meiqia.core.MQManager.getInstance(this).updateClientInfo(map, new com.meiqia.core.callback.OnClientInfoCallback() {
                    @Override public void onSuccess() {
                        Logger.d("更新顾客信息成功");
                    }

                    @Override public void onFailure(int code, String error) {

                    }
                });
                // Builds the chat intent with the visitor id, the same profile map and the current
                // SKU image path as a message prepared for sending.
                Intent chatIntent = new com.meiqia.meiqiasdk.util.MQIntentBuilder(this)
                        .setCustomizedId(imeiNumber) // 设置访客 Id
                        .setClientInfo(map) // 设置客户资料
                        .setPreSendImageMessage(new File(goodsDetail.getSkuShowImg()))
                        .build();
                startActivity(chatIntent);
                break;
            default:
                // The remaining ids (cart, favourite and brand favourite) all require login;
                // logged-out users go to the login route first. The brand favourite id reaches
                // this branch but triggers nothing after the login check.
                if (!getApp().userIsLogin()) {
                    showToast("您还没有登录,请先登录!");
                    openPage("login");
                    return;
                }
                if (v.getId() == R.id.ll_cart) {
                    openPage("cart");
                } else if (v.getId() == R.id.ll_collection) {
                    Map<String, String> params = new HashMap<>();
                    ck_productId = goodsDetail.getProductId();
                    params.put("ck_productId", ck_productId);
                    params.put("Token", TokenHelper.getInstance().getTokenStr());
                    Observable observable;
                    BeanObserver beanObserver;
                    // The heart's selected state decides the call: selected removes the favourite
                    // and unselected adds it. The state is changed only in onSuccess, so a failed
                    // request leaves the icon as it was.
                    if (mTvCollection.isSelected()) {
                        observable = apiService.goodsRemoveCollection(params);
                        beanObserver = new BeanObserver<BaseBean>() {
                            @Override public void onSuccess(String message, BaseBean response) {
                                HashMap<String, String> eventMap = new HashMap<>();
                                eventMap.put("商品名称", goodsDetail.ProductName);
                                eventMap.put("收藏商品id", goodsDetail.getProductId());
                                eventMap.put("用户id", TextUtils.isEmpty(getApp().getLoginUserId()) ? "未登录" : getApp().getLoginUserId());
                                MobclickAgent.onEvent(activityInstance, "取消收藏商品", eventMap);
                                mTvCollection.setSelected(false);
                                showToast(getString(R.string.goods_collection_cancel_success));
                            }

                            @Override public void onFailure(String code, String message, String traceId) {
                                showToast(message);
                            }
                        };
                    } else {
                        observable = apiService.goodsAddCollection(params);
                        beanObserver = new BeanObserver<BaseBean>() {
                            @Override public void onSuccess(String message, BaseBean response) {
                                //统计收藏商品数据
                                HashMap<String, String> eventMap = new HashMap<>();
                                eventMap.put("商品名称", goodsDetail.ProductName);
                                eventMap.put("收藏商品id", goodsDetail.getProductId());
                                eventMap.put("用户id", TextUtils.isEmpty(getApp().getLoginUserId()) ? "未登录" : getApp().getLoginUserId());
                                MobclickAgent.onEvent(activityInstance, "收藏商品", eventMap);
                                mTvCollection.setSelected(true);
                                showToast(getString(R.string.goods_collection_success));
                            }

                            @Override public void onFailure(String code, String message, String traceId) {
                                showToast(message);
                            }
                        };
                    }
                    // Both observer variants share the raw Observable and BeanObserver types, so
                    // one request call serves either direction.
                    request(observable, beanObserver);
                }
                break;
        }
    }

    @Override protected void onDestroy() {
        // Resets the shared popup singleton first so the next detail page builds fresh dialogs
        // instead of reusing ones tied to this activity.
        GoodsDetailPopup.getInstance().reset();
        super.onDestroy();
        // Detaches the web view from its parent before destroying it and clears the field so
        // nothing else touches the destroyed view.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.removeAllViews();
            webView.onPause();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }
        // Stops the countdown so its end listener cannot call refreshCountDown after the page is
        // gone.
        mCvCountDownTime.stop();
        if (menuPopup != null) {
            menuPopup.dismiss();
            menuPopup = null;
        }
    }

    /**
     * 显示优惠券信息
     */
    private void showCoupons(GoodsDetailModel.GoodsDetail goodsDetail) {
        // No coupons hides the whole coupon section; otherwise one row per coupon is inflated.
        List<GoodsDetailModel.GoodsDetail.CouponsBean> coupons = goodsDetail.Coupons;
        if (coupons == null || coupons.size() == 0) {
            mLlPreferentialAll.setVisibility(View.GONE);
        } else {
            mLlPreferentialAll.setVisibility(View.VISIBLE);
            //由于所有优惠券显示的部分动态添加
            for (int i = 0; i < coupons.size(); i++) {
                View inflate = View.inflate(GoodsDetailActivity.this, R.layout.goods_detail_preferential_item, null);
                TextView conditionInfo = (TextView) inflate.findViewById(R.id.tv_preferential_condition);
                TextView privilegeInfo = (TextView) inflate.findViewById(R.id.tv_preferential_price);
                conditionInfo.setText(coupons.get(i).LimitText);
                privilegeInfo.setText(getString(R.string.china_money) + String.valueOf(coupons.get(i).Price));
                // Rows are appended without clearing the container, so this runs only once per
                // page, and the break at index 2 caps the list at three rows.
                mLlPreferentialInfo.addView(inflate);
                if (i == 2)
                    break;
            }
        }
        if (goodsDetail.OrderPromotionInfo == null || goodsDetail.OrderPromotionInfo.size() == 0) {
            mRlManeSend.setVisibility(View.GONE);
        } else {
            mRlManeSend.setVisibility(View.VISIBLE);
            // Flattens the list's toString form: entries X and Y become "[X, Y]" and then "X Y",
            // and any commas inside an entry are removed as well.
            mTvManSend.setText(goodsDetail.OrderPromotionInfo.toString().replace("[", "").replace("]", "").replace(",", ""));
        }
    }

    /**
     * 显示推荐商品
     */
    private void showRecommendList(GoodsDetailModel.GoodsDetail goodsDetail) {
        // The section is hidden when there are no recommendations and also when the list already
        // has an adapter, so the adapter is set at most once.
        if (goodsDetail.GuestProducts == null || goodsDetail.GuestProducts.size() == 0 || mErRecommendList.getAdapter() != null) {
            mLlRecommendProductAll.setVisibility(View.GONE);
        } else {
            mLlRecommendProductAll.setVisibility(View.VISIBLE);
            mErRecommendList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Horizontal list of GuessLikeViewHolder items; clicking one opens that product's
            // detail route.
            RecyclerArrayAdapter adapter = new RecyclerArrayAdapter<GoodsDetailModel.GoodsDetail.GuessYouLikeProductsBean>(this) {
                @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new GuessLikeViewHolder(parent);
                }
            };
            mErRecommendList.setAdapter(adapter);
            adapter.addAll(goodsDetail.GuestProducts);
            adapter.setOnItemClickListener(position -> openRecommendProduct(goodsDetail, position));
            mErRecommendList.getRecyclerView().setHorizontalScrollBarEnabled(false);
        }
    }

    /**
     * 显示商品价格信息
     */
    private void showPriceInfo(GoodsDetailModel.GoodsDetail goodsDetail) {
        // Resets the page to the product-level view: title, favourite state, the SKU prompt and
        // points; setSelectedSkuItemInfo and setCountDownSkuItemInfo call it again when a
        // selection is cleared.
        mTvGoodsTitle.setText(goodsDetail.ProductName);
        mTvCollection.setSelected(goodsDetail.IsFavorite);
        setSelectedSkuInfo(null);
        mTvSkuInfo.setText("请选择:   " + goodsDetail.getSkuAttrString());
        showIntegral(goodsDetail.getIntegral());
        // Countdown products show a limited-stock count, the flash price from price with salePrice
        // struck through, and the countdown button, then re-run refreshCountDown against the
        // server's time.
        if (goodsDetail.isCountDownProduct()) {
            mLlSimpleGoodsPrice.setVisibility(View.GONE);
            mLlSimplePriceAll.setVisibility(View.GONE);
            mLlCountDownMaxNumState.setVisibility(View.VISIBLE);
            mTvCountDownMaxNum.setText("限量" + goodsDetail.getStockNum() + "件");
            mRlCountDownDesAll.setVisibility(View.VISIBLE);
            mTvGoodsCountDownPrice.setText(getString(R.string.china_money) + StringUtils.getDecimal(goodsDetail.price));
            StringUtils.setMoneyStrMin(mTvGoodsCountDownPrice, 15, 0, 1);
            mTvGoodsCountDownSalePrice.setText(StringUtils.getDecimal(goodsDetail.salePrice));
            StringUtils.setTextViewCenterLine(mTvGoodsCountDownSalePrice);
            // When the points row is visible the thin separator replaces the strong one above the
            // SKU row.
            if (mLlIntegralAll.getVisibility() == View.VISIBLE) {
                mViewSkuTopLine.setVisibility(View.VISIBLE);
                mViewSkuTopLineStrong.setVisibility(View.GONE);
            }
            mBtCountDownBuyImm.setVisibility(View.VISIBLE);
            refreshCountDown(goodsDetail, null);
        } else {
            // Regular products show SalePrice with MarketPrice struck through and the monthly
            // sales count, and hide every countdown element.
            mLlSimpleGoodsPrice.setVisibility(View.VISIBLE);
            mLlSimplePriceAll.setVisibility(View.VISIBLE);
            mLlCountDownMaxNumState.setVisibility(View.GONE);
            mBtCountDownBuyImm.setVisibility(View.GONE);
            mViewSkuTopLine.setVisibility(View.GONE);
            mViewSkuTopLineStrong.setVisibility(View.VISIBLE);
            mRlCountDownDesAll.setVisibility(View.GONE);
            mTvGoodsPrice.setText(StringUtils.getDecimal(goodsDetail.SalePrice));
            mTvMarketPrice.setText(getString(R.string.china_money) + StringUtils.getDecimal(goodsDetail.MarketPrice));
            StringUtils.setTextViewCenterLine(mTvMarketPrice);
            mTvMonthSaleCount.setText(getString(R.string.month_sale) + goodsDetail.ShowSaleCounts + getString(R.string.pen));
        }
    }


    /**
     * 添加游览商品id
     */
    private void recordProductView(GoodsDetailModel.GoodsDetail goodsDetail) {
        // Records the product id in IdsPrefs for browsing history unless the id string is empty.
        String pid = String.valueOf(goodsDetail.getProductId());
        if (!TextUtils.isEmpty(pid))
            IdsPrefs.addId(pid);
    }

    /**
     * 将字符串转换为对应的时间戳
     */
    public long revertTimeStr(String time) {
        // Parses a time string in the server time format into a long; used for the start, end and
        // current times in refreshCountDown.
        return StringUtils.getFormatedDateTimeReturnLong(getString(R.string.server_time_format), time);
    }

    /**
     * 更新当前选中商品sku信息
     */
    public void setSelectedSkuInfo(String skuInfo) {
        // An empty value shows the choose prompt with the product's SKU attribute names; otherwise
        // it shows the selected description after the chosen label.
        if (StringUtils.isEmpty(skuInfo)) {
            mTvSkuInfo.setText(getString(R.string.please_choice) + ":  " + goodsDetail.getSkuAttrString());
        } else mTvSkuInfo.setText(getString(R.string.has_choice) + ":  " + skuInfo);
    }

    /**
     * 显示当前选择的sku规格的价格,库存信息
     */
    public void setSelectedSkuItemInfo(GoodsDetailModel.GoodsDetail.SkusBean skusBean) {
        // Countdown products take the countdown path; for others a null SKU restores the
        // product-level prices and a selected SKU shows its own sale price, struck-through market
        // price and points.
        if (goodsDetail.isCountDownProduct()) {
            setCountDownSkuItemInfo(skusBean);
        } else {
            if (skusBean == null) {
                showPriceInfo(goodsDetail);
            } else {
                //设置售价
                mTvGoodsPrice.setText(StringUtils.getDecimal(skusBean.SalePrice));
                //设置市场价
                mTvMarketPrice.setText(getString(R.string.china_money) + StringUtils.getDecimal(skusBean.MarketPrice));
                StringUtils.setTextViewCenterLine(mTvMarketPrice);
                //设置积分
                showIntegral(skusBean.integral);
            }
        }
    }

    /**
     * 选中了某一个sku规格,刷新对应的库存和价格
     */
    public void setCountDownSkuItemInfo(GoodsDetailModel.GoodsDetail.SkusBean skusBean) {
        // A null SKU restores the product-level display, including re-running the countdown;
        // otherwise the stock limit, flash price, struck-through original price and points come
        // from the SKU.
        if (skusBean == null) {
            showPriceInfo(goodsDetail);
            return;
        }
        mTvCountDownMaxNum.setText("限量" + skusBean.Stock + "件");
        mTvGoodsCountDownPrice.setText(getString(R.string.china_money) + StringUtils.getDecimal(skusBean.SalePrice));
        StringUtils.setMoneyStrMin(mTvGoodsCountDownPrice, 15, 0, 1);
        mTvGoodsCountDownSalePrice.setText(StringUtils.getDecimal(skusBean.MarketPrice));
        StringUtils.setTextViewCenterLine(mTvGoodsCountDownSalePrice);
        showIntegral(skusBean.integral);
    }

    /**
     * Opens the login route; the actions only return after calling it, so they do not resume on
     * their own after login.
     */
    public void toLogin() {
        openPage("login");
    }
}
