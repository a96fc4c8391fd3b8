package com.welvaza.yaoba.driver;

import android.app.Application;
import android.content.ComponentName;

import com.alibaba.fastjson.JSONObject;
import com.amap.Places;
import com.amap.api.maps.model.LatLng;
import com.iflytek.cloud.SpeechSynthesizer;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.utils.server.LocationService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.welvaza.yaoba.AppTestSupport.answer;
import static com.welvaza.yaoba.AppTestSupport.call;
import static com.welvaza.yaoba.AppTestSupport.send;
import static com.welvaza.yaoba.AppTestSupport.signIn;
import static com.welvaza.yaoba.AppTestSupport.signInOnAnotherDevice;
import static com.welvaza.yaoba.user.taxi.Passenger.hail;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The driver's side: for the driver tests, app timers on a test clock and the location service
 * bindable as the system binds it; a driver on this device or on another one, played straight
 * against the backend stand-in with the form fields the app sends.
 */
public abstract class DriverTestBase {
    /** The app's interval and timer work (start delay, order polling, route polling) runs on this clock. */
    protected final TestScheduler clock = new TestScheduler();
    protected Application app;

    @Before
    public void setUpDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SpeechSynthesizer.getSpoken().clear();
        System.setProperty(Places.DEVICE_POSITION, "39.9087,116.3975");
        LocationService service = Robolectric.setupService(LocationService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                service.onBind(null));
    }

    @After
    public void resetClock() {
        RxJavaPlugins.reset();
    }

    /** A driver the backend has approved, signed in on this device. */
    protected static UserInfo approvedDriver(String phone) throws Exception {
        UserInfo user = signIn(phone, 2);
        register(user.getUserId());
        return user;
    }

    /** A driver on another device: signed in, approved, on duty and at this position; returns the user id. */
    public static String driverOnDuty(String phone, double lat, double lng) throws Exception {
        String uid = signInOnAnotherDevice(phone);
        register(uid);
        call("api/car/carOperation.do", "uid", uid, "status", "2");
        moveTo(uid, lat, lng);
        return uid;
    }

    /** Registers 张师傅's car with both licences, which the backend approves. */
    private static void register(String uid) throws Exception {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String[] fields = {"uid", uid, "name", "张师傅", "idCard", "110101199003074578", "city", "北京市",
                "cityCode", "131", "firstDraw", "1262304000000", "carRegistDate", "1420070400000",
                "carStyle", "大众帕萨特", "plateNumber", "京A12345", "carOwner", "张师傅"};
        for (int i = 0; i < fields.length; i += 2) {
            form.addFormDataPart(fields[i], fields[i + 1]);
        }
        for (String pic : new String[]{"picOfDriverLicence", "picOfDriverLicenceBack", "picOfDriverPermit", "picOfDriverPermitBack"}) {
            form.addFormDataPart(pic, pic + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
        }
        assertEquals(200, send("api/user/driverRegist.do", form.build()).getIntValue("code"));
    }

    public static void moveTo(String uid, double lat, double lng) throws Exception {
        call("api/user/updataUserPosition.do", "uid", uid, "type", "2", "longitude", String.valueOf(lng),
                "latitude", String.valueOf(lat));
    }

    public static void grab(String uid, String orderId) throws Exception {
        call("api/car/grabCarOrder.do", "uid", uid, "orderId", orderId);
    }

    public static void onBoard(String uid, String orderId) throws Exception {
        call("api/car/modifyOrderStatus.do", "uid", uid, "orderId", orderId, "status", "3");
    }

    public static void bill(String uid, String orderId, String toll) throws Exception {
        call("api/car/confirmBill.do", "uid", uid, "orderId", orderId, "tollPrice", toll);
    }

    public static void cancel(String uid, String orderId) throws Exception {
        call("api/car/cancelCarOrder.do", "uid", uid, "orderId", orderId, "type", "2", "reason", "车坏了");
    }

    /** An order the driver has grabbed (through the API, as his earlier session did), at the given status. */
    protected static String grabbed(UserInfo driver, String passengerUid, int status) throws Exception {
        String orderId = hail(passengerUid);
        grab(driver.getUserId(), orderId);
        if (status != 2) {
            onBoard(driver.getUserId(), orderId);
        }
        if (status == 9) {
            call("api/car/modifyOrderStatus.do", "uid", driver.getUserId(), "orderId", orderId, "status", "9");
        }
        return orderId;
    }

    /** Where the backend last heard the user was (what a passenger's map shows of the driver), or null. */
    protected static LatLng reported(String uid) throws Exception {
        JSONObject position = answer("api/user/getUserPosition.do", "uid", uid).getJSONObject("data");
        return position == null ? null : new LatLng(position.getDoubleValue("latitude"), position.getDoubleValue("longitude"));
    }
}
