package com.welvaza.yaoba.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer whose methods do nothing; callers override what they need.
 */
public abstract class PayListener<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
