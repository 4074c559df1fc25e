/*
 * Contract for screens that show a loading page and bind Rx streams to their lifecycle. E is the
 * lifecycle event type, ActivityEvent for activities.
 */
package ui;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 能显示加载页并绑定生命周期的界面(Activity或Fragment)
 */
public interface LoadingView<E> {

    void showLoading(boolean isLoading);

    void showLoading(boolean isLoading, boolean isLoadComplete);

    void setLoadDataSuccess(boolean loadDataSuccess);

    <T> LifecycleTransformer<T> bindToLifecycle();
}
