// Stand-in for the ride service's backend: its fixed tables (the fare table per served city, the hotels and their rooms).
package standin;

import java.math.BigDecimal;

final class Tables {

    private Tables() {
    }

    /** A served city: the server's city code (as CodeMapping gives it), its name and what a cancel costs. */
    static final String[][] CITIES = {
            // code, name, cancel fee
            {"131", "北京市", "5.00"},
            {"289", "上海市", "5.00"},
            {"340", "深圳市", "4.00"},
    };

    /**
     * Fares per city and car type (1 fast, 2 special): the start price covers the first 2 km; then a
     * price per km, per minute of trip, per km beyond 15 km (long distance), and a service fee.
     */
    static final String[][] FARES = {
            // city, carType, start, perKm, perMinute, longPerKm, service
            {"131", "1", "13.00", "2.30", "0.40", "1.00", "0.00"},
            {"131", "2", "20.00", "3.60", "0.80", "1.60", "2.00"},
            {"289", "1", "14.00", "2.40", "0.50", "1.20", "0.00"},
            {"289", "2", "22.00", "3.80", "0.90", "1.80", "2.00"},
            {"340", "1", "10.00", "2.60", "0.50", "0.80", "0.00"},
            {"340", "2", "18.00", "3.50", "0.80", "1.50", "2.00"},
    };

    static final BigDecimal START_KM = new BigDecimal("2");
    static final BigDecimal LONG_KM = new BigDecimal("15");

    static String[] city(String code) {
        for (String[] c : CITIES) {
            if (c[0].equals(code)) {
                return c;
            }
        }
        return null;
    }

    static String[] fare(String city, int carType) {
        for (String[] f : FARES) {
            if (f[0].equals(city) && f[1].equals(String.valueOf(carType))) {
                return f;
            }
        }
        return null;
    }

    static final String[][] HOTELS = {
            // hotelId, name, branch, grade (1 top, 2 comfortable, 3 economical), free parking, address
            {"1", "京华大酒店", "王府井店", "1", "1", "北京市东城区王府井大街88号"},
            {"2", "京华大酒店", "国贸店", "2", "1", "北京市朝阳区建国门外大街1号"},
            {"3", "浦江精选酒店", "外滩店", "2", "0", "上海市黄浦区中山东一路66号"},
            {"4", "鹏城商务酒店", "福田店", "3", "1", "深圳市福田区深南大道1001号"},
    };

    static final String[][] ROOMS = {
            // roomsId, hotelId, name, size, bed type, free wifi, price per night
            {"101", "1", "豪华大床房", "35㎡", "大床1.8米", "1", "688.00"},
            {"102", "1", "行政双床房", "42㎡", "双床1.2米", "1", "888.00"},
            {"201", "2", "高级大床房", "30㎡", "大床1.8米", "1", "458.00"},
            {"202", "2", "商务双床房", "32㎡", "双床1.2米", "0", "498.00"},
            {"301", "3", "江景大床房", "28㎡", "大床1.8米", "1", "568.00"},
            {"302", "3", "标准双床房", "26㎡", "双床1.2米", "1", "428.00"},
            {"401", "4", "经济大床房", "18㎡", "大床1.5米", "1", "198.00"},
            {"402", "4", "经济双床房", "20㎡", "双床1.2米", "0", "218.00"},
    };

    static String[] hotel(int hotelId) {
        for (String[] h : HOTELS) {
            if (h[0].equals(String.valueOf(hotelId))) {
                return h;
            }
        }
        return null;
    }

    static String[] room(int roomsId) {
        for (String[] r : ROOMS) {
            if (r[0].equals(String.valueOf(roomsId))) {
                return r;
            }
        }
        return null;
    }

    /** The first digits of a card number and the bank that issues it; other numbers are plain bank cards. */
    static final String[][] BANKS = {
            {"622202", "中国工商银行"},
            {"621700", "中国建设银行"},
            {"622848", "中国农业银行"},
            {"621661", "中国银行"},
            {"622262", "交通银行"},
            {"621483", "招商银行"},
    };

    static String bankOf(String card) {
        for (String[] b : BANKS) {
            if (card.startsWith(b[0])) {
                return b[1];
            }
        }
        return "银行卡";
    }
}
