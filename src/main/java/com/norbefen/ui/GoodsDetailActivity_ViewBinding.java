/*
 * Binds seventy views of the goods detail screen into fields of the activity. Seventeen of them
 * are clickable, and they forward debounced clicks to the activity's onClick(View). unbind first
 * nulls every field, then detaches the seventeen listeners through the view* references. It throws
 * IllegalStateException if it runs a second time.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;
import cn.yangbingqiang.android.parallaxviewpager.ParallaxViewPager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;
import widget.view.updownscroll.DragLayout;
import widget.view.updownscroll.ScrollViewBottom;
import widget.view.updownscroll.ScrollViewTop;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are gone.
   */
  private GoodsDetailActivity target;

  /**
   * Each view* field holds one clickable view so unbind can still reach its listener after the
   * matching activity field has been nulled.
   */
  private View viewLlSkuSelectInfoAll;

  private View viewRlBuyKnow;

  private View viewRlImgDes;

  private View viewTvBrandCollectionm;

  private View viewLlGoodsMenu;

  private View viewLlService;

  private View viewLlCart;

  private View viewTvAddCart;

  private View viewTvBuyImmediately;

  private View viewTvSendIntegral;

  private View viewLlGoodsBack;

  private View viewLlGoodsShare;

  private View viewLlPreferentialAllTop;

  private View viewLlCollection;

  /**
   * The countdown buy button is clickable like the regular buy view, so both paths reach onClick.
   */
  private View viewBtCountDownBuyImm;

  /**
   * These two references follow their ids, while the activity field for the first one is named
   * mRlManeSend.
   */
  private View viewRlManSend;

  private View viewRlManDiscount;

  /**
   * Must run on the UI thread. Each required lookup throws IllegalStateException naming the field
   * when an id is absent or the view has the wrong type, so every id below must exist in the
   * layout.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Back, menu and share are each bound in four steps: the found View is kept, cast for the
    // field, recorded for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_goods_back, "field 'mLlGoodsBack' and method 'onClick'");
    target.mLlGoodsBack = Utils.castView(view, R.id.ll_goods_back, "field 'mLlGoodsBack'", LinearLayout.class);
    viewLlGoodsBack = view;
    // Debounced: after one click, further clicks on any debounced view are dropped until a
    // re-enable task posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so one onClick serves all seventeen views and uses the
        // view to tell them apart.
        target.onClick(p0);
      }
    });
    // The menu entry is bound like back and share; its listener is a separate instance that calls
    // the same method.
    view = Utils.findRequiredView(source, R.id.ll_goods_menu, "field 'mLlGoodsMenu' and method 'onClick'");
    target.mLlGoodsMenu = Utils.castView(view, R.id.ll_goods_menu, "field 'mLlGoodsMenu'", LinearLayout.class);
    viewLlGoodsMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Share follows the same find, cast, record and listen steps.
    view = Utils.findRequiredView(source, R.id.ll_goods_share, "field 'mLlGoodsShare' and method 'onClick'");
    target.mLlGoodsShare = Utils.castView(view, R.id.ll_goods_share, "field 'mLlGoodsShare'", LinearLayout.class);
    viewLlGoodsShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields with no listener are found and cast in one call.
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvMonthSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_month_sale_count, "field 'mTvMonthSaleCount'", TextView.class);
    // The service and cart rows are clickable and report to the same handler as the toolbar
    // actions.
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'mLlService' and method 'onClick'");
    target.mLlService = Utils.castView(view, R.id.ll_service, "field 'mLlService'", LinearLayout.class);
    viewLlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cart entry shares the handler; only the view passed along tells it apart from the
    // service entry.
    view = Utils.findRequiredView(source, R.id.ll_cart, "field 'mLlCart' and method 'onClick'");
    target.mLlCart = Utils.castView(view, R.id.ll_cart, "field 'mLlCart'", LinearLayout.class);
    viewLlCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top promotion row is clickable, while the promotion info and container rows bound
    // further down are plain fields.
    view = Utils.findRequiredView(source, R.id.ll_preferential_all_top, "field 'mLlPreferentialAllTop' and method 'onClick'");
    target.mLlPreferentialAllTop = Utils.castView(view, R.id.ll_preferential_all_top, "field 'mLlPreferentialAllTop'", LinearLayout.class);
    viewLlPreferentialAllTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSkuInfo = Utils.findRequiredViewAsType(source, R.id.tv_sku_info, "field 'mTvSkuInfo'", TextView.class);
    target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    // Only the collection row receives clicks; the mTvCollection text is bound without a listener.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'mLlCollection' and method 'onClick'");
    target.mLlCollection = Utils.castView(view, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
    viewLlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Add-to-cart and buy-now both forward to onClick, so whatever separates them is decided in
    // the handler.
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'mTvAddCart' and method 'onClick'");
    target.mTvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'mTvAddCart'", TextView.class);
    viewTvAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Buy-now is stored in both mTvBuyImmediately and viewTvBuyImmediately; during unbind the
    // second one is still set after the first is nulled.
    view = Utils.findRequiredView(source, R.id.tv_buy_immediately, "field 'mTvBuyImmediately' and method 'onClick'");
    target.mTvBuyImmediately = Utils.castView(view, R.id.tv_buy_immediately, "field 'mTvBuyImmediately'", TextView.class);
    viewTvBuyImmediately = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvBrandLogo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'mIvBrandLogo'", ImageView.class);
    target.mTvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'mTvBrandTitle'", TextView.class);
    target.mTvBrandDes = Utils.findRequiredViewAsType(source, R.id.tv_brand_des, "field 'mTvBrandDes'", TextView.class);
    // The brand collect view is clickable; the brand logo, title and description are display
    // fields only.
    view = Utils.findRequiredView(source, R.id.tv_brand_collectionm, "field 'mTvBrandCollectionm' and method 'onClick'");
    target.mTvBrandCollectionm = Utils.castView(view, R.id.tv_brand_collectionm, "field 'mTvBrandCollectionm'", TextView.class);
    viewTvBrandCollectionm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBrandInfo = Utils.findRequiredViewAsType(source, R.id.ll_brand_info, "field 'mLlBrandInfo'", LinearLayout.class);
    // The recommendation list is an EasyRecyclerView and is required whether or not any items will
    // be shown.
    target.mErRecommendList = Utils.findRequiredViewAsType(source, R.id.er_recommend_list, "field 'mErRecommendList'", EasyRecyclerView.class);
    // The image description row is clickable like the purchase notice row bound later.
    view = Utils.findRequiredView(source, R.id.rl_img_des, "field 'mRlImgDes' and method 'onClick'");
    target.mRlImgDes = Utils.castView(view, R.id.rl_img_des, "field 'mRlImgDes'", RelativeLayout.class);
    viewRlImgDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // DragLayout, ParallaxViewPager, ScrollViewTop and ScrollViewBottom are custom types; a view
    // under these ids with another class fails the cast.
    target.mDragLayout = Utils.findRequiredViewAsType(source, R.id.dl_container, "field 'mDragLayout'", DragLayout.class);
    target.mPvpImgDes = Utils.findRequiredViewAsType(source, R.id.pvp_img_des, "field 'mPvpImgDes'", ParallaxViewPager.class);
    // The send-integral view is clickable, while the integral container and its view are plain
    // fields.
    view = Utils.findRequiredView(source, R.id.tv_send_integral, "field 'mTvSendIntegral' and method 'onClick'");
    target.mTvSendIntegral = Utils.castView(view, R.id.tv_send_integral, "field 'mTvSendIntegral'", TextView.class);
    viewTvSendIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlPreferentialInfo = Utils.findRequiredViewAsType(source, R.id.ll_preferential_info, "field 'mLlPreferentialInfo'", LinearLayout.class);
    target.mLlPreferentialAll = Utils.findRequiredViewAsType(source, R.id.ll_preferential_all, "field 'mLlPreferentialAll'", LinearLayout.class);
    // The SKU selection row is clickable; mTvSkuInfo, found earlier, is only a display field.
    view = Utils.findRequiredView(source, R.id.ll_sku_select_info_all, "field 'mLlSkuSelectInfoAll' and method 'onClick'");
    target.mLlSkuSelectInfoAll = Utils.castView(view, R.id.ll_sku_select_info_all, "field 'mLlSkuSelectInfoAll'", LinearLayout.class);
    viewLlSkuSelectInfoAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlIntegralAll = Utils.findRequiredViewAsType(source, R.id.ll_integral_all, "field 'mLlIntegralAll'", LinearLayout.class);
    // Typed as plain View, so any view class under this id is accepted.
    target.mViewIntegral = Utils.findRequiredViewAsType(source, R.id.view_integral, "field 'mViewIntegral'", View.class);
    target.mRlBrandInfoAll = Utils.findRequiredViewAsType(source, R.id.rl_brand_info_all, "field 'mRlBrandInfoAll'", RelativeLayout.class);
    target.mViewBrandLine = Utils.findRequiredViewAsType(source, R.id.view_brand_line, "field 'mViewBrandLine'", View.class);
    target.mLlRecommendProductAll = Utils.findRequiredViewAsType(source, R.id.ll_recommend_product_all, "field 'mLlRecommendProductAll'", LinearLayout.class);
    // The image description and purchase notice tabs each have a title text and a bottom line
    // view, bound as four plain fields.
    target.mTvImgDes = Utils.findRequiredViewAsType(source, R.id.tv_img_des, "field 'mTvImgDes'", TextView.class);
    target.mViewImgDesBottomLine = Utils.findRequiredViewAsType(source, R.id.view_img_des_bottom_line, "field 'mViewImgDesBottomLine'", View.class);
    target.mTvBuyKnow = Utils.findRequiredViewAsType(source, R.id.tv_buy_know, "field 'mTvBuyKnow'", TextView.class);
    target.mViewBuyKnowBottomLine = Utils.findRequiredViewAsType(source, R.id.view_buy_know_bottom_line, "field 'mViewBuyKnowBottomLine'", View.class);
    view = Utils.findRequiredView(source, R.id.rl_buy_know, "field 'mRlBuyKnow' and method 'onClick'");
    target.mRlBuyKnow = Utils.castView(view, R.id.rl_buy_know, "field 'mRlBuyKnow'", RelativeLayout.class);
    viewRlBuyKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBuyKnow = Utils.findRequiredViewAsType(source, R.id.ll_buy_know, "field 'mLlBuyKnow'", LinearLayout.class);
    target.mLlPointGroup = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'mLlPointGroup'", LinearLayout.class);
    // The countdown widget and its state texts are all required even when that section is hidden,
    // because lookup by id does not check visibility.
    target.mCvCountDownTime = Utils.findRequiredViewAsType(source, R.id.cv_count_down_time, "field 'mCvCountDownTime'", CountdownView.class);
    target.mLlCountDownTime = Utils.findRequiredViewAsType(source, R.id.ll_count_down_time, "field 'mLlCountDownTime'", LinearLayout.class);
    target.mLlCountDownMaxNumState = Utils.findRequiredViewAsType(source, R.id.ll_count_down_max_num_state, "field 'mLlCountDownMaxNumState'", LinearLayout.class);
    target.mTvCountDownMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_count_down_max_num, "field 'mTvCountDownMaxNum'", TextView.class);
    target.mTvCountDownState = Utils.findRequiredViewAsType(source, R.id.tv_count_down_state, "field 'mTvCountDownState'", TextView.class);
    target.mTvCountDownStartTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_start_time, "field 'mTvCountDownStartTime'", TextView.class);
    target.mTvCountDownTimeState = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time_state, "field 'mTvCountDownTimeState'", TextView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    // The countdown buy control is cast to Button, so the cast fails if the layout uses another
    // class for this id.
    view = Utils.findRequiredView(source, R.id.bt_count_down_buy_imm, "field 'mBtCountDownBuyImm' and method 'onClick'");
    target.mBtCountDownBuyImm = Utils.castView(view, R.id.bt_count_down_buy_imm, "field 'mBtCountDownBuyImm'", Button.class);
    viewBtCountDownBuyImm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The simple and countdown price views are required together; lookup does not depend on which
    // set is visible.
    target.mLlSimpleGoodsPrice = Utils.findRequiredViewAsType(source, R.id.ll_simple_goods_price, "field 'mLlSimpleGoodsPrice'", LinearLayout.class);
    target.mLlSimplePriceAll = Utils.findRequiredViewAsType(source, R.id.ll_simple_price_all, "field 'mLlSimplePriceAll'", LinearLayout.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
    target.mTvGoodsCountDownSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_count_down_sale_price, "field 'mTvGoodsCountDownSalePrice'", TextView.class);
    target.mTvGoodsCountDownPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_count_down_price, "field 'mTvGoodsCountDownPrice'", TextView.class);
    target.mRlCountDownDesAll = Utils.findRequiredViewAsType(source, R.id.rl_count_down_des_all, "field 'mRlCountDownDesAll'", RelativeLayout.class);
    target.mViewSkuTopLine = Utils.findRequiredViewAsType(source, R.id.view_sku_top_line, "field 'mViewSkuTopLine'", View.class);
    target.mViewSkuTopLineStrong = Utils.findRequiredViewAsType(source, R.id.view_sku_top_line_strong, "field 'mViewSkuTopLineStrong'", View.class);
    target.mLlImageDesAll = Utils.findRequiredViewAsType(source, R.id.ll_image_des_all, "field 'mLlImageDesAll'", LinearLayout.class);
    // The content scroll view is a ScrollViewBottom and the one at sl_menu is a ScrollViewTop,
    // both from the updownscroll package.
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollViewBottom.class);
    // Bound as a ViewStub. Once a stub is inflated it is removed from the hierarchy, so this field
    // then refers to a detached stub.
    target.mVsImgDes = Utils.findRequiredViewAsType(source, R.id.vs_img_des, "field 'mVsImgDes'", ViewStub.class);
    // This field is cast to RelativeLayout, so the view under ll_toolbar must be one.
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", RelativeLayout.class);
    // Typed as plain View, like the other spacer and line views.
    target.mViewDeepToolbarHeight = Utils.findRequiredViewAsType(source, R.id.view_deep_tool_bar_height, "field 'mViewDeepToolbarHeight'", View.class);
    target.mViewToolbarBottomLine = Utils.findRequiredViewAsType(source, R.id.goods_view_toolbar_bottom_line, "field 'mViewToolbarBottomLine'", View.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mSlMenu = Utils.findRequiredViewAsType(source, R.id.sl_menu, "field 'mSlMenu'", ScrollViewTop.class);
    // A second ViewStub; the same rule applies once it is inflated.
    target.mVsCountDownEmpty = Utils.findRequiredViewAsType(source, R.id.vs_count_down_empty, "field 'mVsCountDownEmpty'", ViewStub.class);
    target.mTvManSend = Utils.findRequiredViewAsType(source, R.id.tv_man_send, "field 'mTvManSend'", TextView.class);
    // The field is mRlManeSend while the id and the view* reference use man_send; the quoted field
    // name is what an error reports.
    view = Utils.findRequiredView(source, R.id.rl_man_send, "field 'mRlManeSend' and method 'onClick'");
    target.mRlManeSend = Utils.castView(view, R.id.rl_man_send, "field 'mRlManeSend'", RelativeLayout.class);
    viewRlManSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The discount row follows the same clickable pattern as the send row before it.
    view = Utils.findRequiredView(source, R.id.rl_man_discount, "field 'mRlManDiscount' and method 'onClick'");
    target.mRlManDiscount = Utils.castView(view, R.id.rl_man_discount, "field 'mRlManDiscount'", RelativeLayout.class);
    viewRlManDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager container and the discount text come last; their lookup order has no effect on
    // binding.
    target.mRlVpContainer = Utils.findRequiredViewAsType(source, R.id.rl_vp_container, "field 'mRlVpContainer'", RelativeLayout.class);
    target.mTvManDiscount = Utils.findRequiredViewAsType(source, R.id.tv_man_discount, "field 'mTvManDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Checks and clears target before anything else, so a second call throws without touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the constructor's lookup order, so the activity holds no bound views
    // once unbind finishes.
    target.mLlGoodsBack = null;
    target.mLlGoodsMenu = null;
    target.mLlGoodsShare = null;
    target.mTvGoodsTitle = null;
    target.mTvMonthSaleCount = null;
    target.mLlService = null;
    target.mLlCart = null;
    target.mLlPreferentialAllTop = null;
    target.mTvSkuInfo = null;
    target.mTvCollection = null;
    target.mLlCollection = null;
    target.mTvAddCart = null;
    target.mTvBuyImmediately = null;
    target.mIvBrandLogo = null;
    target.mTvBrandTitle = null;
    target.mTvBrandDes = null;
    target.mTvBrandCollectionm = null;
    target.mLlBrandInfo = null;
    target.mErRecommendList = null;
    target.mRlImgDes = null;
    target.mDragLayout = null;
    target.mPvpImgDes = null;
    target.mTvSendIntegral = null;
    target.mLlPreferentialInfo = null;
    target.mLlPreferentialAll = null;
    target.mLlSkuSelectInfoAll = null;
    target.mLlIntegralAll = null;
    target.mViewIntegral = null;
    target.mRlBrandInfoAll = null;
    target.mViewBrandLine = null;
    target.mLlRecommendProductAll = null;
    target.mTvImgDes = null;
    target.mViewImgDesBottomLine = null;
    target.mTvBuyKnow = null;
    target.mViewBuyKnowBottomLine = null;
    target.mRlBuyKnow = null;
    target.mLlBuyKnow = null;
    target.mLlPointGroup = null;
    // The countdown fields are nulled like the rest; unbind does nothing else to the countdown
    // widget.
    target.mCvCountDownTime = null;
    target.mLlCountDownTime = null;
    target.mLlCountDownMaxNumState = null;
    target.mTvCountDownMaxNum = null;
    target.mTvCountDownState = null;
    target.mTvCountDownStartTime = null;
    target.mTvCountDownTimeState = null;
    target.mLlLayout = null;
    target.mBtCountDownBuyImm = null;
    target.mLlSimpleGoodsPrice = null;
    target.mLlSimplePriceAll = null;
    target.mTvGoodsPrice = null;
    target.mTvMarketPrice = null;
    target.mTvGoodsCountDownSalePrice = null;
    target.mTvGoodsCountDownPrice = null;
    target.mRlCountDownDesAll = null;
    target.mViewSkuTopLine = null;
    target.mViewSkuTopLineStrong = null;
    target.mLlImageDesAll = null;
    target.mSvContent = null;
    // Nulling the stub field removes this binding's path to it; an inflated stub is already out of
    // the layout.
    target.mVsImgDes = null;
    target.mLlToolbar = null;
    target.mViewDeepToolbarHeight = null;
    target.mViewToolbarBottomLine = null;
    target.mTvToolbarTitle = null;
    target.mSlMenu = null;
    target.mVsCountDownEmpty = null;
    target.mTvManSend = null;
    target.mRlManeSend = null;
    target.mRlManDiscount = null;
    target.mRlVpContainer = null;
    target.mTvManDiscount = null;

    // Listeners are removed through the view* references because the matching activity fields are
    // already null at this point.
    viewLlSkuSelectInfoAll.setOnClickListener(null);
    viewLlSkuSelectInfoAll = null;
    viewRlBuyKnow.setOnClickListener(null);
    viewRlBuyKnow = null;
    viewRlImgDes.setOnClickListener(null);
    viewRlImgDes = null;
    viewTvBrandCollectionm.setOnClickListener(null);
    viewTvBrandCollectionm = null;
    viewLlGoodsMenu.setOnClickListener(null);
    viewLlGoodsMenu = null;
    viewLlService.setOnClickListener(null);
    viewLlService = null;
    viewLlCart.setOnClickListener(null);
    viewLlCart = null;
    viewTvAddCart.setOnClickListener(null);
    viewTvAddCart = null;
    viewTvBuyImmediately.setOnClickListener(null);
    viewTvBuyImmediately = null;
    viewTvSendIntegral.setOnClickListener(null);
    viewTvSendIntegral = null;
    // Detachment order differs from binding order; each pair is independent, so the order has no
    // effect.
    viewLlGoodsBack.setOnClickListener(null);
    viewLlGoodsBack = null;
    viewLlGoodsShare.setOnClickListener(null);
    viewLlGoodsShare = null;
    viewLlPreferentialAllTop.setOnClickListener(null);
    viewLlPreferentialAllTop = null;
    viewLlCollection.setOnClickListener(null);
    viewLlCollection = null;
    viewBtCountDownBuyImm.setOnClickListener(null);
    viewBtCountDownBuyImm = null;
    viewRlManSend.setOnClickListener(null);
    viewRlManSend = null;
    // The last pair clears the discount row; after this the binding holds no view references.
    viewRlManDiscount.setOnClickListener(null);
    viewRlManDiscount = null;
  }
}
