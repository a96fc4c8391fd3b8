/*
 * Exercises the settings screen and the pages it leads to: help, about, the driver recruitment web
 * page, the service phone dialer and sign-out. Each test signs in with launchSignedIn and reaches
 * settings from the home screen of its identity: MainActivity for 1 and DriverRegisterActivity for
 * 2. The help rows are checked against the WebActivity page type each identity is expected to
 * request. The web page test also checks the progress bar and how Back walks the WebView history
 * before the page closes.
 */
package com.welvaza.yaoba.user.setting;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.driver.working.activity.DriverRegisterActivity;
import com.welvaza.yaoba.user.setting.activity.AboutActivity;
import com.welvaza.yaoba.user.setting.activity.HelpActivity;
import com.welvaza.yaoba.user.setting.activity.PhoneLoginActivity;
import com.welvaza.yaoba.user.setting.activity.SettingActivity;
import com.welvaza.yaoba.user.taxi.activity.MainActivity;
import com.welvaza.yaoba.utils.http.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import app.session.UserSession;

import static com.welvaza.yaoba.AppTestSupport.dialed;
import static com.welvaza.yaoba.AppTestSupport.launchSignedIn;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.server;
import static com.welvaza.yaoba.AppTestSupport.started;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.text;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsOpenTheirPagesAndSignOutClosesEveryScreen() throws Exception {
        launchSignedIn("13910000011", 1);
        MainActivity main = next(MainActivity.class);
        SettingActivity set = tap(main, R.id.btn_set, SettingActivity.class);
        assertEquals("设置", text(set, R.id.tv_title));
        tap(set, R.id.btn_help, HelpActivity.class);
        tap(set, R.id.btn_about, AboutActivity.class);
        // started() returns the intent of the next started activity, so its EXTRA_TYPE can be
        // read; -1 is only the default when the extra is absent.
        set.findViewById(R.id.btn_recruit).performClick();
        assertEquals(WebActivity.TYPE_BECAME_DRIVER_RULE,
                started(WebActivity.class).getIntExtra(WebActivity.EXTRA_TYPE, -1));
        // dialed() returns the URI of the last dial intent, here the service number.
        set.findViewById(R.id.tv_phone).performClick();
        assertEquals("tel:4000000000", dialed());

        // Sign-out must open PhoneLoginActivity and finish both the home and settings screens.
        // waitFor polls while they finish.
        set.findViewById(R.id.tv_exit).performClick();
        started(PhoneLoginActivity.class);
        waitFor(() -> main.isFinishing() && set.isFinishing());
        // After sign-out, token and uid hold empty strings (a missing key would read null here),
        // the identity is back to 1, and the session holds no user.
        SharedPreferences login = RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0);
        assertEquals("", login.getString("token", null));
        assertEquals("", login.getString("uid", null));
        assertEquals(1, login.getInt("identity", -1));
        assertNull(UserSession.getInstance().getUser());
    }

    @Test
    public void helpRowsOpenThePagesOfTheIdentityAndAboutDials() throws Exception {
        // Expected WebActivity page types for the fast, private and register rows: row 0 is for
        // passengers (identity 1) and row 1 for drivers (identity 2).
        int[][] pages = {{9, 10, 7}, {3, 4, 7}};
        SettingActivity set = null;
        // Signs in once per identity with phones ending in 12 and 13, since "1391000001" + (1 +
        // identity) gives 13910000012 and then 13910000013. set keeps the last settings screen,
        // the driver's, for the about check after the loop.
        for (int identity = 1; identity <= 2; identity++) {
            launchSignedIn("1391000001" + (1 + identity), identity);
            // The settings button is reached from the home screen of the identity: MainActivity
            // for passengers and DriverRegisterActivity for drivers.
            Class<? extends BaseActivity> home = identity == 1 ? MainActivity.class : DriverRegisterActivity.class;
            set = tap(next(home), R.id.btn_set, SettingActivity.class);
            HelpActivity help = tap(set, R.id.btn_help, HelpActivity.class);
            int[] rows = {R.id.rl_fast, R.id.rl_private, R.id.rl_register};
            // Each help row must start WebActivity with the page type listed for this identity at
            // the same index.
            for (int i = 0; i < 3; i++) {
                help.findViewById(rows[i]).performClick();
                assertEquals(pages[identity - 1][i],
                        started(WebActivity.class).getIntExtra(WebActivity.EXTRA_TYPE, -1));
            }
        }
        AboutActivity about = tap(set, R.id.btn_about, AboutActivity.class);
        about.findViewById(R.id.service_telephone).performClick();
        assertEquals("tel:4000000000", dialed());
    }

    @Test
    public void webPageShowsItsTitleAndProgressAndBackWalksItsHistoryFirst() throws Exception {
        launchSignedIn("13910000014", 1);
        SettingActivity set = tap(next(MainActivity.class), R.id.btn_set, SettingActivity.class);
        WebActivity web = tap(set, R.id.btn_recruit, WebActivity.class);
        assertEquals("司机招聘", text(web, R.id.tv_title));
        WebView view = web.findViewById(R.id.web_view);
        String url = shadowOf(view).getLastLoadedUrl();
        // The loaded URL must point at the test server and end at the recruitment page, and that
        // page must answer with HTTP 200.
        assertTrue(url, url.startsWith(server().url()) && url.endsWith("/h5/view/becameDriverRule.html"));
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        ProgressBar bar = web.findViewById(R.id.pro_bar);
        // The WebChromeClient is driven directly: progress 40 shows the bar at 40, and progress
        // 100 hides it.
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        chrome.onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        chrome.onProgressChanged(view, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // The page, then a link followed in it, in the history a real WebView keeps.
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).pushEntryToHistory(server().url() + "h5/view/rule.html");
        // With two history entries, the first Back goes back one page and keeps the activity open.
        // The second Back finishes it.
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        web.onBackPressed();
        waitFor(web::isFinishing);
    }
}
