/*
 * Shows the user's refund orders as a paged list with pull-to-refresh and load-more, taking pages
 * from apiService.orderRefundList. Refresh resets page to 1 and load-more increments it; both go
 * through loadData. Its callback merges results into the adapter, adjusts page and sets noMore,
 * which onLoadMore checks before asking again. EventBus is registered in initData2 and
 * unregistered in onDestroy. Refund-request or refund-cancel events clear the list and reload from
 * page 1, and tapping a row opens its detail page.
 */
package com.norbefen.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.result.OrderRefundItem;
import com.norbefen.model.result.OrderRefundModel;
import com.norbefen.prestener.OrderRefundViewHolder;
import com.norbefen.widget.View.SampleEmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.UIUtils;

@Router("orders/refund")
public class RefundOrderListActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SpringView.OnFreshListener {

  @BindView(R.id.list)
  EasyRecyclerView mList;

  /**
   * 1-based number of the page the next request asks for.
   */
  private int page = 1;
  /**
   * True once no further pages should be requested; set from the server's totalCount and by the
   * no-more footer.
   */
  private boolean noMore;
  private RecyclerArrayAdapter<OrderRefundItem> adapter;

  @Override
  protected void initData2(Bundle savedInstanceState) {
    setContentView(R.layout.activity_refund_order_list);
    // Paired with the unregister in onDestroy so the bus does not keep the activity after it is
    // gone.
    EventBus.getDefault().register(activityInstance);
    setToolbarTitleWithBack("退货");
    initRecyclerView();
    loadRefunds();
  }

  @Override
  public void onRefresh() {
    page = 1;
    loadData(false);
  }

  @Override
  public void onLoadMore() {
    if (!noMore) {
      page++;
      loadData(false);
    } else {
      adapter.stopMore();
    }
  }

  protected void loadData(boolean showLoading) {
    showLoading(showLoading);
    request(apiService.orderRefundList(page, UIUtils.getInt(R.integer.pageSize)),
        new BeanObserver<OrderRefundModel>() {
          @Override
          public void onSuccess(String desc, OrderRefundModel result) {
            showLoading(false);
            OrderRefundModel.OrderRefundList data = result.data;
            if (data != null) {
              List<OrderRefundItem> list = data.list;
              Logger.d("订单的数据的数据" + list.size());
              // Page 1 with items already shown means a refresh: items the adapter already holds
              // are removed (by equals) and only new ones are inserted at the top.
              if (page == 1 && adapter.getAllData().size() != 0) {
                list.removeAll(adapter.getAllData());
                Logger.d("插入数据量的大小:" + list.size());
                // Example with a page size of 10: 20 items are shown and the refresh returns 10, 8
                // of them known, so 2 are inserted. The count becomes 22, page becomes max(1,
                // 22/10) = 2, and the next load-more asks for page 3.
                adapter.insertAll(list, 0);
                // 下一次加载更多接着已有的数据
                page = Math.max(page, adapter.getCount() / UIUtils.getInt(R.integer.pageSize));
                mList.scrollToPosition(0);
              } else {
                // First load and later pages: known items are dropped and the rest appended, and
                // the empty view shows if the adapter is still empty.
                list.removeAll(adapter.getAllData());
                adapter.addAll(list);
                if (adapter.getAllData().size() == 0) {
                  mList.showEmpty();
                }
              }
              // More pages stay enabled only when fewer than totalCount are loaded and at least
              // one full page is present. With page size 10 and total 25, 20 loaded keeps
              // load-more on, while 5 loaded stops it.
              if (adapter.getCount() < data.totalCount
                  && adapter.getCount() >= UIUtils.getInt(R.integer.pageSize)) {
                noMore = false;
              } else {
                adapter.stopMore();
                noMore = true;
              }
            } else {
              mList.showEmpty();
            }
            // Ends the pull-to-refresh spinner on every success path.
            mList.setRefreshing(false);
          }

          @Override
          public void onFailure(String code, String msg, String data) {
            // 再次加载更多时重新请求这一页
            if (page > 1) {
              // Page 1 is never decremented, so page stays at least 1.
              page--;
            }
            adapter.stopMore();
            mList.setRefreshing(false);
            showMessageDialog(msg);
          }
        });
  }
  
  /**
   * Runs whenever the list shows its empty view; the empty view is refreshed only when the adapter
   * holds no items.
   */
  private static void updateEmptyView(SampleEmptyView emptyView, int adapterSize) {
    if (adapterSize == 0) {
      emptyView.refresh();
    }
  }

  public void loadRefunds() {
    loadData(true);
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(activityInstance,
        LinearLayoutManager.VERTICAL, false);
    layoutManager.setAutoMeasureEnabled(true);
    mList.setLayoutManager(layoutManager);
    // Every row is built by OrderRefundViewHolder.
    adapter = new RecyclerArrayAdapter<OrderRefundItem>(activityInstance) {
      @Override
      public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderRefundViewHolder(parent);
      }
    };
    adapter.setOnItemClickListener(this::openDetail);
    // Both showing and tapping the error footer resume load-more, so the next scroll retries the
    // request.
    adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
      @Override
      public void onErrorShow() {
        adapter.resumeMore();
      }

      @Override
      public void onErrorClick() {
        adapter.resumeMore();
      }
    });
    // When the no-more footer appears or is tapped, noMore is set so onLoadMore stops at once
    // instead of requesting another page.
    adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
      @Override
      public void onNoMoreShow() {
        adapter.resumeMore();
        noMore = true;
      }

      @Override
      public void onNoMoreClick() {
        adapter.resumeMore();
        noMore = true;
      }
    });
    // This activity handles load-more; the next lines also make it the pull-to-refresh listener.
    adapter.setMore(R.layout.view_more, this);
    mList.setAdapter(adapter);
    mList.setRefreshListener(this);

    // 添加空的显示视图.
    SampleEmptyView emptyView = new SampleEmptyView(activityInstance);
    // The empty view's refresh also calls onRefresh, reloading page 1.
    emptyView.setEmptyText(getString(R.string.order_no_more_order_info)).setRefreshListener(this);
    mList.setEmptyView(emptyView);

    // 监听空视图的显示.
    mList.setOnShowEmptyListener(adapterSize -> updateEmptyView(emptyView, adapterSize));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(activityInstance);
  }

  private void openDetail(int position) {
    // The row's AfterSaleId goes to the detail page as the return_order_id query parameter.
    openPage("orders/refund/returndetail?return_order_id=" + adapter.getItem(position).AfterSaleId);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPageResult(EventInterface eif) {
    int type = eif.type;
    if (type == EventInterface.ORDER_REQUEST_REFUND_SUCCESS || type == EventInterface.REFUND_CANCEL_REQUEST_SUCCESS) {
      // Clearing first makes the page-1 response take the append branch of loadData, so the list
      // is rebuilt instead of merged.
      adapter.clear();
      page = 1;
      loadRefunds();
    }
  }
}
