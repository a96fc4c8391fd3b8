/*
 * Base Observer that unwraps each BaseEntity result: success passes its data to the subclass's
 * onSuccess, while a failed entity or a stream error is only logged.
 */
package com.welvaza.yaoba.utils.http;

import com.welvaza.yaoba.utils.http.bean.BaseEntity;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public abstract class ResultObserver<T> implements Observer {

    protected abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        // Each emitted item must be a BaseEntity, or this cast throws ClassCastException.
        handleEntity((BaseEntity<T>) o);
    }

    public void handleEntity(BaseEntity<T> entity) {
        if (entity.isSuccess()) {
            onSuccess(entity.getData());
        } else {
            // error handling
            Logger.e(entity.getErrorMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "");
    }

    @Override
    public void onComplete() {

    }
}
