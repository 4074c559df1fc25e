/*
 * Paged order list for the status number taken from the route parameter, with confirm dialogs for
 * cancelling an order and confirming receipt. initData2 registers with EventBus, parses status,
 * sets the title and list, then loads page 1; refresh, load-more and the load callback share page
 * and noMore. Cancel and confirm-receive post an EventInterface on success, and onPageResult,
 * running on the main thread, reloads page 1 for those and for pay and refund events from any
 * poster. onDestroy unregisters from EventBus.
 */
package com.norbefen.ui.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.norbefen.R;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.constants.RouteConstant;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.result.OrderItem;
import com.norbefen.model.result.OrderListModel;
import com.norbefen.model.result.RefundRequestModel;
import com.norbefen.prestener.OrderViewHolder;
import com.norbefen.widget.View.SampleEmptyView;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.DialogHelper;
import utils.UIUtils;

/**
 * 我的订单: 按状态(0全部,1待付款,2待发货,3待收货,5已完成)分页显示订单
 */
@Router("orders/:status")
public class OrderListActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SpringView.OnFreshListener {

    @BindView(R.id.list)
    EasyRecyclerView mList;

    /**
     * Status code from the route; 0 or any value not listed in getStatusTitle gets the all-orders
     * title.
     */
    private int status;
    private int page = 1;
    /**
     * Set by each successful load from that page's size; while true, onLoadMore sends no request.
     */
    private boolean noMore;
    private RecyclerArrayAdapter<OrderItem> adapter;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_list);
        // Paired with unregister in onDestroy; registration lets onPageResult receive order
        // events.
        EventBus.getDefault().register(activityInstance);
        // The route delivers status as a string extra; "0" is used when the key is absent, and a
        // non-numeric value makes parseInt throw NumberFormatException.
        status = Integer.parseInt(getIntent().getExtras().getString("status", "0"));
        setToolbarTitleWithBack(getStatusTitle(status));
        initRecyclerView();
        loadData(true);
    }

    private String getStatusTitle(int status) {
        // Status values not matched below, 0 included, fall to the all-orders title.
        switch (status) {
            case OrderItem.OrderStatus.ORDER_NEED_PAY:
                return getString(R.string.order_need_pay);
            case OrderItem.OrderStatus.ORDER_NEED_SHIP:
                return getString(R.string.order_need_ship);
            case OrderItem.OrderStatus.ORDER_NEED_RECEIVE:
                return getString(R.string.order_receive);
            case OrderItem.OrderStatus.ORDER_COMPLETE:
                return getString(R.string.order_complete);
            default:
                return getString(R.string.order_all);
        }
    }

    private void initRecyclerView() {
        mList.setLayoutManager(new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerArrayAdapter<OrderItem>(activityInstance) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OrderViewHolder(parent);
            }
        };
        // A row click opens that order's detail page.
        adapter.setOnItemClickListener(this::openDetail);
        adapter.setMore(R.layout.view_more, this);
        mList.setAdapter(adapter);
        mList.setRefreshListener(this);

        SampleEmptyView emptyView = new SampleEmptyView(activityInstance);
        emptyView.setEmptyText(getString(R.string.order_no_more_order_info)).setRefreshListener(this);
        mList.setEmptyView(emptyView);
        // Each time the empty view is shown with no items, its refresh is called.
        mList.setOnShowEmptyListener(itemCount -> {
            if (itemCount == 0) emptyView.refresh();
        });
    }

    private void loadData(boolean showLoading) {
        // The indicator is shown here and hidden in both callbacks.
        showLoading(showLoading);
        int pageSize = UIUtils.getInt(R.integer.pageSize);
        request(apiService.orderList(status, page, pageSize), new BeanObserver<OrderListModel>() {
            @Override
            public void onSuccess(String msg, OrderListModel result) {
                showLoading(false);
                if (page == 1) {
                    // Page 1 replaces the rows; later pages append.
                    adapter.clear();
                }
                List<OrderItem> list = result.data;
                adapter.addAll(list);
                if (adapter.getCount() == 0) {
                    mList.showEmpty();
                }
                // The end is found by page size, not by a total: with a page size of 10, 7 rows
                // sets noMore, while exactly 10 rows leaves it false, so one more page is
                // requested. A null list also counts as the end.
                noMore = list == null || list.size() < pageSize;
                if (noMore) {
                    adapter.stopMore();
                }
                mList.setRefreshing(false);
            }

            @Override
            public void onFailure(String code, String msg, String data) {
                showLoading(false);
                adapter.stopMore();
                mList.setRefreshing(false);
                showMessageDialog(msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Guard so page is not advanced again after the last page has arrived.
        if (!noMore) {
            page++;
            loadData(false);
        }
    }

    private void openDetail(int position) {
        OrderItem item = adapter.getItem(position);
        // The detail route joins ROUTE_ORDERS, the order id, a parameter constant and the order
        // status, so the detail screen gets both values.
        openPage(RouteConstant.ROUTE_ORDERS + item.OrderId + RefundRequestModel.RefundRequestInfo.ORDER_TYPE_PARAMS + item.Status);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(OrderItem item) {
        // On confirm, sends the cancel request and posts ORDER_CANCEL_SUCCESS, which reloads this
        // list.
        confirmThenRequest("确认要放弃付款吗?", apiService.orderCancel(item.OrderId), EventInterface.ORDER_CANCEL_SUCCESS);
    }

    /**
     * 确认收货
     */
    public void confirmReceive(OrderItem item) {
        // On confirm, sends the receive request and posts ORDER_CONFIRM_RECEIVE, which reloads
        // this list.
        confirmThenRequest("确认收货了吗?", apiService.orderConfirmReceive(item.OrderId), EventInterface.ORDER_CONFIRM_RECEIVE);
    }

    /**
     * 用户确认后请求, 成功后发出事件刷新订单
     */
    private void confirmThenRequest(String message, Observable<BaseBean> call, int event) {
        // The confirm text is the left button, so onLeftClick sends the request and the right
        // button only closes the dialog.
        showMessageDialog("提示", message, "确定", "取消", new DialogHelper.OnDialogButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                // The call is built before the dialog opens but handed to request only after the
                // user confirms.
                request(call, new BeanObserver<BaseBean>() {
                    @Override
                    public void onSuccess(String msg, BaseBean result) {
                        // This post reaches onPageResult, which resets page and reloads.
                        EventBus.getDefault().post(new EventInterface(event, null));
                    }

                    @Override
                    public void onFailure(String code, String msg, String data) {
                        showToast(msg);
                    }
                });
                // The dialog closes as soon as the request starts, not when it finishes.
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
        super.onDestroy();
        // Stops onPageResult from being called after the activity is gone.
        EventBus.getDefault().unregister(activityInstance);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface event) {
        // Event types not listed are ignored.
        switch (event.type) {
            case EventInterface.ORDER_CANCEL_SUCCESS:
            case EventInterface.ORDER_PAY_SUCCESS:
            case EventInterface.ORDER_CONFIRM_RECEIVE:
            case EventInterface.ORDER_REQUEST_REFUND_SUCCESS:
                // Reset so the reload replaces the rows instead of appending.
                page = 1;
                loadData(false);
                break;
        }
    }
}
