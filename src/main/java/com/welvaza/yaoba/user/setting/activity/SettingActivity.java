/*
 * Settings screen that opens help, about, the recruit web page or the phone dialer, and signs the
 * user out. The exit path disables its button and then clears the login data on an IO thread: it
 * posts an ExitEvent, saves an empty token and user id, and clears the UserSession user. When that
 * completes, the main thread opens PhoneLoginActivity and this screen finishes.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;
import app.settings.ExitEvent;
import app.util.AppUtils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.utils.http.WebActivity;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    private long lastClickTime;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Returned from getToolbar, which BaseActivity uses as this screen's toolbar.
     */
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.btn_help)
    AutoRelativeLayout mBtnHelp;
    @BindView(R.id.btn_about)
    AutoRelativeLayout mBtnAbout;
    @BindView(R.id.btn_recruit)
    AutoRelativeLayout mBtnRecruit;
    /**
     * Bound as a field only; clicks for the phone row come from R.id.tv_phone.
     */
    @BindView(R.id.btn_phone)
    AutoRelativeLayout mBtnPhone;
    @BindView(R.id.tv_exit)
    TextView mTvExit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(AppUtils.getStringById(this, R.string.set));
    }

    /**
     * One handler for all five ids; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.tv_exit, R.id.btn_help, R.id.btn_about, R.id.btn_recruit, R.id.tv_phone})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_help:
                openActivity(HelpActivity.class);
                break;
            case R.id.btn_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.btn_recruit:
                startActivity(WebActivity.createIntent(this, WebActivity.TYPE_BECAME_DRIVER_RULE));
                break;
            case R.id.tv_phone:
                //call phone
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_exit:
                // Disabled first so repeated taps cannot start a second logout while the first is
                // still clearing data.
                view.setEnabled(false);
                logout();
                break;
        }
    }

    private void logout() {
        // The emitter never calls onNext; completion alone is the signal that clearing has
        // finished.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> observableEmitter) throws Exception {
                clearLoginData();
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {
                // Runs only after clearLoginData has returned without throwing.
                openActivity(PhoneLoginActivity.class);
                finish();
            }
        });
    }

    /**
     * Runs on the IO thread. It posts ExitEvent first, then overwrites the saved token and user id
     * with empty strings, then drops the session user.
     */
    private void clearLoginData() {
        AppUtils.postEvent(new ExitEvent());
        AppUtils.saveUserConfigDefault(SettingActivity.this, "", "");
        UserSession.getInstance().setUser(null);
    }
}
