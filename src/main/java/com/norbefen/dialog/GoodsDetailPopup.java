/*
 * Builds bottom-anchored dialogs for a goods detail screen: a SKU picker with a quantity stepper
 * and purchase buttons, plus three list dialogs for promotions, discounts and coupons. One shared
 * instance holds the SKU dialog's state (confirm button, bottom bar, buy count, stock limit and
 * flash-sale flag), so opening a new SKU dialog overwrites whatever the previous one set. In the
 * SKU dialog, each attribute pick updates the selection array, the labels, the stock and the
 * price, then redraws the list. The footer stepper keeps the count within the current stock, and
 * the purchase buttons pass that count to the activity.
 */
package com.norbefen.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.model.result.GoodsDetailModel;
import com.norbefen.prestener.GoodsCouponActivityViewHolder;
import com.norbefen.prestener.GoodsCouponViewHolder;
import com.norbefen.prestener.GoodsDiscountViewHolder;
import com.norbefen.prestener.SkuPopViewHolder;
import com.norbefen.ui.GoodsDetailActivity;

import java.util.Map;

import imageloader.ImageLoader;
import utils.ScreenUtils;
import utils.StringUtils;
import utils.UIUtils;

public class GoodsDetailPopup {
  /**
   * Row of add-to-cart and buy-now buttons, shown when the confirm button is hidden and hidden
   * when it is shown; it is null until showSkuDialog runs and after reset.
   */
  private LinearLayout bottomBar;
  /**
   * Single action button used instead of the bottom bar; countdown products update its text and
   * enabled state from the activity times.
   */
  private Button confirmButton;
  /**
   * Quantity sent to the activity by every purchase button; showSkuDialog sets it to 1, and the
   * stepper and the footer clamp change it.
   */
  private int buyCount;
  /**
   * Upper limit for the stepper: the product's total stock until every attribute is picked, then
   * the stock of the chosen SKU.
   */
  private int stockNum;
  /**
   * Chooses between the flash-sale buy path and add-to-cart on confirm, and picks the confirm
   * label; updateButtons and showSkuDialog both overwrite it.
   */
  private boolean flashSale;

  /**
   * Created eagerly, so every caller gets this same object and shares its fields.
   */
  private static volatile GoodsDetailPopup instance = new GoodsDetailPopup();

  private GoodsDetailPopup() { }

  /**
   * Returns the shared instance; the locked null check only matters if the field were ever
   * cleared.
   */
  public static GoodsDetailPopup getInstance() {
    if (instance == null) {
      synchronized (GoodsDetailPopup.class) {
        if (instance == null) {
          instance = new GoodsDetailPopup();
        }
      }
    }
    return instance;
  }

  /**
   * Builds the SKU dialog without showing it, and rebinds the shared button and bar fields to its
   * views. dose4Select picks the single confirm button over the two-button bar, and flashSale
   * routes confirm to the flash-sale buy path.
   */
  public AlertDialog showSkuDialog(GoodsDetailActivity activity,
                                   GoodsDetailModel.GoodsDetail data,
                                   boolean dose4Select, boolean flashSale) {
    this.flashSale = flashSale;
    buyCount = 1;
    AlertDialog.Builder builder = new AlertDialog.Builder
        (activity, R.style.dialog_sku);
    View popSkuView = LayoutInflater.from(activity).inflate(R.layout.goods_detail_sku_pop, null);
    RelativeLayout mRlSkuContainer = (RelativeLayout) popSkuView.findViewById(R.id.rl_sku_container);
    ViewGroup.LayoutParams rlp = mRlSkuContainer.getLayoutParams();
    // The division happens first, so a 1920-pixel screen gives 640, then 1280, which is two thirds
    // of the height.
    rlp.height = ScreenUtils.getScreenHeight(activity) / 3 * 2;
    mRlSkuContainer.setLayoutParams(rlp);
    builder.setView(popSkuView);
    builder.setCancelable(true);
    final AlertDialog skuDialog = builder.create();
    TextView tvSkuPrice = (TextView) ButterKnife.findById(popSkuView, R.id.tv_sku_price);
    TextView tvSkuStock = (TextView) ButterKnife.findById(popSkuView, R.id.tv_sku_stock);
    setPriceText(data, tvSkuPrice, activity);
    // Starts from the product's total stock; onValueSelected replaces it with the SKU's stock once
    // the choice is complete.
    stockNum = data.getStockNum();
    tvSkuStock.setText(activity.getString(R.string.stock) + " " + stockNum + " 件");
    final TextView choiceView = (TextView) ButterKnife.findById(popSkuView, R.id.tv_sku_choice);
    final TextView choiceTextView = (TextView) ButterKnife.findById(popSkuView, R.id.tv_sku_choice_text);
    choiceTextView.setText("请选择 " + data.getSkuAttrString());
    ImageView ivSkuShowImg = (ImageView) ButterKnife.findById(popSkuView, R.id.iv_sku_show_img);
    ImageLoader.getInstance().displayImage(activity, ivSkuShowImg, data.getSkuShowImg());
    LinearLayout ll_pop_sku_close = (LinearLayout) ButterKnife.findById(popSkuView, R.id.ll_pop_sku_close);
    ll_pop_sku_close.setOnClickListener((v) -> {
      dismissSkuDialog(skuDialog,v);
    });

    // Map from the id string the model builds to each SKU; onValueSelected uses it to find the
    // chosen SKU.
    final Map skuAllArrMap = data.getSkuAllArrMapData();
    // Keyed by attribute row index, holding the chosen value or null for rows with nothing picked.
    final SparseArray selectedAttrs = new SparseArray();
    // First call with an empty selection, so the rows can mark which values are available before
    // anything is picked.
    data.setEnableSkuData(skuAllArrMap, selectedAttrs);
    final EasyRecyclerView skuList = (EasyRecyclerView) ButterKnife.findById(popSkuView, R.id.er_sku_list);
    skuList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    final RecyclerArrayAdapter<GoodsDetailModel.GoodsDetail.SkuItemBean> skuAdapter = new RecyclerArrayAdapter<GoodsDetailModel.GoodsDetail.SkuItemBean>(activity) {
      @Override
      public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        final SkuPopViewHolder skuPopViewHolder = new SkuPopViewHolder(parent);
        // Every row holder reports its picks to onValueSelected, which shares selectedAttrs and
        // the views with the outer method.
        skuPopViewHolder.setOnSelectedChangeListener(this::onValueSelected);
        return skuPopViewHolder;
      }

      /**
       * 宝贝属性选择监听
       *
       * @param position     从0，开始，代表选中某项宝贝属性
       * @param selectString 当前属性名
       * @param selectBean   被选中的属性
       */

      private void onValueSelected(int position, String selectString, GoodsDetailModel.GoodsDetail.SkuItemBean.AttributeValueBean selectBean) {

        // 在第几项被选中时，并且被选中的属性是否有选中状态，是则保存，否则置空,
        // 记录被选中的属性在本项属性中的位置
        if (selectBean.isSelected) {
          // Stores the value under its attribute row, replacing any earlier pick in that row.
          selectedAttrs.put(position, selectBean);
        } else {
          // Keeps the slot but clears it, which tells the model that the row has nothing picked.
          selectedAttrs.put(position, null);
        }

        //被选中的属性名称,空时表示未选择
        String selectedText = data.getSelectedText(selectedAttrs);
        // An empty text means no pick is left, so the prompt with all attribute names comes back.
        if (StringUtils.isEmpty(selectedText)){
          choiceTextView.setText(activity.getString(R.string.please_choice)+" "+data.getSkuAttrString());
          choiceView.setText("");
        }else{
          choiceTextView.setText(activity.getString(R.string.has_choice));
          choiceView.setText(selectedText);
        }
        activity.setSelectedSkuInfo(selectedText);
        // Recomputes value availability from the new selection; it must run before
        // notifyDataSetChanged so the redraw uses it.
        data.setEnableSkuData(skuAllArrMap, selectedAttrs);

        // 判断判断是否所有属性都被选中,是则显示价格
        GoodsDetailModel.GoodsDetail.SkusBean selectedSkuBean = (GoodsDetailModel.GoodsDetail.SkusBean) skuAllArrMap.get(data.getSkuAttrIdString(true, ""));
        // The lookup returns null until the picks form a known SKU, and the stock label keeps its
        // last value until then.
        if (selectedSkuBean != null) {
          tvSkuStock.setText(activity.getString(R.string.stock) + " " + selectedSkuBean.Stock + " 件");
        }

        // Counts picked rows against attribute rows: with 3 rows and 3 picks the SKU price and
        // stock apply, while 2 picks fall back to the product price, a null SKU and total stock.
        if (data.getSkuItemList() != null && data.getSelectedSkuAttrLength(selectedAttrs) == data.getSkuItemList().size()) {
          tvSkuPrice.setText(activity.getString(R.string.china_money)+StringUtils.getDecimal(selectedSkuBean != null ? selectedSkuBean.SalePrice : ""));
          activity.setSelectedSkuItemInfo(selectedSkuBean);
          stockNum = selectedSkuBean.Stock;
        } else {
          setPriceText(data, tvSkuPrice,activity);
          activity.setSelectedSkuItemInfo(null);
          stockNum = data.getStockNum();
        }
        // Redraws the rows with the new availability and rebinds the footer, whose onBindView
        // clamps the count to the new stockNum.
        skuList.getAdapter().notifyDataSetChanged();
      }
    };
    skuList.setAdapter(skuAdapter);
    // 设置Item
    skuAdapter.addAll(data.isCountDownProduct()?data.skuItemList:data.SkuItemList);
    // 设置购买数量视图
    skuAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
      @Override
      public View onCreateView(ViewGroup parent) {
        return View.inflate(activity, R.layout.goods_detail_sku_add_num, null);
      }

      @Override
      public void onBindView(View headerView) {
        // The displayed number is the stepper's value; each handler parses it again instead of
        // reading buyCount.
        final TextView tvSkuNumDisplay = (TextView) headerView.findViewById(R.id.et_sku_num_display);
        int temp = Integer.parseInt(tvSkuNumDisplay.getText().toString());
        // Runs on every bind: a display of 5 after picking a SKU with stock 2 becomes 2, and
        // buyCount becomes 2. A value below the stock leaves buyCount as it is.
        if (temp >= stockNum) {
          buyCount = stockNum;
          tvSkuNumDisplay.setText(String.valueOf(stockNum));
        }
        headerView.findViewById(R.id.ll_sku_num_add).setOnClickListener(view -> increaseCount(tvSkuNumDisplay, activity, view));
        headerView.findViewById(R.id.ll_sku_num_sub).setOnClickListener(view -> decreaseCount(tvSkuNumDisplay, activity, view));
      }

      private void decreaseCount(TextView tvSkuNumDisplay, GoodsDetailActivity activity, View view) {
        int temp = Integer.parseInt(tvSkuNumDisplay.getText().toString());
        // The floor is 1: at 1 the value stays and a limit toast shows, while 3 becomes 2.
        if (temp <= 1) {
          temp = 1;
          UIUtils.showToastSafe(activity.getString(R.string.goods_sku_num_edit_limit));
        } else {
          temp -= 1;
        }
        buyCount = temp;
        tvSkuNumDisplay.setText(String.valueOf(temp));
      }

      private void increaseCount(TextView tvSkuNumDisplay, GoodsDetailActivity activity, View view) {
        int temp = Integer.parseInt(tvSkuNumDisplay.getText().toString());
        // With stockNum 3, a display of 3 stays 3 and a limit toast shows, while 2 becomes 3.
        if (temp >= stockNum) {
          temp = stockNum;
          UIUtils.showToastSafe(activity.getString(R.string.goods_sku_num_edit_limit));
        } else {
          temp+= 1;
        }
        buyCount = temp;
        tvSkuNumDisplay.setText(String.valueOf(temp));
      }
    });

    bottomBar =  (LinearLayout) ButterKnife.findById(popSkuView, R.id.ll_add_with_bug_imm);
    confirmButton = (Button) ButterKnife.findById(popSkuView, R.id.bt_sku_confirm);
    // The countdown check waits for the show event, since it reads the times from the activity and
    // resets the button text.
    skuDialog.setOnShowListener(dialog -> onDialogShow(data, activity, dialog));
    confirmButton.setOnClickListener(v -> onConfirmClick(data, activity, v));
    TextView tvAddToCart = (TextView) bottomBar.findViewById(R.id.tv_add_cart);
    tvAddToCart.setOnClickListener(v -> onAddToCartClick(activity, v));
    TextView tvBuyNow = (TextView) bottomBar.findViewById(R.id.tv_buy_immediately);
    tvBuyNow.setOnClickListener(v -> onBuyNowClick(activity, v));
    // Runs after bottomBar and confirmButton are bound, so the null guards in updateButtons pass
    // and the right control shows.
    updateButtons(dose4Select, flashSale, data.isCountDownProduct());

    Window window = skuDialog.getWindow();
    assert window != null;
    // Zero decor padding, full width and bottom gravity make the dialog a full-width sheet along
    // the screen bottom; the same setup is repeated in the other dialogs.
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setWindowAnimations(R.style.dialogWindowAnim);
    // An empty drawable replaces the window's default background, so only the inflated layout is
    // drawn.
    window.setBackgroundDrawable(new BitmapDrawable());
    window.setGravity(Gravity.BOTTOM);
    return skuDialog;
  }

  /**
   * 显示价格
   */
  private void setPriceText(GoodsDetailModel.GoodsDetail data, TextView textView,GoodsDetailActivity activity) {
    // Countdown products show the price field, the others SalePrice, both with the currency string
    // in front.
    textView.setText(data.isCountDownProduct() ?
        activity.getString(R.string.china_money)+StringUtils.getDecimal(data.price) :
        activity.getString(R.string.china_money)+StringUtils.getDecimal(data.SalePrice));
  }


  /**
   * 确定按钮点击
   */

  private void onConfirmClick(GoodsDetailModel.GoodsDetail data, GoodsDetailActivity activity, View v) {
    // A count of zero, which the footer clamp sets when stockNum is 0, is sent as 1.
    if (buyCount == 0) {
      buyCount = 1;
    }
    // Countdown items buy at once through the countdown path with their countdown id, flash-sale
    // items through the sign-buy path with id 0, and the rest go to the cart.
    if (data.isCountDownProduct()) {
      activity.buyImmediately("firmorder/countdown/", buyCount, data.countDownId);
    }else {
      if (flashSale) {
        activity.buyImmediately("firmorder/signbuy/", buyCount, 0);
      }else {
        activity.add2Cart(buyCount);
      }
    }
  }

  /**
   * 立即购买按钮点击
   */

  private void onBuyNowClick(GoodsDetailActivity activity, View v) {
    // Same zero-to-one rule as confirm, then always the sign-buy path, whatever the flash-sale
    // flag is.
    if (buyCount == 0) {
      buyCount = 1;
    }
    activity.buyImmediately("firmorder/signbuy/", buyCount, 0);
  }

  /**
   * 加入购物车按钮点击
   */

  private void onAddToCartClick(GoodsDetailActivity activity, View v) {
    // Sends buyCount as it is, with no zero check.
    activity.add2Cart(buyCount);
  }
  /**
   * 对话框显示时
   */
  private void onDialogShow(GoodsDetailModel.GoodsDetail data, GoodsDetailActivity activity, DialogInterface dialog) {
    Logger.d("对话框显示了!");
    // For countdown items the bottom bar is hidden, and the confirm button is set from the model's
    // own now time.
    if (data.isCountDownProduct()) {
      bottomBar.setVisibility(View.GONE);
      updateCountDown(activity, data, null);
    }
  }

  /**
   * 根据活动时间更新确定按钮
   */

  private void updateCountDown(GoodsDetailActivity activity,
                               GoodsDetailModel.GoodsDetail data ,String nowTimeStr){

    // All three strings become millisecond values through the activity; an empty nowTimeStr falls
    // back to data.nowTime.
    long startMillis = activity.revertTimeStr(data.startTime);
    long nowMillis = activity.revertTimeStr(TextUtils.isEmpty(nowTimeStr) ? data.nowTime : nowTimeStr);
    long overMillis = activity.revertTimeStr(data.endTime);
    Logger.d("startTimeStr: " + data.startTime + " startTimeLong: " + startMillis);
    Logger.d("nowTimeStr: " + data.nowTime + " startTimeLong: " + nowMillis);
    Logger.d("overTimeStr: " + data.endTime + " startTimeLong: " + overMillis);
    // Positive means the start is still ahead; onTime positive means the end is still ahead.
    long snTime = startMillis - nowMillis;
    long onTime = overMillis - nowMillis;
    Logger.d("距离开始的时间 snTime: " + snTime);
    Logger.d("距离结束的时间 onTime: " + onTime);
    // With start 1000, now 3000 and end 2000, both differences are negative, so the button is
    // disabled as ended.
    if (snTime < 0 && onTime <= 0){
      Logger.d("活动已经结束了");
      confirmButton.setEnabled(false);
      confirmButton.setText(R.string.goods_count_down_end);

    } else {
      // With start 5000, now 3000 and end 9000, snTime is 2000 and onTime 6000, so the sale has
      // not begun and the button stays disabled.
      if (snTime>0&&onTime>0) {
        Logger.d("活动还没有开始!");
        confirmButton.setEnabled(false);
        confirmButton.setText(R.string.goods_count_down_ready_start);
      }
      // Start reached and end still ahead, so the button is enabled, with the flash-sale label or
      // the plain confirm label.
      if (snTime <=0&&onTime>0) {
        Logger.d("活动进行中...");
        confirmButton.setEnabled(true);
    confirmButton.setText(flashSale?R.string.goods_count_down_buy_imm:R.string.confirm);
      }
    }
  }
  public Button getConfirmButton() {
    return confirmButton;
  }

  /**
   * Swaps between the single confirm button and the two-button bar, and stores the flash-sale flag
   * even while the views are null. For countdown items the confirm text is also set.
   */
  public void updateButtons(boolean pickFinished4DoseSelect, boolean flashSale,boolean isCountDown) {
    this.flashSale = flashSale;
    if (pickFinished4DoseSelect) {
      // The views are null before showSkuDialog and after reset, so nothing changes then.
      if (confirmButton != null) {
        confirmButton.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
        if (isCountDown) {
          confirmButton.setText(flashSale ? "立即抢购" : "确定");
        }
      }
    } else {
      if (confirmButton != null) {
        confirmButton.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Builds, without showing it, a bottom sheet listing the model's OrderPromotionInfo entries,
   * half the screen tall.
   */
  public AlertDialog showActivityDialog(final GoodsDetailActivity activity,
                                        final GoodsDetailModel.GoodsDetail data) {
    AlertDialog.Builder builder = new AlertDialog.Builder
        (activity, R.style.dialog_sku);
    View popSkuView = LayoutInflater.from(activity).inflate(R.layout.goods_detail_man_send_list, null);
    builder.setView(popSkuView);
    builder.setCancelable(true);
    final AlertDialog promDialog = builder.create();
    View mLLPopSkuClose = popSkuView.findViewById(R.id.ll_pop_sku_close);
    mLLPopSkuClose.setOnClickListener(v -> dismissActivityDialog(promDialog, v));
    EasyRecyclerView promotionList = (EasyRecyclerView) popSkuView.findViewById(R.id.coupon_activity_list);
    promotionList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    final RecyclerArrayAdapter<GoodsDetailModel.GoodsDetail.PromotionInfo> promotionAdapter = new RecyclerArrayAdapter<GoodsDetailModel.GoodsDetail.PromotionInfo>(activity) {
      @Override
      public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsCouponActivityViewHolder(parent);
      }
    };
    promotionList.setAdapter(promotionAdapter);
    promotionAdapter.addAll(data.OrderPromotionInfo);
    RelativeLayout mRlCouponContainer = (RelativeLayout) popSkuView.findViewById(R.id.rl_coupon_container);
    ViewGroup.LayoutParams rlp = mRlCouponContainer.getLayoutParams();
    // Integer half of the screen: 1920 gives 960.
    rlp.height = ScreenUtils.getScreenHeight(activity) / 2;
    mRlCouponContainer.setLayoutParams(rlp);
    Window window = promDialog.getWindow();
    assert window != null;
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setWindowAnimations(R.style.dialogWindowAnim);
    window.setBackgroundDrawable(new BitmapDrawable());
    window.setGravity(Gravity.BOTTOM);
    return promDialog;
  }
  /**
   * 折扣优惠
   */
  public AlertDialog showDiscountDialog(final GoodsDetailActivity activity,
                                        final GoodsDetailModel.GoodsDetail data) {
    AlertDialog.Builder builder = new AlertDialog.Builder
        (activity, R.style.dialog_sku);
    View popSkuView = LayoutInflater.from(activity).inflate(R.layout.goods_detail_preferential_list, null);
    builder.setView(popSkuView);
    builder.setCancelable(true);
    final AlertDialog discountDialog = builder.create();
    View mLLPopSkuClose = popSkuView.findViewById(R.id.ll_pop_sku_close);
    mLLPopSkuClose.setOnClickListener(v -> dismissDiscountDialog(discountDialog, v));
    TextView tvCouponTitle = (TextView) popSkuView.findViewById(R.id.tv_title_discount);
    tvCouponTitle.setText("折扣优惠");
    EasyRecyclerView discountList = (EasyRecyclerView) popSkuView.findViewById(R.id.coupon_list);
    discountList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    final RecyclerArrayAdapter<GoodsDetailModel.GoodsDetail.DiscountBean> discountAdapter = new RecyclerArrayAdapter<GoodsDetailModel.GoodsDetail.DiscountBean>(activity) {
      @Override
      public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsDiscountViewHolder(parent);
      }
    };
    discountList.setAdapter(discountAdapter);
    discountAdapter.addAll(data.OrderMhmdInfo);
    RelativeLayout mRlCouponContainer = (RelativeLayout) popSkuView.findViewById(R.id.rl_coupon_container);
    ViewGroup.LayoutParams rlp = mRlCouponContainer.getLayoutParams();
    rlp.height = ScreenUtils.getScreenHeight(activity) / 2;
    mRlCouponContainer.setLayoutParams(rlp);
    Window window = discountDialog.getWindow();
    assert window != null;
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setWindowAnimations(R.style.dialogWindowAnim);
    window.setBackgroundDrawable(new BitmapDrawable());
    window.setGravity(Gravity.BOTTOM);
    return discountDialog;
  }
  /**
   * 优惠券dialog
   */
  public AlertDialog showCouponDialog(final GoodsDetailActivity activity,
                                      final GoodsDetailModel.GoodsDetail data) {
    AlertDialog.Builder builder = new AlertDialog.Builder
        (activity, R.style.dialog_sku);
    View popSkuView = LayoutInflater.from(activity).inflate(R.layout.goods_detail_preferential_list, null);
    builder.setView(popSkuView);
    builder.setCancelable(true);
    final AlertDialog couponDialog = builder.create();
    View mLLPopSkuClose = popSkuView.findViewById(R.id.ll_pop_sku_close);
    mLLPopSkuClose.setOnClickListener(v -> dismissCouponDialog(couponDialog, v));
    EasyRecyclerView couponList = (EasyRecyclerView) popSkuView.findViewById(R.id.coupon_list);
    couponList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    final RecyclerArrayAdapter<GoodsDetailModel.GoodsDetail.CouponsBean> couponAdapter = new RecyclerArrayAdapter<GoodsDetailModel.GoodsDetail.CouponsBean>(activity) {
      @Override
      public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsCouponViewHolder(parent);
      }
    };
    couponList.setAdapter(couponAdapter);
    couponAdapter.addAll(data.Coupons);
    RelativeLayout mRlCouponContainer = (RelativeLayout) popSkuView.findViewById(R.id.rl_coupon_container);
    ViewGroup.LayoutParams rlp = mRlCouponContainer.getLayoutParams();
    rlp.height = ScreenUtils.getScreenHeight(activity) / 2;
    mRlCouponContainer.setLayoutParams(rlp);
    Window window = couponDialog.getWindow();
    assert window != null;
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setWindowAnimations(R.style.dialogWindowAnim);
    window.setBackgroundDrawable(new BitmapDrawable());
    window.setGravity(Gravity.BOTTOM);
    return couponDialog;
  }

  /**
   * Each close row gets a helper like this one, which dismisses only the dialog it was given.
   */
  private static void dismissCouponDialog(final AlertDialog couponDialog, View v) {
    couponDialog.dismiss();

  }

  private static void dismissSkuDialog(final AlertDialog skuDialog, View v) {
    skuDialog.dismiss();
  }

  private static void dismissActivityDialog(final AlertDialog promDialog, View v) {
    promDialog.dismiss();
  }
  private static void dismissDiscountDialog(final AlertDialog discountDialog, View v) {
    discountDialog.dismiss();
  }
  /**
   * Drops the held views so updateButtons skips its work until the next showSkuDialog, and puts
   * both counts back to 1; the flash-sale flag keeps its value.
   */
  public void reset() {
    bottomBar = null;
    confirmButton = null;
    buyCount= 1;
    stockNum = 1;
  }
}
