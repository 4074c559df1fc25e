/*
 * Shows the detail of one return or refund request. It reads the return order id from the
 * launching intent, fetches the detail from the API, and renders it in one list: a header with the
 * summary text and the user's credential images, and a footer with a vertical timeline of progress
 * steps. The bottom buttons are shown, relabelled or hidden as the timeline is built. The activity
 * is registered on EventBus from creation until destroy. It finishes when a new refund request
 * succeeds and reloads when shipping info is submitted. Tapping the header's progress row
 * collapses or expands the timeline footer.
 */
package com.norbefen.ui.order;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.dialog.PopupMenuHelper;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.RefundRequest;
import com.norbefen.model.result.OrderRefundItem;
import com.norbefen.model.result.RefundRequestModel;
import com.norbefen.model.result.ReturnDetailModel;
import com.norbefen.prestener.OrderRefundViewHolder;
import com.norbefen.ui.other.ShowBigImageActivity;

import java.util.ArrayList;
import java.util.HashMap;

import imageloader.ImageLoader;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.MessageDialog;
import utils.StringUtils;
import utils.UIUtils;

/**
 * 退款详情界面
 */
@Router("orders/refund/returndetail")
public class ReturnDetailActivity extends BaseActivity {

    /**
     * Key of the intent extra read in readExtras. RETURN_ID_PARAMS yields the router query prefix
     * "?return_order_id=", to which a caller appends the id.
     */
    public static final String RETURN_ID = "return_order_id";
    public static final String RETURN_ID_PARAMS = "?"+RETURN_ID+"=";

    /**
     * Replaced on every successful load and null before the first one. onClick dereferences it,
     * which is why the bottom menu only becomes visible after a success.
     */
    private ReturnDetailModel.ReturnDetail returnDetail;
    @BindView(R.id.bt_refund_ship)
    Button mBtRefundShip;
    @BindView(R.id.ll_bottom_menu_center_line)
    LinearLayout mLlBottomMenuCenterLine;
    @BindView(R.id.bt_refund_cancel)
    Button mBtRefundCancel;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout mLlBottomMenu;

    /**
     * Built lazily on the first menu tap, reused after that, and dismissed and cleared in
     * onDestroy.
     */
    private PopupWindow popupWindow;
    private RecyclerArrayAdapter adapter;
    /**
     * Kept so the previous header can be removed before a reload adds a new one; without this,
     * each reload would stack another header.
     */
    private RecyclerArrayAdapter.ItemView headerCallback;
    /**
     * Also acts as the collapse flag: null means the timeline footer is currently not in the
     * adapter.
     */
    private RecyclerArrayAdapter.ItemView footerCallback;
    private String afterSaleType;
    /**
     * Stays null when the intent carries no extras, and is then passed as null to the detail
     * request and the ship route.
     */
    private String returnOrderId;
    @BindView(R.id.er_refund_progress_list)
    EasyRecyclerView mList;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_detail);
        // Registered before the first load so that refresh events are not missed; unregistered in
        // onDestroy.
        EventBus.getDefault().register(activityInstance);

        initToolbar();

        readExtras();

        // Must run before loadReturnDetail, because the success callback adds a header and footer
        // to the adapter created here.
        initRecyclerView();

        loadReturnDetail();
    }

    private void loadReturnDetail() {
        // On success, stores the model and rebuilds the header, which in turn rebuilds the footer.
        // On failure, only a toast is shown and any previously rendered detail stays. This is
        // called again after a cancel succeeds and after the express-info event.
        request(apiService.orderReturnDetail(returnOrderId)
                , new BeanObserver<ReturnDetailModel>() {
                    @Override
                    public void onSuccess(String code, ReturnDetailModel returnDetailModel) {

                        // The buttons appear only once data exists, so the handlers in onClick can
                        // read returnDetail.
                        mLlBottomMenu.setVisibility(View.VISIBLE);
                        returnDetail = returnDetailModel.data;

                        // 给头部绑定数据
                        setupHeader(returnDetail);
                    }

                    @Override
                    public void onFailure(String code, String message, String data) {
                        showToast(message);
                    }
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false);
        // Lets the list size itself to its content, since the header and the timeline footer
        // inflate views of varying height.
        layoutManager.setAutoMeasureEnabled(true);
        mList.setLayoutManager(layoutManager);
        // The list content shown by this activity comes from the header and footer ItemViews; this
        // holder type only serves regular items.
        adapter = new RecyclerArrayAdapter<OrderRefundItem>(activityInstance) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OrderRefundViewHolder(parent);
            }
        };
        mList.setAdapter(adapter);
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            returnOrderId = extras.getString(RETURN_ID);
        }
    }

    private void initToolbar() {
        setToolbarTitleWithBack(getString(R.string.refund_detail_title))
                .setRightIcon(R.mipmap.tools_menu)
                .setRightClickListener(view -> showPopupMenu(view));
    }

    private void showPopupMenu(View anchor) {
        if (popupWindow == null) {
            // Created once and then reused, so repeated taps do not build new popup windows.
            popupWindow = PopupMenuHelper.getInstance().showTopMenu(this);
        }
        // The popup is always positioned below the toolbar's right container.
        popupWindow.showAsDropDown(getToolbar().getRightContainer());
    }

    private void setupHeader(ReturnDetailModel.ReturnDetail returnDetailModel) {
        if (headerCallback != null) {
            // Removing the old header first keeps exactly one header after each reload.
            adapter.removeHeader(headerCallback);
        }
        // The header view is inflated in onCreateView and filled in onBindView, from the model
        // captured by this call.
        headerCallback = new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(activityInstance, R.layout.header_refund_detail, null);
            }

            @Override
            public void onBindView(View headerView) {
                Logger.d("绑定头部的数据~");
                TextView mTvRefundStatus = (TextView) headerView.findViewById(R.id.tv_refund_status);
                TextView mTvRefundDesc = (TextView) headerView.findViewById(R.id.tv_refund_des);
                View mIvArraw = headerView.findViewById(R.id.iv_arrow);
                FlowLayout mFlImgContainer = (FlowLayout) headerView.findViewById(R.id.fl_img_container);
                RelativeLayout mRlRefundProgress = (RelativeLayout) headerView.findViewById(R.id.rl_refund_progress);
                // The description below fills return_detail_des with seven values in order: refund
                // order id; type label (the full after-sale type gives one label, anything else
                // the other); reason; the amount plus points, computed as ReturnPoint × Quantity
                // (e.g. 10 points × 3 items = 30); quantity; refund route (RefundType 1 gives one
                // label, any other value the other); and the user remark.
                afterSaleType = returnDetailModel.ReturnInfo.AfterSaleType;

                // 设置订单状态
                mTvRefundStatus.setText(returnDetailModel.ReturnState);
                // 给头部绑定数据
                String refundDesc = String.format(getResources()
                                .getString(R.string.return_detail_des),
                        returnDetailModel.ReturnInfo.RefundOrderId,   // 退货单号
                        returnDetailModel.ReturnInfo.AfterSaleType.equals(RefundRequest.AfterSaleType.AFTER_SALE_TYPE_ALL) ? "退货退款"
                                : "仅退款",                            // 退货类型
                        returnDetailModel.ReturnInfo
                                .ReturnReason,                                   // 退货原因
                        UIUtils.getString(R.string.china_money)
                                + " "
                                + StringUtils.getDecimal(returnDetailModel.ReturnInfo.RefundAmount)
                                + "\n退回积分: "
                                + returnDetailModel.ReturnPoint * returnDetailModel.ReturnInfo
                                .Quantity + "积分",                          // 退款金额
                        String.valueOf(returnDetailModel.ReturnInfo.Quantity),         // 申请件数
                        returnDetailModel.ReturnInfo.RefundType == 1 ? "退到支付宝"
                                : "退到银行卡",                             // 退款方式
                        returnDetailModel.ReturnInfo.UserRemark);                               // 退货说明

                mTvRefundDesc.setText(refundDesc);
                // onBindView can run again when the header is rebound, so thumbnails are cleared
                // first to avoid duplicates.
                mFlImgContainer.removeAllViews();
                addImageViews(mFlImgContainer, returnDetailModel.ReturnInfo.UserCredentials);


                // A footerCallback of null means the timeline is collapsed. Expanding rotates the
                // arrow to 180°, rebuilds the footer and scrolls to the end. Collapsing rotates
                // the arrow back to 0° and removes the footer, setting the flag back to null.
                mRlRefundProgress.setOnClickListener(view -> {
                    if (footerCallback == null) {
                        // 旋转180度
                        ObjectAnimator.ofFloat(mIvArraw, View.ROTATION, 0, 180).setDuration(300).start();
                        setupFooter(returnDetailModel);
                        // The last adapter position is where the footer was just added, so the
                        // timeline scrolls into view.
                        mList.scrollToPosition(adapter.getItemCount() - 1);
                    } else {
                        // 复原
                        ObjectAnimator.ofFloat(mIvArraw, View.ROTATION, 0).setDuration(300).start();
                        adapter.removeFooter(footerCallback);
                        footerCallback = null;
                    }
                });
            }
        };
        adapter.addHeader(headerCallback);

        // The footer is rebuilt on every load, so after a refresh the timeline is shown expanded
        // and the first tap on the progress row collapses it.
        setupFooter(returnDetailModel);
    }

    /**
     * 根据售后类型更新底部操作按钮
     */
    private void updateActionButtons(String refundType) {
        // The full after-sale type shows the ship button and its divider. The money-only type
        // hides both. A null or empty type additionally hides the cancel button. Any other
        // non-empty value leaves visibility unchanged.
        if (!TextUtils.isEmpty(refundType)) {
            if (refundType.equals(RefundRequest.AfterSaleType.AFTER_SALE_TYPE_ALL)) {
                mBtRefundShip.setVisibility(View.VISIBLE);
                mLlBottomMenuCenterLine.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(refundType)) {
            if (refundType.equals(RefundRequest.AfterSaleType.AFTER_SALE_TYPE_JUST_MONEY)) {
                mBtRefundShip.setVisibility(View.GONE);
                mLlBottomMenuCenterLine.setVisibility(View.GONE);
            }
        } else {
            mBtRefundShip.setVisibility(View.GONE);
            mLlBottomMenuCenterLine.setVisibility(View.GONE);
            mBtRefundCancel.setVisibility(View.GONE);
        }

    }

    /**
     * 加载服务器上的图片
     *
     * @param mFlImgContainer 容器
     * @param images          以逗号分隔的数据
     */
    private void addImageViews(FlowLayout mFlImgContainer, String images) {
        if (!TextUtils.isEmpty(images)) {
            String[] split = images.split(",");
            final ArrayList<String> list = new ArrayList<String>();
            for (String s : split) {
                if (!TextUtils.isEmpty(s)) {
                    if (!s.startsWith("http://") && !s.startsWith("https://")) {
                        s = "http://" + s;
                    }
                    list.add(s);
                }
            }

            // 开启一个循环
            for (int i = 0; i < list.size(); i++) {
                final String url = list.get(i);

                if (!TextUtils.isEmpty(url)) {
                    View view = View.inflate(activityInstance, R.layout.view_refund_add_image, null);
                    ImageView mIvChooseImage = (ImageView) view.findViewById(R.id.iv_upload_image);
                    View mIvDeleteImage = view.findViewById(R.id.iv_delete_image);

                    ImageLoader.getInstance().loadImage(this, mIvChooseImage, url);
                    // Copied into an effectively final local so the click lambda can capture it.
                    int finalI = i;
                    mIvChooseImage.setOnClickListener(clickedView -> {
                        openBigImage(finalI, list, view, clickedView);
                    });
                    // The inflated layout includes a delete control; it is hidden here because
                    // these thumbnails are view-only.
                    mIvDeleteImage.setVisibility(View.GONE);

                    mFlImgContainer.addView(view);
                }
            }
        }
    }

    private void openBigImage(int position, ArrayList<String> list, View view, View clickedView) {
        Intent intent = new Intent(activityInstance, ShowBigImageActivity.class);
        // The viewer receives the start index as "defaultPosition" and all URLs as "images".
        intent.putExtra("defaultPosition", position);
        intent.putStringArrayListExtra("images", list);
        // Scene transitions need API 21; older devices get a plain start without the
        // shared-element animation.
        if (Build.VERSION.SDK_INT < 21) {
            Logger.d("Build.VERSION.SDK_INT < 21" + "正常的启动界面~");
            startActivity(intent);
        } else {
            // The whole thumbnail view is the shared element, tagged with the
            // show_big_img_trans_tag name that the viewer side must use as well.
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activityInstance, view, getString(R.string.show_big_img_trans_tag));
            startActivity(intent, options.toBundle());
        }
    }

    private void setupFooter(ReturnDetailModel.ReturnDetail returnDetailModel) {
        if (footerCallback != null) {
            // Removing the old footer first keeps at most one timeline in the list, both on reload
            // and on re-expand.
            adapter.removeFooter(footerCallback);
        }
        footerCallback = new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(activityInstance, R.layout.footer_refund_detail_progress, null);
            }

            @Override
            public void onBindView(View headerView) {
                View itemView;
                Logger.d("绑定尾部的数据~");
                // The footer root is a ViewGroup filled with step views, and it is cleared on each
                // bind so rebinding does not duplicate steps.
                ViewGroup footerView = (ViewGroup) headerView;
                footerView.removeAllViews();

                // 申请退货
                if (!TextUtils.isEmpty(returnDetailModel.ReturnInfo.ApplyForTime)) {
                    // The apply step is never the current step: it has no top line and draws a
                    // bottom line to connect it to the steps below.
                    itemView = createProgressItem(false, "申请退货中", returnDetailModel.ReturnInfo.ApplyForTime, null,
                            false, true);
                    footerView.addView(itemView);
                }
                // 商家驳回
                if (returnDetailModel.ReturnInfo.HandleStatus == 2) {
                    itemView = createProgressItem(true, returnDetailModel.ReturnState, returnDetailModel
                                    .ReturnInfo.AgreedOrRefusedTime,
                            returnDetailModel.ReturnInfo.AdminRemark, true, false);
                    footerView.addView(itemView);
                    mBtRefundCancel.setText(R.string.refund_detail_try_again);
                }
                // 平台受理
                if (returnDetailModel.ReturnInfo.HandleStatus == 6) {
                    // 1.商家同意,受邀处理
                    if (!TextUtils.isEmpty(returnDetailModel.ReturnInfo.AgreedOrRefusedTime)) {
                        String agreedAdminDescription = String.format(getResources()
                                        .getString
                                                (R.string.refund_admin_ship_des),
                                returnDetailModel.ReturnInfo.AdminShipAddress,
                                returnDetailModel.ReturnInfo.AdminShipTo,
                                returnDetailModel.ReturnInfo.AdminCellPhone,
                                returnDetailModel.ReturnInfo.AdminRemark);
                        itemView = createProgressItem(false, "商家同意申请", StringUtils.getTiger8SimpleDate
                                        (returnDetailModel.ReturnInfo
                                                .AgreedOrRefusedTime),
                                agreedAdminDescription, true, true);
                        footerView.addView(itemView);
                    }
                    itemView = createProgressItem(true, returnDetailModel.ReturnState, null,
                            null, true, false);
                    footerView.addView(itemView);
                    mBtRefundCancel.setText(R.string.refund_detail_try_again);
                    mBtRefundShip.setVisibility(View.GONE);
                    return;
                }

                // 增加一个等待商家确认
                if (TextUtils.isEmpty(returnDetailModel.ReturnInfo.AgreedOrRefusedTime) && returnDetailModel
                        .ReturnInfo.HandleStatus != 6) {
                    itemView = createProgressItem(true, "等待商家确认", null, null, true, false);
                    footerView.addView(itemView);
                }

                // 商家同意
                if (returnDetailModel.ReturnInfo.HandleStatus != 2
                        && !TextUtils.isEmpty(returnDetailModel.ReturnInfo.AgreedOrRefusedTime)) {
                    String agreedDescription = String.format(getResources()
                                    .getString
                                            (R.string.refund_admin_ship_des),
                            returnDetailModel.ReturnInfo.AdminShipAddress,
                            returnDetailModel.ReturnInfo.AdminShipTo,
                            returnDetailModel.ReturnInfo.AdminCellPhone,
                            returnDetailModel.ReturnInfo.AdminRemark);

                    boolean isLastOne = TextUtils.isEmpty(returnDetailModel.ReturnInfo.UserSendGoodsTime);
                    itemView = createProgressItem(isLastOne,
                            "商家同意申请",
                            StringUtils.getTiger8SimpleDate(returnDetailModel
                                    .ReturnInfo
                                    .AgreedOrRefusedTime),
                            agreedDescription,
                            true,
                            !isLastOne);
                    footerView.addView(itemView);

                    // Once the merchant has agreed, button visibility follows the after-sale type:
                    // full returns show the ship action, money-only hides it.
                    updateActionButtons(returnDetailModel.ReturnInfo.AfterSaleType);
                }
                // 买家发货
                if (!TextUtils.isEmpty(returnDetailModel.ReturnInfo.UserSendGoodsTime)) {
                    boolean isLastOne = TextUtils.isEmpty(returnDetailModel.ReturnInfo.ConfirmGoodsTime);
                    String userShipDescription = String.format(getResources()
                                    .getString
                                            (R.string.refund_user_ship_des),
                            returnDetailModel.ReturnInfo.ExpressCompanyName,
                            returnDetailModel.ReturnInfo.ShipOrderNumber);
                    Logger.d("物流单号:" + returnDetailModel.ReturnInfo.ShipOrderNumber);
                    itemView = createProgressItem(isLastOne,
                            "买家发货",
                            StringUtils.getTiger8SimpleDate(returnDetailModel
                                    .ReturnInfo.UserSendGoodsTime),
                            userShipDescription,
                            true,
                            !isLastOne);
                    footerView.addView(itemView);

                    mBtRefundCancel.setVisibility(View.GONE);
                    mBtRefundShip.setText("修改发货信息");
                }
                // 确认收货
                if (!TextUtils.isEmpty(returnDetailModel.ReturnInfo.ConfirmGoodsTime)) {
                    boolean isLastOne = TextUtils.isEmpty(returnDetailModel.ReturnInfo.FinishTime);
                    itemView = createProgressItem(isLastOne,
                            "确认收货",
                            StringUtils.getTiger8SimpleDate(returnDetailModel
                                    .ReturnInfo
                                    .ConfirmGoodsTime),
                            null,
                            true,
                            !isLastOne);
                    footerView.addView(itemView);

                    // Passing null hides the ship button, the divider and the cancel button,
                    // leaving no actions once goods are confirmed.
                    updateActionButtons(null);
                }
                // 完成退货
                if (!TextUtils.isEmpty(returnDetailModel.ReturnInfo.FinishTime)) {

                    // The finish step is always drawn as the current, final step: selected and
                    // without a bottom line.
                    itemView = createProgressItem(true, "完成退货",
                            StringUtils.getTiger8SimpleDate(returnDetailModel
                                    .ReturnInfo.FinishTime),
                            null,
                            true,
                            false);
                    footerView.addView(itemView);
                }
            }
        };
        adapter.addFooter(footerCallback);
    }

    /**
     * 绑定数据
     *
     * @param isSelected   最新状态
     * @param status       退货状态
     * @param time         发生退货操作的时间
     * @param description  退货信息描述
     * @param isTopLine    是否显示顶部线
     * @param isBottomLine 是否显示底部线
     */
    private View createProgressItem(boolean isSelected, String status, String time, String description, boolean isTopLine,
            boolean isBottomLine) {
        // Each call inflates a fresh row. isSelected marks the latest step: it hides the center
        // line and sets the tag image's selected state.
        View itemView = View.inflate(activityInstance, R.layout.item_refund_detail_progress, null);
        ImageView tagImage = (ImageView) itemView.findViewById(R.id.iv_progress_tag);
        View centerLine = itemView.findViewById(R.id.view_center_line);

        // 中间线的处理
        if (isSelected) {
            centerLine.setVisibility(View.GONE);
        } else {
            centerLine.setVisibility(View.VISIBLE);
        }

        tagImage.setSelected(isSelected);

        ((TextView) itemView.findViewById(R.id.tv_refund_status)).setText(status);
        TextView tvTime = (TextView) itemView.findViewById(R.id.tv_refund_status_time);
        TextView tvDescription = (TextView) itemView.findViewById(R.id.tv_refund_ship_info);

        // A null or empty time or description hides that text view completely (GONE).
        if (TextUtils.isEmpty(time)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(StringUtils.getTiger8SimpleDate(time));
        }
        if (TextUtils.isEmpty(description)) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(description);
        }

        View topLine = itemView.findViewById(R.id.ll_top_line);
        // The connector lines use INVISIBLE rather than GONE, so they keep their space in the
        // row's layout while hidden.
        if (isTopLine) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.INVISIBLE);
        }

        View bottomLine = itemView.findViewById(R.id.ll_bottom_line);
        if (isBottomLine) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.INVISIBLE);
        }

        return itemView;
    }

    @OnClick({R.id.bt_refund_cancel,
            R.id.bt_refund_ship})
    public void onClick(View view) {
        String refundId;
        Button button;
        String goPageUrl;
        switch (view.getId()) {
            // The cancel button's action depends on its current text, set by the footer binding. A
            // text that matches neither case does nothing.
            case R.id.bt_refund_cancel: // 底部第一个Button按钮点击事件
                button = (Button) view;
                final String returnBtStatus = button.getText().toString();
                switch (returnBtStatus) {
                    case "再次申请":
                        // Inside the after-sale window, the route gets the new-request info
                        // appended: order id, sku id and refundOrderType "3", in the info object's
                        // string form. Outside the window, the route opens the timeout page
                        // instead.
                        if (returnDetail.IsCanAfterSale) {// 判断是否在售后时间
                            RefundRequestModel.RefundRequestInfo refundRequestInfo = new RefundRequestModel
                                    .RefundRequestInfo();
                            refundRequestInfo.orderId = returnDetail.ReturnInfo.OrderId;
                            refundRequestInfo.refundOrderType = "3";
                            refundRequestInfo.skuId = returnDetail.ReturnInfo.SkuId;
                            goPageUrl = "orders/refund/choicerefundtype" + refundRequestInfo;
                        } else {
                            goPageUrl = "orders/refund/requestrefund/timeout";
                        }
                        openPage(goPageUrl);
                        break;
                    case "撤销申请":
                        // The cancel runs only after the right-hand button of the confirmation
                        // dialog is pressed; the left one just closes the dialog.
                        showMessageDialog("提示", "确定撤销申请?", "取消", "确定", new MessageDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("ReturnId", String.valueOf(returnDetail.ReturnInfo.ReturnId));
                                // On success, the cancel is broadcast and the detail reloaded so
                                // the timeline reflects it. The dialog is dismissed as soon as the
                                // request is issued, not when it completes.
                                request(apiService.orderCancelReturn(params), new BeanObserver<BaseBean>() {
                                    @Override
                                    public void onSuccess(String code, BaseBean baseBean) {
                                        // 发送通知
                                        EventBus.getDefault().post(new EventInterface(EventInterface.REFUND_CANCEL_REQUEST_SUCCESS, null));

                                        loadReturnDetail();
                                    }

                                    @Override
                                    public void onFailure(String code, String message, String data) {
                                        showToast(message);
                                    }
                                });
                                dialog.dismiss();
                            }
                        });

                        break;
                }

                break;

            case R.id.bt_refund_ship:
                // Uses the same query key as RETURN_ID, with the id read from the intent.
                refundId = "?return_order_id=";

                goPageUrl = "orders/refund/refunddetail/sendship" + refundId + returnOrderId;

                openPage(goPageUrl);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the popup does not outlive the activity's window.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // Balances the register call in initData2. This activity also receives the cancel event it
        // posts itself, and onPageResult ignores it.
        EventBus.getDefault().unregister(activityInstance);
    }

    /**
     * Delivered on the main thread because both branches touch the UI, through finish or a reload
     * that rebuilds the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface event) {
        switch (event.type) {
            // A new refund request elsewhere makes this detail stale, so the screen closes; a
            // submitted express number triggers a reload to show the shipping step.
            case EventInterface.ORDER_REQUEST_REFUND_SUCCESS:
                finish();
                break;
            case EventInterface.ORDER_REFUND_DETAIL_SEND_EXPRESS_SUCCESS:
                Logger.d("填写物流单号成功刷新数据~");
                loadReturnDetail();
                break;
        }
    }
}
