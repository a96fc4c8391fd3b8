// Stand-in for AMap Navi SDK's AmapNaviType: the kind of trip to navigate.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
