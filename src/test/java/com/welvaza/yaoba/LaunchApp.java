package com.welvaza.yaoba;

import android.app.Activity;

import com.welvaza.yaoba.user.setting.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: opens the launcher under Robolectric against the backend stand-in
 * and prints the screen the app shows, with its visible texts. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        System.out.println("backend stand-in at " + AppTestSupport.server().url());
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppTestSupport.waitFor(() -> true);
        System.out.println("== " + screen.getClass().getName() + "\n" + AppTestSupport.texts(screen));
    }
}
