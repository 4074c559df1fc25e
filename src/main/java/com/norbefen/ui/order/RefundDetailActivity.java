/*
 * Shows one refund's status, description, proof images and progress timeline, plus buttons to
 * cancel, re-apply or enter a return shipment number. initData2 sets the layout, registers on
 * EventBus, reads the refund order id, builds the list adapter and then requests the detail. Each
 * successful response is kept in refundDetail and drawn as an adapter header and footer, and the
 * header's progress row collapses or expands the footer timeline. Binding the footer also relabels
 * or hides the bottom buttons, and onClick picks the cancel button's action from its current
 * label. EventBus events either close the page or reload the detail.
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
import com.norbefen.model.result.OrderRefundItem;
import com.norbefen.model.result.RefundDetailModel;
import com.norbefen.model.result.RefundRequestModel;
import com.norbefen.prestener.OrderRefundViewHolder;
import com.norbefen.ui.other.ShowBigImageActivity;

import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.DialogHelper;

import utils.StringUtils;
import utils.UIUtils;

@Router("orders/refund/refunddetail")
public class RefundDetailActivity extends BaseActivity {
    /**
     * Extra key that readExtras uses to get the refund order id.
     */
    public static final String REFUND_ORDER_ID = "refund_order_id";
    /**
     * Prefix put before the id when onClick builds the shipping page route.
     */
    public static final String REFUND_ORDER_ID_PARAMS = "?refund_order_id=";
    @BindView(R.id.er_refund_progress_list)
    EasyRecyclerView mList;

    /**
     * Made visible each time a detail load succeeds.
     */
    @BindView(R.id.ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.ll_bottom_menu_center_line)
    LinearLayout mLlBottomMenuCenterLine;
    @BindView(R.id.bt_refund_cancel)
    Button mBtRefundCancel;
    @BindView(R.id.bt_refund_ship)
    Button mBtRefundShip;
    private PopupWindow menuPopup;
    /**
     * This class only adds a header and a footer to it; no list items are added here.
     */
    private RecyclerArrayAdapter adapter;
    /**
     * Replaced on every successful load. The old header is removed first so headers do not pile
     * up.
     */
    private RecyclerArrayAdapter.ItemView headerCallback;
    /**
     * Null means the timeline is collapsed; toggleExpand uses it as the expanded flag.
     */
    private RecyclerArrayAdapter.ItemView footerCallback;
    /**
     * Null until the first load succeeds; onClick reads it for re-apply and cancel.
     */
    private RefundDetailModel.RefundDetail refundDetail;
    private String refundOrderId;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_detail);
        EventBus.getDefault().register(activityInstance);
        initToolbar();
        readExtras();
        initRecyclerView();
        // readExtras and initRecyclerView must run before this. The request uses refundOrderId,
        // and the response handler adds views to adapter.
        loadRefundDetail();
    }

    @OnClick({R.id.bt_refund_cancel, R.id.bt_refund_ship})
    public void onClick(View view) {
        String uri;
        switch (view.getId()) {
            case R.id.bt_refund_cancel: {
                // The cancel button's action is chosen by comparing its current text to fixed
                // labels. Any other label makes the tap do nothing.
                String text = ((Button) view).getText().toString();
                switch (text) {
                    case "再次申请": {
                        RefundRequestModel.RefundRequestInfo refundInfo = new RefundRequestModel.RefundRequestInfo();
                        refundInfo.orderId = refundDetail.refundInfo.OrderId;
                        refundInfo.refundOrderType = "2";

                        // The re-application carries only the order id and a fixed
                        // refundOrderType, and is turned into a route through its string form.
                        uri = "orders/refund/requestrefund" + refundInfo;
                        break;
                    }
                    case "撤销申请": {
                        // Cancelling is asynchronous, so this branch returns instead of opening a
                        // page. The dialog's right button sends the request.
                        showMessageDialog("提示", "确定撤销申请?", "取消", "确定", new DialogHelper.OnDialogButtonClickListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("RefundId", String.valueOf(refundDetail.refundInfo.RefundId));
                                request(apiService.orderCancelRefund(map), new BeanObserver<BaseBean>() {
                                    @Override
                                    public void onSuccess(String tag, BaseBean bean) {
                                        // On success, other subscribers are told of the
                                        // cancellation. The detail is then fetched again so the
                                        // buttons and timeline show the new state.
                                        EventBus.getDefault().post(new EventInterface(EventInterface.REFUND_CANCEL_REQUEST_SUCCESS, null));
                                        //刷新界面状态
                                        loadRefundDetail();
                                    }

                                    @Override
                                    public void onFailure(String code, String msg, String data) {
                                        showToast(msg);
                                    }
                                });

                                // The dialog closes as soon as the request is sent, without
                                // waiting for its result.
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    default:
                        return;
                }
                break;
            }
            case R.id.bt_refund_ship: {//填写物流单号
                // Example: refundOrderId 42 gives
                // orders/refund/refunddetail/sendship?refund_order_id=42.
                uri = "orders/refund/refunddetail/sendship" + REFUND_ORDER_ID_PARAMS + refundOrderId;
                break;
            }
            default:
                return;
        }

        // Only the re-apply and shipping branches reach here; every other path returns earlier.
        openPage(uri);
    }

    /**
     * step 1 : 图标和竖线的tag view
     * step 2 : 状态、次要状态描述信息、时间
     *
     * @param isCheck :是否是选中状态
     */
    private View createProgressItem(boolean isCheck, String status, String time, String des, boolean showTop, boolean showBottom) {
        // Builds one timeline row. A checked row marks the current step, so its tag icon is
        // selected and its centre line hidden. An empty time or description hides that text. The
        // top and bottom connector lines are set INVISIBLE rather than GONE, so they still take up
        // space.
        View view = View.inflate(activityInstance, R.layout.item_refund_detail_progress, null);

        ImageView iv_progress_tag = (ImageView) view.findViewById(R.id.iv_progress_tag);
        View view_center_line = view.findViewById(R.id.view_center_line);
        if (isCheck) {
            view_center_line.setVisibility(View.GONE);
        } else {
            view_center_line.setVisibility(View.VISIBLE);
        }
        iv_progress_tag.setSelected(isCheck);

        TextView tv_refund_status = (TextView) view.findViewById(R.id.tv_refund_status);
        tv_refund_status.setText(status);

        TextView tv_refund_status_time = (TextView) view.findViewById(R.id.tv_refund_status_time);
        TextView tv_refund_ship_info = (TextView) view.findViewById(R.id.tv_refund_ship_info);
        if (TextUtils.isEmpty(time)) {
            tv_refund_status_time.setVisibility(View.GONE);
        } else {
            tv_refund_status_time.setVisibility(View.VISIBLE);
            tv_refund_status_time.setText(StringUtils.getTiger8SimpleDate(time));
        }

        if (TextUtils.isEmpty(des)) {
            tv_refund_ship_info.setVisibility(View.GONE);
        } else {
            tv_refund_ship_info.setVisibility(View.VISIBLE);
            tv_refund_ship_info.setText(des);
        }

        View ll_top_line = view.findViewById(R.id.ll_top_line);
        if (showTop) {
            ll_top_line.setVisibility(View.VISIBLE);
        } else {
            ll_top_line.setVisibility(View.INVISIBLE);
        }

        View ll_bottom_line = view.findViewById(R.id.ll_bottom_line);
        if (showBottom) {
            ll_bottom_line.setVisibility(View.VISIBLE);
        } else {
            ll_bottom_line.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Opens the full-screen viewer at the tapped index, with the whole image list.
     */
    private void openImagePreview(int position, ArrayList<String> images, View sharedElement, View view) {
        Intent intent = new Intent(activityInstance, ShowBigImageActivity.class);
        intent.putExtra("defaultPosition", position);
        intent.putStringArrayListExtra("images", images);

        // Below API 21 the page starts without animation. From API 21 on, it uses a shared-element
        // transition from the tapped thumbnail under a fixed transition name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Logger.d("Build.VERSION.SDK_INT < 21正常的启动界面~");
            startActivity(intent);
        } else {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activityInstance,
                    sharedElement, getString(R.string.show_big_img_trans_tag));

            startActivity(intent, options.toBundle());
        }
    }

    /**
     * The popup is built once and then shown again below the toolbar's right container on each
     * tap.
     */
    private void showMenu(View v) {
        if (menuPopup == null) {
            menuPopup = PopupMenuHelper.getInstance().showTopMenu(this);
        }

        menuPopup.showAsDropDown(getToolbar().getRightContainer());
    }

    /**
     * Called after each successful load. It swaps in a new header bound to this response and then
     * rebuilds the footer, so the timeline is shown expanded after every load.
     */
    private void setupHeader(RefundDetailModel.RefundDetail refundDetail) {
        if (headerCallback != null) {
            adapter.removeHeader(headerCallback);
        }

        headerCallback = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(activityInstance, R.layout.header_refund_detail, null);
            }

            @Override
            public void onBindView(View view) {
                Logger.d("绑定头部的数据~");

                TextView tv_refund_status = (TextView) view.findViewById(R.id.tv_refund_status);
                TextView tv_refund_des = (TextView) view.findViewById(R.id.tv_refund_des);
                FlowLayout fl_img_container = (FlowLayout) view.findViewById(R.id.fl_img_container);
                View iv_arrow = view.findViewById(R.id.iv_arrow);

                RelativeLayout rl_refund_progress = (RelativeLayout) view.findViewById(R.id.rl_refund_progress);


                tv_refund_status.setText(refundDetail.refundInfo.getStatusText());

                // The type text is always the fixed only-refund label. RefundType 1 selects one
                // payout label, and any other value selects the other. The amount gets the
                // currency sign and a space in front.
                tv_refund_des.setText(String.format(getResources().getString(R.string.refund_detail_des),
                        refundDetail.refundInfo.RefundOrderId,
                        "仅退款",
                        refundDetail.refundInfo.RefundReason,
                        UIUtils.getString(R.string.china_money) + " " + StringUtils.getDecimal(refundDetail.refundInfo.RefundAmount),
                        refundDetail.RefundPoint + "积分",
                        refundDetail.refundInfo.RefundType == 1 ? "退到支付宝" : "退到银行卡",

                        refundDetail.refundInfo.UserRemark
                ));

                // The header view may be bound more than once; clearing it first keeps thumbnails
                // from being added twice.
                fl_img_container.removeAllViews();
                addImages(fl_img_container, refundDetail.refundInfo.UserCredentials);

                rl_refund_progress.setOnClickListener(v -> toggleExpand(iv_arrow, refundDetail, v));
            }

            // A null footerCallback means collapsed: the arrow turns to 180 degrees, the footer is
            // added and the list scrolls to its last position. Otherwise the arrow animates back
            // to 0 from wherever it is, and the footer is removed.
            private void toggleExpand(View arrorView, RefundDetailModel.RefundDetail refundDetail, View v) {
                if (footerCallback == null) {
                    ObjectAnimator.ofFloat(arrorView, View.ROTATION, 0f, 180f).setDuration(300).start();
                    setupFooter(refundDetail);
                    mList.scrollToPosition(adapter.getItemCount() - 1);
                } else {
                    ObjectAnimator.ofFloat(arrorView, View.ROTATION, 0f).setDuration(300).start();

                    adapter.removeFooter(footerCallback);
                    footerCallback = null;
                }
            }
        };
        adapter.addHeader(headerCallback);

        setupFooter(refundDetail);
    }

    private void addImages(FlowLayout fl_img_container, String images) {
        if (!TextUtils.isEmpty(images)) {
            String[] image = images.split(",");
            ArrayList<String> split;
            split = new ArrayList<>();

            for (String item : image) {
                if (!TextUtils.isEmpty(item)) {
                    if (!item.startsWith("http://") && !item.startsWith("https://")) {
                        item = "http://" + item;
                    }
                    split.add(item);
                }
            }

            for (int i = 0; i < split.size(); i++) {
                String item = split.get(i);
                if (!TextUtils.isEmpty(item)) {
                    View view = View.inflate(activityInstance, R.layout.view_refund_add_image, null);
                    ImageView iv_upload_image = (ImageView) view.findViewById(R.id.iv_upload_image);

                    ImageLoader.getInstance().loadImage(this, iv_upload_image, item);
                    View iv_delete_image = view.findViewById(R.id.iv_delete_image);
                    // The delete icon of the shared thumbnail layout is hidden because images are
                    // read-only on this page.
                    iv_delete_image.setVisibility(View.GONE);

                    final int position = i;
                    // The preview gets the filtered list, so position matches the thumbnail's
                    // index.
                    iv_upload_image.setOnClickListener(v -> RefundDetailActivity.this.openImagePreview(position, split, view, v));
                    fl_img_container.addView(view);
                }
            }
        }
    }

    /**
     * Replaces any previous footer with one that rebuilds the timeline from refundDetail each time
     * it binds.
     */
    private void setupFooter(RefundDetailModel.RefundDetail refundDetail) {
        if (footerCallback != null) {
            adapter.removeFooter(footerCallback);
        }

        footerCallback = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(activityInstance, R.layout.footer_refund_detail_progress, null);
            }

            @Override
            public void onBindView(View view) {
                Logger.d("绑定尾部的数据~");

                ViewGroup parent = (ViewGroup) view;
                // The footer root must be a ViewGroup. It is emptied first so a rebind does not
                // duplicate rows.
                parent.removeAllViews();

                // Rows are added in this order: applied; refused and failed, both for HandleStatus
                // 2; waiting; agreed; finished. Example: HandleStatus 2 with ApplyForTime and
                // AgreedOrRefusedTime set and no FinishTime gives three rows (applied, refused,
                // failed) and relabels the cancel button.
                if (!TextUtils.isEmpty(refundDetail.refundInfo.ApplyForTime)) {
                    View pItem = createProgressItem(false, "申请退款中", refundDetail.refundInfo.ApplyForTime, null, false, true);
                    parent.addView(pItem);
                }

                if (refundDetail.refundInfo.HandleStatus == 2) {//拒绝
                    View pItem = createProgressItem(false, "商家拒绝退款", refundDetail.refundInfo.AgreedOrRefusedTime, refundDetail.refundInfo.AdminRemark, true, true);
                    parent.addView(pItem);
                }

                if (refundDetail.refundInfo.HandleStatus == 2) {//退款失败
                    View pItem = createProgressItem(true, "退款失败", refundDetail.refundInfo.AgreedOrRefusedTime, null, true, false);

                    // Button relabelling happens in the footer bind, so it runs only while the
                    // footer is added.
                    mBtRefundCancel.setText(R.string.refund_detail_try_again);
                    parent.addView(pItem);
                }

                if (refundDetail.refundInfo.HandleStatus == 3) {
                    mBtRefundCancel.setText(R.string.refund_detail_try_again);
                }

                // The waiting row depends only on AgreedOrRefusedTime being empty, not on
                // HandleStatus.
                if (TextUtils.isEmpty(refundDetail.refundInfo.AgreedOrRefusedTime)) {
                    View pItem = createProgressItem(true, "等待商家确认", null, null, true, false);
                    parent.addView(pItem);
                }

                //商家同意
                if (refundDetail.refundInfo.HandleStatus == 1 && !TextUtils.isEmpty(refundDetail.refundInfo.AgreedOrRefusedTime)) {//同意
                    View pItem = createProgressItem(false, "商家同意申请", StringUtils.getTiger8SimpleDate(refundDetail.refundInfo.AgreedOrRefusedTime), refundDetail.refundInfo.AdminRemark, true, true);
                    parent.addView(pItem);
                }

                // A finish time hides both bottom buttons.
                if (!TextUtils.isEmpty(refundDetail.refundInfo.FinishTime)) {
                    View pItem = createProgressItem(true, "完成退款", StringUtils.getTiger8SimpleDate(refundDetail.refundInfo.FinishTime), null, true, false);
                    parent.addView(pItem);

                    mBtRefundShip.setVisibility(View.GONE);
                    mBtRefundCancel.setVisibility(View.GONE);
                }
            }
        };
        adapter.addFooter(footerCallback);
    }

    private void initToolbar() {
        setToolbarTitleWithBack(getString(R.string.refund_detail_title)).setRightIcon(R.mipmap.tools_menu).setRightClickListener(view -> showMenu(view));
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // refundOrderId stays null if the intent has no extras.
            refundOrderId = extras.getString(REFUND_ORDER_ID);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        mList.setLayoutManager(layoutManager);

        // Every row uses OrderRefundViewHolder, with OrderRefundItem as the item type.
        adapter = new RecyclerArrayAdapter<OrderRefundItem>(activityInstance) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OrderRefundViewHolder(parent);
            }
        };

        mList.setAdapter(adapter);
    }

    private void loadRefundDetail() {
        // Runs at start, after a cancel succeeds and after the shipping event. On failure only the
        // server message is toasted, and the previous state stays.
        request(apiService.orderRefundDetail(refundOrderId), new BeanObserver<RefundDetailModel>() {
            @Override
            public void onSuccess(String tag, RefundDetailModel bean) {
                mLlBottomMenu.setVisibility(View.VISIBLE);

                refundDetail = bean.data;
                // refundDetail is stored before setupHeader, so onClick sees the same data that
                // the header and footer draw.
                setupHeader(bean.data);
            }

            @Override
            public void onFailure(String code, String msg, String data) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup and unregistering here keep the finished activity from staying
        // attached to a window or receiving events.
        if (menuPopup != null) {
            menuPopup.dismiss();
            menuPopup = null;
        }

        EventBus.getDefault().unregister(activityInstance);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface eventInterface) {
        switch (eventInterface.type) {
            case EventInterface.ORDER_REQUEST_REFUND_SUCCESS: {
                finish();
                break;
            }
            // After the shipping page reports success, the detail reloads to show the new state.
            case EventInterface.ORDER_REFUND_DETAIL_SEND_EXPRESS_SUCCESS: {
                Logger.d("填写物流单号成功刷新数据~");
                loadRefundDetail();
                break;
            }
        }
    }

}
