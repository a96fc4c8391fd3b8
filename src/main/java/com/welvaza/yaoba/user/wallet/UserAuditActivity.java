/*
 * Collects a name and an 18-character ID number, checks them locally, and submits them for
 * real-name certification of the session's user. While the request runs, a non-cancelable progress
 * dialog covers the screen. On success the session user's certification status is set to 1 and the
 * screen closes. initViews assigns both apiClient and loadingDialog, so it must run before the
 * confirm click is handled.
 */
package com.welvaza.yaoba.user.wallet;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;
import app.util.ToastUtil;

import app.session.UserSession;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;

import com.afollestad.materialdialogs.MaterialDialog;

public class UserAuditActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_ir)
    EditText etIr;


    private ApiManager apiClient;
    /**
     * Built with cancelable(false), so it closes only through the dismiss in onComplete.
     */
    private MaterialDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_audit;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.user_audit));
        apiClient = ApiManager.getInstance();
        loadingDialog = new MaterialDialog.Builder(UserAuditActivity.this)
                .title(R.string.user_audit)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    @OnClick(R.id.audit_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audit_confirm:
                // Both values are trimmed, so input made only of spaces counts as empty and
                // triggers the missing-value warnings.
                String name = etName.getText().toString().trim();
                String idCard = etIr.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast(this, AppUtils.getStringById(this, R.string.warn_name_null));
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.showShortToast(this, AppUtils.getStringById(this, R.string.warn_idcard_null));
                    return;
                }
                // Only the length is checked: 17 or 19 characters are rejected, while any 18
                // characters pass, letters included.
                if (idCard.length() != 18) {
                    ToastUtil.showShortToast(this, AppUtils.getStringById(this, R.string.warn_idcard_length_error));
                    return;
                }
                loadingDialog.show();
                UserSession userSession = UserSession.getInstance();
                // The user id is read from the session, so a logged-in user must be present.
                apiClient.certifRealName(userSession.getUser().getUserId(), name, idCard, new ResponseCallback(this) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((String )data);
                    }

                    protected void handleResult(String result) {
                        ToastUtil.showShortToast(UserAuditActivity.this, AppUtils.getStringById(UserAuditActivity.this, R.string.real_name_submit_success));
                        // Status 1 is the value WalletActivity's withdraw handler treats as under
                        // review, so the next withdraw tap there shows the auditing warning
                        // instead of reopening this screen.
                        UserSession.getInstance().getUser().setCertificationStatus(1);
                        UserAuditActivity.this.finish();
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog is dismissed only here; the success path does not
                        // dismiss it.
                        loadingDialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }
}
