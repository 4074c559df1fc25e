/*
 * Builds each fragment's view tree in code: a CoordinatorLayout whose first child is a
 * CommonToolbar and whose next child is an inflated container with a loading overlay, into which
 * subclasses place their layout through setContentView during initViews. initData is deferred
 * until the fragment is both visible to the user and its activity is created, and it runs only
 * once unless forced. Lifecycle callbacks are pushed into a BehaviorSubject so RxLifecycle
 * transformers can end streams at matching events. Status-bar spacing depends on the host
 * activity's mStatusBaeStyle: style 0 lets CommonToolbar show its placeholder, while other styles
 * pad the Toolbar instead. The finished tree is cached in contentView and reused when the view is
 * recreated.
 */
package ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.tools.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;

import utils.ProgressBarUtils;
import utils.ScreenUtils;
import utils.UIUtils;

/**
 * 项目需要惰性加载的Fragment基类
 */
public abstract class DeepBaseLazyLoadFragment extends Fragment implements LoadingView<FragmentEvent> {
    /**
     * Holds the CoordinatorLayout root, not the subclass layout; it stays null until
     * setContentView runs, and while it is null onCreateView builds the tree again.
     */
    protected View contentView;
    /**
     * Mirrors setUserVisibleHint and is one of the two gates checked by prepareFetchData.
     */
    protected boolean userVisible;
    /**
     * activityCreated is set in onActivityCreated; dataLoaded becomes true after initData runs and
     * blocks later non-forced loads.
     */
    protected boolean activityCreated, dataLoaded;
    protected LayoutInflater layoutInflater;
    protected CoordinatorLayout coordinatorLayout;
    protected RelativeLayout rootContainer;
    /**
     * Filled by a cast in onCreate, so the host activity must be a DeepBaseSampleActivity.
     */
    protected DeepBaseSampleActivity activity;
    protected boolean loadDataSuccess;
    protected FrameLayout loadingPage;
    private ProgressBar loadingProgress;
    /**
     * Toolbar height in dp, used for non-zero status styles where the status-bar height is added
     * on top.
     */
    private final int toolbarHeight = 40;//toolbar默认高度 dp
    /**
     * Set to true only by applyFullScreen and never reset in this class. Once true,
     * setToolbarTitle throws and the toolbar steps are skipped.
     */
    private boolean fullScreen; // 是否处于全屏状态，默认false
    private CommonToolbar toolbar;
    /**
     * A BehaviorSubject replays its latest event to new subscribers, so a stream bound late still
     * knows the current lifecycle state.
     */
    private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();


    /**
     * When isLoadComplete is true the visible overlay is clickable and focusable, so it consumes
     * touches instead of passing them to views beneath it.
     */
    private void setLoadingVisible(boolean visible, boolean isLoadComplete) {
        if (visible) {
            loadingPage.setVisibility(View.VISIBLE);
            //兼容事件穿透，每次显示的时候都重新设置“是否可点击”
            loadingPage.setClickable(isLoadComplete);
            loadingPage.setFocusable(isLoadComplete);
            ProgressBarUtils.handleProgressBarDisplay(loadingProgress);
        } else {
            loadingPage.setVisibility(View.GONE);
        }
    }

    private void initCoordinatorLayout() {
        // Uses getActivity, so this must run while the fragment is attached, which holds inside
        // onCreateView.
        coordinatorLayout = new CoordinatorLayout(getActivity());
        LinearLayout.LayoutParams rlContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        coordinatorLayout.setLayoutParams(rlContainerParams);
        // The root does not apply system window insets itself; status-bar spacing is handled
        // manually by the toolbar and full-screen code.
        coordinatorLayout.setFitsSystemWindows(false);
    }

    private void initLoadingView() {
        // Inflated without a parent, then added to the coordinator after the toolbar, which makes
        // it the child at index 1 in the normal build order.
        rootContainer = (RelativeLayout) View.inflate(getActivity(), R.layout.view_frame, null);
        loadingPage = (FrameLayout) rootContainer.findViewById(R.id.fl_loading_page);
        loadingProgress = (ProgressBar) rootContainer.findViewById(R.id.iv_loading);
        //直接孙view,需要添加都可coordinatorLayout中
        coordinatorLayout.addView(rootContainer);
    }

    private void applyToolbarStatusBar() {
        if (!fullScreen) {
            // 设置状态栏
            if (activity.mStatusBaeStyle != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // For a non-zero style the Toolbar becomes 40 dp plus the status-bar height.
                    // For example, if dip2px(40) gives 120 px and the status bar is 72 px, the bar
                    // is 192 px tall.
                    toolbar.getToolBar().getLayoutParams().height = UIUtils.dip2px(toolbarHeight) + ScreenUtils.getStatusHeight(activity);
                    // Top padding equal to the status-bar height pushes the Toolbar's content
                    // below the status bar. The other three sides copy the CommonToolbar's
                    // padding.
                    toolbar.getToolBar().setPadding(toolbar.getPaddingLeft(), ScreenUtils.getStatusHeight(activity),
                            toolbar.getPaddingRight(), toolbar.getPaddingBottom());
                }
            }
            // For style 0 CommonToolbar shows and sizes its own placeholder; for other styles that
            // call does nothing, since the padding above already covers the status bar.
            toolbar.setCustomStatuView(activity.mStatusBaeStyle);// 注意:该方法要再setContentView方法之后实行
            applyScrollingBehavior();// 设置appBarLayout_BarLayout为数值滚动模式
        }
    }

    /**
     * 设置appBarLayout为数值滚动模式,注意:该方法要再setContentView方法之后实行
     */
    private void applyScrollingBehavior() {
        // Index 1 is the content container when the toolbar sits at index 0. ScrollingViewBehavior
        // places that child below the app bar. If there is no second child, nothing is changed.
        View child = coordinatorLayout.getChildAt(1);
        if (child != null) {
            // The cast relies on the coordinator having given its child CoordinatorLayout params,
            // which it does for views added to it.
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            if (lp != null) {
                lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            }
            child.requestLayout();
        }
    }

    /**
     * 初始化布局消息
     */
    protected abstract void initViews();

    /**
     * 初始化内容条目
     * 第一次可见的时候会回调
     */
    public abstract void initData();

    /**
     * 设置当前是否全屏，一般用于重写实现沉浸式
     */
    protected void applyFullScreen(boolean isFullScreen, @ColorInt Integer color) {
        // The flag becomes true whatever isFullScreen is, so even setFullScreen(false) switches
        // the toolbar off for later calls.
        fullScreen = true;
        // 1.1 将ToolBar剔除
        if (coordinatorLayout.getChildAt(0) != null && coordinatorLayout.getChildAt(0) == toolbar) {
            coordinatorLayout.removeView(toolbar);
        }
        // 1.2 在安卓系统4.4以上需要额外设置状态栏占位view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // For style 0 without full screen, a shadow strip as tall as the status bar is put at
            // the top in place of the toolbar.
            if (activity.mStatusBaeStyle == 0) {
                if (!isFullScreen) {
                    View statusView = new View(activity);// 高度为statusHeight的占位view
                    statusView.setBackgroundResource(R.drawable.shadow_bottom);
                    CoordinatorLayout.LayoutParams statusParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(activity));
                    statusView.setLayoutParams(statusParams);
                    coordinatorLayout.addView(statusView, 0);
                }
            }
        }

        // 1.3 加padding距离
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (activity.mStatusBaeStyle != 0) {
                if (!isFullScreen) {
                    // After the toolbar is removed this is normally the content container. Its top
                    // is padded by the status-bar height, and its sides copy the detached
                    // toolbar's padding.
                    View contentView = coordinatorLayout.getChildAt(0);
                    if (contentView == null) {
                        // Child 0 can only be missing when the coordinator is empty.
                        throw new IllegalStateException("isFullScreen方法需要在setContentView之后进行调用!");
                    }
                    //顶部留出状态栏空间
                    contentView.setPadding(toolbar.getPaddingLeft(), ScreenUtils.getStatusHeight(activity),
                            toolbar.getPaddingRight(), toolbar.getPaddingBottom());
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (activity.mStatusBaeStyle != 0) {
                if (!isFullScreen) {
                    // Read before any colored strip is inserted, so the padding below goes to the
                    // content container, not the new strip.
                    View contentView = coordinatorLayout.getChildAt(0);
                    if (contentView == null) {
                        throw new IllegalStateException("isFullScreen方法需要在setContentView之后进行调用!");
                    }
                    // setFullScreen passes null, so only direct calls with a color get a colored
                    // status-bar strip at index 0.
                    if (color != null) {
                        // 1.3 在安卓系统4.4以上需要额外设置状态栏占位view
                        View statusView = new View(activity); // 高度为statusHeight的占位view
                        statusView.setBackgroundColor(color); // 设置为某种颜色
                        CoordinatorLayout.LayoutParams statusParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(activity));
                        statusView.setLayoutParams(statusParams);
                        coordinatorLayout.addView(statusView, 0);
                    }

                    //顶部留出状态栏空间
                    contentView.setPadding(toolbar.getPaddingLeft(), ScreenUtils.getStatusHeight(activity),
                            toolbar.getPaddingRight(), toolbar.getPaddingBottom());
                }
            }
        }
        // Runs again because removing the toolbar or inserting a strip changes which view sits at
        // index 1.
        applyScrollingBehavior();// 设置appBarLayout_BarLayout为数值滚动模式
    }

    /**
     * 设置标题
     * 注意不能与{@link #setFullScreen(boolean)}同时间运行
     *
     * @param title the title
     * @return 自定义toolbar布局
     */
    @NonNull
    protected CommonToolbar setToolbarTitle(String title) {
        // Rejected once full screen has been applied, since the toolbar has by then been removed
        // from the tree.
        if (fullScreen) {
            throw new IllegalStateException("处于全屏模式下,不允许设置Toolbar");
        }
        // A null title, or a toolbar skipped by initToolBar, returns the toolbar unchanged.
        if (toolbar != null && title != null) {
            // Sets the center title, a back icon on the left, and a left-slot click that calls the
            // activity's onBackPressed.
            toolbar.setCenterTitle(title).setLeftIcon(R.drawable.back).setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }
        return toolbar;
    }

    /**
     * 设置是否全屏，但不隐藏 statusBar
     *
     * @param fullScreen 是否全屏
     * @see #applyFullScreen(boolean, Integer)
     */
    protected void setFullScreen(boolean fullScreen) {
        applyFullScreen(fullScreen, null);
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Streams composed with this end at the teardown event matching the one current when they
        // subscribed.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // Streams composed with this end when the given event is emitted, whatever the current
        // state.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @CheckResult
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide returns a view of the subject that callers cannot cast back to push events.
        return lifecycleSubject.hide();
    }

    /**
     * 获得toolbar,用于自定义设置
     *
     * @return this
     */
    protected CommonToolbar getToolbar() {
        return toolbar;
    }

    protected void showToast(String message) {
        UIUtils.showToastSafe(message);
    }

    public void finish() {
        // Prefers the activity cached in onCreate and falls back to getActivity when it is null.
        if (activity != null) {
            activity.finish();
        } else
            getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the fragment was marked visible before its activity was created,
        // so the deferred load starts now.
        activityCreated = true;
        prepareFetchData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // Throws ClassCastException if the host is not a DeepBaseSampleActivity.
        this.activity = (DeepBaseSampleActivity) getActivity();

        // Clears Glide's in-memory image cache each time a fragment of this type is created.
        Glide.get(activity).clearMemory(); //清理内存缓存
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        // 实例化界面ui
        if (contentView == null) {
            //初始化布局框架
            initCoordinatorLayout();
            // 初始化Toolbar
            initToolBar();
            // 初始化LoadingView
            initLoadingView();
            // Runs after the coordinator, toolbar and loading container exist, so a subclass can
            // call setContentView here. Skipped when the cached tree already exists.
            initViews();
        }
        // Returns the cached coordinator, or null if initViews never called setContentView.
        return contentView;
    }


    @Override
    public void onDestroy() {
        // Teardown events are emitted before the super call, and setup events after it, so bound
        // streams end before the framework tears the fragment down.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // The cached root is detached from its container so the same tree can be attached again
        // the next time onCreateView returns it.
        super.onDestroyView();
        // 将contentView从父容器中移除
        if (contentView != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    /**
     * 准备加载数据
     *
     * @return true，必须在视图初始化完毕后才可以调用，否则数据加载完毕后页面元素为空。
     */
    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    /**
     * 准备加载数据
     *
     * @return true，必须在视图初始化完毕后才可以调用，否则数据加载完毕后页面元素为空。
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        // All three conditions must hold. For example, visible but with the activity not yet
        // created returns false, and the later call from onActivityCreated runs initData.
        // dataLoaded is set only after initData returns, so a throwing initData can be retried.
        if (userVisible && activityCreated && (!dataLoaded || forceUpdate)) {
            initData();
            dataLoaded = true;
            return true;
        }
        return false;
    }

    protected void setContentView(@LayoutRes int layoutResID) {
        // Inflated with no parent, so layout params from the root of the resource are dropped and
        // replaced by MATCH_PARENT below.
        setContentView(View.inflate(getActivity(), layoutResID, null));
    }

    protected void setContentView(View contentView) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Inserting at index 0 draws the content beneath the loading overlay already in the
        // container.
        rootContainer.addView(contentView, 0, lp);
        // The coordinator becomes the fragment's view, which also ends the null check in
        // onCreateView.
        this.contentView = coordinatorLayout;
        //初始化toolbar或全屏
        applyToolbarStatusBar();
    }

    @Override
    public void setLoadDataSuccess(boolean loadDataSuccess) {
        // Only stored here; subclasses read the field.
        this.loadDataSuccess = loadDataSuccess;
    }

    /**
     * 设置fragment可视状态
     * 必须在prepareFetchData()调用之前进行调用
     *
     * @param isVisibleToUser 可视
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stores the hint before calling prepareFetchData, which reads it as a gate.
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        prepareFetchData();
    }

    @Override
    public void showLoading(final boolean isLoading) {
        showLoading(isLoading, true);
    }

    @Override
    public void showLoading(final boolean isLoading, final boolean isLoadComplete) {
        // Overlay changes are always made on the main thread, posting through UIUtils when called
        // from another thread.
        if (UIUtils.isRunInMainThread()) {
            setLoadingVisible(isLoading, isLoadComplete);
        } else {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    setLoadingVisible(isLoading, isLoadComplete);
                }
            });
        }
    }

    /**
     * 初始化ToolBar
     * 子类可重写实现自定义toolbar
     */
    public void initToolBar() {
        // No toolbar is created once full screen has been applied.
        if (fullScreen) {
            return;
        }
        // 配置Toolbar
        toolbar = new CommonToolbar(getActivity());
        // Full width with wrapped height; added first to the coordinator, so the toolbar takes
        // index 0 and the content container index 1.
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        toolbar.setLayoutParams(lp);
        coordinatorLayout.addView(toolbar);
    }
}
