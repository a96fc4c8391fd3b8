// Stand-in for AMap Location SDK's AMapLocationClientOption: how often and how the client locates.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationPurpose { Transport }

    public enum AMapLocationMode { Hight_Accuracy }

    private long interval = 2000;
    private boolean onceLocation;

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        return this;
    }

    /**
     * Mode, purpose and cache flag are dropped in this stub; AMap's option keeps them and returns
     * them from its getters.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }

    /** Milliseconds between fixes of a continuous client (at least 1000). */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }
}
