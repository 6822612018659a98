/*
 * Adapts an RxJava Observer of BaseResponse<T> to four abstract callbacks. Subscription goes to
 * onStart with the Disposable, each emitted response to onSuccess, an error to onFailure and
 * completion to onFinish. The response content is never inspected here.
 */
package com.neusoft.sysucc.app.patient.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    private static final String TAG = "BaseObserver";
    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        String message = "Throwable: " + e.getMessage();
        onFailure(e);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onStart(Disposable disposable);

    public abstract void onSuccess(BaseResponse<T> response);

    public abstract void onFailure(Throwable e);

    public abstract void onFinish();
}
