/*
 * Turns RxJava events for BaseBean replies into onSuccess or onFailure callbacks. onNext casts
 * each item to T and routes it by its Status field. onError maps the exception to a status and
 * message before calling onFailure.
 */
package com.norbefen.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import utils.NetUtils;
import utils.UIUtils;

public abstract class BeanObserver<T extends BaseBean> implements Observer {

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    public abstract void onSuccess(final String message, final T response);

    public abstract void onFailure(final String statuCode, final String message, final String responseString);

    /**
     * Status 'Success' in any letter case means success. Otherwise a blank Message is replaced by
     * error_response.code and sub_msg when both are non-empty. A null bean ends in onFailure('',
     * '', '').
     */
    public void dispatchResult(final T bean) {
        String statusCode = bean != null ? bean.Status : "";
        String message = bean != null ? bean.Message : "";
        if (!TextUtils.isEmpty(statusCode) && statusCode.equalsIgnoreCase("Success")) {
            onSuccess(message, bean);
        } else {
            if (bean != null && TextUtils.isEmpty(message) && bean.error_response != null && !TextUtils.isEmpty(bean.error_response.code) && !TextUtils.isEmpty(bean.error_response.sub_msg)) {
                statusCode = bean.error_response.code;
                message = bean.error_response.sub_msg;
            }
            onFailure(statusCode, message, "");

        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        String statusCode = "";
        String responseString = "";
        String message = "";
        if (e instanceof SocketTimeoutException) {
            message = "";
            UIUtils.showToastSafe("网络连接超时!");
            statusCode = "";
        } else if (e instanceof ConnectException) {
            message = "";
            UIUtils.showToastSafe(message);
            statusCode = "";
        } else if (e instanceof RuntimeException && !(e instanceof HttpException)) {
            message = "";
            statusCode = "";
        } else if (e instanceof HttpException) {
            try {
                // The error body is read here. If it is not a JSON object, the exception is
                // caught: status and message stay empty while responseString keeps the raw text.
                responseString = ((HttpException) e).response().errorBody().string();
                message = JSON.parseObject(responseString).getString("Message");
                statusCode = JSON.parseObject(responseString).getString("Status");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Offline, status and message are cleared whatever the exception was, but responseString
        // is kept.
        if (!NetUtils.getInstance().isNetWorkConnected(UIUtils.getContext())) {
            statusCode = "";
            message = "";
        }
        onFailure(statusCode, message, responseString);
    }

    @Override
    public void onNext(Object o) {
        // T is erased to BaseBean, so an item that is not a BaseBean fails here with
        // ClassCastException.
        T bean = (T) o;
        dispatchResult(bean);
    }
}
