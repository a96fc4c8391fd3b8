/*
 * Lets the user top up their wallet by picking one of six fixed amounts and a pay channel, then
 * paying. Tapping a tile or a channel row only updates the amount and payType fields. The pay
 * button sets paying and calls startPay, which asks the server for payment data; its callback
 * hands the PayInfo to an AppUtils pay helper. Results on the onAlipayPay path come back as a
 * posted PayResult, which onPayEvent acts on only while paying is set. initViews also shows the
 * current balance, taken from the session cache or from the server.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.payresult.PayResult;
import app.util.AppUtils;
import app.util.ToastUtil;

import app.session.UserSession;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.BasePayCallback;
import com.welvaza.yaoba.base.PayListener;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.wallet.bean.PayInfo;
import com.welvaza.yaoba.user.wallet.bean.UserBalance;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.http.WebActivity;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoRelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeMoneyActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_four)
    TextView mTvFour;
    @BindView(R.id.tv_five)
    TextView mTvFive;
    @BindView(R.id.tv_six)
    TextView mTvSix;
    @BindView(R.id.iv_ali)
    ImageView mIvAli;
    @BindView(R.id.rl_ali)
    AutoRelativeLayout mRlAli;
    @BindView(R.id.iv_weixin)
    ImageView mIvWeixin;
    @BindView(R.id.rl_weixin)
    AutoRelativeLayout mRlWeixin;
    @BindView(R.id.btn_pay)
    TextView mBtnPay;

    @BindView(R.id.tv_money_balance)
    TextView mTvMoneyBalance;
    @BindView(R.id.recharge_rule)
    TextView tvRule;

    /**
     * 2 goes with the rl_ali row and 3 with rl_weixin. It starts at 2 and is sent as the first
     * argument of getPaySign.
     */
    private int payType = 2;
    /**
     * Set when the pay button is pressed and cleared by the first PayResult handled, so results
     * that arrive at other times are ignored.
     */
    private boolean paying = false;

    /**
     * Starts at 30, the tag of tv_one, so paying without tapping a tile uses that amount.
     */
    private int amount = 30;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_money;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void initViews() {
        setupRule();

        // Each tile's amount is kept in its tag, and onViewClicked reads the amount back from the
        // tag rather than from the text.
        mTvOne.setTag(30);
        mTvTwo.setTag(50);
        mTvThree.setTag(100);
        mTvFour.setTag(200);
        mTvFive.setTag(300);
        mTvSix.setTag(500);
        bindTouchClick(mTvOne);
        bindTouchClick(mTvTwo);
        bindTouchClick(mTvThree);
        bindTouchClick(mTvFour);
        bindTouchClick(mTvFive);
        bindTouchClick(mTvSix);
		UserSession userSession = UserSession.getInstance();
         UserBalance userBalance = userSession.getUser().getUserBalance();
         //set user money
        if (userBalance == null) {
            ApiManager.getInstance().queryWalletBalance(new ResponseCallback<UserBalance>(this) {
                @Override
                protected void onSuccess(UserBalance data) {
                    UserSession.getInstance().getUser().setUserBalance(data);
                    // The shown figure is the sum of the recharge, reward and consume-reward
                    // balances; for example "10.5", "2" and "0" give 12.5.
                    double money = AppUtils.sumDecimalStrings(data.getRechargeBalance(), data.getRewardBalance(),
                            data.getConsumeRewardBalance());
                    mTvMoneyBalance.setText(money + "");
                }
            });

        } else {
            double money = AppUtils.sumDecimalStrings(userBalance.getRechargeBalance(), userBalance.getRewardBalance(),
                    userBalance.getConsumeRewardBalance());
            mTvMoneyBalance.setText(money + "");
        }
    }


    @OnClick({R.id.rl_ali, R.id.rl_weixin, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ali:
                payType = 2;
                selectPayType(payType);
                break;
            case R.id.rl_weixin:
                payType = 3;
                selectPayType(payType);
                break;
            case R.id.tv_one:
            case R.id.tv_two:
            case R.id.tv_three:
            case R.id.tv_four:
            case R.id.tv_five:
            case R.id.tv_six:
                // The tag was set as an int and is unboxed here; the tapped tile is then given
                // focus.
                amount = (int) view.getTag();
                view.requestFocus();
                break;
            case R.id.btn_pay:
                // Set before the request so that a PayResult posted during this payment is
                // handled.
                paying = true;
                startPay();
                break;
        }
    }

    public void startPay() {
        // Local and final so the callback can dismiss it in onComplete.
        final MaterialDialog loadingDialog = AppUtils.buildMessageDialogRes(this, R.string.pay_ing, R.string.get_pay_info);
        loadingDialog.show();
        // Passes the chosen channel and amount; the empty string, the 0 and the 3 are the same for
        // every recharge.
        ApiManager.getInstance().getPaySign(payType, "", amount, 0, 3,

                new BasePayCallback(this) {

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onBalancePay(PayInfo result) {

                    }

                    @Override
                    protected void onWechatPay(PayInfo payInfo) {
                        AppUtils.payWithWechat(payInfo, new PayListener() {
                        });
                    }

                    @Override
                    protected void onAlipayPay(PayInfo payInfo) {
                        // The helper's result reaches onNext as an Object holding a string map. It
                        // is wrapped in a PayResult and posted, which is the event type onPayEvent
                        // subscribes to.
                        AppUtils.payWithAlipay(RechargeMoneyActivity.this, payInfo, new PayListener() {
                            @Override
                            public void onNext(Object result) {
                                onPayResult((Map) result);
                            }

                            public void onPayResult(Map<String, String> result) {
                                AppUtils.postEvent(new PayResult(result));
                            }

                        });
                    }
                });
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. Success shows a toast and calls
     * finishDelayed with 1000L. Failure only shows a toast, so another press of pay can start
     * again. Only the first result after a pay press counts, since paying is reset here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayResult payResult) {
        if (paying) {
            paying = false;
            if (payResult.getSuccess()) {
                ToastUtil.showShortToastRes(this, R.string.pay_success);
                finishDelayed(1000L);
            } else {
                ToastUtil.showShortToastRes(this, R.string.pay_failed);
            }
        }
    }

    /**
     * Only the selected channel's icon shows select_pay; the other shows un_select_pay.
     */
    public void selectPayType(int payType) {
        mIvAli.setImageResource(payType == 2 ? R.mipmap.select_pay : R.mipmap.un_select_pay);
        mIvWeixin.setImageResource(payType == 3 ? R.mipmap.select_pay : R.mipmap.un_select_pay);
    }

    /**
     * Plain hint text followed by a link over the whole second string, which opens WebActivity
     * with TYPE_RECHARGE.
     */
    public void setupRule() {
        tvRule.setText(AppUtils.getStringById(this, R.string.recharge_money_hint));
        SpannableString spannableString = new SpannableString(AppUtils.getStringById(this, R.string.recharge_money_rule));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AppUtils.getColorById(RechargeMoneyActivity.this, R.color.default_content_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                startActivity(WebActivity.createIntent(RechargeMoneyActivity.this, WebActivity.TYPE_RECHARGE));
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Size 12 in dip units. The transparent highlight stops a colour flash on press, and
        // LinkMovementMethod is what lets the span receive clicks.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRule.setHighlightColor(Color.TRANSPARENT);
        tvRule.append(spannableString);
        tvRule.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
