/*
 * Starts downloads and API requests on the shared HTTP client and keeps a LoadingView in step with
 * each request. Each request shows or hides the loader and marks the view as not loaded. It runs
 * the observable on the io scheduler and delivers results on the main thread. On completion or
 * error it sets the loaded flag and hides the loader before the observer gets its callback. The
 * shorter overloads only fill in defaults: loading shown and, for BeanObserver requests,
 * cancelListener false.
 */
package com.norbefen.api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import utils.StringUtils;

import download.DownloadListener;
import download.DownloadTask;
import ui.LoadingView;

public class RequestHelper {
    public static void download(final String downloadUrl,final File targetFile,final DownloadListener downloadListener) {
        // A blank URL or a null target file makes the call do nothing, and the listener is never
        // called.
        if(!StringUtils.isEmpty(downloadUrl)&&targetFile!=null){
            // The task gets ApiClient's OkHttpClient, so downloads go through the same token and
            // cache interceptors.
            new DownloadTask(downloadUrl,targetFile,downloadListener,ApiClient.getInstance().getOkHttpClient()).execute();
        }
    }
    public static <T extends BaseBean> void request(final LoadingView<?> loadingView, Observable<T> observable, final BeanObserver<T> observer) {
        request(loadingView, observable, true, false, observer);
    }

    public static <T > void request(final LoadingView<?> loadingView, Observable<T> observable, final ResponseObserver<T> observer) {
        request(loadingView, observable, true, observer);
    }

    public static <T extends BaseBean> void request(final LoadingView<?> loadingView, Observable<T> observable, boolean isShowLoading, final BeanObserver<T> observer) {
        request(loadingView, observable, isShowLoading, false, observer);
    }

    public static <T > void request(final LoadingView<?> loadingView, Observable<T> observable, final boolean isShowLoading, final ResponseObserver<T> observer) {
        loadingView.showLoading(isShowLoading);
        // The loaded flag is reset before subscribing, so it reads false until the stream
        // completes.
        loadingView.setLoadDataSuccess(false);
        // compose applies the view's transformer first. subscribeOn moves the work to the io
        // scheduler and observeOn delivers to the main thread, so the doOn hooks and the observer
        // both run there, hooks first.
        observable
                .compose(loadingView.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion is the only point where the flag becomes true; an error
                        // leaves it false.
                        loadingView.setLoadDataSuccess(true);
                        if(isShowLoading) {
                            loadingView.showLoading(false);
                        }
                    }

                })
                .doOnError(new Consumer() {

                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(@NonNull Throwable e) throws Exception {
                        loadingView.setLoadDataSuccess(false);
                        // The loader is hidden here only when this call showed it.
                        if(isShowLoading) {
                            loadingView.showLoading(false);
                        }
                    }
                })
                .subscribe(observer);
    }
    public static <T extends BaseBean> void request(final LoadingView<?> loadingView, Observable<T> observable, final boolean isShowLoading, boolean cancelListener, final BeanObserver<T> observer) {
        // cancelListener is passed to the view together with the loading flag; its effect depends
        // on the LoadingView.
        loadingView.showLoading(isShowLoading,cancelListener);
        loadingView.setLoadDataSuccess(false);
        // Same pipeline as the ResponseObserver overload; only the observer type and the
        // showLoading call differ.
        observable
                .compose(loadingView.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingView.setLoadDataSuccess(true);
                        if(isShowLoading) {
                            loadingView.showLoading(false);
                        }
                    }

                })
                .doOnError(new Consumer() {

                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(@NonNull Throwable e) throws Exception {
                        loadingView.setLoadDataSuccess(false);
                        if(isShowLoading) {
                            loadingView.showLoading(false);
                        }
                    }
                })
                .subscribe(observer);
    }
}
