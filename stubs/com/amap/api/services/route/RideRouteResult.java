// Stand-in for AMap Search SDK's RideRouteResult: only named by the route listener (only drive routes are asked).
package com.amap.api.services.route;

public class RideRouteResult {
    RideRouteResult() {
    }
}
