// Stand-in for AMap Navi SDK's INaviInfoCallback: what the navigation page reports (every hook optional).
package com.amap.api.navi;

/** Reported by AmapRouteActivity in this order: route, start, text; then arrival (if any) and exit. */
public interface INaviInfoCallback {
    /** The page could not start (no destination). */
    default void onInitNaviFailure() {
    }

    default void onCalculateRouteSuccess(int[] routeIds) {
    }

    default void onCalculateRouteFailure(int errorCode) {
    }

    /** naviType is the AmapNaviType's ordinal. */
    default void onStartNavi(int naviType) {
    }

    /** The spoken summary: distance and time to the destination. */
    default void onGetNavigationText(String text) {
    }

    default void onArriveDestination(boolean isEmulator) {
    }

    /** pageType is the AmapPageType's ordinal. */
    default void onExitPage(int pageType) {
    }
}
