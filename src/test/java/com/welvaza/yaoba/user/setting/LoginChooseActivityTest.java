/*
 * Drives the screen that asks a signed-in user to choose between riding and driving. It checks
 * which activity each choice opens and what identity AppUtils stores for it: 1 after the passenger
 * choice and 2 after the driver choice. Each test signs in with identity -1 and expects
 * LoginChooseActivity to be the next screen started. The drawer links on the home screens switch
 * the stored identity back and forth the same way.
 */
package com.welvaza.yaoba.user.setting;

import android.content.Context;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.driver.working.activity.DriverRegisterActivity;
import com.welvaza.yaoba.driver.working.activity.WaitOrderActivity;
import com.welvaza.yaoba.user.setting.activity.LoginChooseActivity;
import com.welvaza.yaoba.user.taxi.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.UserSession;
import app.util.AppUtils;

import static com.welvaza.yaoba.AppTestSupport.launchSignedIn;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.started;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginChooseActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void passengerOpensTheMainScreenAndTheDrawersSwitchIdentity() throws Exception {
        launchSignedIn("13910000003", -1);
        LoginChooseActivity choose = next(LoginChooseActivity.class);
        // tap clicks the view and returns the activity it started. The chooser is expected to
        // finish once the choice is made.
        MainActivity main = tap(choose, R.id.choose_user_layout, MainActivity.class);
        assertTrue(choose.isFinishing());
        assertEquals(1, AppUtils.getIdentity(app));

        // Switching from the passenger home to driver registration finishes the home screen and
        // stores identity 2. Going back through tv_user stores 1 again.
        DriverRegisterActivity driver = tap(main, R.id.tv_driver, DriverRegisterActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(2, AppUtils.getIdentity(app));
        tap(driver, R.id.tv_user, MainActivity.class);
        assertEquals(1, AppUtils.getIdentity(app));
    }

    @Test
    public void driverGoesToRegistrationUntilApproved() throws Exception {
        launchSignedIn("13910000004", -1);
        // The driver choice is clicked on the chooser that next() returns. started() checks that
        // registration opened, because this driver is not yet approved.
        next(LoginChooseActivity.class).findViewById(R.id.choose_driver_layout).performClick();
        started(DriverRegisterActivity.class);
        assertEquals(2, AppUtils.getIdentity(app));

        // An approved driver, as the stand-in reports one after registration.
        UserSession.getInstance().getUser().setDriverRegistStatus(3);
        // A new chooser is built and set up after the status change. The same driver click must
        // now start WaitOrderActivity rather than registration.
        Robolectric.buildActivity(LoginChooseActivity.class).setup().get()
                .findViewById(R.id.choose_driver_layout).performClick();
        started(WaitOrderActivity.class);
    }
}
