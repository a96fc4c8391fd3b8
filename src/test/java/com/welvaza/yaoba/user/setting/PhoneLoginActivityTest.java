/*
 * Walks the phone sign-in screen, reached from the start screen. It covers the checks on the phone
 * field, the resend countdown on the code button, the checks on the code, and a sign-in that
 * stores the user and token. The countdown runs on RxJava's computation scheduler, which the test
 * swaps for a TestScheduler so that virtual seconds can be advanced. tearDown resets the plugins
 * so the swap does not carry over into later tests.
 */
package com.welvaza.yaoba.user.setting;

import android.widget.TextView;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.user.setting.activity.LoginChooseActivity;
import com.welvaza.yaoba.user.setting.activity.PhoneLoginActivity;
import com.welvaza.yaoba.user.setting.activity.StartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.UserSession;
import config.AppConstants;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.welvaza.yaoba.AppTestSupport.advance;
import static com.welvaza.yaoba.AppTestSupport.server;
import static com.welvaza.yaoba.AppTestSupport.started;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.toast;
import static com.welvaza.yaoba.AppTestSupport.type;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    /**
     * Time on this clock moves only when the test triggers or advances it.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void signInWithPhoneAndCodeAfterTheResendCountdown() throws Exception {
        // Clears any session user so that the start screen leads to sign-in.
        UserSession.getInstance().setUser(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.PERMISSIONS);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        PhoneLoginActivity login = tap(start, R.id.open_now, PhoneLoginActivity.class);
        // Swapped in after the start screen is set up, so only timers created from here on, such
        // as the resend countdown, run on the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        final TextView code = login.findViewById(R.id.tv_code);

        // Three attempts at getting a code: an empty phone, a seven-digit number that fails the
        // format check, and a full eleven-digit number. Only the last sends a code.
        code.performClick();
        toast("请先填写手机号");
        type(login, R.id.et_phone, "1391000");
        code.performClick();
        toast("手机号格式不正确");
        assertTrue(code.isEnabled());

        type(login, R.id.et_phone, "13910000002");
        code.performClick();
        toast("验证码已发送");
        // triggerActions runs the first countdown tick, which is due now and shows 59 seconds
        // left. The button stays disabled while counting.
        waitFor(() -> {
            clock.triggerActions();
            return "59秒后重新获取".equals(code.getText().toString());
        });
        assertFalse(code.isEnabled());
        // 58 more seconds bring the label to 1 second left. One more second ends the countdown,
        // restoring the label and enabling the button.
        advance(clock, 58);
        waitFor(() -> "1秒后重新获取".equals(code.getText().toString()));
        assertFalse(code.isEnabled());
        advance(clock, 1);
        waitFor(() -> "获取验证码".equals(code.getText().toString()) && code.isEnabled());

        // Sign-in with an empty code field is refused.
        login.findViewById(R.id.btn_login).performClick();
        toast("请完善登录信息");
        // The code the server recorded for this phone is read, and a different six digits are
        // typed first, so the wrong-code path is hit whatever the real code is. For example, if
        // the real code is 000000, the wrong one is 111111.
        String right = server().lastCode("13910000002");
        type(login, R.id.et_code, right.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        toast("验证码错误");
        type(login, R.id.et_code, right);
        login.findViewById(R.id.btn_login).performClick();
        started(LoginChooseActivity.class);
        assertEquals("13910000002", UserSession.getInstance().getUser().getPhone());
        // The session token must also be saved under the key token in the user_config preferences.
        assertEquals(UserSession.getInstance().getUser().getToken(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("user_config", 0).getString("token", null));
    }
}
