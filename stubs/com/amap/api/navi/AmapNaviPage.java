// Stand-in for AMap Navi SDK's AmapNaviPage: opens the navigation page (AmapRouteActivity).
package com.amap.api.navi;

import android.content.Context;
import android.content.Intent;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /** Starts AmapRouteActivity (in a new task) for the params; the callback may be null. */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        AmapRouteActivity.pendingParams = params;
        AmapRouteActivity.pendingCallback = callback;
        context.startActivity(new Intent(context, AmapRouteActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
