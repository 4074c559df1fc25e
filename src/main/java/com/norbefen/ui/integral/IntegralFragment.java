/*
 * Paged list of points records for the fragment's pageType, fetched with getIntegralList.
 * initViews builds the list, adapter and empty view; initData starts the first load, and refresh
 * or load-more reset or advance page before calling loadData. Each successful response is also
 * handed to the host activity when it is an IntegralActivity, before the rows are merged into the
 * adapter.
 */
package com.norbefen.ui.integral;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.base.BaseMoneyIntegralFragment;
import com.norbefen.model.result.IntegralIncomePaidItem;
import com.norbefen.model.result.IntegralIncomePaidModel;
import com.norbefen.prestener.IntegralIncomePaidViewHolder;
import com.norbefen.widget.View.SampleEmptyView;

import utils.UIUtils;

/**
 * 积分明细列表: pageType 1 获得, 2 使用
 */
public class IntegralFragment extends BaseMoneyIntegralFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SpringView.OnFreshListener {

    @BindView(R.id.list)
    EasyRecyclerView mList;

    private RecyclerArrayAdapter<IntegralIncomePaidItem> adapter;
    /**
     * 1-based page number, shared by onRefresh, onLoadMore and the callback that decides whether
     * to clear rows.
     */
    private int page = 1;

    @Override
    protected void initViews() {
        setContentView(R.layout.fragment_money_bag_income);
        setFullScreen(true);
        mList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerArrayAdapter<IntegralIncomePaidItem>(activity) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row holder gets pageType, so rows can be drawn for the list type this
                // fragment shows.
                return new IntegralIncomePaidViewHolder(parent, pageType);
            }
        };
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
        SampleEmptyView empty = new SampleEmptyView(activity);
        empty.setEmptyText(getString(R.string.integral_no_record)).setRefreshListener(this);
        mList.setEmptyView(empty);
    }

    @Override
    public View getScrollableView() {
        // Hands the list to the base fragment as this page's scrolling view.
        return mList;
    }

    @Override
    public void initData() {
        // Only this first load shows the loading indicator; refresh and load-more pass false.
        loadData(true);
    }

    private void loadData(boolean showLoading) {
        RequestHelper.request(this, apiService.getIntegralList(pageType, page, UIUtils.getInt(R.integer.pageSize)), showLoading, new BeanObserver<IntegralIncomePaidModel>() {
            @Override
            public void onSuccess(String message, IntegralIncomePaidModel bean) {
                mList.setRefreshing(false);
                // The host receives bean.data for every successful page, including later ones,
                // before the rows change.
                if (activity instanceof IntegralActivity) {
                    ((IntegralActivity) activity).onIntegralLoaded(bean.data);
                }
                // Page 1 replaces the rows; later pages append.
                if (page == 1) {
                    adapter.removeAll();
                }
                adapter.addAll(bean.data.list);
                // Stops paging once loaded rows reach TotalRecords, e.g. 23 records at 10 per page
                // stop after the third page (10, 20, 23).
                if (adapter.getCount() >= bean.data.TotalRecords) {
                    adapter.stopMore();
                }
                if (adapter.getCount() == 0) {
                    mList.showEmpty();
                }
            }

            @Override
            public void onFailure(String code, String message, String body) {
                mList.setRefreshing(false);
                // Ends the load-more footer on error, so scrolling does not immediately request
                // again.
                adapter.stopMore();
                showToast(message);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset before loading so the callback clears the old rows.
        page = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so loadData asks for the next page.
        page++;
        loadData(false);
    }
}
