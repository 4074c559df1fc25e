/*
 * Fragment base for lazily loaded pages. It exposes the shared API service, runs requests through
 * RequestHelper bound to this fragment, opens pages by name through the host activity, and binds
 * views once content is set.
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

import io.reactivex.Observable;

import ui.DeepBaseLazyLoadFragment;

public abstract class BaseLazyFragment extends DeepBaseLazyLoadFragment {

    private BaseApplication application;
    private PageNavigator pageRouter = new PageNavigator();

    protected ApiService apiService = ApiClient.getInstance().getApiService();
    protected <T extends BaseBean> void request(Observable<T> observable, BeanObserver<T> observer) {
        RequestHelper.request(this, observable, observer);
    }

    public BaseApplication getApp() {
        if (application == null) {
            // Casts the host activity's application, so the fragment must be attached (activity
            // non-null) and the app class must be BaseApplication.
            application = (BaseApplication) activity.getApplication();
        }

        return application;
    }

    public boolean openPage(String page) {
        // Navigation goes through the host activity, so it also needs the fragment attached.
        return pageRouter.navigate(activity, page);
    }

    public boolean openPage(String page, Bundle bundle) {
        return pageRouter.navigate(activity, page, bundle);
    }

    public boolean openPage(String page, Object object) {
        return pageRouter.navigate(activity, page, object);
    }

    public boolean openPageFinish(String page) {
        return pageRouter.navigateAndFinish(activity, page);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds against contentView, the root the parent call sets, so it must come after
        // super.setContentView.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this, contentView);
    }

}
