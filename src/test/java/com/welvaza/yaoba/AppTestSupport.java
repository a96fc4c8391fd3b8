package com.welvaza.yaoba;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.setting.activity.StartActivity;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.utils.http.ApiManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.session.UserSession;
import app.util.AppUtils;
import cn.jpush.android.api.JPushInterface;
import config.AppConstants;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the backend stand-in (started once, in-process, on a free port and
 * named by the app's server setting) and the forms other devices post to it, signing in and starting
 * the app, the test clock, waiting on the main looper, following started screens, tapping as a finger
 * does and reading what a screen, a dialog or a toast shows.
 */
public final class AppTestSupport {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static BackendServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in before the app reads the setting. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty(AppConstants.SERVER_PROPERTY, server.url());
        return server;
    }

    /** Calls the backend with form fields as the app's API does; returns the data of a successful answer. */
    public static Object call(String path, String... fields) throws Exception {
        JSONObject envelope = answer(path, fields);
        assertEquals(path + ": " + envelope.getString("errorMsg"), 200, envelope.getIntValue("code"));
        return envelope.get("data");
    }

    /** The backend's whole answer ({code, errorMsg, data}) to a form post. */
    public static JSONObject answer(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return send(path, form.build());
    }

    /** The backend's whole answer to a post of this body. */
    public static JSONObject send(String path, RequestBody body) throws Exception {
        return JSON.parseObject(HTTP.newCall(new Request.Builder().url(server().url() + path)
                .post(body).build()).execute().body().string());
    }

    /** A user who signs in on another device, with the push id "p" + phone; returns the user id. */
    public static String signInOnAnotherDevice(String phone) throws Exception {
        call("api/user/getVerifCode.do", "phone", phone);
        return ((JSONObject) call("api/user/login.do", "phone", phone, "verifCode", server().lastCode(phone),
                "pushid", "p" + phone)).getString("userId");
    }

    /**
     * Signs a user in through the app's own API calls and keeps the login as the app does, with the
     * identity (1 passenger, 2 driver), the guide seen and the permissions granted: the next start
     * signs in by itself.
     */
    public static UserInfo signIn(final String phone, int identity) throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final UserInfo[] user = new UserInfo[1];
        final boolean[] sent = new boolean[1];
        ApiManager.getInstance().getVerifCode(phone, new ResponseCallback<String>(context) {
            @Override
            protected void onSuccess(String data) {
                sent[0] = true;
            }
        });
        waitFor(() -> sent[0]);
        ApiManager.getInstance().login(phone, JPushInterface.getRegistrationID(context),
                server().lastCode(phone), new ResponseCallback<UserInfo>(context) {
                    @Override
                    protected void onSuccess(UserInfo data) {
                        user[0] = data;
                    }
                });
        waitFor(() -> user[0] != null);
        AppUtils.saveUserConfig(context, user[0].getToken(), user[0].getUserId(), identity);
        ApiManager.getInstance().reinit(context);
        context.getSharedPreferences("first_use_record", 0).edit().putBoolean("first_use", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.PERMISSIONS);
        return user[0];
    }

    /** Signs the phone in (see signIn) and starts the app, on a clock of its own; returns the user. */
    public static UserInfo launchSignedIn(String phone, int identity) throws Exception {
        UserInfo user = signIn(phone, identity);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            startApp(clock);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        return user;
    }

    /**
     * Starts the app from its launcher for the login saved before, as a fresh process would: nobody in
     * the session yet. The start screen moves on after 3 s: the clock (the app's computation scheduler)
     * lets them pass once its sign-in is done, so a slow first request does not lose the race.
     */
    public static void startApp(TestScheduler clock) throws Exception {
        UserSession.getInstance().setUser(null);
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> UserSession.getInstance().getUser() != null);
        advance(clock, 3);
    }

    /** Starts the app (see above) and opens the screen it goes on to. */
    public static <T extends Activity> T startApp(TestScheduler clock, Class<T> home) throws Exception {
        startApp(clock);
        return next(home);
    }

    /** Moves the app's timers on by the seconds, then lets the main looper run. */
    public static void advance(TestScheduler clock, long seconds) throws Exception {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        waitFor(() -> true);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for the next screen the app starts and checks its class without opening it. */
    public static Intent started(Class<?> expected) throws Exception {
        Intent intent = nextIntent();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the next screen the app starts and opens it. */
    public static <T extends Activity> T next(Class<T> expected) throws Exception {
        return Robolectric.buildActivity(expected, started(expected)).setup().get();
    }

    /** Waits for the dialer the app opens and returns the number it was given. */
    public static String dialed() throws Exception {
        Intent intent = nextIntent();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getDataString();
    }

    private static Intent nextIntent() throws Exception {
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * Taps the view as a finger does: once the screen has settled (a tap right after another is
     * ignored), then lets the screen handle it.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity on, int id) {
        tap(on.findViewById(id));
    }

    /** Taps a view and opens the screen it starts. */
    public static <T extends Activity> T tap(Activity on, int id, Class<T> expected) throws Exception {
        tap(on, id);
        return next(expected);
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

    /** The texts a person sees on the screen, one per line. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a person sees in the view, one per line. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The visible view showing this text inside view, or null. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** True when the dialog now showing has this text. */
    public static boolean showing(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Taps the button with this text on the dialog now showing. */
    public static void answerDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View view = find(dialog.getWindow().getDecorView(), button);
        assertTrue("no " + button, view != null);
        tap(view);
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text and consumes it. */
    public static void toast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    public static void toast(int id) throws Exception {
        toast(RuntimeEnvironment.getApplication().getString(id));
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

    /** Waits for the list to hold rows, lays it out and returns the row at the position. */
    public static View row(final RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() > position);
        layout(list, 2560);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
