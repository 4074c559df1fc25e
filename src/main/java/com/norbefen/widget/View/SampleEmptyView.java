/*
 * Shows a fixed header for an empty page above a two-column list of recommended products, as a
 * LinearLayout. The list is loaded from the goods-recommend API and refreshed by pull-to-refresh.
 * Public setters store header settings (text, icon, action button, custom layout, tag text) and
 * call notifyItemChanged(0). That rebinds the single header added in setupAdapter, and onBindView
 * reapplies every stored field. refresh() and onRefresh() both lead into loadData(), which
 * replaces the adapter contents and shows the tag container once items arrive. The hosting Context
 * must be a BaseActivity for item clicks and a DeepBaseSampleActivity for loading.
 */
package com.norbefen.widget.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.ApiClient;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.result.HotProductModel;
import com.norbefen.prestener.HotProductViewHolder;

import java.util.List;

import ui.DeepBaseSampleActivity;

import utils.StringUtils;
import utils.UIUtils;
import widget.view.WordImageView;

/**
 * @Name： 空页面显示视图
 * 当具有数据详情的时候.可以指定布局文件.以及对应于布局文件中具有点击事件的View点击处理器.
 * 这里提供了几个占位符
 * 1.图标:使用方法.通过setEmptyImageRes传入图片资源文件ID即可
 * 2.文本:使用方法.通过setEmptyText传入文本内容即可.内部封装了显示文本
 * 3.操作按钮:使用方法.通过setHandleClickListener传入点击事件即可
 * 4.指定布局文件,使用方法.通过setLayout传入布局文件ID,Sparse文本列表,指明那些文本需要渲染
 * 以及传入一些View的点击事件监听器,例如使用某个Text文本,链接到另外的页面.
 * 5.下拉刷新的监听器.当具有独立的刷新方法的时候.可以选择单独刷新或者同时进行列表刷新和其他方法刷新
 */
public class SampleEmptyView extends LinearLayout implements SpringView.OnFreshListener {
    /**
     * Inflated from item_sample_empty_page in init(); the list, its pull-to-refresh hook and its
     * progress state all go through this view.
     */
    private EasyRecyclerView recyclerView;
    /**
     * Created once in setupAdapter() and never null afterwards, because every constructor calls
     * init().
     */
    private RecyclerArrayAdapter<HotProductModel.HotProduct> adapter;
    /*入门控件*/
    private String emptyText;//空数据显示的文本
    private boolean showHandleButton;//是否显示操作按钮
    private View.OnClickListener handleClickListener;//操作按钮监听器
    private SpringView.OnFreshListener refreshListener;//刷新监听器
    /**
     * When true, refresh() only stops the refresh indicator and onRefresh() skips reloading the
     * built-in list; only the external listener runs.
     */
    private boolean refreshOnly;//是否仅仅准备刷新列表

    /**
     * 图标资源文件
     */
    private int emptyImageRes = -1;//图标
    /**
     * Left at -1 until setHandleBackgroundRes gets another id; the header bind skips the
     * background step while it is -1.
     */
    private int handleBackgroundRes = -1;//操作图标资源文件

    /**
     * 定制化
     */
    private int layoutRes = -1;//指定的布局文件
    /**
     * Each key is a view id inside layoutRes; a network URL value is loaded as an image, a value
     * starting with "---" is shown without that prefix, anything else becomes plain text.
     */
    private SparseArray<String> viewTexts;//指定ID为Key的的View字符串Map.以便渲染文本显示
    /**
     * Each key must be the id of a view that exists in layoutRes, because the bind loop calls
     * setOnClickListener on the looked-up view without checking it.
     */
    private SparseArray<OnClickListener> viewClickListeners;//指定ID为Key的的View点击事件Map
    /**
     * Value in dip for the empty text's top padding; setEmptyText(String) passes -1, and the bind
     * step then leaves the padding unchanged.
     */
    private int paddingTop;
    /**
     * 分类标签
     */
    private boolean showTagContainer;//是否需要显示标签容器
    private String tagText;//标签Text
    /**
     * Set only after a non-empty response fills the adapter; refresh() then returns without
     * another request, while onRefresh() still reloads.
     */
    private boolean dataLoaded;//数据是否已经被加载

    public SampleEmptyView(Context context) {
        super(context);
        init();
    }

    public SampleEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SampleEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout must be inflated before findViewById can locate er_list, and setupAdapter needs
     * that list.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_sample_empty_page, this);
        recyclerView = (EasyRecyclerView) findViewById(R.id.er_list);
        setupAdapter();
    }

    private void setupAdapter() {
        // Two columns of staggered items scrolling vertically; the header is placed by the
        // EasyRecyclerView adapter.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Every item row is a HotProductViewHolder whatever the viewType, so the adapter has a
        // single item type.
        adapter = new RecyclerArrayAdapter<HotProductModel.HotProduct>(getContext()) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HotProductViewHolder(parent);
            }
        };
        // setAdapterWithProgress shows the progress state until the adapter receives data.
        recyclerView.setAdapterWithProgress(adapter);
        // Showing or clicking the no-more footer calls resumeMore(), which restores the adapter's
        // load-more state.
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
        // The error footer is handled the same way: showing or clicking it calls resumeMore().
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
        // With no item animator, the frequent notifyItemChanged(0) header rebinds are applied
        // without change animations.
        recyclerView.setItemAnimator(null);
        //查看详情
        adapter.setOnItemClickListener((position) -> openProduct(position));
        // The single header holds every configurable part; the setters reach it through
        // notifyItemChanged(0), and each rebind re-finds its views and reapplies all stored
        // fields.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            private TextView emptyTextView;//灵活显示文本的字段
            private ImageView handleButton;//操作按钮
            private LinearLayout handleContainer;//操作容器
            private LinearLayout tagContainer;//标签容器
            private TextView tagTextView;//标签文本

            // Fields are applied in order: text, icon, padding, button visibility, listener and
            // background, custom layout, tag text, refresh hook, tag container visibility.
            @Override
            public void onBindView(View headerView) {
                emptyTextView = (TextView) headerView.findViewById(R.id.tv_list_empty);//文字显示控件
                handleContainer = (LinearLayout) headerView.findViewById(R.id.ll_empty_handle_container);//操作容器

                handleButton = (ImageView) headerView.findViewById(R.id.bt_empty_handle);//操作按钮
                tagContainer = (LinearLayout) headerView.findViewById(R.id.ll_list_tag_all);//标签显示容器
                tagTextView = (TextView) headerView.findViewById(R.id.tv_list_tag);//标签文本
                //用Text来作为主显示
                if (!TextUtils.isEmpty(emptyText)) {
                    emptyTextView.setVisibility(View.VISIBLE);
                    emptyTextView.setText(emptyText);
                } else {
                    emptyTextView.setVisibility(View.GONE);
                }
                //设置图标,资源不存在时忽略
                try {
                    // While emptyImageRes is still -1, getDrawable throws
                    // Resources.NotFoundException; the catch below logs it and the text keeps no
                    // top icon.
                    Drawable img = getResources().getDrawable(emptyImageRes);
                    if (img != null) {
                        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    }
                } catch (Resources.NotFoundException e) {
                    Logger.d(e.getMessage());
                }
                // Example: setEmptyText("No items", 40) makes dip2px(40) the top padding; the
                // one-argument overload passes -1, so this step is skipped.
                if (paddingTop != -1) {
                    emptyTextView.setPadding(0, UIUtils.dip2px(paddingTop), 0, 0);
                }

                if (handleButton != null) {
                    //是否显示操作按钮
                    handleButton.setVisibility((showHandleButton) ? VISIBLE : GONE);

                }
                //设置操作按钮点击事件
                if (handleButton != null && handleClickListener != null) {
                    handleButton.setOnClickListener(handleClickListener);
                }
                //设置操作背景
                if (handleBackgroundRes != -1) {
                    Drawable img = getResources().getDrawable(handleBackgroundRes);
                    if (img != null) {
                        // The background id is also passed to WordImageView.wordOf, and the result
                        // becomes the button's content description.
                        handleButton.setBackgroundDrawable(img);
                        handleButton.setContentDescription(WordImageView.wordOf(getContext(), handleBackgroundRes));
                    }
                }
                //定制点击事件.如果还需要布局.则查找布局里面的点击事件添加
                if (handleClickListener != null) {
                    handleButton.setOnClickListener(handleClickListener);
                }

                //如果需要添加自定义的文本.以及给自定义布局中的View设置点击事件
                if (-1 != layoutRes) {
                    // Clearing the container first means repeated binds replace the inflated
                    // custom layout instead of adding another copy.
                    handleContainer.removeAllViews();
                    // Inflated with no parent, then added to handleContainer once its listeners
                    // and texts are set.
                    View container = LayoutInflater.from(getContext()).inflate(layoutRes, null);
                    //找见自定义布局.按照String列表来
                    if (viewClickListeners != null) {
                        //首先需要找到点击控件
                        for (int i = 0; i < viewClickListeners.size(); i++) {
                            //设置点击事件,第一步需要把点击事件拿到
                            int key = viewClickListeners.keyAt(i);
                            //第二步,查找控件,设置点击事件
                            container.findViewById(key).setOnClickListener(viewClickListeners.get(key));
                        }
                    }

                    //第三步:渲染字符串
                    if (viewTexts != null) {
                        // Each entry must name a view that exists in the layout and has the right
                        // type: ImageView for URL values, TextView otherwise; casts are not
                        // checked.
                        for (int i = 0; i < viewTexts.size(); i++) {
                            //配置了key
                            int key = viewTexts.keyAt(i);
                            View view = container.findViewById(key);
                            //获取所有需要填充的控件第一步
                            String newTitle = viewTexts.get(key);
                            // Only http or https URLs count as images, and they are loaded into
                            // the view through the ImageLoader singleton.
                            boolean isPic = URLUtil.isNetworkUrl(newTitle);
                            if (isPic) {
                                imageloader.ImageLoader.getInstance().displayImage(getContext(), (ImageView) view,
                                        newTitle);
                            } else if (newTitle.startsWith("---")) {
                                // A value such as "---¥99" is shown as "¥99" and then passed to
                                // StringUtils.setTextViewCenterLine.
                                TextView textView = (TextView) view;
                                textView.setText(newTitle.replace("---", ""));
                                StringUtils.setTextViewCenterLine(textView);
                            } else {
                                ((TextView) view).setText(newTitle);
                            }

                        }

                    }

                    // The filled custom layout is attached only after its listeners and texts are
                    // set.
                    handleContainer.addView(container);
                    //设置容器上部距离
                    if (topMargin != -1) {
                        // A topMargin of -1 passed to setLayout leaves the container's margin as
                        // it is; any other value is converted from dip and applied.
                        LinearLayout.LayoutParams lp = (LayoutParams) handleContainer.getLayoutParams();
                        lp.topMargin = UIUtils.dip2px(topMargin);
                        handleContainer.setLayoutParams(lp);
                    }
                }

                //需要显示标签的时候,进行统一处理.所谓标签
                if (!TextUtils.isEmpty(tagText)) {
                    tagTextView.setText(tagText);
                }
                //此处处理给刷新控件设置监听器的问题
                if (refreshListener != null) {
                    // This view registers itself, not the external listener, so that onRefresh()
                    // can decide whether to reload the list before forwarding.
                    recyclerView.setRefreshListener(SampleEmptyView.this);
                }

                //设置标签容器是否显示
                tagContainer.setVisibility(showTagContainer ? VISIBLE : GONE);
            }

            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated without a parent; onBindView then finds its children by id.
                return View.inflate(getContext(), R.layout.item_sample_empty_page_header, null);
            }
        });
    }

    private void openProduct(int position) {
        // The click position is used directly as an index into getAllData() to find the product
        // whose page is opened.
        HotProductModel.HotProduct data = adapter.getAllData().get(position);

        ((BaseActivity) getContext()).openPage("products/" + data.ProductId);
    }

    /**
     * 加载推荐商品数据
     *
     * @param showProgress 是否显示加载进度
     */
    private void loadData(final boolean showProgress) {
        // The request is tied to the hosting DeepBaseSampleActivity; showProgress only controls
        // that helper's progress display.
        RequestHelper.request((DeepBaseSampleActivity) getContext(), ApiClient.getInstance().getApiService().goodsRecommends(), showProgress, new BeanObserver<HotProductModel>() {
            @Override
            public void onSuccess(String message, HotProductModel productModel) {
                List<HotProductModel.HotProduct> data = productModel.data;
                Logger.d("~加载数据成功.设置数据");
                // An empty or missing list only stops the refresh indicator; the current items
                // stay and dataLoaded is not set.
                if (data == null || data.size() == 0) {
                    recyclerView.setRefreshing(false);
                    return;
                }
                if (adapter != null) {
                    //清除旧数据
                    if (adapter.getCount() != 0) {
                        // Old items are cleared so that a reload replaces the list instead of
                        // appending to it.
                        adapter.clear();
                    }
                    adapter.addAll(data);
                    // stopMore() ends load-more for this list, which has a single page.
                    adapter.stopMore();

                    //有数据时显示标签容器
                    boolean noData = adapter.getCount() == 0;
                    // At this point the adapter has just received a non-empty list, so the tag
                    // container is shown.
                    setShowTagContainer(!noData);
                    recyclerView.setRefreshing(false);
                    dataLoaded = true;
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String tag) {
                recyclerView.setRefreshing(false);
                UIUtils.showToastSafe(errorMsg);
            }
        });
    }

    /**
     * 设置空页面显示文本图标
     *
     * @param emptyImageRes
     * @return
     */
    public SampleEmptyView setEmptyImageRes(int emptyImageRes) {
        // An id of -1 is ignored, so the icon cannot be reset to none once set.
        if (adapter != null && emptyImageRes != -1) {
            this.emptyImageRes = emptyImageRes;
            adapter.notifyItemChanged(0);
        }
        return this;
    }

    /**
     * @param customLayout 设置自定义的布局.并且可以指定View必须渲染的内容
     * @param builder      SparseArray 用于指定View渲染
     */
    public SampleEmptyView setLayout(int customLayout, SparseArray<String> builder, SparseArray<OnClickListener> clickListenerSparseArray, int topMargin) {
        // The texts, listeners and margin are stored only together with a layout id other than -1;
        // otherwise nothing changes.
        if (adapter != null && customLayout != -1) {
            this.layoutRes = customLayout;
            viewTexts = builder;
            viewClickListeners = clickListenerSparseArray;
            this.topMargin = topMargin;
            adapter.notifyItemChanged(0);
        }
        return this;
    }

    /**
     * @param clickListener 操作按钮点击监听;当设置了自定义布局的时候
     */
    public SampleEmptyView setHandleClickListener(OnClickListener clickListener) {
        if (adapter != null && clickListener != null) {
            this.handleClickListener = clickListener;
            adapter.notifyItemChanged(0);
        }

        return this;
    }

    /**
     * @param l 设置刷新监听器
     */
    public SampleEmptyView setRefreshListener(SpringView.OnFreshListener l) {
        // Defaults to onlyRefreshList = true, so a pull calls the external listener without
        // reloading the built-in list.
        return setRefreshListener(l, true);
    }

    /**
     * Top margin in dip for the custom layout container; -1 from setLayout means no change.
     */
    private int topMargin;

    /**
     * @param l
     * @param onlyRefreshList 设置刷新监听器. true: 刷新时不重新加载内置列表数据.false: 刷新时同时重新加载内置列表数据
     * @return
     */
    public SampleEmptyView setRefreshListener(SpringView.OnFreshListener l, boolean onlyRefreshList) {
        // Stored even if the adapter were null; the header bind then registers this view with the
        // list when a listener is set.
        this.refreshOnly = onlyRefreshList;
        this.refreshListener = l;
        if (adapter != null) {
            adapter.notifyItemChanged(0);
        }
        return this;
    }

    /**
     * @param emptyText 文本显示 技能允许外部指定的View中text文本的渲染.也支持内置的了Text文本渲染.
     */
    public SampleEmptyView setEmptyText(String emptyText) {
        // -1 means the bind leaves the empty text's top padding unchanged.
        return setEmptyText(emptyText, -1);
    }

    /**
     * @param emptyText
     * @param paddingTop
     * @return
     */
    public SampleEmptyView setEmptyText(String emptyText, int paddingTop) {
        // Empty or null text is ignored, so the earlier text and padding stay in place.
        if (adapter != null) {
            if (!TextUtils.isEmpty(emptyText)) {
                this.emptyText = emptyText;
                this.paddingTop = paddingTop;
                adapter.notifyItemChanged(0);
            }
        }
        return this;
    }

    /**
     * @param show 是否显示操作按钮
     */
    public SampleEmptyView setShowHandleButton(boolean show) {
        if (adapter != null) {
            showHandleButton = show;
            adapter.notifyItemChanged(0);
        }
        return this;
    }

    /**
     * 设置控件加载完毕刷新
     */
    public void refresh() {
        // With refreshOnly set, only the spinner is stopped; otherwise the list loads at most once
        // through the dataLoaded guard.
        if (refreshOnly && null != recyclerView) {
            Logger.d("仅仅刷新列表数据");
            recyclerView.setRefreshing(false);
        } else {
            // Repeated refresh() calls after a successful load are ignored.
            if (dataLoaded) {
                Logger.d("不重复的加载数据~");
                return;
            }
            loadData(false);
        }
    }

    /**
     * 设置操作按钮背景
     *
     * @param handleBackgroundRes
     */
    public SampleEmptyView setHandleBackgroundRes(int handleBackgroundRes) {
        // -1 is ignored, so a background can be replaced but not cleared.
        if (adapter != null && handleBackgroundRes != -1) {
            this.handleBackgroundRes = handleBackgroundRes;
            adapter.notifyItemChanged(0);
        }
        return this;
    }

    /**
     * 设置标签显示文本
     *
     * @param tagText 标签文本
     */
    public SampleEmptyView setTagText(String tagText) {
        // Empty tag text is ignored, so the previous tag text stays.
        if (adapter != null && !TextUtils.isEmpty(tagText)) {
            this.tagText = tagText;
            adapter.notifyItemChanged(0);
        }
        return this;
    }

    /**
     * 设置是否需要显示TagContainer
     *
     * @param showTagContainer
     */
    public SampleEmptyView setShowTagContainer(boolean showTagContainer) {
        // loadData also calls this after a non-empty load to show the tag container.
        if (adapter != null) {
            this.showTagContainer = showTagContainer;
            adapter.notifyItemChanged(0);
        }
        return this;
    }

    /**
     * Called by the list's pull-to-refresh once the header bind has registered this view; unlike
     * refresh(), it reloads even after dataLoaded is set.
     */
    @Override
    public void onRefresh() {
        if (!refreshOnly) {
            //刷新获取数据
            loadData(false);
        }
        //刷新监听器
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Nothing happens on load-more, since loadData stops more loading after each fill.
     */
    @Override
    public void onLoadMore() {

    }
}
