/*
 * Shows the gift card balance and a paged list of balance records, with pull-to-refresh and
 * load-more. A shared page counter drives each request: onRefresh resets it to 1, onLoadMore
 * increments it, and loadData replaces the list on page 1 and appends on later pages. Load-more
 * stops once the adapter holds at least the server's RecordCount.
 */
package com.norbefen.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.post.BalanceModel;
import com.norbefen.prestener.BalanceHolder;
import com.norbefen.widget.View.SampleEmptyView;

import utils.StringUtils;
import utils.UIUtils;

/**
 * 礼品卡余额明细
 */
@Router("mine/balance")
public class BalanceActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SpringView.OnFreshListener {

    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.list)
    EasyRecyclerView mList;

    private RecyclerArrayAdapter<BalanceModel.DataBeanX.DataBean> adapter;
    /**
     * 1-based page number sent to the server; it is advanced before each load-more request and
     * reset on refresh.
     */
    private int page = 1;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_balance);
        setToolbarTitleWithBack(getString(R.string.balance_detail));
        mList.setLayoutManager(new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerArrayAdapter<BalanceModel.DataBeanX.DataBean>(activityInstance) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BalanceHolder(parent);
            }
        };
        // Reaching the more view triggers onLoadMore; stopMore later swaps in the no-more view.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        mList.setAdapter(adapter);
        mList.setRefreshListener(this);
        SampleEmptyView empty = new SampleEmptyView(activityInstance);
        // Refreshing from the empty view goes to onRefresh, so a retry starts again from page 1.
        empty.setEmptyText(getString(R.string.balance_no_record)).setRefreshListener(this);
        mList.setEmptyView(empty);
        loadData(true);
    }

    private void loadData(boolean showLoading) {
        RequestHelper.request(this, apiService.getGiftCardBalanceList(page, UIUtils.getInt(R.integer.pageSize)), showLoading, new BeanObserver<BalanceModel>() {
            @Override
            public void onSuccess(String message, BalanceModel bean) {
                mList.setRefreshing(false);
                // The balance label is updated from every page response.
                mTvBalance.setText(StringUtils.getDecimal(bean.data.GiftCardBalance));
                // Page 1 replaces the current rows, so a refresh does not duplicate records.
                if (page == 1) {
                    adapter.removeAll();
                }
                adapter.addAll(bean.data.Data);
                // With RecordCount 25 and a page size of 10, the adapter holds 25 after page 3 and
                // load-more stops.
                if (adapter.getCount() >= bean.data.RecordCount) {
                    adapter.stopMore();
                }
                // The empty view appears only when the adapter still has no rows after the page is
                // added.
                if (adapter.getCount() == 0) {
                    mList.showEmpty();
                }
            }

            @Override
            public void onFailure(String code, String message, String body) {
                mList.setRefreshing(false);
                // Load-more is stopped on failure, and the page counter keeps the value it was
                // advanced to.
                adapter.stopMore();
                showToast(message);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        // No loading dialog is shown for a pull, since the list shows its own refresh indicator.
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so that loadData reads the new page.
        page++;
        loadData(false);
    }
}
