package com.norbefen.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.c;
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
public class RefundOrderListActivity extends BaseActivity implements c.f, SpringView.OnFreshListener {

  @BindView(R.id.list)
  EasyRecyclerView mList;

  private int page = 1;
  private boolean noMore;
  private c<OrderRefundItem> adapter;

  @Override
  protected void initData2(Bundle savedInstanceState) {
    setContentView(R.layout.activity_refund_order_list);
    EventBus.getDefault().register(activityInstance);
    setToolbarTitleWithBack("退货");
    initLoadingView();
    setupRootLayout();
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
      adapter.c();
    }
  }

  protected void loadData(boolean more) {
    showLoading(more);
    request(apiService.orderRefundList(page, UIUtils.getInt(R.integer.pageSize)),
        new BeanObserver<OrderRefundModel>() {
          @Override
          public void onSuccess(String desc, OrderRefundModel m) {
            showLoading(false);
            OrderRefundModel.OrderRefundList data = m.data;
            if (data != null) {
              List<OrderRefundItem> list = data.list;
              Logger.d("订单的数据的数据" + list.size());
              if (page == 1 && adapter.l().size() != 0) {
                list.removeAll(adapter.l());
                Logger.d("插入数据量的大小:" + list.size());
                adapter.a(list, 0);
                // 下一次加载更多接着已有的数据
                page = Math.max(page, adapter.k() / UIUtils.getInt(R.integer.pageSize));
                mList.scrollToPosition(0);
              } else {
                list.removeAll(adapter.l());
                adapter.a(list);
                if (adapter.l().size() == 0) {
                  mList.showEmpty();
                }
              }
              if (adapter.k() < data.totalCount
                  && adapter.k() >= UIUtils.getInt(R.integer.pageSize)) {
                noMore = false;
              } else {
                adapter.c();
                noMore = true;
              }
            } else {
              mList.showEmpty();
            }
            mList.setRefreshing(false);
          }

          @Override
          public void onFailure(String code, String msg, String data) {
            // 再次加载更多时重新请求这一页
            if (page > 1) {
              page--;
            }
            adapter.c();
            mList.setRefreshing(false);
            showMessageDialog(msg);
          }
        });
  }
  
  private static void updateEmptyView(SampleEmptyView emptyView, int adapterSize) {
    if (adapterSize == 0) {
      emptyView.refresh();
    }
  }

  public void setupRootLayout() {
    loadData(true);
  }

  private void initLoadingView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(activityInstance,
        LinearLayoutManager.VERTICAL, false);
    layoutManager.setAutoMeasureEnabled(true);
    mList.setLayoutManager(layoutManager);
    adapter = new c<OrderRefundItem>(activityInstance) {
      @Override
      public com.jude.easyrecyclerview.adapter.a_2 d(ViewGroup parent, int viewType) {
        return new OrderRefundViewHolder(parent);
      }
    };
    adapter.a(this::openDetail);
    adapter.a(R.layout.view_error, new c.c_2() {
      @Override
      public void a() {
        adapter.f();
      }

      @Override
      public void b() {
        adapter.f();
      }
    });
    adapter.a(R.layout.view_nomore, new c.h() {
      @Override
      public void a() {
        adapter.f();
        noMore = true;
      }

      @Override
      public void b() {
        adapter.f();
        noMore = true;
      }
    });
    adapter.a(R.layout.view_more, this);
    mList.setAdapter(adapter);
    mList.setRefreshListener(this);

    // 添加空的显示视图.
    SampleEmptyView emptyView = new SampleEmptyView(activityInstance);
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
    openPage("orders/refund/returndetail?return_order_id=" + adapter.h(position).AfterSaleId);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPageResult(EventInterface eif) {
    int type = eif.type;
    if (type == 12 || type == 15) {
      adapter.j();
      page = 1;
      setupRootLayout();
    }
  }
}
