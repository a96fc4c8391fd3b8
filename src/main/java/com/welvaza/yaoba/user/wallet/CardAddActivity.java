/*
 * Adds a bank card. The user enters a card number, which is checked to be non-empty and sent with
 * addBankCard while a loading dialog is shown. On success, the returned card is appended to the
 * session's cached card list, which is created if the cache is still null. The activity then
 * finishes, and BankCardActivity picks the new card up from that cache when it resumes.
 */
package com.welvaza.yaoba.user.wallet;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;
import app.util.AppUtils;
import app.util.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.wallet.bean.BankCard;
import com.welvaza.yaoba.user.wallet.bean.UserBalance;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡
 */

public class CardAddActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;

    private ApiManager apiClient;
    private MaterialDialog loadingDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_add;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.add_card));
        // The real name is only shown; addCard sends the card number alone.
        etName.setText(UserSession.getInstance().getUser().getUserBalance().getRealName());
        apiClient = ApiManager.getInstance();
        // Built once here and reused for each attempt, so onViewClicked depends on initViews
        // having run first.
        loadingDialog = AppUtils.buildMessageDialogRes(this, R.string.add_card, R.string.please_wait);
    }

    @OnClick(R.id.add_card)
    public void onViewClicked() {
        String bankNumber = etCard.getText().toString();
        // Only an empty string is rejected. Spaces or any other text go to the server unchecked.
        if (TextUtils.isEmpty(bankNumber)) {
            ToastUtil.showShortToast(this, AppUtils.getStringById(this, R.string.warn_card_number_null));
        } else {
            addCard(bankNumber);
        }
    }


    public void addCard(String bankNumber) {
        loadingDialog.show();
        apiClient.addBankCard(bankNumber, new ResponseCallback<BankCard>(this) {
            @Override
            protected void onSuccess(BankCard bankCard) {
                loadingDialog.dismiss();
                UserBalance balance = UserSession.getInstance().getUser().getUserBalance();
                List<BankCard> bankCardList = balance.getUserBankCardList();//优先取之前的缓存
                // A null cache gets a new list holding just this card, stored back into the
                // balance. Otherwise, the card is appended to the existing list in place.
                if (bankCardList == null) {
                    bankCardList = new ArrayList<>();
                    bankCardList.add(bankCard);
                    balance.setUserBankCardList(bankCardList);
                } else {
                    bankCardList.add(bankCard);
                }
                // Finishing returns to BankCardActivity, whose onResume reloads from the cache
                // updated above.
                finish();
            }
            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        });
    }
}
