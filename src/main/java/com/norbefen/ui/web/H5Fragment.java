/*
 * Hosts a web page in a bridged WebView, with an address and options taken from the launching
 * activity's intent extras and optional pull-to-refresh. initViews sets up the WebView clients and
 * bridge handlers, then reads the extras, then loads the page. Links that the page opens are
 * intercepted: bridge schemes go to the bridge, other URLs are first offered to the app's router
 * and, if unclaimed, are reopened as a new "h5" route that carries the encoded URL and the refresh
 * flag. Bridge handlers let the page dial a number, open customer chat, add a share button, and
 * fetch the version name or, for pages under ApiService.HOST, the stored token.
 */
package com.norbefen.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.liaoinstan.springview.widget.SpringView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseApplication;
import com.norbefen.base.BaseLazyFragment;
import com.norbefen.model.other.H5ShareInfo;
import com.norbefen.model.other.ShareContentBean;
import com.norbefen.ui.dialog.CustomShareDialogActivity;

import java.util.HashMap;
import java.util.Map;

import utils.PackageUtils;
import utils.StringUtils;
import utils.UserInfoUtils;
import utils.WebViewUtils;

import widget.view.MyWebView;

/**
 * webview的容器
 */

public class H5Fragment extends BaseLazyFragment implements SpringView.OnFreshListener {


    /**
     * Handler names that the page's JavaScript uses to call native code through the bridge.
     */
    public static final String JS_LOGIN = "login";
    public static final String JS_TOKEN = "token";
    public static final String JS_SERVICE = "service";
    public static final String JS_CALL = "call";
    public static final String JS_VERSION_INFO = "versionInfo";
    public static final String JS_SHARE_INFO = "shareInfo";



    /**
     * Extra key for the encoded page address; readArguments reads it and shouldOverrideUrlLoading
     * writes it into new routes.
     */
    public static final String URL = "url";//地址


    public static final String NEED_DOWN_PULL_REFRESH = "needDownPullRefresh";


    /**
     * Appended to an "h5?url=..." route, hence the leading "&": a full route reads
     * "h5?url=<encoded>&needDownPullRefresh=true".
     */
    public static final String ROUTE_NEED_PULL_DOWN_REFRESH = "&" + NEED_DOWN_PULL_REFRESH + "=true";
    public static final String ROUTE_NOT_NEED_PULL_DOWN_REFRESH = "&" + NEED_DOWN_PULL_REFRESH + "=false";

    //是否允许web返回
    public static final String WEB_GO_BACK = "webGoBack";
    public static final String ROUTE_WEB_CAN_GO_BACK = "&" + WEB_GO_BACK + "=true";

    @BindView(R.id.webview)
    MyWebView mWebView;
    @BindView(R.id.sv_refresh)
    SpringView mSvRefresh;

    /**
     * Decoded start address; initData loads it on start and on every refresh, and sharing uses it
     * as the link.
     */
    private String url;

    //是否需要设置下拉刷新
    private boolean needDownPullRefresh;
    //是否允许web返回
    private boolean webGoBackEnabled;



    /**
     * 手机拨号
     *
     * @param data     传入的参数
     * @param callback 回调
     */
    private void dialPhone(String data, CallBackFunction callback) {

        Logger.d("传入的参数:" + data);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, and no answer goes back through callback.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 系统会自己创建一个新的task
        activity.startActivity(intent);
    }


    /**
     * 打开客服系统,实现在线聊天功能
     *
     * @param data     传入的参数
     * @param callback 回调
     */
    private void openCustomerService(String data, CallBackFunction callback) {

        Logger.d("传入的参数:" + data);

        // Custom chat fields: the source page is fixed to the help center, and the product and
        // order entries are left empty.
        HashMap<String, String> meiqiaInfo = new HashMap<>();
        meiqiaInfo.put("来源页面", "帮助中心");
        meiqiaInfo.put("意向商品id", "");
        meiqiaInfo.put("意向商品名", "");
        meiqiaInfo.put("意向商品链接", "");
        meiqiaInfo.put("订单号", "");

        BaseApplication baseApplication = getApp();


        // The customized id ties the chat session to the logged-in user instead of an anonymous
        // visitor.
        String clientId = baseApplication.getLoginUserId();
        //添加顾客信息
        meiqiaInfo.put("name", baseApplication.getUserData(true).getUserName(false));
        meiqiaInfo.put("avatar", baseApplication.getUserData(true).picture);
        meiqiaInfo.put("gender", baseApplication.getUserData(true).getCurrentGender());
        meiqiaInfo.put("tel", baseApplication.getUserData(true).CellPhone);
        // An empty birthday is sent as a "not set" text rather than an empty value.
        meiqiaInfo.put("生日", TextUtils.isEmpty(baseApplication.getUserData(true).Birthday) ? "未设置" : baseApplication.getUserData(true).Birthday);


        // The update runs asynchronously and failures are ignored; the chat intent below carries
        // the same map, so it does not wait for this call.
        com.meiqia.core.MQManager.getInstance(activity).updateClientInfo(meiqiaInfo, new com.meiqia.core.callback.OnClientInfoCallback() {
            @Override
            public void onSuccess() {
                Logger.d("更新顾客信息成功");
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
        //非游客认证模式
        startActivity(new MQIntentBuilder(activity)
                .setCustomizedId(clientId)
                .setClientInfo(meiqiaInfo)
                .build());


    }


    private void initWebView() {

        WebViewUtils.sampleInitWebView(mWebView.getSettings());
        MyWebView.MyWebViewClient webViewClient = new MyWebView.MyWebViewClient(mWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Null-checked because the view may already be unbound when a late page-finish
                // callback arrives.
                if (mSvRefresh != null) mSvRefresh.onFinishFreshAndLoad();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.d("页面加载错误,错误码>" + errorCode);
                // A blank page replaces the browser's error page before the activity closes.
                view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                //一闪而过,不会一直显示加载更多
                activity.finish();
            }

            /**
             * 拦截自定义的路由
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Bridge messages are left to the base client, which passes them to the registered
                // handlers.
                if (url.startsWith("yy://") || url.contains("wvjbscheme://__BRIDGE_LOADED__")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    Logger.e("拦截到的url:" + url);
                    if (!StringUtils.isValidUrl(url)) {
                        // Returning true means the WebView loads nothing for an address that fails
                        // the check.
                        return true;//简单的验证一下是否合法的url
                    }
                    //优先派发给外部
                    boolean openPage = openPage(url);
                    if (!openPage) {//如果没有被拦截到就执行h5
                        // For a page without refresh, the route becomes
                        // "h5?url=<encoded>&needDownPullRefresh=false", so the new page inherits
                        // this page's refresh setting.
                        String enUrl = WebViewUtils.enUrl(url);
                        String append = (needDownPullRefresh ? ROUTE_NEED_PULL_DOWN_REFRESH : ROUTE_NOT_NEED_PULL_DOWN_REFRESH);
                        String route = "h5?" + URL + "=" + enUrl + append;
                        //执行h5的管道
                        openPage = openPage(route);
                    }
                    // If neither attempt is claimed, false lets the WebView load the URL in place.
                    return openPage;
                }
            }
        };

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.d("加载进度:" + newProgress);
                // At full progress the loading view is hidden and any running refresh animation is
                // stopped.
                if (newProgress == 100) {
                    showLoading(false);
                    mSvRefresh.onFinishFreshAndLoad();
                }
            }

            /*** 覆盖WebChromeClient中的onReceivedTitle方法实现*/
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.d("设置标题栏>" + title);
                // The page title becomes the toolbar's center title.
                getToolbar().setCenterTitle(title);
            }


        };

        // The callback is passed but not answered, so the page gets no reply.
        mWebView.registerHandler(JS_CALL, (data, callback) -> dialPhone(data, callback));//打电话
        mWebView.registerHandler(JS_SERVICE, (data, callback) -> openCustomerService(data, callback));//客服
        mWebView.registerHandler(JS_SHARE_INFO, new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction callback) {
                // Empty data is ignored, and bad JSON leaves h5ShareInfo null and is only logged,
                // so no share button appears.
                if (!TextUtils.isEmpty(data)) {
                    Logger.d("register handler data:" + data);
                    H5ShareInfo h5ShareInfo = null;
                    try {
                        h5ShareInfo = JSON.parseObject(data, H5ShareInfo.class);
                    } catch (Exception exception) {

                    }
                    if (h5ShareInfo == null) {
                        Logger.d("H5返回的分享数据存在问题~");
                        return;
                    }

                    // The copy is effectively final so the click lambda can capture it.
                    H5ShareInfo finalShareInfo = h5ShareInfo;
                    getToolbar().setRightIcon(R.mipmap.goods_share).setRightClickListener(view -> shareInfo(finalShareInfo, view));
                }

            }

            /**
             * 打开分享弹窗
             *
             * @param shareInfo 传入的分享数据
             * @param view      点击的控件
             */
            private void shareInfo(H5ShareInfo shareInfo, View view) {
                // The page's start address fills both the link and the image slot of the share
                // content.
                Intent intent = new Intent(activity, CustomShareDialogActivity.class)
                        .putExtra("shareData", new ShareContentBean(2, shareInfo.title,
                                shareInfo.content, url, url)); //图片暂时用地址
                startActivity(intent);

            }


        });

        mWebView.registerHandler(JS_VERSION_INFO, (data, callback) -> sendVersionInfo(data, callback));
        mWebView.registerHandler(JS_TOKEN, (data, callback) -> {
            //只把token交给本应用自己的页面
            if (mWebView.getUrl() != null && mWebView.getUrl().startsWith(ApiService.HOST)) {
                // Pages outside ApiService.HOST get no callback at all, so their request is never
                // answered.
                sendToken(data, callback);
            }
        });
        mWebView.registerHandler(JS_LOGIN, (data, callback) -> handleLogin(data, callback));//处理登录


        // Set after the handlers, but before any page loads, since initData runs later in
        // initViews.
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);

        // Receives bridge messages that name no registered handler.
        mWebView.setDefaultHandler(new DefaultHandler());



    }

    /**
     * data and callback are ignored; the page only triggers the router's "login" route and gets no
     * reply.
     */
    private void handleLogin(String data, CallBackFunction callback) {
        //注册的其他路由
        openPage("login");
    }

    /**
     * 传入本地的token给h5
     *
     * @param data
     * @param callback
     */
    private static void sendToken(String data, CallBackFunction callback) {
        // The reply looks like {"token":"..."}, with an empty string when no token is stored.
        Map map = new HashMap();
        map.put(JS_TOKEN, UserInfoUtils.getString("newToken", ""));
        callback.onCallBack(JSON.toJSONString(map));
    }

    /**
     * 发送版本信息给h5
     *
     * @param data
     * @param callback
     */
    private static void sendVersionInfo(String data, CallBackFunction callback) {
        Map map = new HashMap();
        // The reply looks like {"versionInfo":"<version name>"}.
        map.put(JS_VERSION_INFO, PackageUtils.getVersionName());
        callback.onCallBack(JSON.toJSONString(map));
    }


    /**
     * 读取外部传入的参数
     */
    private void readArguments() {
        // Reads the activity's intent extras, not the fragment's arguments; with no extras, url
        // stays null and both flags stay false.
        Bundle arguments = activity.getIntent().getExtras();
        if (arguments != null) {
            String webGoBack = arguments.getString(WEB_GO_BACK);
            // A missing or empty value counts as true; otherwise only "true" in any case enables
            // it, so "false" or "yes" both disable it.
            webGoBackEnabled = TextUtils.isEmpty(webGoBack) || Boolean.parseBoolean(webGoBack);

            //传入的地址需要解析
            url = arguments.getString(URL);
            if (TextUtils.isEmpty(url)) {
                Logger.d("没有传入要加载的地址,请检查代码~");
                //一闪而过,不会一直显示加载更多
                activity.finish();
                return;
            }
            // The raw value was checked for emptiness above; here the same extra is read again and
            // decoded before use.
            url= WebViewUtils.deUrl(activity.getIntent().getExtras().getString(URL));
            Logger.d("需要加载的页面地址:" +url );


            String hasPullRefresh = arguments.getString(NEED_DOWN_PULL_REFRESH);

            // Same rule as the back flag: no value means refresh is on.
            needDownPullRefresh = TextUtils.isEmpty(hasPullRefresh) || Boolean.parseBoolean(hasPullRefresh);

        }
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.fragment_h5);
        setToolbarTitle("");

        initWebView();
        // Must run before the refresh check below, which depends on needDownPullRefresh set here.
        readArguments();
        if (needDownPullRefresh) {
            mSvRefresh.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getContext()));
            mSvRefresh.setListener(this);
        }
        showLoading(true, false);
        initData();
    }

    /**
     * 当页面需要返回时,需要传入不同的地址方式来返回
     */
    public void backPage() {
        // With web back disabled, the activity closes at once; otherwise each back step goes
        // through web history until none is left.
        if (!webGoBackEnabled) activity.finish();
        else {
            if (mWebView.canGoBack()) mWebView.goBack();
            else activity.finish();//finish之前,onPause方法会执行
        }
    }

    @Override
    public void initData() {
        Logger.d("下拉刷新:url>" + url);
        mWebView.loadUrl(url);

    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before being paused and destroyed, and the field
        // is nulled afterwards.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.onPause();
            mWebView.destroyDrawingCache();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Reloads the start address, not the page the user may have navigated to since.
        initData();
    }

    @Override
    public void onLoadMore() {
    }
}
