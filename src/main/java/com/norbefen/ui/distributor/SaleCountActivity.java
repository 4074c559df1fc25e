/*
 * Shows the user's total sales as a formatted money string above a list of SalesItem rows, all
 * from one unpaged getSaleCount call. initData2 sets up the list and empty view and loads once
 * with the loading indicator. Pull-to-refresh and the empty view's refresh both call onRefresh,
 * which reloads without it. Each successful response replaces the whole list.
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
import com.norbefen.model.result.SaleCountModel;
import com.norbefen.model.result.SalesItem;
import com.norbefen.prestener.SaleCountItemViewHolder;
import com.norbefen.widget.View.SampleEmptyView;

import utils.StringUtils;
import utils.UIUtils;

/**
 * 我的销售额: 累计销售额和按月的销售额、奖励
 */
@Router("user/mysalecount")
public class SaleCountActivity extends BaseActivity implements SpringView.OnFreshListener {

    @BindView(R.id.tv_sale_count_total)
    TextView mTvSaleCountTotal;
    @BindView(R.id.list)
    EasyRecyclerView mList;

    private RecyclerArrayAdapter<SalesItem> adapter;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sale_count);
        setToolbarTitleWithBack(getString(R.string.my_sale_count));
        mList.setLayoutManager(new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerArrayAdapter<SalesItem>(activityInstance) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SaleCountItemViewHolder(parent);
            }
        };
        // No load-more footer is set, since the response carries the whole list.
        mList.setAdapter(adapter);
        mList.setRefreshListener(this);
        SampleEmptyView empty = new SampleEmptyView(activityInstance);
        empty.setEmptyText(getString(R.string.sale_count_no_record)).setRefreshListener(this);
        mList.setEmptyView(empty);
        loadData(true);
    }

    private void loadData(boolean showLoading) {
        RequestHelper.request(this, apiService.getSaleCount(), showLoading, new BeanObserver<SaleCountModel>() {
            @Override
            public void onSuccess(String message, SaleCountModel bean) {
                mList.setRefreshing(false);
                // Prepends the currency string to Sales with thousands separators and two
                // decimals, e.g. 1234.5 becomes "1,234.50".
                mTvSaleCountTotal.setText(UIUtils.getString(R.string.china_money) + StringUtils.getFormatMoneyStr(String.valueOf(bean.data.Sales)));
                // Always cleared, because every response is the full list rather than a page.
                adapter.removeAll();
                adapter.addAll(bean.data.SalesList);
                if (adapter.getCount() == 0) {
                    mList.showEmpty();
                }
            }

            @Override
            public void onFailure(String code, String message, String body) {
                // On failure the previous total and rows stay on screen.
                mList.setRefreshing(false);
                showToast(message);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(false);
    }

    /**
     * Not called by the list, since no load-more listener is registered here.
     */
    @Override
    public void onLoadMore() {
    }
}
