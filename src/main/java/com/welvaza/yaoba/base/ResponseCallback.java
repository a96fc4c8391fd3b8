/*
 * Subclasses implement onSuccess and may override onFailure, handleUnauthorized or showError to
 * change the defaults. onNext tests success before authorization, so an envelope that reports
 * success always goes to onSuccess. A transport error shows the throwable's message and then calls
 * onComplete by hand, so cleanup placed in onComplete runs on both the normal and the error path.
 */
package com.welvaza.yaoba.base;

import android.content.Context;
import android.content.Intent;

import com.welvaza.yaoba.user.setting.activity.PhoneLoginActivity;
import com.welvaza.yaoba.utils.http.bean.BaseEntity;

import app.session.UserSession;
import app.util.AppUtils;
import app.util.ToastUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reads the server's envelope: data to onSuccess, refusals to onFailure, an invalid login to
 * handleUnauthorized. onComplete runs after an error too.
 */
public abstract class ResponseCallback<T> implements Observer<BaseEntity<T>> {
    protected final Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    protected abstract void onSuccess(T data);

    protected void onFailure(BaseEntity<T> entity) {
        showError(entity.getErrorMsg());
    }

    protected void handleUnauthorized(BaseEntity<T> entity) {
        // Writing empty strings clears the stored login before the session user is dropped and the
        // login screen is opened.
        AppUtils.saveUserConfigDefault(context, "", "");
        UserSession.getInstance().setUser(null);
        // NEW_TASK together with CLEAR_TASK removes every existing activity, so back cannot return
        // to a signed-in screen; NEW_TASK also allows a non-activity context.
        context.startActivity(new Intent(context, PhoneLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    protected void showError(String error) {
        ToastUtil.showShortToast(context, error);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        if (entity.isSuccess()) {
            onSuccess(entity.getData());
        } else if (entity.isUnauthorized()) {
            handleUnauthorized(entity);
        } else {
            onFailure(entity);
        }
    }

    @Override
    public void onError(Throwable e) {
        showError(e.getMessage());
        // RxJava does not call onComplete after onError, so it is called here explicitly.
        onComplete();
    }

    @Override
    public void onComplete() {
    }
}
