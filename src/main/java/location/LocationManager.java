/*
 * A process-wide singleton holding the last position, bearing, time and address, plus a city;
 * every method is synchronized, so a reader sees whole updates. updateLocation writes the position
 * fields together and clearLocation resets them. Neither touches the city, which only setCity
 * changes.
 */
package location;

import android.text.TextUtils;

/**
 * The device's last known position and city, shared by the screens. 0 means no fix yet.
 */
public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();

    private double latitude;
    private double longitude;
    private float bearing;
    private long time;
    private String address;
    private String city;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * All five fields change under one lock, so a reader never mixes an old latitude with a new
     * longitude.
     */
    public synchronized void updateLocation(double latitude, double longitude, float bearing, long time, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
        this.time = time;
        this.address = address;
    }

    /**
     * Returns the position to the no-fix state of zeros and a null address.
     */
    public synchronized void clearLocation() {
        latitude = 0;
        longitude = 0;
        bearing = 0;
        time = 0;
        address = null;
    }

    public synchronized double getLatitude() {
        return latitude;
    }

    public synchronized double getLongitude() {
        return longitude;
    }

    /**
     * False for both a null and an empty address.
     */
    public synchronized boolean hasAddress() {
        return !TextUtils.isEmpty(address);
    }

    public synchronized String getAddress() {
        return address;
    }

    /** The city found for the map's centre; input tips search in it. */
    public synchronized void setCity(String city) {
        this.city = city;
    }

    public synchronized String getCity() {
        return city;
    }
}
