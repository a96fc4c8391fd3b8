package com.welvaza.yaoba;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as tests start it: the backend stand-in runs and the server setting names it before the
 * app starts its API client and push channel.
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
