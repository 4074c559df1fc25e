/*
 * Lists the user's collected products page by page, with pull-to-refresh, load-more and a tap that
 * opens the product page. The toolbar toggles an edit mode that flags each product for its holder
 * and shows a bottom bar, whose delete button removes the checked products. Each row can also
 * delete its own product. Both delete paths use removeCollections, which sends one request with
 * the comma-joined ids and drops the products from the adapter only on success. pageIndex and
 * editMode are shared by loading and editing, so a page loaded later takes the current mode.
 */
package com.norbefen.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.norbefen.R;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.result.CollectionItemModel;
import com.norbefen.model.result.CollectionProduct;
import com.norbefen.prestener.CollectionItemViewHolder;
import com.norbefen.widget.View.SampleEmptyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏: 分页显示收藏的商品, 点击进入商品详情; 编辑模式下勾选删除, 也可左滑删除单个
 */
@Router("user/collection")
public class CollectionListActivity extends BaseActivity implements SpringView.OnFreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Number of products requested per page.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.er_collection_list)
    EasyRecyclerView mList;
    @BindView(R.id.ll_collection_edit)
    LinearLayout mLlCollectionEdit;
    private RecyclerArrayAdapter<CollectionProduct> adapter;
    /**
     * Used only to pick the checked products out of the adapter's list.
     */
    private final CollectionItemModel.CollectionItem collection = new CollectionItemModel.CollectionItem();
    /**
     * 1-based page number; onRefresh resets it and onLoadMore advances it.
     */
    private int pageIndex = 1;
    private boolean editMode;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collection);
        setToolbarTitleWithBack(getString(R.string.my_collection)).setRightTitle(getString(R.string.edit)).setRightClickListener(this::toggleEditMode);
        initList();
        loadData(true);
    }

    private void initList() {
        mList.setLayoutManager(new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerArrayAdapter<CollectionProduct>(activityInstance) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                CollectionItemViewHolder holder = new CollectionItemViewHolder(parent);
                // A single-row delete reuses the bulk path with a one-element list.
                holder.setDeleteListener(product -> removeCollections(Collections.singletonList(product)));
                return holder;
            }
        };
        adapter.setMore(R.layout.view_more, this);
        // With a null listener only the no-more layout is shown.
        adapter.setNoMore(R.layout.view_nomore, null);
        // Opens the product by route; for example, ProductId 42 gives "products/42".
        adapter.setOnItemClickListener(position -> openPage("products/" + adapter.getItem(position).ProductId));
        // The list shows its progress view until the first data arrives.
        mList.setAdapterWithProgress(adapter);
        mList.setRefreshListener(this);
        SampleEmptyView empty = new SampleEmptyView(activityInstance);
        empty.setEmptyText(getString(R.string.you_have_no_collection_product)).setRefreshListener(this, false);
        mList.setEmptyView(empty);
        // When the list reports an empty count, the empty view's refresh is called.
        mList.setOnShowEmptyListener(count -> {
            if (count == 0) {
                empty.refresh();
            }
        });
    }

    private void loadData(boolean showLoading) {
        RequestHelper.request(this, apiService.goodsListCollection(pageIndex, PAGE_SIZE), showLoading, new BeanObserver<CollectionItemModel>() {
            @Override
            public void onSuccess(String message, CollectionItemModel model) {
                // Page 1 replaces the list so a refresh does not duplicate items.
                if (pageIndex == 1) {
                    adapter.clear();
                }
                // New items take the current edit mode, so rows loaded while editing also show
                // check boxes.
                for (CollectionProduct product : model.data.Data) {
                    product.isEditMode = editMode;
                }
                adapter.addAll(model.data.Data);
                // With 45 total records and PAGE_SIZE 20, the adapter holds 45 after page 3 and
                // load-more stops.
                if (adapter.getCount() >= model.data.TotalRecords) {
                    adapter.stopMore();
                }
                mList.setRefreshing(false);
            }

            @Override
            public void onFailure(String code, String message, String traceId) {
                showToast(message);
                mList.showError();
            }
        });
    }

    /**
     * 切换编辑模式, 编辑模式下显示勾选框和删除按钮
     */
    private void toggleEditMode(View view) {
        editMode = !editMode;
        // The right toolbar title switches between the edit and complete labels.
        getToolbar().setRightTitle(getString(editMode ? R.string.complete_has_space : R.string.edit));
        for (CollectionProduct product : adapter.getObjects()) {
            product.isEditMode = editMode;
            // Every check is cleared on each toggle, so selections never carry over between edit
            // sessions.
            product.isCheck = false;
        }
        adapter.notifyDataSetChanged();
        // The bottom delete bar is visible only in edit mode.
        mLlCollectionEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_collection_delete)
    public void onDeleteClick() {
        ArrayList<CollectionProduct> selected = collection.getSelectedProductList(adapter.getObjects());
        // With nothing checked, a hint is shown and no request is sent.
        if (selected.size() == 0) {
            showToast(getString(R.string.no_check_delete_product));
            return;
        }
        removeCollections(selected);
    }

    /**
     * 取消收藏, 成功后从列表中移除
     */
    private void removeCollections(List<CollectionProduct> products) {
        // Ids are joined with commas; for example, products 12 and 30 give "12,30", sent as the
        // single ck_productId parameter.
        List<String> ids = new ArrayList<>();
        for (CollectionProduct product : products) {
            ids.add(String.valueOf(product.ProductId));
        }
        Map<String, String> params = new HashMap<>();
        params.put("ck_productId", TextUtils.join(",", ids));
        request(apiService.goodsRemoveCollection(params), new BeanObserver<BaseBean>() {
            @Override
            public void onSuccess(String message, BaseBean response) {
                // Each product is removed from the adapter by object; the list may be a singleton
                // list built by a row.
                for (CollectionProduct product : products) {
                    adapter.remove(product);
                }
                showToast(getString(R.string.goods_collection_cancel_success));
            }

            @Override
            public void onFailure(String code, String message, String traceId) {
                showToast(message);
            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        // Incremented before loading so the request asks for the next page.
        loadData(false);
    }
}
