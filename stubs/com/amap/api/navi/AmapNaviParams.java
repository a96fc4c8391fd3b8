// Stand-in for AMap Navi SDK's AmapNaviParams: start, waypoints and end of a navigation page.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi start, end;
    private final AmapNaviType naviType;
    private final AmapPageType pageType;

    /**
     * Waypoints are dropped here, unlike AMap, which keeps them.
     */
    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.end = end;
        this.naviType = naviType;
        this.pageType = pageType;
    }

    /**
     * Flag ignored here.
     */
    public AmapNaviParams setUseInnerVoice(boolean use) {
        return this;
    }

    public Poi getStart() {
        return start;
    }

    public Poi getEnd() {
        return end;
    }

    public AmapNaviType getNaviType() {
        return naviType;
    }

    public AmapPageType getPageType() {
        return pageType;
    }
}
