/*
 * Opens the profile screen from the avatar on each identity's home screen and checks its texts. A
 * passenger profile shows the member level, a masked name, the phone and the real-name status,
 * with the car registration row hidden. A driver profile shows that row, and tapping it opens
 * DriverInfoActivity.
 */
package com.welvaza.yaoba.user.setting;

import android.view.View;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.driver.info.DriverInfoActivity;
import com.welvaza.yaoba.driver.working.activity.DriverRegisterActivity;
import com.welvaza.yaoba.user.setting.activity.UserInfoActivity;
import com.welvaza.yaoba.user.taxi.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welvaza.yaoba.AppTestSupport.launchSignedIn;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.started;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Test
    public void passengerProfileShowsLevelNamePhoneAndRealNameStatus() throws Exception {
        launchSignedIn("13910000005", 1);
        UserInfoActivity info = tap(next(MainActivity.class), R.id.iv_head, UserInfoActivity.class);
        assertEquals("普通会员", text(info, R.id.tv_vip));
        // The name field is expected to show the phone with its middle four digits replaced:
        // 13910000005 becomes 139****0005.
        assertEquals("139****0005", text(info, R.id.tv_name));
        assertEquals("13910000005", text(info, R.id.tv_phone));
        assertEquals("未认证", text(info, R.id.tv_name_cert));
        // The car registration row is hidden for identity 1.
        assertEquals(View.GONE, info.findViewById(R.id.rl_car_cert).getVisibility());
    }

    @Test
    public void driverProfileShowsTheCarRegistrationWhoseRowOpensTheForm() throws Exception {
        launchSignedIn("13910000006", 2);
        // Drivers reach the profile from DriverRegisterActivity, the home screen of identity 2.
        UserInfoActivity info = tap(next(DriverRegisterActivity.class), R.id.iv_head, UserInfoActivity.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_car_cert).getVisibility());
        assertEquals("未认证", text(info, R.id.tv_driver_cert));
        info.findViewById(R.id.rl_car_cert).performClick();
        started(DriverInfoActivity.class);
    }
}
