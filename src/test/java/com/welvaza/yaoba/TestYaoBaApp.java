package com.welvaza.yaoba;

/**
 * The app as tests start it: the backend stand-in runs and the server setting names it before the
 * app starts its API client and push channel.
 */
public class TestYaoBaApp extends YaoBaApp {
    @Override
    public void onCreate() {
        AppTestSupport.server();
        super.onCreate();
    }
}
