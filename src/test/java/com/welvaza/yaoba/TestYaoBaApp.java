package com.welvaza.yaoba;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as tests start it: the backend stand-in runs and the server setting names it before the
 * app starts its API client and push channel; clicks are let through and events reach only this
 * run's screens.
 */
public class TestYaoBaApp extends YaoBaApp {
    @Override
    public void onCreate() {
        AppTestSupport.server();
        // ButterKnife ignores clicks until a post on the main looper that a test may never run.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // a fresh event bus, as a new process has: screens of earlier tests stay subscribed to the old one
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
