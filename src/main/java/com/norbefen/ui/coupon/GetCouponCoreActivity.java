/*
 * Shows the coupon center list, with pull-to-refresh and an empty view. The whole list comes from
 * one request and is replaced on each load; there is no paging, so onLoadMore is empty. Each
 * holder receives this activity. A GETCOUPONCORE_SHUAXIN event posted on the bus makes
 * onPageResult reload the list, so the activity registers on the default EventBus at start and
 * unregisters on destroy.
 */
package com.norbefen.ui.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.result.GetCouponCoreModel;
import com.norbefen.prestener.GetCouponCoreHolder;
import com.norbefen.widget.View.SampleEmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 领券中心
 */
@Router("mine/couponcore")
public class GetCouponCoreActivity extends BaseActivity implements SpringView.OnFreshListener {

    @BindView(R.id.list)
    EasyRecyclerView mList;

    private RecyclerArrayAdapter<GetCouponCoreModel.GetCouponCore> adapter;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Registered before anything else so refresh events can arrive; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(activityInstance);
        setContentView(R.layout.activity_get_coupon_core);
        setToolbarTitleWithBack(getString(R.string.coupon_core));
        mList.setLayoutManager(new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerArrayAdapter<GetCouponCoreModel.GetCouponCore>(activityInstance) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GetCouponCoreHolder(parent, GetCouponCoreActivity.this);
            }
        };
        mList.setAdapter(adapter);
        mList.setRefreshListener(this);
        SampleEmptyView empty = new SampleEmptyView(activityInstance);
        // Refreshing from the empty view goes to onRefresh.
        empty.setEmptyText(getString(R.string.coupon_core_empty)).setRefreshListener(this);
        mList.setEmptyView(empty);
        loadCoupons(true);
    }

    private void loadCoupons(boolean showLoading) {
        RequestHelper.request(this, apiService.getCouponCenter(), showLoading, new BeanObserver<GetCouponCoreModel>() {
            @Override
            public void onSuccess(String message, GetCouponCoreModel coreModel) {
                mList.setRefreshing(false);
                // Every load clears the list first, so the new data replaces the old.
                adapter.removeAll();
                // Null or empty data shows the empty view instead of rows.
                if (coreModel.data != null && !coreModel.data.isEmpty()) {
                    adapter.addAll(coreModel.data);
                } else {
                    mList.showEmpty();
                }
            }

            @Override
            public void onFailure(String code, String message, String body) {
                // The refresh indicator is stopped on failure too, so a pull gesture always ends.
                mList.setRefreshing(false);
                showToast(message);
            }
        });
    }

    @Override
    public void onRefresh() {
        // No loading dialog is shown for a pull, since the list shows its own indicator.
        loadCoupons(false);
    }

    /**
     * Left empty because the list is loaded whole, with no paging.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initData2, so no more events reach this activity.
        EventBus.getDefault().unregister(activityInstance);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface event) {
        // Other event types are ignored; a refresh event reloads the list without a loading
        // dialog.
        if (event.type == EventInterface.GETCOUPONCORE_SHUAXIN) {
            loadCoupons(false);
        }
    }
}
