/*
 * Paged list of wallet records for one page type, income or paid, shown in an EasyRecyclerView
 * with pull-to-refresh and load-more. onRefresh resets page to 1, and onLoadMore moves page
 * forward unless hasNoMore is set. Both then call loadData, which picks the income or expenditure
 * request by pageType. On success it first reports the response to MoneyBagActivity, then merges
 * the list into the adapter. page and hasNoMore are shared between these callbacks and the request
 * observer, which updates both.
 */
package com.norbefen.ui.moneybag;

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
import com.norbefen.model.result.MoneyBagIncomeItem;
import com.norbefen.model.result.MoneyBagIncomePaidModel;
import com.norbefen.prestener.MoneyBagIncomePaidViewHolder;
import com.norbefen.widget.View.SampleEmptyView;

import io.reactivex.Observable;

import java.util.List;

import utils.UIUtils;

public class MoneyBagIncomeFragment extends BaseMoneyIntegralFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SpringView.OnFreshListener {

    @BindView(R.id.list)
    EasyRecyclerView mList;

    /**
     * Page numbers start at 1; while hasNoMore is true, load-more asks for the same page again
     * instead of the next one.
     */
    private int page = 1;
    private boolean hasNoMore = false;

    private RecyclerArrayAdapter<MoneyBagIncomeItem> adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.fragment_money_bag_income);
        setFullScreen(true);
        initList();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        mList.setLayoutManager(layoutManager);
        adapter = new RecyclerArrayAdapter<MoneyBagIncomeItem>(activity) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // The row holder receives pageType so income and paid rows can be drawn
                // differently.
                return new MoneyBagIncomePaidViewHolder(parent,pageType);
            }
        };
        adapter.setMore(R.layout.view_more, this);
        // Tapping the no-more footer resumes loading but sets hasNoMore, so the retry asks for the
        // current page rather than advancing.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
                hasNoMore = true;
            }
        });
        // Both showing and tapping the error footer resume loading.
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
        // The fragment handles refresh from both the list and the empty view.
        mList.setRefreshListener(this);
        SampleEmptyView emptyView = new SampleEmptyView(activity);
        emptyView.setEmptyText(getString(R.string.you_money_has_no_some_record)).setRefreshListener(this);
        mList.setEmptyView(emptyView);
        // updateEmptyView refreshes the empty view only when the list reports zero items.
        mList.setOnShowEmptyListener(itemCount -> updateEmptyView(emptyView, itemCount));
    }

    private static void updateEmptyView(SampleEmptyView emptyView, int itemCount) {
        if (itemCount == 0) {
            emptyView.refresh();
        }
    }

    @Override
    public View getScrollableView() {
        return mList;
    }

    @Override
    public void initData() {
        mList.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // hasNoMore is not reset here; it is recomputed when a response succeeds.
        page = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        // For example, page 2 with hasNoMore false requests page 3, while hasNoMore true requests
        // page 2 again.
        if (!hasNoMore) {
            page++;
        }
        loadData(false);
    }

    protected void loadData(boolean showLoading) {
        BeanObserver<MoneyBagIncomePaidModel> observer = new BeanObserver<MoneyBagIncomePaidModel>() {
            @Override
            public void onSuccess(String tag, MoneyBagIncomePaidModel bean) {
                // The activity is notified before the list is filled, so the header updates even
                // when the list ends up empty.
                showLoading(false);
                MoneyBagIncomePaidModel.MoneyBagIncomePaid data = bean.data;
//                通知MoneyBagActivity响应的回调
                if (activity instanceof MoneyBagActivity) {
                    ((MoneyBagActivity) activity).onPaidLoaded(pageType, data);
                }
//                在fragment中只把列表数据填充完成
                if (data==null||(pageType==MONEYBAG_PAGE_TYPE_PAID&&data.List==null)||(pageType==MONEYBAG_PAGE_TYPE_INCOME&&data.Income==null)) {
                    // The list is empty when data is null or when the list this page type reads
                    // (List for paid, Income for income) is null.
                    mList.showEmpty();
                } else {
                    List<MoneyBagIncomeItem> beanList = null;
                    if (pageType == MONEYBAG_PAGE_TYPE_INCOME) {
                        beanList = data.Income;
                        Logger.d("钱袋收入商品的数据"+beanList.size());
                    } else if (pageType == MONEYBAG_PAGE_TYPE_PAID) {
                        beanList = data.List;
                        Logger.d("钱袋支出商品的数据"+beanList.size());
                    }
                    // This appends when a later page arrives or when the adapter is empty. Items
                    // equal to ones already shown are dropped first, and if nothing is shown
                    // afterwards the empty state appears.
                    if (page!=1||adapter.getAllData().size()==0){
                        beanList.removeAll(adapter.getAllData());
                        adapter.addAll(beanList);
                        if (adapter.getAllData().size() == 0) {
                            adapter.removeAll();
                            mList.showEmpty();
                        }
                    }else {
                        // On a refresh with rows already shown, only new items are inserted at the
                        // top.
                        List<MoneyBagIncomeItem> allData = adapter.getAllData();
//                        从总数据中移除包含的元素
                        assert beanList != null;
                        beanList.removeAll(allData);
                        Logger.d("插入数据量的大小:" + beanList.size());
//                        插入新来的数据
                        adapter.insertAll(beanList,0);
//                        下一次加载更多接着已有的数据
                        page = Math.max(page, adapter.getCount() / UIUtils.getInt(R.integer.pageSize));
                        mList.scrollToPosition(0);
                    }
                    // hasNoMore and the load-more footer both follow the shown count against
                    // TotalRecords; for example, 20 shown with TotalRecords 20 stops load-more.
                    hasNoMore = adapter.getCount() >= data.TotalRecords;
                    if (adapter.getCount() >= data.TotalRecords) {
                        adapter.stopMore();
                    }
                }
                // The refresh indicator is cleared on both the empty and the filled path.
                mList.setRefreshing(false);
            }

            @Override
            public void onFailure(String tag, String code, String message) {
//                再次加载更多时重新请求这一页
                hasNoMore = true;
                // The refresh indicator is cleared here too, so a failed refresh does not keep
                // spinning.
                adapter.stopMore();
                mList.setRefreshing(false);
            }
        };

        Observable request;
        // Any page type other than income or paid sends no request.
        if (pageType == MONEYBAG_PAGE_TYPE_INCOME) {
            request = apiService.getMoneybagIncomeList(page, UIUtils.getInt(R.integer.pageSize));
        } else if (pageType == MONEYBAG_PAGE_TYPE_PAID) {
            request = apiService.getMoneybagExpenditureList(page, UIUtils.getInt(R.integer.pageSize));
        } else {
            return;
        }
        RequestHelper.request(this, request, showLoading, observer);
    }
}
