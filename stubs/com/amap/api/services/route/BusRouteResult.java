// Stand-in for AMap Search SDK's BusRouteResult: only named by the route listener (only drive routes are asked).
package com.amap.api.services.route;

public class BusRouteResult {
    BusRouteResult() {
    }
}
