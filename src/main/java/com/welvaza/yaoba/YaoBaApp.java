package com.welvaza.yaoba;

import android.app.Application;

import com.welvaza.yaoba.utils.http.ApiManager;

import cn.jpush.android.api.JPushInterface;
import config.AppConstants;

/**
 * Starts what the screens expect ready: the directories, the API client and the push channel.
 */
public class YaoBaApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConstants.init(this);
        ApiManager.getInstance().init(this);
        JPushInterface.init(this);
    }
}
