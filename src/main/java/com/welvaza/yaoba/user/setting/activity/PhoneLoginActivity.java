/*
 * Signs the user in with a phone number and an SMS code. A click on the code view or the login
 * button first reads and trims both fields, then either requests a code or logs in through
 * ApiManager. A successful code request starts a countdown that keeps the code view disabled and
 * shows the seconds left until 60 ticks pass. A successful login stores the user in UserSession
 * and in the saved config, reinitialises ApiManager and opens the screen chosen by the saved
 * identity. The countdown's Disposable is shared state, so login can stop a countdown that is
 * still running.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;
import app.util.AppUtils;
import app.util.ToastUtil;

import cn.jpush.android.api.JPushInterface;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.utils.http.ApiManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.concurrent.TimeUnit;

public class PhoneLoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    /**
     * Trimmed text of the phone field, read again on every click before the switch runs.
     */
    public String phone;
    private String code;
    private MaterialDialog progressDialog;
    private Disposable disposable;
    /**
     * Seconds shown on the code view. It drops by one per tick and is reset to 60 only when a
     * later countdown finds it at 0 or below.
     */
    public int countdown = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void initViews() {
        // Built once here and reused by every login attempt; login shows it and the request's
        // onComplete dismisses it.
        progressDialog = AppUtils.buildMessageDialogRes(this, R.string.login, R.string.please_wait);
    }

    @OnClick({R.id.tv_code, R.id.btn_login})
    public void onViewClicked(View view) {
        // Both fields are read for either button, so each branch checks fresh values; a field
        // holding only spaces counts as empty after trim.
        phone = mEtPhone.getText().toString().trim();
        code = mEtCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast(this, getResources().getString(R.string.warn_fill_phone_number_first));
                } else {
                    sendCode(phone);
                }
                break;
            case R.id.btn_login:
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    // Fixed toast for a missing phone number or code; no request is sent.
                    ToastUtil.showShortToast(this, "请完善登录信息");
                } else {
                    login(phone, code);
                }
                break;
        }
    }

    /*登录*/
    private void login(String phone, String code) {
        progressDialog.show();

        // The push registration id is sent with the login and later used as the push alias, so it
        // is read once and passed through to onLoginSuccess.
        final String registrationId = JPushInterface.getRegistrationID(this);

        ApiManager.getInstance().login(phone, registrationId, code, new ResponseCallback<UserInfo>(this) {
            @Override
            protected void onSuccess(UserInfo userInfo) {
                onLoginSuccess(userInfo, registrationId);
            }

            @Override
            public void onComplete() {
                progressDialog.dismiss();
            }
        });
    }

    private void onLoginSuccess(UserInfo info, String registrationId) {
        // A login can succeed while the resend countdown still runs; disposing it stops tick
        // callbacks into a finishing activity. It stays null if no code was sent on this screen.
        if (disposable != null) {
            disposable.dispose();
        }
        // JPush's setAlias takes a sequence number (0 here) and the alias, which is the
        // registration id itself.
        JPushInterface.setAlias(this, 0, registrationId);

        UserSession.getInstance().setUser(info);

        AppUtils.saveUserConfigDefault(this, info.getToken(), info.getUserId());

        // ApiManager.reinit runs only after the session, token and user id have been stored.
        ApiManager.getInstance().reinit(this);

        // The next screen comes from the identity read back from saved config; finish then removes
        // the login screen from the back stack.
        int identity = AppUtils.getIdentity(this);
        AppUtils.navigateByDriverStatus(this, identity);
        finish();
    }

    /*获取验证码*/
    public void sendCode(String phone) {
        // Disabled before the request, so repeated taps cannot send several codes while one is
        // pending.
        mTvCode.setEnabled(false);
        ApiManager.getInstance().getVerifCode(phone, new ResponseCallback<String>(this) {
            // Set only by onSuccess; onComplete reads it to tell a failed send from one that
            // started the countdown.
            private boolean sent;

            @Override
            protected void onSuccess(String string) {
                sent = true;
                sendCodeSuccess(string);
            }

            protected void sendCodeSuccess(String string) {
                mTvCode.setEnabled(false);
                ToastUtil.showShortToastRes(PhoneLoginActivity.this, R.string.send_code_success);
                startCountdown();
            }

            @Override
            public void onComplete() {
                // Only a failed send re-enables it here; after a send the countdown's onComplete
                // does.
                if (!sent) {
                    mTvCode.setEnabled(true);
                }
            }
        });
    }

    public void startCountdown() {
        final String resendText = AppUtils.getStringById(this, R.string.resend_code_success);
        // The first tick comes at once (delay 0) and take(60) ends the stream after 60 ticks,
        // about 59 seconds; onComplete then restores the button.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .take(60L)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onLoginSuccess can cancel this countdown.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        updateCountdown(aLong);
                    }

                    public void updateCountdown(Long aLong) {
                        // Worked example: on a first run countdown is 60, so the first tick shows
                        // 59 and the sixtieth shows 0. A second countdown finds 0, resets it to 60
                        // and again starts at 59.
                        if (countdown <= 0) {
                            countdown = 60;
                        }
                        // resendText is a format string whose one integer slot receives the
                        // seconds left.
                        mTvCode.setText(String.format(resendText, --countdown));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        resetCodeButton();
                    }
                });
    }

    /**
     * Reached from the countdown's onComplete; puts back the original label and lets the user
     * request another code.
     */
    public void resetCodeButton() {
        mTvCode.setText(getResources().getString(R.string.phone_login_yanzhengma));
        mTvCode.setEnabled(true);
    }
}
