/*
 * Shows a two-column grid of products filtered by category, search keyword, coupon, tags and sort
 * order, opened through the "catelist" or "products" routes. initData reads the intent extras into
 * fields, builds the search toolbar and the list, then makes the first request. loadProducts
 * copies those fields into one shared CategoryGetModel, and that model's page index decides
 * whether a response is merged at the top or appended. Searching, tab changes and recommended-tag
 * clicks update the model and clear the list, pull-to-refresh goes back to page 1, and load-more
 * moves to the next page before reloading. An empty-result panel is inflated from a ViewStub the
 * first time the list is empty and is only shown or hidden after that.
 */
package com.norbefen.ui;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.base.BaseActivity;
import com.norbefen.dialog.PopupMenuHelper;
import com.norbefen.model.post.CategoryGetModel;
import com.norbefen.model.result.NewCategoryProductsModel;
import com.norbefen.model.result.SearchRecommendModel;
import com.norbefen.prestener.ProductViewHolder;
import com.norbefen.widget.CommonTabbar;
import com.norbefen.widget.SearchHistory;

import java.util.ArrayList;
import java.util.List;

import utils.KeyBoardUtils;

@Router({"catelist", "products"})
public class CateListActivity extends BaseActivity
        implements RecyclerArrayAdapter.OnLoadMoreListener, SpringView.OnFreshListener {


    @BindView(R.id.ct_tab_bar)
    CommonTabbar mCtTabbar;//tab标题栏
    @BindView(R.id.vs_empty)
    ViewStub mVsEmpty;//空视图窗口
    // Inflated empty panel, null until the first empty result. It is kept because a ViewStub can
    // be inflated only once, so later empty states reuse it.
    private View emptyView;
    // Tag list inside the empty panel that holds recommended search names; it is set at the same
    // time as emptyView.
    private TagContainerLayout tagContainer;
    private EditText searchInput;
    @BindView(R.id.er_list)
    EasyRecyclerView recyclerView;
    // Holds the products on screen. Clearing it makes the next page-1 response append in
    // loadProducts instead of merging at the top.
    private RecyclerArrayAdapter<NewCategoryProductsModel.NewProductsModel> adapter;

    // Request parameters shared by every load. The first loadProducts call creates it, so
    // onTabChanged and search rely on that call having run.
    private CategoryGetModel categoryModel;//当前项param
    // Category id string from the intent; it must parse as an int when it is used without a
    // keyword.
    private String categoryId;
    private String couponId;// 当前优惠券的id

    // Set only when the intent had extras and cleared after the first successful load, so the
    // intent's sort settings reach the request only until one load succeeds.
    private boolean sortPending; //是否开启排序
    private String keyword;//搜索关键字
    private String titleName;//界面的title关键字
    private String sortBy;//排序关键字段
    private String sortOrder;//排序规则
    private String tagIds; //TagId编号
    // Becomes true once the no-more footer is clicked; after that, onLoadMore reloads without
    // moving to the next page.
    private boolean noMore = false;


    // Dropdown menu built on first use and reused; onDestroy dismisses it and drops it.
    private PopupWindow moreMenu;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout is set first because the later steps look up its views. The load runs last
        // because it reads the fields from readParams and uses the adapter made in initList.
        setContentView(R.layout.activity_catelist);
        readParams();//读取参数
        initSearchBar();//UI
        initList();//列表
        loadProducts();//业务逻辑
    }

    /**
     * 取出推荐项的名称列表
     */
    private ArrayList<String> toNameList(List<SearchRecommendModel.SearchRecommend> list) {
        // Always returns a list, which is empty when the input is null or empty, so setTags never
        // gets null from here.
        ArrayList<String> names = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (SearchRecommendModel.SearchRecommend recommend : list) {
                names.add(recommend.Name);
            }
        }
        return names;
    }

    /**
     * 读取传入的参数
     */
    private void readParams() {
        Bundle intentBundle = getIntent().getExtras();
        // Without extras, every filter field stays null and sorting from the intent is never
        // turned on.
        if (intentBundle != null) {
            sortPending = true; //开启排序

            // Keys are read exactly as written, including the lowercase "couponid" and the
            // capitalised "TagIds".
            categoryId = intentBundle.getString("categoryId");
            couponId = intentBundle.getString("couponid");
            keyword = intentBundle.getString("keyword");
            titleName = intentBundle.getString("titleName");
            sortBy = intentBundle.getString("sortBy");
            sortOrder = intentBundle.getString("sortOrder");
            tagIds = intentBundle.getString("TagIds");
            Logger.d("当前列表的分类id:" + categoryId);
            Logger.d("当前列表的优惠券id:" + couponId);
            Logger.d("搜索关键字:" + keyword);
        }
    }

    /**
     * 展示搜索组件,标题和tab
     */
    private void initSearchBar() {
        View searchInputWrapper = View.inflate(this, R.layout.view_category_search_input, null);
        searchInput = (EditText) searchInputWrapper.findViewById(R.id.et_input);
        //1.设置标题栏
        getToolbar()
                .setLeftIcon(R.mipmap.back)
                .setRightIcon(R.mipmap.tools_menu)
                .setCenterView(searchInputWrapper) //搜索框
                .setLeftClickListener(view -> onBackClick(view))
                .setRightClickListener(view -> showMoreMenu(view));
        //2.设置tab变化的监听
        mCtTabbar.setOnCommonTabbarItemOnClickListener((tabTitle, modeIndex) -> onTabChanged(tabTitle, modeIndex));

        //3.设置搜索框的键盘事件的监听
        searchInput.setOnEditorActionListener((textView, actionId, event) -> onSearchAction(textView, actionId, event));
        //默认显示输入框的数据
        keyword = (TextUtils.isEmpty(keyword) ? "" : keyword);
        searchInput.setText(keyword);
        // keyword is now non-null. The box ends up showing titleName when it is non-empty and the
        // keyword otherwise: titleName "Shoes" with keyword "" shows "Shoes".
        searchInput.setText(TextUtils.isEmpty(titleName) ? keyword : titleName);
        searchInput.setSelection(searchInput.getText().toString().length());
    }

    /**
     * 搜索框的键盘事件监听
     *
     * @param textView 搜索框
     * @param actionId 键盘动作
     * @param event    按键事件
     * @return 是否消耗event
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        // Only the send action or an Enter key-down starts a search, so one Enter press searches
        // once. Any other event returns false and keeps the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
            search(textView.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * 退出的监听
     *
     * @param view
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * @param view 显示更多的对话
     */
    private void showMoreMenu(View view) {
        // The popup is built on the first tap, reused afterwards, and anchored below the toolbar's
        // right-hand container.
        if (moreMenu == null)
            moreMenu = PopupMenuHelper.
                    getInstance().
                    showTopMenu(this);
        moreMenu.showAsDropDown(getToolbar().getRightContainer());//在toolbar右边显示下拉框
    }

    /**
     * tab变化的监听器
     *
     * @param tabTitle  tab内容
     * @param modeIndex tab偏移量
     */
    private void onTabChanged(String tabTitle, String modeIndex) {
        // The mode index and the tab bar's price direction set the sort in the shared model, and
        // then the list is cleared.
        categoryModel.setCurrentMode(modeIndex, mCtTabbar.getPriceAscending());
        refreshList();
    }

    /**
     * 清空列表并开始刷新
     */
    private void refreshList() {
        // Emptying the adapter first sends the next page-1 response through the append branch of
        // loadProducts rather than merging it with old rows.
        adapter.clear();
        recyclerView.setRefreshing(true);
    }

    /**
     * @param keyword 搜索关键字
     */
    private void search(String keyword) {
        Logger.d("搜索>" + keyword);
        // A null keyword changes nothing; only the keyboard is closed below.
        if (keyword != null) {
            // Resets the paging state so the new keyword starts from the first page.
            categoryModel.reset(); //1:重置页面状态
            SearchHistory.addKeyword(keyword); //2:添加关键字
            this.keyword = keyword;
            searchInput.setText(keyword);
            searchInput.setSelection(searchInput.getText().length()); //3:光标移到末尾
            mCtTabbar.resetTabs(); //4:重置搜索的tab状态
            // Clearing titleName makes loadProducts send an empty title with the new keyword.
            titleName = "";
            refreshList();
        }
        KeyBoardUtils.closeKeyboard(CateListActivity.this, searchInput); //关闭键盘
    }

    /**
     * 初始化列表控件
     */
    private void initList() {
        recyclerView.setRefreshListener(this);
        // Two columns laid out vertically; the staggered layout lets cards of different heights
        // pack without row gaps.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new RecyclerArrayAdapter<NewCategoryProductsModel.NewProductsModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ProductViewHolder(parent);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        // Registers this activity as the load-more listener, so scrolling to the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Showing the footer re-arms loading, so a later scroll to the end can call
                // onLoadMore again.
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
                // From here on, onLoadMore stops moving to the next page.
                noMore = true;
            }
        });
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

        //条目的点击跳转
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's full data list, so the clicked product's id
                // becomes the route segment: ProductId 42 opens "products/42".
                openPage("products/" + adapter.getAllData().get(position).ProductId);
            }
        });
    }

    /**
     * 按当前的分类、关键字和排序参数加载产品列表.
     */
    private void loadProducts() {
        // The blocking loading indicator is shown only on the first call, when the model does not
        // exist yet; refreshes and later pages load quietly.
        boolean setShowLoading = false;
        if (categoryModel == null) { //1.获取到请求参数
            setShowLoading = true;
            categoryModel = new CategoryGetModel();
        }
        categoryModel.keyword = keyword; //关键字
        categoryModel.couponId = couponId;//优惠券的id
        // With a keyword, the category id is sent as 0; otherwise the string is parsed. For
        // example, categoryId "12" gives cId 12 with keyword "" and 0 with keyword "tea". A
        // non-numeric id makes parseInt throw.
        if (!TextUtils.isEmpty(categoryId)) {
            if (!TextUtils.isEmpty(categoryModel.keyword)) { //存在关键字
                categoryModel.cId = 0;
            } else {//categoryId 转为int类型
                categoryModel.cId = Integer.parseInt(categoryId);
            }
        }
        categoryModel.TagIds = tagIds;
        // Intent sort values override the model only while sortPending is set; after that the
        // model keeps whatever onTabChanged set.
        if (sortPending) {  //开启排序
            if (!TextUtils.isEmpty(sortOrder)) {
                categoryModel.sortOrder = sortOrder;
            }
            if (!TextUtils.isEmpty(sortBy)) {
                categoryModel.sortBy = sortBy;
            }
        }
        categoryModel.titleName = titleName;

        /*2.发起请求获取数据*/
        RequestHelper.request(CateListActivity.this,
                apiService.categoryProducts(categoryModel.toMap()),
                setShowLoading,
                new BeanObserver<NewCategoryProductsModel>() {
                    @Override
                    public void onSuccess(String tag, NewCategoryProductsModel data) {
                        List<NewCategoryProductsModel.NewProductsModel> result = data.data;
                        long startTime = System.currentTimeMillis();
                        // A page-1 response while rows are still shown comes from pull-to-refresh.
                        // Rows already in the list are removed from the response using the model's
                        // equality, and the rest go to the top: 20 returned with 18 already shown
                        // inserts 2.
                        if (categoryModel.pageIndex == 1 && adapter.getAllData().size() != 0) {
                            result.removeAll(adapter.getAllData());
                            Logger.d("插入数据量的大小:" + result.size());
                            adapter.insertAll(result, 0);//插入到列表顶部
                            //滚动到到顶部
                            recyclerView.scrollToPosition(0);
                            long endTime = System.currentTimeMillis();
                            Logger.d("执行时间:" + (endTime - startTime));
                            if (adapter.getCount() >= 0) {
                                // Stops the load-more footer after a refresh merge, because no
                                // page was appended.
                                adapter.stopMore();
                            }
                        } else {
                            // Every other case, a later page or an emptied list, appends rows in
                            // response order.
                            adapter.addAll(result);
                        }
                        updateEmptyView();
                        // Sorting from the intent applies only until the first successful
                        // response.
                        sortPending = false;//关闭排序
                    }

                    @Override
                    public void onFailure(String tag, String msg, String detail) {
                        // Stops both the footer and the pull indicator so the list is not left
                        // waiting, then shows the empty panel if nothing is listed.
                        adapter.stopMore();
                        recyclerView.setRefreshing(false);
                        updateEmptyView();
                    }
                });
    }

    /**
     * 展示空页面,这里只会加载一次
     */
    private void updateEmptyView() {
        // Decides only by the adapter's count, so it must run after the response rows have been
        // added.
        if (adapter.getCount() == 0) {
            if (emptyView == null) {
                // A ViewStub can be inflated only once; later empty states reuse emptyView.
                emptyView = mVsEmpty.inflate(); //加载空视图
                tagContainer = (TagContainerLayout) emptyView.findViewById(R.id.tag_container);
                View tvTagTitle = emptyView.findViewById(R.id.tv_tag_tag);
                //设置tag的监听
                tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagCrossClick(int position) {

                    }

                    @Override
                    public void onTagClick(int position, String text) {
                        Logger.d("点击了tag:" + text);
                        // A tag click runs a full search for that text and hides the panel until
                        // the next empty result.
                        search(text);
                        emptyView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onTagLongClick(int position, String text) {
                        Logger.d("点击了tag:onTagLongClick");
                    }
                });
                //加载搜索的推荐代码
                request(apiService.goodsSearchRecommends(),
                        new BeanObserver<SearchRecommendModel>() {
                            @Override
                            public void onSuccess(String tag, SearchRecommendModel model) {
                                // The heading appears only when at least one recommendation
                                // arrived; the tags are set either way, possibly to an empty list.
                                if (model.data != null && model.data.size() != 0)
                                    tvTagTitle.setVisibility(View.VISIBLE);
                                tagContainer.setTags(toNameList(model.data));
                            }

                            @Override
                            public void onFailure(String tag, String msg, String detail) {
                            }
                        });
            } else { //已经创建直接展示当前页面
                emptyView.setVisibility(View.VISIBLE);
            }
        } else { //隐藏
            // emptyView is null until the first empty result, so it is checked before hiding.
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 上拉加载更多,
     */
    @Override
    public void onLoadMore() {
        Logger.d("加载更多!");
        // While noMore is false, the page index moves forward before the request; once the no-more
        // footer has been clicked, the same page is requested again.
        if (!noMore) {
            categoryModel.getNextPage(); //加载更多的页面
        }
        loadProducts();//请求数据
    }


    /**
     * 刷新当前数据
     */
    @Override
    public void onRefresh() {
        Logger.d("下拉刷新!");
        // Before the first load the model is null, and loadProducts creates it.
        if (categoryModel != null) {
            categoryModel.pageIndex = 1;
        }
        loadProducts(); //请求首页数据
    }

    /**
     * 销毁时关闭弹出菜单
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup before the window is gone keeps it from leaking; nulling it lets
        // the menu be rebuilt.
        if (moreMenu != null) {
            moreMenu.dismiss();
            moreMenu = null;
        }
    }
}
