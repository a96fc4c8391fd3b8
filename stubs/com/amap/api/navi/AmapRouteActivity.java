// Stand-in for AMap Navi SDK's navigation page: a plain screen naming the destination, reporting to the callback.
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.Places;
import com.amap.api.maps.model.LatLng;

/**
 * Shows the destination's name and the straight-line distance and time to it. On start it reports the
 * route and the start of navigation; its button reports arrival and closes it; closing (back, finish)
 * reports the exit. The params and callback come from AmapNaviPage through static fields.
 */
public class AmapRouteActivity extends Activity {
    static AmapNaviParams pendingParams;
    static INaviInfoCallback pendingCallback;
    private static int routeIds;

    private AmapNaviParams params;
    private INaviInfoCallback callback;
    private boolean exited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = pendingParams;
        callback = pendingCallback != null ? pendingCallback : new INaviInfoCallback() {
        };
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView destination = new TextView(this);
        TextView summary = new TextView(this);
        Button arrive = new Button(this);
        arrive.setText("到达目的地");
        arrive.setOnClickListener(v -> arrive());
        root.addView(destination);
        root.addView(summary);
        root.addView(arrive);
        setContentView(root);
        if (params == null || params.getEnd() == null || params.getEnd().getCoordinate() == null) {
            callback.onInitNaviFailure();
            finish();
            return;
        }
        LatLng to = params.getEnd().getCoordinate();
        LatLng from = params.getStart() != null ? params.getStart().getCoordinate() : null;
        if (from == null) {
            double[] pos = Places.devicePosition();
            from = new LatLng(pos[0], pos[1]);
        }
        double metres = Places.distance(from.latitude, from.longitude, to.latitude, to.longitude);
        String text = String.format("全程%.1f公里，约%d分钟", metres / 1000, (Places.driveSeconds(metres) + 59) / 60);
        destination.setText(params.getEnd().getName());
        summary.setText(text);
        callback.onCalculateRouteSuccess(new int[]{++routeIds});
        callback.onStartNavi(params.getNaviType() == null ? 0 : params.getNaviType().ordinal());
        callback.onGetNavigationText(text);
    }

    /** What the button does: reports arrival, then closes the page. */
    public void arrive() {
        callback.onArriveDestination(false);
        finish();
    }

    @Override
    public void finish() {
        if (!exited) {
            exited = true;
            callback.onExitPage(params == null || params.getPageType() == null ? 0 : params.getPageType().ordinal());
        }
        super.finish();
    }
}
