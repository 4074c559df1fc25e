/*
 * Shows a paged list of distributor members fetched with the member type from getMemberType, plus
 * the server's total count in a header text view. initData2 builds the list, adapter and empty
 * view, then loads page 1. Pull-to-refresh resets page to 1 and load-more advances it, both
 * through loadData, whose success callback either replaces or appends rows depending on page.
 * getMemberType and getPageTitle are protected, so subclasses can reuse this screen for another
 * member list.
 */
package com.norbefen.ui.distributor;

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
import com.norbefen.model.result.MyGroupModel;
import com.norbefen.prestener.MyGroupItemViewHolder;
import com.norbefen.widget.View.SampleEmptyView;

import utils.UIUtils;

/**
 * 我的团队: 我邀请的用户(人数和名单); 子类换成VIP或我的邀请人
 */
@Router("user/mygroup")
public class MyGroupActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SpringView.OnFreshListener {

    @BindView(R.id.tv_my_group_count)
    TextView mTvMyGroupCount;
    @BindView(R.id.list)
    EasyRecyclerView mList;

    private RecyclerArrayAdapter<MyGroupModel.MyGroupItem.MyGroup> adapter;
    /**
     * 1-based page number, shared by onRefresh, onLoadMore and the response callback, which reads
     * it to decide whether to clear old rows.
     */
    private int page = 1;

    /**
     * 名单类型: 1 团队, 2 VIP, 3 邀请人
     */
    protected int getMemberType() {
        // Sent as the first argument of getDistributorMembers, so it selects which member list the
        // server returns.
        return 1;
    }

    protected String getPageTitle() {
        return getString(R.string.my_group);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_group);
        setToolbarTitleWithBack(getPageTitle());
        mList.setLayoutManager(new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerArrayAdapter<MyGroupModel.MyGroupItem.MyGroup>(activityInstance) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MyGroupItemViewHolder(parent);
            }
        };
        // Registers the load-more footer that calls onLoadMore when scrolled into view; stopMore
        // in loadData ends it.
        adapter.setMore(R.layout.view_more, this);
        // The no-more footer only displays; showing or tapping it does nothing.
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
        // The empty view's refresh goes through onRefresh too, so it also resets page to 1.
        empty.setEmptyText(getString(R.string.my_group_no_member)).setRefreshListener(this);
        mList.setEmptyView(empty);
        // Only the first load asks for the loading indicator; refresh and load-more pass false.
        loadData(true);
    }

    private void loadData(boolean showLoading) {
        RequestHelper.request(this, apiService.getDistributorMembers(getMemberType(), page, UIUtils.getInt(R.integer.pageSize)), showLoading, new BeanObserver<MyGroupModel>() {
            @Override
            public void onSuccess(String message, MyGroupModel bean) {
                mList.setRefreshing(false);
                mTvMyGroupCount.setText(getString(R.string.my_group_count, bean.data.TotalRecords));
                // Page 1 means the first load or a refresh, so old rows are dropped before adding;
                // later pages append.
                if (page == 1) {
                    adapter.removeAll();
                }
                adapter.addAll(bean.data.List);
                // Paging ends once loaded rows reach the server total, e.g. with 25 records and a
                // page size of 10, the count is 10, 20, then 25, and the third page stops it.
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
                // Ends the load-more footer on error, so scrolling does not request again right
                // away.
                adapter.stopMore();
                showToast(message);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Must be reset before loadData so the callback sees page 1 and clears the list.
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
