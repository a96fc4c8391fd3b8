// Stand-in for AMap's online data (places, device position): a small place list shared by the AMap stand-ins.
package com.amap;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The places the search stand-ins answer from, the device position setting, and shared helpers.
 * The device position is the System property {@value #DEVICE_POSITION} ("lat,lng"), read on every fix.
 */
public final class Places {
    public static final String DEVICE_POSITION = "yaoba.device.position";
    public static final String DEFAULT_POSITION = "39.9087,116.3975";
    /** Speed of the straight-line drive routes and the navigation page, km/h. */
    public static final double DRIVE_SPEED_KMH = 30;
    /** Places farther than this from a point are not its neighbourhood (reverse geocode). */
    public static final double NEAR_LIMIT_M = 50000;

    public static final class Place {
        public final String name, address, adcode, city, cityCode;
        public final double lat, lng;

        Place(String name, String address, double lat, double lng, String adcode, String city, String cityCode) {
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
            this.adcode = adcode;
            this.city = city;
            this.cityCode = cityCode;
        }

        /**
         * True when the query's city (name, short name, area code, or a 6-digit adcode of the city or of
         * one of its districts; a municipality's own xx0000 too) is this place's city.
         */
        public boolean inCity(String c) {
            boolean municipality = address.startsWith(city);
            return c.equals(city) || c.equals(city.replace("市", "")) || c.equals(cityCode)
                    || (c.length() == 6 && c.startsWith(adcode.substring(0, 4)))
                    || (municipality && c.equals(adcode.substring(0, 2) + "0000"));
        }
    }

    private static final List<Place> ALL = new ArrayList<>();

    static {
        bj("天安门", "北京市东城区东长安街", 39.908722, 116.397499, "110101");
        bj("故宫博物院", "北京市东城区景山前街4号", 39.916345, 116.397155, "110101");
        bj("王府井步行街", "北京市东城区王府井大街", 39.914207, 116.410983, "110101");
        bj("中国国家博物馆", "北京市东城区东长安街16号", 39.905102, 116.401429, "110101");
        bj("三里屯太古里", "北京市朝阳区三里屯路19号", 39.935537, 116.454994, "110105");
        bj("国贸商城", "北京市朝阳区建国门外大街1号", 39.909946, 116.459919, "110105");
        bj("北京西站", "北京市丰台区莲花池东路118号", 39.894914, 116.321297, "110106");
        bj("北京南站", "北京市丰台区永外大街车站路12号", 39.865246, 116.378517, "110106");
        bj("中关村广场", "北京市海淀区中关村大街", 39.983245, 116.315552, "110108");
        bj("首都国际机场T3航站楼", "北京市顺义区首都机场路", 40.052500, 116.611000, "110113");
        add("外滩", "上海市黄浦区中山东一路", 31.240206, 121.490439, "310101", "上海市", "021");
        add("东方明珠广播电视塔", "上海市浦东新区世纪大道1号", 31.239703, 121.499768, "310115", "上海市", "021");
        add("上海虹桥站", "上海市闵行区申贵路1500号", 31.194059, 121.320235, "310112", "上海市", "021");
        add("深圳北站", "广东省深圳市龙华区致远中路28号", 22.609725, 114.029113, "440309", "深圳市", "0755");
        add("世界之窗", "广东省深圳市南山区深南大道9037号", 22.536286, 113.973688, "440305", "深圳市", "0755");
        add("广州塔", "广东省广州市海珠区阅江西路222号", 23.106416, 113.324553, "440105", "广州市", "020");
    }

    private static void bj(String name, String address, double lat, double lng, String adcode) {
        add(name, address, lat, lng, adcode, "北京市", "010");
    }

    private static void add(String name, String address, double lat, double lng, String adcode, String city, String code) {
        ALL.add(new Place(name, address, lat, lng, adcode, city, code));
    }

    private Places() {
    }

    public static List<Place> all() {
        return Collections.unmodifiableList(ALL);
    }

    /** Every place, nearest to the point first. */
    public static List<Place> byDistance(final double lat, final double lng) {
        List<Place> list = new ArrayList<>(ALL);
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
            }
        });
        return list;
    }

    /** The nearest place within {@link #NEAR_LIMIT_M}, or null. */
    public static Place nearest(double lat, double lng) {
        Place p = byDistance(lat, lng).get(0);
        return distance(lat, lng, p.lat, p.lng) <= NEAR_LIMIT_M ? p : null;
    }

    /** Places whose name or address holds the keyword; only the city's when the city is a known one. */
    public static List<Place> search(String keyword, String city) {
        String c = city == null ? "" : city.trim();
        boolean known = false;
        for (Place p : ALL) known |= !c.isEmpty() && p.inCity(c);
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        List<Place> out = new ArrayList<>();
        for (Place p : ALL) {
            boolean hit = p.name.toLowerCase().contains(k) || p.address.toLowerCase().contains(k);
            if (!k.isEmpty() && hit && (!known || p.inCity(c))) out.add(p);
        }
        return out;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Seconds to drive the distance at {@link #DRIVE_SPEED_KMH}. */
    public static long driveSeconds(double metres) {
        return Math.round(metres / (DRIVE_SPEED_KMH / 3.6));
    }

    /** The device position setting as {lat, lng}; the default when unset or unreadable. */
    public static double[] devicePosition() {
        String[] s = System.getProperty(DEVICE_POSITION, DEFAULT_POSITION).split(",");
        try {
            return new double[]{Double.parseDouble(s[0].trim()), Double.parseDouble(s[1].trim())};
        } catch (RuntimeException e) {
            String[] d = DEFAULT_POSITION.split(",");
            return new double[]{Double.parseDouble(d[0]), Double.parseDouble(d[1])};
        }
    }

    /** A fix at the device position now: error code 0, address of the nearest place ("" when none near). */
    public static AMapLocation deviceFix() {
        double[] pos = devicePosition();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(pos[0]);
        fix.setLongitude(pos[1]);
        fix.setTime(System.currentTimeMillis());
        fix.setAccuracy(10);
        Place near = nearest(pos[0], pos[1]);
        fix.setAddress(near == null ? "" : near.address);
        fix.setErrorCode(0);
        fix.setErrorInfo("success");
        return fix;
    }

    /** Runs the task on the main looper (answers of the asynchronous calls). */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
