/*
 * Base activity that wraps each subclass layout in a frame built in onCreate: a coordinator layout
 * holding a shared toolbar above a container that also holds a loading page. onCreate builds the
 * frame first, then calls initView, initData and initData2 in that order, so subclasses call
 * setContentView from those hooks and their view goes into the container. Each lifecycle callback
 * also pushes an event to a subject, so bindToLifecycle can end Rx streams at the matching event.
 * Loading, toast and dialog helpers are shared with other screens through LoadingView.
 */
package ui;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.oubowu.slideback.widget.SlideBackLayout;
import com.tools.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

import utils.ProgressBarUtils;
import utils.UIUtils;

/**
 * 项目Activity基类: 布局框架(Toolbar + 内容 + 加载页), 生命周期绑定, 提示与对话框
 * 子类在 initView / initData / initData2 中调用setContentView并初始化
 */
public abstract class DeepBaseSampleActivity extends AppCompatActivity implements LoadingView<ActivityEvent> {

    /**
     * Points at this activity so inner classes of subclasses can reach it.
     */
    protected DeepBaseSampleActivity activityInstance;
    /**
     * Only stored here by setLoadDataSuccess; subclasses read it.
     */
    protected boolean loadDataSuccess;
    protected SlideBackLayout slideBackLayout;
    int mStatusBaeStyle;
    private CoordinatorLayout coordinatorLayout;
    private RelativeLayout rootContainer;
    private FrameLayout loadingPage;
    private ProgressBar loadingProgress;
    private CommonToolbar toolbar;
    private boolean fullScreen;
    /**
     * A BehaviorSubject replays its latest event, so a stream bound late still learns the current
     * lifecycle state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emitted after super.onCreate and before the hooks, so streams bound inside the hooks
        // already see CREATE.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        activityInstance = this;
        coordinatorLayout = new CoordinatorLayout(this);
        toolbar = new CommonToolbar(this);
        toolbar.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT));
        coordinatorLayout.addView(toolbar);
        // The view_frame layout supplies the loading page and progress view looked up below.
        rootContainer = (RelativeLayout) View.inflate(this, R.layout.view_frame, null);
        loadingPage = (FrameLayout) rootContainer.findViewById(R.id.fl_loading_page);
        loadingProgress = (ProgressBar) rootContainer.findViewById(R.id.iv_loading);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        // The scrolling behavior lets the coordinator place the content container in relation to
        // an app bar sibling when one is present.
        lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        coordinatorLayout.addView(rootContainer, lp);
        // rootContainer must exist before these hooks run, since setContentView adds into it.
        initView(savedInstanceState);
        initData(savedInstanceState);
        initData2(savedInstanceState);
        // Runs after all init hooks; it is empty here and is meant to be overridden.
        setupEdgeBack();
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initData2(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflated without a parent; the match-parent params are applied in the View overload.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Index 0 places the page before the frame's existing children, so they, including the
        // loading page, draw above it.
        rootContainer.addView(view, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The coordinator becomes the window content only on the first call; later calls just add
        // more views to the container.
        if (coordinatorLayout.getParent() == null) {
            super.setContentView(coordinatorLayout);
        }
    }

    /**
     * 全屏: 去掉默认的Toolbar, 页面自己处理标题
     */
    protected void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // GONE also frees the toolbar's space, so content can start at the top.
        toolbar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    protected CommonToolbar getToolbar() {
        return toolbar;
    }

    /**
     * 设置居中标题和返回按钮
     */
    @NonNull
    protected CommonToolbar setToolbarTitleWithBack(String title) {
        // Throws once setFullScreen(true) was called, so titles must be set before switching to
        // full screen or not at all.
        if (fullScreen) {
            throw new IllegalStateException("处于全屏模式下,不允许设置Toolbar");
        }
        // A null title leaves the toolbar unchanged and just returns it.
        if (title != null) {
            toolbar.setCenterTitle(title).setLeftIcon(R.drawable.back).setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        return toolbar;
    }

    /**
     * 设置状态栏文字为黑色
     */
    protected void setStatusBarLightMode(boolean lightMode) {
        // The light status bar flag exists from API 23; on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // lightMode true ORs the flag into the current flags; false clears only that bit and
            // keeps all others.
            decor.setSystemUiVisibility(lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public boolean isSlideBackEnable() {
        return true;
    }

    public void setupEdgeBack() {
    }

    @Override
    public void showLoading(boolean isLoading) {
        // isLoadComplete defaults to true, so a visible loading page is clickable and focusable.
        showLoading(isLoading, true);
    }

    @Override
    public void showLoading(final boolean isLoading, final boolean isLoadComplete) {
        // Routed through UIUtils so callers on background threads can show or hide the page.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (isLoading) {
                    loadingPage.setVisibility(View.VISIBLE);
                    // A clickable page consumes touches and blocks the content behind it; with
                    // false, touches can reach the content underneath.
                    loadingPage.setClickable(isLoadComplete);
                    loadingPage.setFocusable(isLoadComplete);
                    ProgressBarUtils.handleProgressBarDisplay(loadingProgress);
                } else {
                    loadingPage.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setLoadDataSuccess(boolean loadDataSuccess) {
        this.loadDataSuccess = loadDataSuccess;
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // A stream composed with this ends at the event paired with the one current at
        // subscription; for example, one subscribed after RESUME ends at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    protected void showToast(String message) {
        UIUtils.showToastSafe(message);
    }

    public void showMessageDialog(String message) {
        // An empty title and left text leave only an OK button, and both handlers just dismiss.
        showMessageDialog("", message, "", getString(android.R.string.ok), new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        });
    }

    public void showMessageDialog(String title, String message, String leftText, String rightText, CommonDialog.OnDialogButtonClickListener listener) {
        // Defaults cancelable to true, so back and outside touches close the dialog.
        showMessageDialog(title, message, leftText, rightText, true, listener);
    }

    public void showMessageDialog(String title, String message, String leftText, String rightText, boolean cancelable, CommonDialog.OnDialogButtonClickListener listener) {
        CommonDialog.show(this, title, message, leftText, rightText, cancelable, listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy are emitted before the super call, so bound streams end before
        // teardown; start and resume are emitted after it.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
