/*
 * Adapts an RxJava stream of any type to onSuccess and onFailure callbacks. Every item goes to
 * onSuccess with an empty message, and no status field is checked.
 */
package com.norbefen.api;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import utils.UIUtils;

public abstract class ResponseObserver<T>  implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }


    public abstract void onSuccess(final String message, final T bean);

    public abstract void onFailure(final String statuCode, final String message, final String responseString);

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Timeouts map to '401', connection failures to '402' and other non-HTTP runtime
        // exceptions to '403'. '-1' remains for any other exception, such as other IOExceptions.
        String statusCode = "-1";
        String responseString = "";
        String message = "";
        if (e instanceof SocketTimeoutException) {
            message = "网络连接超时!";
            UIUtils.showToastSafe(message);
            statusCode = "401";
        } else if (e instanceof ConnectException) {
            message = "";
            UIUtils.showToastSafe(message);
            statusCode = "402";
        } else if (e instanceof RuntimeException && !(e instanceof HttpException)) {
            message = "";
            statusCode = "403";
        } else if (e instanceof HttpException) {
            try {
                responseString = ((HttpException) e).response().errorBody().string();
                // Status is parsed before Message. If parsing throws, status stays '-1' and
                // message stays empty, while responseString keeps the raw body.
                statusCode = JSON.parseObject(responseString).getString("Status");
                message = JSON.parseObject(responseString).getString("Message");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        onFailure(statusCode, message, responseString);
    }

    @Override
    public void onNext(T value) {
        onSuccess("", value);
    }


}
