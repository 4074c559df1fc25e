package com.norbefen.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.c;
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
public class BalanceActivity extends BaseActivity implements c.f, SpringView.OnFreshListener {

    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.list)
    EasyRecyclerView mList;

    private c<BalanceModel.DataBeanX.DataBean> adapter;
    private int page = 1;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_balance);
        setToolbarTitleWithBack(getString(R.string.balance_detail));
        mList.setLayoutManager(new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false));
        adapter = new c<BalanceModel.DataBeanX.DataBean>(activityInstance) {
            @Override
            public com.jude.easyrecyclerview.adapter.a_2 d(ViewGroup parent, int viewType) {
                return new BalanceHolder(parent);
            }
        };
        adapter.a(R.layout.view_more, this);
        adapter.a(R.layout.view_nomore, new c.h() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }
        });
        mList.setAdapter(adapter);
        mList.setRefreshListener(this);
        SampleEmptyView empty = new SampleEmptyView(activityInstance);
        empty.setEmptyText(getString(R.string.balance_no_record)).setRefreshListener(this);
        mList.setEmptyView(empty);
        loadData(true);
    }

    private void loadData(boolean showLoading) {
        RequestHelper.request(this, apiService.getGiftCardBalanceList(page, UIUtils.getInt(R.integer.pageSize)), showLoading, new BeanObserver<BalanceModel>() {
            @Override
            public void onSuccess(String message, BalanceModel bean) {
                mList.setRefreshing(false);
                mTvBalance.setText(StringUtils.getDecimal(bean.data.GiftCardBalance));
                if (page == 1) {
                    adapter.n();
                }
                adapter.a(bean.data.Data);
                if (adapter.k() >= bean.data.RecordCount) {
                    adapter.c();
                }
                if (adapter.k() == 0) {
                    mList.showEmpty();
                }
            }

            @Override
            public void onFailure(String code, String message, String body) {
                mList.setRefreshing(false);
                adapter.c();
                showToast(message);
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
        page++;
        loadData(false);
    }
}
