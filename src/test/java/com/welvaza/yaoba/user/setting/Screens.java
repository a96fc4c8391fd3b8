package com.welvaza.yaoba.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvaza.yaoba.AppTestSupport;
import com.welvaza.yaoba.user.setting.activity.StartActivity;
import com.welvaza.yaoba.user.setting.bean.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.session.UserSession;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the account and hotel tests share. */
public final class Screens {
    private Screens() {
    }

    /**
     * Starts the app for a phone signed in before, as a fresh process would: nobody in the session
     * and the API client set up from the saved login.
     */
    public static UserInfo launchSignedIn(String phone, int identity) throws Exception {
        UserSession.getInstance().setUser(null);
        UserInfo user = AppTestSupport.signIn(phone, identity);
        // The start screen moves on after 3 s: its clock waits for the sign-in it runs meanwhile,
        // so a slow first request does not lose the race.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            AppTestSupport.waitFor(() -> UserSession.getInstance().getUser() != null);
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        return user;
    }

    /** Waits for the next screen the app starts and checks its class without opening it. */
    public static Intent started(Class<? extends Activity> expected) throws Exception {
        Intent intent = nextIntent();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the dialer the app opens and returns the number it was given. */
    public static String dialed() throws Exception {
        Intent intent = nextIntent();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getDataString();
    }

    private static Intent nextIntent() throws Exception {
        final Intent[] intent = new Intent[1];
        AppTestSupport.waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Taps a view and opens the screen it starts. */
    public static <T extends Activity> T tap(Activity on, int id, Class<T> expected) throws Exception {
        on.findViewById(id).performClick();
        return AppTestSupport.next(expected);
    }

    public static void type(Activity on, int id, String text) {
        ((TextView) on.findViewById(id)).setText(text);
    }

    public static String text(Activity on, int id) {
        return text(on.getWindow().getDecorView(), id);
    }

    public static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** Runs a layout pass of the view, as showing it would. */
    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, height);
    }

    /** Selects a tab as a tap would and returns the view of its page. */
    public static View page(Activity on, int tabsId, int pagerId, int index) throws Exception {
        ((TabLayout) on.findViewById(tabsId)).getTabAt(index).select();
        layout(on.getWindow().getDecorView(), 1280);
        ViewPager pager = on.findViewById(pagerId);
        assertEquals(index, pager.getCurrentItem());
        return ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index)).getView();
    }

    /** Waits for a toast with this text. */
    public static void toast(final String text) throws Exception {
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the list to hold rows, lays it out and returns the row at the position. */
    public static View row(final RecyclerView list, int position) throws Exception {
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > position);
        layout(list, 2560);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
