// Stand-in for AMap Search SDK's WalkRouteResult: only named by the route listener (only drive routes are asked).
package com.amap.api.services.route;

public class WalkRouteResult {
    WalkRouteResult() {
    }
}
