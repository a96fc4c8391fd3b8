// Stand-in for AMap Search SDK's GeocodeResult: only named by the listener (no forward geocoding is asked).
package com.amap.api.services.geocoder;

public class GeocodeResult {
    GeocodeResult() {
    }
}
