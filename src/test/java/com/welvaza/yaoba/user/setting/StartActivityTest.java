/*
 * Covers how the start screen chooses its next step. A first install shows a three-page guide
 * whose last page has a button that leads to sign-in. A later start with no saved user goes
 * straight to PhoneLoginActivity, and a later start with a saved login signs in and opens the home
 * screen for its identity. The first_use flag in the first_use_record preferences decides whether
 * the guide is shown. One test replaces RxJava's computation scheduler with a TestScheduler to
 * check that leaving during the screen's delay drops the pending navigation.
 */
package com.welvaza.yaoba.user.setting;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.user.setting.activity.PhoneLoginActivity;
import com.welvaza.yaoba.user.setting.activity.StartActivity;
import com.welvaza.yaoba.user.taxi.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.session.UserSession;
import config.AppConstants;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.welvaza.yaoba.AppTestSupport.advance;
import static com.welvaza.yaoba.AppTestSupport.launchSignedIn;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Every test starts with no session user and with all of AppConstants.PERMISSIONS granted.
     */
    @Before
    public void setUp() {
        UserSession.getInstance().setUser(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.PERMISSIONS);
    }

    @After
    public void tearDown() {
        // Removes any scheduler handler a test installed.
        RxJavaPlugins.reset();
    }

    @Test
    public void firstInstallShowsTheGuideAndOpenNowLeadsToSignIn() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager pager = start.findViewById(R.id.guide_viewpager);
        // Three guide pages, and the overlay layout is visible.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, start.findViewById(R.id.layout).getVisibility());

        // On the last page, index 2, the open_now button is visible and leads to sign-in.
        pager.setCurrentItem(2);
        View openNow = start.findViewById(R.id.open_now);
        assertEquals(View.VISIBLE, openNow.getVisibility());
        openNow.performClick();
        next(PhoneLoginActivity.class);
    }

    @Test
    public void laterStartWithoutSavedUserMovesOnToSignIn() throws Exception {
        // Marks the app as already used, so the guide has a single page and the screen moves on
        // without input.
        RuntimeEnvironment.getApplication().getSharedPreferences("first_use_record", 0).edit()
                .putBoolean("first_use", false).commit();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(1, ((ViewPager) start.findViewById(R.id.guide_viewpager)).getAdapter().getCount());
        next(PhoneLoginActivity.class);
    }

    @Test
    public void leavingTheStartScreenWithinItsDelayOpensNothingAfter() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("first_use_record", 0).edit()
                .putBoolean("first_use", false).commit();
        TestScheduler clock = new TestScheduler();
        // The screen's delay runs on the virtual clock. Two seconds pass, the user backs out and
        // the activity is destroyed, then one more second passes. No activity may have been
        // started by then.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        advance(clock, 2);
        start.get().onBackPressed();
        start.pause().stop().destroy();
        advance(clock, 1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void laterStartWithSavedLoginSignsInByItselfAndGoesOnByIdentity() throws Exception {
        // With a saved login as identity 1, MainActivity must start and the session phone must
        // match.
        launchSignedIn("13910000001", 1);
        started(MainActivity.class);
        assertEquals("13910000001", UserSession.getInstance().getUser().getPhone());
    }
}
