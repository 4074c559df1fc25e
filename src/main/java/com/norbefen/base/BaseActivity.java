/*
 * Gives activities the shared API service, a request helper bound to this activity, page
 * navigation by name, Umeng page statistics on resume and pause, view binding after each
 * setContentView, and edge-swipe back. The application object is taken lazily from the static
 * field BaseApplication sets.
 */
package com.norbefen.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.norbefen.api.ApiClient;
import com.norbefen.api.ApiService;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.api.RequestHelper;
import com.norbefen.widget.PageNavigator;
import com.norbefen.widget.SlideBackHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import ui.DeepBaseSampleActivity;

public abstract class BaseActivity extends DeepBaseSampleActivity {

    private BaseApplication application;
    private PageNavigator pageRouter = new PageNavigator();

    protected ApiService apiService = ApiClient.getInstance().getApiService();

    protected <T extends BaseBean> void request(Observable<T> observable, BeanObserver<T> observer) {
        // Passes this activity's instance so the helper can tie the request to it.
        RequestHelper.request(activityInstance, observable, observer);
    }

    public BaseApplication getApp() {
        if (application == null) {
            // Reads the static set in BaseApplication.initApplication; if that is still null,
            // nothing is cached and the next call reads it again.
            application = BaseApplication.sMyApplication;
        }

        return application;
    }

    /**
     * 页面统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public boolean openPage(String page) {
        return pageRouter.navigate(this, page);
    }

    public boolean openPage(String page, Bundle bundle) {
        return pageRouter.navigate(this, page, bundle);
    }

    public boolean openPage(String page, Object object) {
        return pageRouter.navigate(this, page, object);
    }

    public boolean openPageFinish(String page) {
        return pageRouter.navigateAndFinish(this, page);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView so the inflated views exist when ButterKnife
        // looks them up.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setupEdgeBack() {
        SlideBackHelper.enableSlideBack(this, slideBackLayout, isSlideBackEnable());
    }
}
