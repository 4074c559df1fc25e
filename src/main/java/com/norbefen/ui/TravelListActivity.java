/*
 * Shows the locally recorded product browsing history as a list. The stored id string is sent to
 * the goods-list request, and the returned items fill an EasyRecyclerView adapter. Pull-to-refresh
 * and the empty view's refresh both call onRefresh, which reloads without a loading indicator.
 * Deleting one row, or clearing all rows through the toolbar dialog, goes through
 * removeFromHistory. That method drops the rows from the adapter and the same ids from IdsPrefs,
 * so the next load no longer requests them. Opening a product moves its row to the top of the
 * list.
 */
package com.norbefen.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.result.TravelListModel;
import com.norbefen.prestener.TravelItemViewHolder;
import com.norbefen.widget.IdsPrefs;
import com.norbefen.widget.View.SampleEmptyView;

import java.util.ArrayList;
import java.util.List;

import ui.DialogHelper;

@Router("user/travel")
public class TravelListActivity extends BaseActivity implements SpringView.OnFreshListener {

    @BindView(R.id.er_collection_list)
    EasyRecyclerView mList;
    /**
     * Created in initList, and every callback below that uses it depends on that; initData2 runs
     * initList before loadData.
     */
    private RecyclerArrayAdapter<TravelListModel.TravelListItem> adapter;

    /**
     * Bound to the toolbar's right title, and the view argument is unused. Only the right button
     * clears the history; the left one just closes the dialog.
     */
    private void showClearDialog(View view) {
        showMessageDialog("提示", "确认清空,您的商品浏览记录?", "取消", "确定", new DialogHelper.OnDialogButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
                List<TravelListModel.TravelListItem> data = adapter.getAllData();
                // Builds the id string from the list's text form, so it depends on each item's
                // toString. If items print as their ids, "[12, 34]" becomes "12,34".
                String ids = data.toString().replace("[", "").replace("]", "").replace(" ", "");
                removeFromHistory(data, ids);
            }
        });
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The layout must be set before initToolbar and initList touch its views. The adapter must
        // also exist before loadData uses it.
        setContentView(R.layout.activity_travel_products);
        initToolbar();
        initList();
        // The first load passes true for showLoading; onRefresh passes false.
        loadData(true);
    }

    private void initToolbar() {
        // The right title gets showClearDialog as a method reference, so tapping it opens the
        // confirmation dialog.
        setToolbarTitleWithBack(getString(R.string.my_travel)).setRightTitle(getString(R.string.clear)).setRightClickListener(this::showClearDialog);
    }

    private void initList() {

        mList.setLayoutManager(new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerArrayAdapter<TravelListModel.TravelListItem>(activityInstance) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                TravelItemViewHolder viewHolder = new TravelItemViewHolder(parent);
                // Each holder is given the adapter's deleteItem, so a row's delete action removes
                // only that item.
                viewHolder.setDeleteListener(this::deleteItem);
                return viewHolder;
            }

            // Wraps the single item in a list so that single delete and clear-all share
            // removeFromHistory; the item's PID alone becomes the id string. The position argument
            // is not used.
            private void deleteItem(int position, TravelListModel.TravelListItem item) {
                List<TravelListModel.TravelListItem> temp = new ArrayList<>();
                temp.add(item);
                removeFromHistory(temp, String.valueOf(item.PID));
            }

        };
        // Both callbacks call resumeMore, whether the no-more footer is shown or clicked.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The product page is opened first. The clicked item is then moved to index 0 and
                // the list is scrolled to the top, so the last opened product leads the list.
                // Removing before inserting keeps a single copy of it.
                openPage("products/" + adapter.getItem(position).PID);
                TravelListModel.TravelListItem item = adapter.getObjects().get(position);
                adapter.remove(item);
                adapter.insert(item, 0);
                mList.scrollToPosition(0);

            }
        });
        mList.setAdapter(adapter);
        mList.setRefreshListener(this);

        // The empty view also calls back into onRefresh, so a reload can start from the empty
        // state. updateEmptyView runs whenever the list reports showing it.
        SampleEmptyView empty = new SampleEmptyView(activityInstance);
        empty.setEmptyText(getString(R.string.you_have_no_travel_product)).setRefreshListener(this);
        mList.setEmptyView(empty);
        mList.setOnShowEmptyListener(i -> TravelListActivity.updateEmptyView(empty, i));

    }

    /**
     * Only state 0 refreshes the empty view; any other state is ignored.
     */
    private static void updateEmptyView(SampleEmptyView empty, int state) {
        switch (state) {
            case 0:
                empty.refresh();
                break;
        }
    }

    /**
     * Rows leave the adapter before their ids leave IdsPrefs, and the log then prints what remains
     * stored. deleteIds must name the same items as removes, or the list and the stored history
     * drift apart.
     */
    private void removeFromHistory(List<TravelListModel.TravelListItem> removes, String deleteIds) {

        for (TravelListModel.TravelListItem item : removes) {
            adapter.remove(item);
        }
        IdsPrefs.removeIds(deleteIds);
        Logger.d("本地现存浏览的数据:" + IdsPrefs.getIds(""));
    }

    private void loadData(boolean showLoading) {
        String ids = IdsPrefs.getIds("");
        // With no stored ids nothing is requested: the adapter is cleared and the empty view is
        // shown.
        if (TextUtils.isEmpty(ids)) {
            adapter.removeAll();
            mList.showEmpty();
        } else {
            RequestHelper.request(this, apiService.goodsListTravel(ids), showLoading, new BeanObserver<TravelListModel>() {
                @Override
                public void onSuccess(String resultCode, TravelListModel travelListModel) {
                    List<TravelListModel.TravelListItem> data = travelListModel.getLocalSortData();
                    if (data != null) {
                        Logger.d("购物车数据:" + data.size());
                        // If rows are already shown, entries equal to them are removed from the
                        // response, and only the rest are inserted at the top. For example, with A
                        // and B shown and a response of C, A, B, only C is inserted, giving C, A,
                        // B. An empty adapter takes the whole response in order.
                        if (adapter.getAllData().size() != 0) {
                            data.removeAll(adapter.getAllData());
                            Logger.d("插入数据量的大小:" + data.size());
                            adapter.insertAll(data, 0);
                            mList.scrollToPosition(0);
                        } else {
                            adapter.addAll(data);
                        }
                    } else {
                        // A null list shows the empty view.
                        mList.showEmpty();
                    }
                    // Refreshing is stopped on success only; a failure shows the error view
                    // instead.
                    mList.setRefreshing(false);
                }


                @Override
                public void onFailure(String code, String msg, String errorMsg) {
                    mList.showError();
                }
            });
        }
    }

    @Override
    public void onRefresh() {

        loadData(false);
    }

    @Override
    public void onLoadMore() {

    }


}
