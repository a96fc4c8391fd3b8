package com.welvaza.yaoba.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.payresult.PayResult;
import app.util.AppUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.welvaza.yaoba.utils.http.ApiManager;

/**
 * WeChat opens this page with the result of a payment; the result is posted as a PayResult and
 * the page closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleResult(intent);
    }

    private void handleResult(Intent intent) {
        // An intent that carries no WeChat response reaches neither callback, so close here too.
        if (!ApiManager.getInstance().getWxApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        AppUtils.postEvent(new PayResult(resp));
        finish();
    }
}
