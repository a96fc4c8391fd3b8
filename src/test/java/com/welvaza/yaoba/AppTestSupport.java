package com.welvaza.yaoba;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.utils.http.ApiManager;

import java.util.concurrent.Callable;

import app.util.AppUtils;
import cn.jpush.android.api.JPushInterface;
import config.AppConstants;
import standin.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the backend stand-in (started once, in-process, on a free port and
 * named by the app's server setting), waiting on the main looper, following started screens and
 * reading what a screen shows.
 */
public final class AppTestSupport {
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

    /**
     * Signs a user in through the app's own API calls and keeps the login as the app does, with the
     * identity (1 passenger, 2 driver), the guide seen and the permissions granted: the next start
     * signs in by itself.
     */
    public static UserInfo signIn(final String phone, int identity) throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final UserInfo[] user = new UserInfo[1];
        final boolean[] sent = new boolean[1];
        ApiManager.getInstance().queryString(phone, new ResponseCallback<String>(context) {
            @Override
            protected void onSuccess(String data) {
                sent[0] = true;
            }
        });
        waitFor(() -> sent[0]);
        ApiManager.getInstance().queryUserInfo(phone, JPushInterface.getRegistrationID(context),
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

    /** Waits for the next screen the app starts and opens it. */
    public static <T extends Activity> T next(Class<T> expected) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertTrue("started " + started[0].getComponent(), started[0].getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** The texts a person sees on the screen, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
