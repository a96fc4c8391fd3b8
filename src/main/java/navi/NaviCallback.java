/*
 * Implements every navigation callback with an empty body, so reports such as a route failure or
 * an arrival are received and ignored. It gives the navigation API a listener that takes no
 * action.
 */
package navi;

import com.amap.api.navi.INaviInfoCallback;

/**
 * The driver's navigation page callback; the working screen needs none of its reports.
 */
public class NaviCallback implements INaviInfoCallback {

    public NaviCallback() {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onStartNavi(int naviType) {
    }

    @Override
    public void onGetNavigationText(String text) {
    }

    @Override
    public void onArriveDestination(boolean isEmulator) {
    }

    @Override
    public void onExitPage(int pageType) {
    }
}
