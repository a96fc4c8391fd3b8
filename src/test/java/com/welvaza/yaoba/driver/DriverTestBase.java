package com.welvaza.yaoba.driver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.Places;
import com.amap.api.maps.model.LatLng;
import com.iflytek.cloud.SpeechSynthesizer;
import com.welvaza.yaoba.user.setting.activity.StartActivity;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.utils.server.LocationService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.session.UserSession;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.server;
import static com.welvaza.yaoba.AppTestSupport.signIn;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the driver tests share: app timers on a test clock, the location service bindable as the
 * system binds it, and the other devices (passengers, a registered driver) played straight against
 * the backend stand-in with the form fields the app sends.
 */
public abstract class DriverTestBase {
    private static final OkHttpClient HTTP = new OkHttpClient();
    /** The app's interval and timer work (start delay, order polling, route polling) runs on this clock. */
    protected final TestScheduler clock = new TestScheduler();
    protected Application app;

    @Before
    public void setUpDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        UserSession.getInstance().setUser(null);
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

    protected void advance(long seconds) throws Exception {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        waitFor(() -> true);
    }

    /** Starts the app from its launcher and returns the screen it goes on to. */
    protected <T extends Activity> T startApp(Class<T> home) throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> UserSession.getInstance().getUser() != null);
        advance(3);
        return next(home);
    }

    /** A driver the backend has approved, signed in on this device. */
    protected static UserInfo approvedDriver(String phone) throws Exception {
        UserInfo user = signIn(phone, 2);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String[] fields = {"uid", user.getUserId(), "name", "王师傅", "idCard", "110101199003074514", "city", "北京市",
                "cityCode", "131", "firstDraw", "1262304000000", "carRegistDate", "1420070400000", "carStyle", "帕萨特",
                "plateNumber", "京A" + phone.substring(6), "carOwner", "王师傅"};
        for (int i = 0; i < fields.length; i += 2) {
            form.addFormDataPart(fields[i], fields[i + 1]);
        }
        for (String pic : new String[]{"picOfDriverLicence", "picOfDriverLicenceBack", "picOfDriverPermit", "picOfDriverPermitBack"}) {
            form.addFormDataPart(pic, pic + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
        }
        assertEquals(200, send("api/user/driverRegist.do", form.build()).getIntValue("code"));
        return user;
    }

    /** A passenger on another device (push id "p" + phone); returns the user id. */
    protected static String passenger(String phone) throws Exception {
        call("api/user/getVerifCode.do", "phone", phone);
        JSONObject user = (JSONObject) call("api/user/login.do", "phone", phone, "verifCode", server().lastCode(phone),
                "pushid", "p" + phone);
        return user.getString("userId");
    }

    /** The passenger hails a fast car in Beijing from 天安门 to 北京西站; returns the order id. */
    protected static String hail(String uid) throws Exception {
        return hail(uid, "39.908722", "116.397499");
    }

    /** The same ride starting at another point (away from other tests' open orders). */
    protected static String hail(String uid, String latStart, String longStart) throws Exception {
        return (String) call("api/car/createCarOrder.do", "uid", uid, "type", "1", "cityCode", "131",
                "addrStart", "天安门", "addrEnd", "北京西站", "preCharge", "30.00", "longStart", longStart,
                "latStart", latStart, "longEnd", "116.321297", "latEnd", "39.894914");
    }

    /** The bizCodes pushed to the passenger's device since the last look. */
    protected static List<Integer> pushes(String phone) throws Exception {
        JSONObject envelope = JSON.parseObject(HTTP.newCall(new Request.Builder()
                .url(server().url() + "push/poll?rid=p" + phone + "&wait=0").build()).execute().body().string());
        List<Integer> codes = new ArrayList<>();
        JSONArray messages = envelope.getJSONArray("data");
        for (int i = 0; i < messages.size(); i++) {
            codes.add(JSON.parseObject(messages.getJSONObject(i).getString("extras")).getIntValue("bizCode"));
        }
        return codes;
    }

    /** An order the driver has grabbed (through the API, as his earlier session did), at the given status. */
    protected static String grabbed(UserInfo driver, String passengerUid, int status) throws Exception {
        String orderId = hail(passengerUid);
        call("api/car/grabCarOrder.do", "uid", driver.getUserId(), "orderId", orderId);
        if (status != 2) {
            call("api/car/modifyOrderStatus.do", "uid", driver.getUserId(), "orderId", orderId, "status", "3");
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

    /** Calls the backend with form fields as the app's API does; returns the data of a successful answer. */
    protected static Object call(String path, String... fields) throws Exception {
        JSONObject envelope = answer(path, fields);
        assertEquals(envelope.getString("errorMsg"), 200, envelope.getIntValue("code"));
        return envelope.get("data");
    }

    /** The backend's whole answer ({code, errorMsg, data}) to a form post. */
    protected static JSONObject answer(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return send(path, form.build());
    }

    private static JSONObject send(String path, RequestBody body) throws Exception {
        return JSON.parseObject(HTTP.newCall(new Request.Builder().url(server().url() + path)
                .post(body).build()).execute().body().string());
    }

    /** Clicks the view as a finger does, then lets the main looper run (re-enabling debounced clicks). */
    protected static void tap(Activity activity, int id) throws Exception {
        tap(activity.findViewById(android.R.id.content), id);
    }

    protected static void tap(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Clicks the visible view showing this text inside root. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** True when the dialog now showing has this text. */
    protected static boolean showing(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the button with this text on the dialog now showing. */
    protected static void answerDialog(String button) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        clickText(dialog.getWindow().getDecorView(), button);
        waitFor(() -> true);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
