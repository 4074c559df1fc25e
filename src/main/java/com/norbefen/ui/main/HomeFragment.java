/*
 * Shows the home screen as a web page inside a pull-to-refresh layout, under a toolbar that fades
 * in as the page scrolls. initViews sets things up in a fixed order: it clears WebView caches,
 * configures the toolbar, the refresh header and both WebView clients, hooks the scroll listener,
 * and then loads ApiService.HOME_H5_TOP. Link taps inside the page are caught and turned into
 * openPage routes instead of in-page navigation. The two clients share pageStartTime to log how
 * long the DOM and the full load took. Pulling to refresh reloads the same URL, and the chrome
 * client ends the refresh at full progress.
 */
package com.norbefen.ui.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseLazyFragment;

import pl.droidsonroids.gif.GifImageView;

import ui.CommonToolbar;

import utils.GradientViewUtils;
import utils.ScreenUtils;
import utils.StringUtils;
import utils.WebViewUtils;

import widget.view.MyWebView;

public class HomeFragment extends BaseLazyFragment implements SpringView.OnFreshListener {

    //页面开始加载的时间
    long pageStartTime;
    @BindView(R.id.coupon)
    GifImageView mCoupon;
    @BindView(R.id.my_toolbar)
    CommonToolbar mToolbar;
    @BindView(R.id.wv_home)
    MyWebView mWebView;
    @BindView(R.id.spv_refresh)
    SpringView mSpvRefresh;
    Unbinder unbinder;

    /**
     * Called on each WebView scroll with the fade distance computed in applyScrollingBehavior. For
     * t from 0 to 9 px the toolbar is hidden; from t = 10 on it is shown, and GradientViewUtils
     * sets its look from t measured against viewHeight.
     */
    private void onScrollChanged(int viewHeight, int l, int t, int oldl, int oldt) {
        //0. 处理顶部菜单状态栏的显示和隐藏
        if (t < 10) {
            mToolbar.setVisibility(View.INVISIBLE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            //1.处理渐变动态显示
            GradientViewUtils.onViewScrollGradient(mToolbar, t, viewHeight);
        }
    }

    private void onSearchClicked(View v) {
        openPage("search?keyword=");
    }

    private void setupSpringView() {
        //2. 初始化刷新布局
        mSpvRefresh.setListener(this);
        mSpvRefresh.setHeader(new com.liaoinstan.springview.container.DefaultHeader(activity));
    }

    private void initToolbar() {
        //1.顶部菜单栏相关的设置
        mToolbar.setCenterTitle(getString(R.string.app_name))
                .setRightIcon(R.mipmap.search)
                .setRightClickListener(this::onSearchClicked);
        mToolbar.setStatusBarColor(Color.WHITE);
    }

    /**
     * Deletes the WebView's on-disk databases and clears its cache, disk files included since
     * clearCache gets true, so each setup of the fragment starts without stored page data.
     */
    private void clearWebViewCache() {
        //0.删除webview的数据库
        activity.deleteDatabase("webview.db");
        activity.deleteDatabase("webviewCache.db");
        mWebView.clearCache(true);
    }

    private void initWebView() {
        //1. 获取Webview的默认配置信息
        WebSettings settings = mWebView.getSettings();
        WebViewUtils.sampleInitWebView(settings);

        mWebView.setDrawingCacheEnabled(true);

        //2.设置监听回调
        WebViewClient webViewClient = new MyWebView.MyWebViewClient(mWebView) {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Turns automatic image loading back on once the page is done, in case the
                // settings from WebViewUtils left it off during loading.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                Logger.d("首页Dom加载的时间:" + (System.currentTimeMillis() - pageStartTime));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Stamps the start time after the parent handler runs; both timing logs measure
                // from this value.
                pageStartTime = System.currentTimeMillis();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // After the parent's handling, the failed page is replaced by an empty HTML
                // document, so the WebView's own error content does not stay on screen.
                super.onReceivedError(view, errorCode, description, failingUrl);
                //加载出错了,清空页面内容
                view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //所有的页面连接,都拦截
                Logger.e("首页拦截到的url:" + url);
                if (!url.startsWith("yy://")) {
                    //2. 打开activity页面
                    if (StringUtils.isValidUrl(url)) {
                        if (!openPage(url)) {
                            //3. 打开webview页面
                            openPage("h5?url=" + WebViewUtils.enUrl(url) + "&needDownPullRefresh=true");
                        }
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        };

        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    Logger.d("首页全部加载的时间:" + (System.currentTimeMillis() - pageStartTime));
                    // mSpvRefresh is null once the bindings are cleared, so a late progress
                    // callback must check it before stopping the refresh animation.
                    if (mSpvRefresh != null) {
                        mSpvRefresh.onFinishFreshAndLoad();
                    }
                    //加载完毕,隐藏等待框
                    if (view.getContentHeight() >= ScreenUtils.getStatusHeight(activity)) {
                        // The loading view is hidden only when the content is at least as tall as
                        // the status bar; a shorter or blank page keeps it showing.
                        Logger.d("加载加上了并且绘制了首屏,隐藏loading");
                        showLoading(false);
                    }
                }
            }
        };

        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
    }

    private void applyScrollingBehavior() {
        //1. 处理webview设置滑动监听器
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        // The fade distance is two fifths of the screen height, with integer division done first:
        // a 1920 px screen gives 1920 / 5 = 384, and 384 * 2 = 768 px.
        int viewHeight = (screenHeight / 5 * 2);
        Logger.d("渐变的距离:" + viewHeight);
        // The toolbar starts fully transparent; onScrollChanged takes over once scrolling begins.
        mToolbar.setAlpha(0);
        // The lambda captures viewHeight, so every scroll callback reuses the same fade distance.
        mWebView.setOnCustomScroolChangeListener((l, t, oldl, oldt) -> onScrollChanged(viewHeight, l, t, oldl, oldt));
    }

    /**
     * clearWebViewCache runs before initData's loadUrl, so the first load starts with emptied
     * caches. The clients are set in initWebView before that load, so its start and progress are
     * observed.
     */
    @Override
    protected void initViews() {
        //1.显示首页的布局
        setContentView(R.layout.main_fragment_home);

        //2.设置全屏
        setFullScreen(true);

        //3.删除webview的数据库
        clearWebViewCache();

        //4. 初始化顶部菜单
        initToolbar();

        //5. 初始化刷新布局
        setupSpringView();

        //6. 初始化WebView
        initWebView();

        //7. 处理渐变动态显示
        applyScrollingBehavior();

        //8. 请求网络数据
        initData();
    }

    @Override
    public void initData() {
        // Shows the loading view before the request; the chrome client hides it once enough of the
        // page is drawn.
        showLoading(true, false);
        mWebView.loadUrl(ApiService.HOME_H5_TOP);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the coupon click to the root view from the base class;
        // the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pauses and destroys the WebView before dropping the reference. unbind afterwards also
        // nulls the bound fields, and it throws IllegalStateException if the bindings were already
        // cleared.
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.destroyDrawingCache();
            mWebView.destroy();
            mWebView = null;
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the home URL; onProgressChanged ends the refresh animation when
        // progress reaches 100.
        mWebView.loadUrl(ApiService.HOME_H5_TOP);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the WebView's back/forward state to the same bundle that onViewStateRestored reads.
        mWebView.saveState(outState);
    }

    @OnClick(R.id.coupon)
    public void onViewClicked() {
        // Reached through HomeFragment_ViewBinding's debounced click listener on the coupon image.
        openPage("mine/couponcore");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On a fresh creation savedInstanceState is null, and the home URL is requested here as
        // well.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else {
            mWebView.loadUrl(ApiService.HOME_H5_TOP);
        }
    }
}
