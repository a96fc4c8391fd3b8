/*
 * Lets the user withdraw wallet money to one of their saved bank cards. initViews fills in the
 * rule text and calls loadCards. loadCards builds the card spinner from the session user's card
 * list and asks the server for the cash limits, which showCashInfo stores in cashInfo. The confirm
 * click in onViewClicked needs cashInfo, checks the typed amount against its withdrawable figure,
 * then sends the request for the card chosen in the spinner while a wait dialog is shown.
 */
package com.welvaza.yaoba.user.wallet;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;
import app.util.ToastUtil;

import app.session.UserSession;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.wallet.bean.BankCard;
import com.welvaza.yaoba.user.wallet.bean.CashInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.http.WebActivity;
import com.welvaza.yaoba.utils.http.bean.BaseEntity;
import com.welvaza.yaoba.utils.view.AutoToolbar;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class CashWithdrawalsActivity extends BaseActivity {


    /**
     * Shared ApiManager instance, set in initViews before loadCards uses it.
     */
    private ApiManager apiService;
    /**
     * Position of the chosen spinner row, used as an index into bankCards; it starts at the first
     * card.
     */
    private int selectedCardIndex = 0;
    /**
     * Built once in initViews; shown before the withdraw request and dismissed in its onComplete.
     */
    private MaterialDialog loadingDialog;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.sp_card)
    Spinner mSpCard;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_withdrawal)
    TextView mTvWithdrawal;
    @BindView(R.id.cash_rule)
    TextView mCashRule;
    @BindView(R.id.audit_confirm)
    Button mAuditConfirm;
    /**
     * Same list the spinner labels were built from, so a spinner position maps straight to a card
     * here.
     */
    private List<BankCard> bankCards;
    /**
     * Null until queryCashInfo hands back data; onViewClicked refuses to submit while it is null.
     */
    private CashInfo cashInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_withdrawals;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.money_cash));
        apiService = ApiManager.getInstance();
        loadingDialog = AppUtils.buildMessageDialogRes(this,R.string.money_cash,R.string.please_wait);
        setupRule();
        loadCards();
    }


    @OnClick(R.id.audit_confirm)
    public void onViewClicked() {
        // No limits have arrived yet, or the query failed with a code other than -1, so there is
        // nothing to check the amount against.
        if (cashInfo ==null){
            ToastUtil.showShortToastRes(this, R.string.date_error_exit);
            return;
        }
        String moneyString = mEtMoney.getText().toString();
        int money = 0;
        // Only whole numbers pass: "12.5" or an empty field makes parseInt throw and ends in the
        // catch, with the same warning as zero. With a withdrawable figure of 150.5, "150" goes on
        // and "151" is stopped by the limit check.
        try {
             money = Integer.parseInt(moneyString);
            double canWithdraw = AppUtils.sumDecimalStrings(cashInfo.getCurreGetMoney());
            if (money >canWithdraw){
                ToastUtil.showShortToastRes(this, R.string.getting_money_max);
                return;
            }
            if (money ==0){
                ToastUtil.showShortToastRes(this, R.string.warn_cash_null);
                return;
            }
        }catch (Exception e){
            ToastUtil.showShortToastRes(this, R.string.warn_cash_null);
            return;
        }
        loadingDialog.show();

        // Sends the card's full ID, not the four-character label shown in the spinner.
        String bankCardId = bankCards.get(selectedCardIndex).getBankCardId();

        // On success the user only sees a fixed text toast confirming the request was sent.
        apiService.requestWithdraw(money, bankCardId, new ResponseCallback<String>(this) {
            @Override
            protected void onSuccess(String result) {
                submitSuccess(result);
            }

            protected void submitSuccess(String result) {
                ToastUtil.showShortToast(CashWithdrawalsActivity.this, "提现申请已提交");
            }

            // Closes the wait dialog that was opened just before the request.
            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Reads the cards from the cached session user, not the server, so that user's balance with
     * its card list must already be loaded there.
     */
    public void loadCards() {
        UserSession userSession = UserSession.getInstance();
        bankCards = userSession.getUser().getUserBalance().getUserBankCardList();
        List<String> cards = new ArrayList<>();
        // One builder is reused for every label and emptied after each, so labels don't run
        // together. Each label is the bank name, a space and the last four characters of the card
        // ID, so an ID ending in 1234 gives "<bank> 1234"; every card ID therefore needs at least
        // four characters.
        StringBuilder stringBuilder = new StringBuilder();
        for (BankCard item : bankCards) {
            String cardNOStr = item.getBankCardId();
            cards.add(stringBuilder.append(item.getBankName()).append(" ")
                    .append(cardNOStr.substring(cardNOStr.length() - 4, cardNOStr.length())).toString());
            stringBuilder.delete(0, stringBuilder.length());
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter(this, R.layout.card_spinner_item, cards);
        mSpCard.setAdapter(spinnerAdapter);
        mSpCard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCardIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // onFailure handles only error code -1: it still shows the data sent back, but locks the
        // amount field and the confirm button. Other failure codes leave cashInfo null.
        apiService.queryCashInfo(new ResponseCallback<CashInfo>(this) {
            @Override
            protected void onFailure(BaseEntity<CashInfo> cash) {
                if (cash.getErrorCode() == -1) {
                    mEtMoney.setEnabled(false);
                    mAuditConfirm.setEnabled(false);
                    showCashInfo(cash.getData());
                }
            }

            @Override
            protected void onSuccess(CashInfo cashInfo) {
                showCashInfo(cashInfo);
            }
        });


    }

    /**
     * Saves the answer for the limit check in onViewClicked and shows two figures, each made by
     * passing one decimal string through sumDecimalStrings.
     */
    private void showCashInfo(CashInfo cashInfo) {
        this.cashInfo = cashInfo;
        mTvBalance.setText("可提现余额¥" + AppUtils.sumDecimalStrings(cashInfo.getUserBalanceMoney()));
        mTvWithdrawal.setText("本次可提现余额¥" + AppUtils.sumDecimalStrings(cashInfo.getCurreGetMoney()));
    }

    /**
     * Sets the plain rule text, then appends a second string that acts as one link over its whole
     * length.
     */
    public void setupRule() {
        mCashRule.setText(AppUtils.getStringById(this, R.string.cash_withdraws_rules));
        SpannableString spannableString = new SpannableString(AppUtils.getStringById(this, R.string.cash_withdraws_rules2));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link keeps the normal content colour and has no underline, instead of the
                // default link style.
                ds.setColor(AppUtils.getColorById(CashWithdrawalsActivity.this, R.color.default_content_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                startActivity(WebActivity.createIntent(CashWithdrawalsActivity.this, WebActivity.TYPE_RULE));
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Size 13 with dip set to true, so the text scales with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps the link from flashing a colour when pressed.
        mCashRule.setHighlightColor(Color.TRANSPARENT);
        mCashRule.append(spannableString);
        // Without LinkMovementMethod the TextView would not pass clicks to the ClickableSpan.
        mCashRule.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
