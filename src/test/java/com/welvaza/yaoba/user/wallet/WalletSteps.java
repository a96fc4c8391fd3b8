package com.welvaza.yaoba.user.wallet;

import standin.Payments;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.user.setting.bean.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.session.UserSession;

import static com.welvaza.yaoba.AppTestSupport.server;
import static com.welvaza.yaoba.AppTestSupport.signIn;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.text;
import static com.welvaza.yaoba.AppTestSupport.toast;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Steps the wallet tests share. The user is signed in through the app's API and the session holds
 * that login, as the app's start keeps it; the test then opens the screen the drawer opens.
 */
final class WalletSteps {
    private WalletSteps() {
    }

    static UserInfo session(String phone, int identity) throws Exception {
        UserInfo user = signIn(phone, identity);
        UserSession.getInstance().setUser(user);
        return user;
    }

    /** The wallet as the drawer's tv_wallet opens it, once its balance has arrived. */
    static ActivityController<WalletActivity> wallet() throws Exception {
        final ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        waitFor(() -> text(wallet.get(), R.id.balance_money).length() > 0);
        return wallet;
    }

    /** Back on the wallet: it fetches the balance again. */
    static void resume(final ActivityController<WalletActivity> wallet, final String balance) throws Exception {
        wallet.pause().resume();
        waitFor(() -> text(wallet.get(), R.id.balance_money).equals(balance));
    }

    /** Tops up the default 30 by Alipay, which is left unpaid, then settles it as the provider would. */
    static void topUp(String phone) throws Exception {
        RechargeMoneyActivity recharge = Robolectric.buildActivity(RechargeMoneyActivity.class).setup().get();
        tap(recharge, R.id.btn_pay);
        toast(R.string.pay_failed);
        assertEquals(1, Payments.payPending(server(), phone));
    }

    /** Taps the link span of a rule text. */
    static void tapLink(TextView view) {
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    /** An ID number with the given first 17 digits and its ISO 7064 MOD 11-2 check character. */
    static String idCard(String first17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }
}
