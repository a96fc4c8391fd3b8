/*
 * Shows the user's wallet figures and coupon count, and sends taps to the recharge, cost detail,
 * withdrawal, coupon, VIP and bank card screens. The balance query stores its result in
 * UserSession, and the withdraw handler later reads the bank card list from that stored balance.
 * Withdrawal is gated on the session user's certification status, which UserAuditActivity sets to
 * 1 after a submission. loadBalance runs from initViews through loadCouponCount, and again on
 * every onResume.
 */
package com.welvaza.yaoba.user.wallet;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;
import app.util.ToastUtil;

import app.session.UserSession;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.setting.activity.UserVipActivity;
import com.welvaza.yaoba.user.wallet.bean.BankCard;
import com.welvaza.yaoba.user.wallet.bean.UserBalance;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.balance_money)
    TextView tvBalanceMoney;
    @BindView(R.id.fraze_money)
    TextView tvFrazeMoney;
    @BindView(R.id.coupon_number)
    TextView tvCouponNum;
    @BindView(R.id.btn_buy)
    Button mBtnBuy;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;

    /**
     * Rebuilt and shown each time a user with status 3 taps withdraw.
     */
    private MaterialDialog frazeDialog;

    private ApiManager apiClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        // apiClient must be set before loadCouponCount, which uses it directly and also through
        // loadBalance.
        apiClient = ApiManager.getInstance();
        loadCouponCount();
    }

    /**
     * One handler serves seven ids, and these must match the ids wired in
     * WalletActivity_ViewBinding.
     */
    @OnClick({R.id.btn_pay, R.id.ll_cost_detail, R.id.btn_cash, R.id.btn_buy, R.id.rl_discounts, R.id.rl_vip, R.id.rl_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                openActivity(RechargeMoneyActivity.class);
                break;
            case R.id.ll_cost_detail:
                openActivity(CostDetailActivity.class, CostDetailActivity.newIntent(this, 1));
                break;
            case R.id.btn_cash:
                // Withdrawal is not opened directly; it first passes the certification checks
                // below.
                onCashWithdrawClicked();
                break;
            case R.id.btn_buy:
                openActivity(BuyVipActivity.class);
                break;
            case R.id.rl_discounts:
                openActivity(CouponsActivity.class);
                break;
            case R.id.rl_vip:
                openActivity(UserVipActivity.class);
                break;
            case R.id.rl_bank_card:
                openActivity(BankCardActivity.class);
                break;
            default:
                break;
        }
    }

    private void onCashWithdrawClicked() {
        switch (UserSession.getInstance().getUser().getCertificationStatus()) {
            //未提交认证
            case 0:
                ToastUtil.showShortToastRes(this, R.string.hint_real_name_auditing);
                openActivity(UserAuditActivity.class);
                break;
            //审核中
            case 1:
                ToastUtil.showShortToast(this, AppUtils.getStringById(this, R.string.warn_real_name_auditing));
                break;
            //已通过
            case 2:
                // The list comes from the UserBalance that loadBalance stored in the session, so
                // it reflects the last successful balance query.
                List<BankCard> bankCards = UserSession.getInstance().getUser().getUserBalance().getUserBankCardList();
                // A null or empty list sends the user to add a card and returns without opening
                // the withdrawal screen.
                if (null == bankCards || bankCards.size() == 0) {
                    ToastUtil.showShortToast(this, "您还未添加银行卡,请先添加银行卡");
                    openActivity(CardAddActivity.class);
                    return;
                }
                openActivity(CashWithdrawalsActivity.class);
                break;
            //审核未通过
            case 3:
                frazeDialog = new MaterialDialog.Builder(this)
                        .title("")
                        .icon(getResources().getDrawable(R.mipmap.fraze_icon))
                        .content("")
                        .positiveText("")
                        .negativeText("")
                        .positiveColor(AppUtils.getColorById(this, R.color.default_submit_blue_color))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The positive button reopens the audit screen so the user can
                                // submit again; the negative button only closes the dialog.
                                WalletActivity.this.openActivity(UserAuditActivity.class);
                                dialog.dismiss();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            // Any other status value makes the tap do nothing.
            default: break;
        }
    }

    public void loadCouponCount() {
        // Starts the balance request first, then sends the coupon request right away without
        // waiting for the balance result.
        loadBalance();
        UserSession userSession = UserSession.getInstance();
        apiClient.getCouponNum(userSession.getUser().getUserId(), new ResponseCallback(this) {
            @Override
            protected void onSuccess(Object data) {
                handleCount((String) data);
            }

            protected void handleCount(String count) {
                // The count arrives as a string, and only values above zero are shown, so a count
                // of 0 leaves the label's existing text. A non-numeric string makes parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(count) > 0) {
                    tvCouponNum.setText(count);
                }
            }
        });

    }

    public void loadBalance() {
        // When the session user's rank equals 2, both buy views are hidden; nothing here makes
        // them visible again.
        if (UserSession.getInstance().getUser().getRank() == 2) {
            mTvBuy.setVisibility(View.GONE);
            mBtnBuy.setVisibility(View.GONE);
        }
        apiClient.queryUserBalance(new ResponseCallback<UserBalance>(this) {
            @Override
            protected void onSuccess(UserBalance data) {
                // The withdraw handler's bank card check depends on the balance being stored here.
                UserSession.getInstance().getUser().setUserBalance(data);
                // The shown balance is the sum of three balance strings, turned into text with
                // Java's default double formatting, so a whole total such as 13 shows as "13.0".
                double balance = AppUtils.sumDecimalStrings(new String[]{data.getRechargeBalance(),
                        data.getRewardBalance(), data.getConsumeRewardBalance()});
                tvBalanceMoney.setText("" + balance);
                // The second figure passes a single string through the same summing helper, so it
                // is formatted the same way.
                tvFrazeMoney.setText("" + AppUtils.sumDecimalStrings(new String[]{data.getGetingMoney()}));
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading on resume refreshes the figures when the user returns from screens opened
        // here, such as recharge or withdrawal.
        super.onResume();
        loadBalance();
    }
}
