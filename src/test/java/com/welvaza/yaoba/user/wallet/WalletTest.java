/*
 * Robolectric tests that drive the wallet screens against the test server. Each test signs a user
 * in, builds or follows the activities, taps views and checks texts, toasts, started intents and
 * list sizes. A pay attempt ends in the pay-failed toast and stays pending until
 * Payments.payPending settles it on the server; a later sign-in through session then shows the new
 * balance, rank or status. answerAtOnce swaps the global RxJava IO scheduler for some tests, and
 * tearDown undoes that after every test.
 */
package com.welvaza.yaoba.user.wallet;

import standin.Payments;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.wxapi.WXPayEntryActivity;
import com.welvaza.yaoba.driver.working.activity.DriverRegisterActivity;
import com.welvaza.yaoba.user.taxi.activity.MainActivity;
import com.welvaza.yaoba.user.setting.activity.UserVipActivity;
import com.welvaza.yaoba.utils.http.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.session.UserSession;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.welvaza.yaoba.AppTestSupport.launchSignedIn;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.server;
import static com.welvaza.yaoba.AppTestSupport.started;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.text;
import static com.welvaza.yaoba.AppTestSupport.texts;
import static com.welvaza.yaoba.AppTestSupport.toast;
import static com.welvaza.yaoba.AppTestSupport.type;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static com.welvaza.yaoba.user.wallet.WalletSteps.idCard;
import static com.welvaza.yaoba.user.wallet.WalletSteps.resume;
import static com.welvaza.yaoba.user.wallet.WalletSteps.session;
import static com.welvaza.yaoba.user.wallet.WalletSteps.tapLink;
import static com.welvaza.yaoba.user.wallet.WalletSteps.topUp;
import static com.welvaza.yaoba.user.wallet.WalletSteps.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Used by two tests. The number at 290 differs from it only in the last digit and must be
     * rejected with the invalid-card toast, while this one is accepted and later shown masked as
     * 62220 **** **** 3440.
     */
    private static final String CARD = "6222020000112233440";

    @After
    public void tearDown() {
        // The scheduler handler set by answerAtOnce is global to RxJava, so it is cleared here
        // after each test; otherwise later tests would keep running their requests on the
        // trampoline.
        RxJavaPlugins.reset();
    }

    /** From here on every request is answered before the call returns, so an empty answer can be seen. */
    private static void answerAtOnce() {
        // The trampoline runs the work on the calling thread. A list that comes back empty can
        // then be checked straight away, with no waiting for a change that never comes.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Counts the adapter rows of the RecyclerView with the given id. A waitFor call whose
     * condition is already true runs first, then the count is read.
     */
    private static int rows(Activity activity, int id) throws Exception {
        waitFor(() -> true);
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The app's start, then the home screen's drawer entry tv_wallet. */
    private static WalletActivity fromDrawer(String phone, int identity, Class<? extends Activity> home) throws Exception {
        // Goes through the app's start signed in. The identity picks the home screen, as the two
        // calls in the first test show: 2 lands on DriverRegisterActivity and 1 on MainActivity.
        launchSignedIn(phone, identity);
        tap(next(home), R.id.tv_wallet);
        final WalletActivity wallet = next(WalletActivity.class);
        // The wallet is returned only once balance_money has some text, so callers read the
        // fetched balance and not an empty field.
        waitFor(() -> text(wallet, R.id.balance_money).length() > 0);
        return wallet;
    }

    @Test
    public void overviewOpensEachOfItsScreens() throws Exception {
        // Identity 2 reaches the wallet from DriverRegisterActivity's drawer, and a new account
        // shows 0.0.
        assertEquals("0.0", text(fromDrawer("13940000102", 2, DriverRegisterActivity.class), R.id.balance_money));
        WalletActivity wallet = fromDrawer("13940000101", 1, MainActivity.class);
        assertEquals("0.0", text(wallet, R.id.balance_money));
        assertEquals("0.0", text(wallet, R.id.fraze_money));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.btn_buy).getVisibility());
        // rows and screens are parallel arrays. Tapping rows[i] must start screens[i], so both
        // must keep the same length and order.
        int[] rows = {R.id.btn_pay, R.id.ll_cost_detail, R.id.btn_buy, R.id.rl_discounts, R.id.rl_vip, R.id.rl_bank_card};
        Class<?>[] screens = {RechargeMoneyActivity.class, CostDetailActivity.class, BuyVipActivity.class,
                CouponsActivity.class, UserVipActivity.class, BankCardActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(wallet, rows[i]);
            Intent intent = started(screens[i]);
            if (screens[i] == CostDetailActivity.class) {
                // The wallet opens the cost detail with fromType 1. The history test shows that
                // type 1 gives the money_cost_detail title and type 2, built with newIntent, gives
                // today_list.
                assertEquals(1, intent.getIntExtra("fromType", 0));
            }
        }
    }

    @Test
    public void topUpHandsTheAmountToWechatOrAlipayAndTheFetchedBalanceIsKept() throws Exception {
        String phone = "13940000201";
        session(phone, 1);
        final RechargeMoneyActivity recharge = Robolectric.buildActivity(RechargeMoneyActivity.class).setup().get();
        assertEquals("0.0", text(recharge, R.id.tv_money_balance));

        tap(recharge, R.id.rl_weixin);
        tap(recharge, R.id.btn_pay);
        // The pay sign goes to WeChat's SDK; with no WeChat app here, its answer (the user backing out)
        // reaches the pay result page.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The cancelled PayResp is handed straight to WXPayEntryActivity.onResp, standing in for
        // the answer WeChat would send. It must end in the pay-failed toast while the recharge
        // screen stays open.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        toast(R.string.pay_failed);
        assertFalse(recharge.isFinishing());

        // tv_six picks the 500 amount, so the two pending payments come to 30 + 500 = 530.
        tap(recharge, R.id.tv_six);
        tap(recharge, R.id.rl_ali);
        tap(recharge, R.id.btn_pay);
        toast(R.string.pay_failed);
        assertFalse(recharge.isFinishing());
        tapLink((TextView) recharge.findViewById(R.id.recharge_rule));
        assertEquals(WebActivity.TYPE_RECHARGE, started(WebActivity.class).getIntExtra("type", -1));

        // The providers confirm both payments (30 by WeChat, 500 by Alipay). With no balance kept from the
        // login, the screen fetches it, shows it and keeps it.
        assertEquals(2, Payments.payPending(server(), phone));
        // Clearing the kept balance makes the new RechargeMoneyActivity fetch it. The screen shows
        // 530.0, and the session keeps the server's "530.00".
        UserSession.getInstance().getUser().setUserBalance(null);
        final RechargeMoneyActivity again = Robolectric.buildActivity(RechargeMoneyActivity.class).setup().get();
        waitFor(() -> text(again, R.id.tv_money_balance).length() > 0);
        assertEquals("530.0", text(again, R.id.tv_money_balance));
        assertEquals("530.00", UserSession.getInstance().getUser().getUserBalance().getRechargeBalance());
        assertEquals("530.0", text(wallet().get(), R.id.balance_money));
    }

    @Test
    public void eachVipPlanGivesItsOwnRank() throws Exception {
        String one = "13940000301";
        session(one, 1);
        tap(wallet().get(), R.id.btn_buy);
        BuyVipActivity buy = next(BuyVipActivity.class);
        tap(buy, R.id.btn_buy_vip);
        toast(R.string.pay_failed);
        tapLink((TextView) buy.findViewById(R.id.buy_rule));
        started(WebActivity.class);
        assertEquals(1, Payments.payPending(server(), one));
        // Settling the default plan and signing in again gives rank 2. The wallet then hides both
        // btn_buy and tv_buy.
        assertEquals(2, session(one, 1).getRank());
        WalletActivity wallet = wallet().get();
        assertEquals(View.GONE, wallet.findViewById(R.id.btn_buy).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_buy).getVisibility());

        String two = "13940000302";
        session(two, 1);
        buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        // tv_vip_one is tapped before tv_vip_two, so the later tap decides the plan. That plan
        // settles to rank 3, after which a new buy screen disables tv_vip_two and leaves
        // tv_vip_one enabled.
        tap(buy, R.id.tv_vip_one);
        tap(buy, R.id.tv_vip_two);
        tap(buy, R.id.btn_buy_vip);
        toast(R.string.pay_failed);
        assertEquals(1, Payments.payPending(server(), two));
        assertEquals(3, session(two, 1).getRank());
        buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        assertFalse(buy.findViewById(R.id.tv_vip_two).isEnabled());
        assertTrue(buy.findViewById(R.id.tv_vip_one).isEnabled());
    }

    @Test
    public void historyListsTheWalletsRowsAndTheDriversDayListOnlyTodaysIncome() throws Exception {
        String phone = "13940000401";
        session(phone, 2);
        topUp(phone);
        tap(wallet().get(), R.id.ll_cost_detail);
        final CostDetailActivity detail = next(CostDetailActivity.class);
        assertEquals(string(R.string.money_cost_detail), text(detail, R.id.tv_title));
        waitFor(() -> rows(detail, R.id.recycle) == 1);
        // The single row comes from topUp's settled 30, shown as the recharge label, a newline,
        // then 30.00 and the yuan label. texts(detail) is the failure message, so a mismatch
        // prints everything on screen.
        assertTrue(texts(detail), texts(detail).contains(string(R.string.recharge) + "\n30.00" + string(R.string.yuan)));

        answerAtOnce();
        CostDetailActivity today = Robolectric.buildActivity(CostDetailActivity.class,
                CostDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        assertEquals(string(R.string.today_list), text(today, R.id.tv_title));
        // The day list for type 2 stays empty even though the account has that recharge row.
        // answerAtOnce lets the zero be read only after the answer has arrived.
        assertEquals(0, rows(today, R.id.recycle));
    }

    @Test
    public void couponsComeFromTheCouponList() throws Exception {
        session("13940000501", 1);
        answerAtOnce();
        WalletActivity wallet = wallet().get();
        // A user with no coupons sees an empty coupon_number, not a zero.
        assertEquals("", text(wallet, R.id.coupon_number));
        tap(wallet, R.id.rl_discounts);
        CouponsActivity coupons = next(CouponsActivity.class);
        assertEquals(string(R.string.my_coupons), text(coupons, R.id.tv_title));
        assertEquals(0, rows(coupons, R.id.coupons_recycle));
    }

    @Test
    public void bankCardsAreListedOnceAndAnAddedCardJoinsThem() throws Exception {
        session("13940000601", 1);
        tap(wallet().get(), R.id.rl_bank_card);
        // The card list is built from the intent the wallet started, so whatever extras the wallet
        // put in are kept.
        final ActivityController<BankCardActivity> cards = Robolectric.buildActivity(BankCardActivity.class,
                started(BankCardActivity.class)).setup();
        assertEquals(0, rows(cards.get(), R.id.bank_card));
        ((Toolbar) cards.get().findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.to_add_card, 0);
        CardAddActivity add = next(CardAddActivity.class);
        tap(add, R.id.add_card);
        // The checks run in order: an empty number first, then an invalid one. Only a valid number
        // makes the screen finish.
        toast(R.string.warn_card_number_null);
        type(add, R.id.et_card, "6222020000112233441");
        tap(add, R.id.add_card);
        toast("银行卡号无效");
        type(add, R.id.et_card, CARD);
        tap(add, R.id.add_card);
        waitFor(add::isFinishing);
        // Pausing and resuming makes the list fetch again. The added card then appears as one row,
        // showing its first five and last four digits.
        cards.pause().resume();
        assertEquals(1, rows(cards.get(), R.id.bank_card));
        assertTrue(texts(cards.get()).contains("中国工商银行\n62220 **** **** 3440"));

        // A balance that came without its card list: the screen fetches the cards and lists each once.
        UserSession.getInstance().getUser().getUserBalance().setUserBankCardList(null);
        answerAtOnce();
        // With the balance's card list set to null the screen must fetch the cards itself, and the
        // one card still gives exactly one row.
        assertEquals(1, rows(Robolectric.buildActivity(BankCardActivity.class).setup().get(), R.id.bank_card));
    }

    @Test
    public void aVerifiedUserWithACardWithdrawsWithinTheAllowedAmount() throws Exception {
        String phone = "13940000701";
        session(phone, 1);
        topUp(phone);
        ActivityController<WalletActivity> wallet = wallet();
        assertEquals("30.0", text(wallet.get(), R.id.balance_money));
        // Without real-name verification the cash button shows the auditing hint and opens
        // UserAuditActivity.
        tap(wallet.get(), R.id.btn_cash);
        toast(R.string.hint_real_name_auditing);
        UserAuditActivity audit = next(UserAuditActivity.class);
        tap(audit, R.id.audit_confirm);
        toast(R.string.warn_name_null);
        type(audit, R.id.et_name, "张三");
        tap(audit, R.id.audit_confirm);
        toast(R.string.warn_idcard_null);
        // Fourteen digits pass the empty check but fail the length check. The next try uses
        // idCard's 18 characters with a valid check character.
        type(audit, R.id.et_ir, "11010119900307");
        tap(audit, R.id.audit_confirm);
        toast(R.string.warn_idcard_length_error);
        type(audit, R.id.et_ir, idCard("11010119900307123"));
        tap(audit, R.id.audit_confirm);
        toast(R.string.real_name_submit_success);
        assertTrue(audit.isFinishing());
        tap(wallet.get(), R.id.btn_cash);
        // While the submitted check is pending, the cash button only warns.
        toast(R.string.warn_real_name_auditing);

        // The check passes at once; the next start signs in certified.
        assertEquals(2, session(phone, 1).getCertificationStatus());
        wallet = wallet();
        tap(wallet.get(), R.id.btn_cash);
        toast("您还未添加银行卡,请先添加银行卡");
        CardAddActivity add = next(CardAddActivity.class);
        // The card form opened from the missing-card prompt is prefilled with the verified name.
        assertEquals("张三", text(add, R.id.et_name));
        type(add, R.id.et_card, CARD);
        tap(add, R.id.add_card);
        waitFor(add::isFinishing);

        tap(wallet.get(), R.id.btn_cash);
        final CashWithdrawalsActivity cash = next(CashWithdrawalsActivity.class);
        waitFor(() -> text(cash, R.id.tv_withdrawal).length() > 0);
        assertEquals("可提现余额¥30.0", text(cash, R.id.tv_balance));
        assertEquals("本次可提现余额¥30.0", text(cash, R.id.tv_withdrawal));
        // 31 is above the 30 balance and is refused with getting_money_max. 20 is accepted.
        type(cash, R.id.et_money, "31");
        tap(cash, R.id.audit_confirm);
        toast(R.string.getting_money_max);
        type(cash, R.id.et_money, "20");
        tap(cash, R.id.audit_confirm);
        toast("提现申请已提交");
        tapLink((TextView) cash.findViewById(R.id.cash_rule));
        assertEquals(WebActivity.TYPE_RULE, started(WebActivity.class).getIntExtra("type", -1));

        // After withdrawing 20 from 30, resuming refetches the balance as 10.0 and shows the 20 as
        // frozen_money.
        resume(wallet, "10.0");
        assertEquals("20.0", text(wallet.get(), R.id.fraze_money));
    }

    @Test
    public void aFailedIdCheckIsRejectedAndTheWalletOffersToSubmitAgain() throws Exception {
        String phone = "13940000801";
        session(phone, 1);
        UserAuditActivity audit = Robolectric.buildActivity(UserAuditActivity.class).setup().get();
        String id = idCard("11010119900307123");
        type(audit, R.id.et_name, "李四");
        // The 18th character is swapped for a different digit: '1' becomes '2', and anything else
        // becomes '1'. The check character is therefore always wrong, while the first 17 digits
        // stay the same.
        type(audit, R.id.et_ir, id.substring(0, 17) + (id.charAt(17) == '1' ? '2' : '1'));
        tap(audit, R.id.audit_confirm);
        toast("身份证号码校验失败");
        assertFalse(audit.isFinishing());

        // After the failed check, a new sign-in reports certification status 3.
        assertEquals(3, session(phone, 1).getCertificationStatus());
        tap(wallet().get(), R.id.btn_cash);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        started(UserAuditActivity.class);
    }
}
