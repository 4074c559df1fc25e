/*
 * Shows one category of coupons, chosen by the pageType inherited from BaseMoneyIntegralFragment,
 * in an EasyRecyclerView. initViews builds the layout and adapter, and initData fetches the coupon
 * list for that pageType. Pull-to-refresh or the empty view's refresh repeat the fetch without a
 * loading indicator. Each successful fetch prepends only coupons not already shown and stops
 * load-more when fewer than a page of items are present. It also makes sure a single no-more
 * footer sits at the end. Each row holder receives the pageType, the API service and this
 * fragment.
 */
package com.norbefen.ui.coupon;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.base.BaseMoneyIntegralFragment;
import com.norbefen.model.result.GetCouponCoreModel;
import com.norbefen.prestener.CouponNewViewHolder;
import com.norbefen.widget.View.SampleEmptyView;

import java.util.List;

import utils.UIUtils;

/**
 * 优惠券列表
 */
public class CouponFragment extends BaseMoneyIntegralFragment implements SpringView.OnFreshListener {

    @BindView(R.id.list)
    EasyRecyclerView mList;

    /**
     * Created once by addNoMoreFooter and then reused, so the contains check there can recognise
     * it on later loads.
     */
    private RecyclerArrayAdapter.ItemView footerCreator;

    private RecyclerArrayAdapter<GetCouponCoreModel.GetCouponCore> adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.fragment_money_bag_income);
        setFullScreen(true);
        initList();
    }


    private void initList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        // Auto-measure lets the list size itself to its content.
        mLayoutManager.setAutoMeasureEnabled(true);
        mList.setLayoutManager(mLayoutManager);

        adapter = new RecyclerArrayAdapter<GetCouponCoreModel.GetCouponCore>(activity) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CouponNewViewHolder(parent, pageType, apiService, CouponFragment.this);
            }
        };
        // The error footer's show and click callbacks both call resumeMore.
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
        mList.setAdapter(adapter);
        mList.setRefreshListener(this);
        SampleEmptyView empty = new SampleEmptyView(activity);
        // The empty text names the current page through getCouponPageTitle(pageType).
        empty.setEmptyText("还没有" + getCouponPageTitle(pageType) + "的优惠券~").setRefreshListener(this);
        mList.setEmptyView(empty);
        mList.setOnShowEmptyListener(i -> CouponFragment.updateEmptyView(empty, i));

    }

    private void addNoMoreFooter() {
        // The footer item is built lazily and added at most once. Without the contains check, each
        // refresh would append another no-more footer.
        if (footerCreator == null) {
            footerCreator = new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return View.inflate(activity, R.layout.view_nomore, null);
                }

                @Override
                public void onBindView(View headerView) {
                }
            };
        }
        if (!adapter.getFooters().contains(footerCreator)) {
            adapter.addFooter(footerCreator);
        }
    }

    /**
     * Only state 0 refreshes the empty view; other states are ignored.
     */
    private static void updateEmptyView(SampleEmptyView empty, int state) {
        switch (state) {
            case 0:
                empty.refresh();
                break;
        }
    }


    @Override
    public View getScrollableView() {
        return mList;
    }

    @Override
    public void initData() {
        loadCoupons(true);
    }

    protected void loadCoupons(boolean showloading) {

        // The request is keyed only by pageType and carries no page number.
        RequestHelper.request(this, apiService.getCouponList(pageType), showloading, new BeanObserver<GetCouponCoreModel>() {
            @Override
            public void onSuccess(String resultCode, GetCouponCoreModel coreModel) {
                mList.setRefreshing(false);
                List<GetCouponCoreModel.GetCouponCore> datas = coreModel.data;
                if (datas != null) {
                    Logger.d("优惠券的数据" + datas.size());
                    // Coupons equal to ones already shown are dropped, and the rest are inserted
                    // at the top. For example, with 3 coupons shown and 5 returned, 2 of them new,
                    // only those 2 are added.
                    if(datas.size() != 0){
                        datas.removeAll(adapter.getAllData());
                        Logger.d("插入数据量的大小:" + datas.size());
                        adapter.insertAll(datas,0);
                        mList.scrollToPosition(0);
                    }else {
                        // An empty response clears every row and shows the empty view.
                        adapter.removeAll();
                        mList.showEmpty();

                    }
                    // When the adapter holds fewer items than R.integer.pageSize, load-more stops.
                    // For example, if pageSize were 10 and 4 coupons were present, stopMore would
                    // be called.
                    if (adapter.getCount() < UIUtils.getInt(R.integer.pageSize)) {
                        adapter.stopMore();
                    }
                } else {
                    mList.showEmpty();
                }
                // The footer is ensured on every success, including the empty and null cases.
                addNoMoreFooter();

            }

            @Override
            public void onFailure(String code, String msg, String data) {
                // A failure stops load-more and the refresh indicator but keeps the current rows.
                adapter.stopMore();
                mList.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadCoupons(false);
    }


    @Override
    public void onLoadMore() {

    }
}
