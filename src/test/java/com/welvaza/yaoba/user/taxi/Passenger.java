package com.welvaza.yaoba.user.taxi;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.user.taxi.activity.MainActivity;
import com.welvaza.yaoba.user.taxi.activity.SearchActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.session.UserSession;

import static com.welvaza.yaoba.AppTestSupport.answer;
import static com.welvaza.yaoba.AppTestSupport.call;
import static com.welvaza.yaoba.AppTestSupport.launchSignedIn;
import static com.welvaza.yaoba.AppTestSupport.started;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * The passenger's side: a passenger who signed in before and starts the app (the map screen and the
 * steps a person takes on it), and a passenger on another device, played straight against the backend
 * stand-in with the form fields the app sends.
 */
public final class Passenger {
    private static final List<Passenger> running = new ArrayList<>();
    final String phone;
    final UserInfo user;
    private final ActivityController<MainActivity> controller;
    final MainActivity main;

    Passenger(String phone) throws Exception {
        this.phone = phone;
        user = launchSignedIn(phone, 1);
        controller = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        main = controller.get();
        running.add(this);
    }

    /** The passenger on another device hails a fast car in Beijing from 天安门 to 北京西站; returns the order id. */
    public static String hail(String uid) throws Exception {
        return hail(uid, "39.908722", "116.397499");
    }

    /** The same ride starting at another point (away from other tests' open orders). */
    public static String hail(String uid, String latStart, String longStart) throws Exception {
        return (String) call("api/car/createCarOrder.do", "uid", uid, "type", "1", "cityCode", "131",
                "addrStart", "天安门", "addrEnd", "北京西站", "preCharge", "30.00", "longStart", longStart,
                "latStart", latStart, "longEnd", "116.321297", "latEnd", "39.894914");
    }

    /** The bizCodes pushed to the device of the passenger on another device since the last look. */
    public static List<Integer> pushes(String phone) throws Exception {
        JSONArray messages = answer("push/poll", "rid", "p" + phone, "wait", "0").getJSONArray("data");
        List<Integer> codes = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            codes.add(JSON.parseObject(messages.getJSONObject(i).getString("extras")).getIntValue("bizCode"));
        }
        return codes;
    }

    /** Waits until the map's centre has become the start address. */
    Passenger located() throws Exception {
        waitFor(() -> text(R.id.tv_start_address).length() > 0);
        return this;
    }

    /** Closes the app. */
    void close() {
        if (running.remove(this)) {
            controller.pause().stop().destroy();
        }
    }

    /** Closes what a test left open: a map screen still listening would answer the next test's events. */
    static void closeAll() {
        for (Passenger p : new ArrayList<>(running)) {
            p.close();
        }
    }

    /** Taps a view and opens the SearchActivity it starts for a result. */
    static SearchActivity openSearch(Activity from, int viewId) {
        tap(from, viewId);
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Types the keyword and waits for the tips the search screen lists. */
    static List<String> type(SearchActivity search, String keyword) throws Exception {
        AutoCompleteTextView input = search.findViewById(R.id.search_et_start_addr);
        input.setText(keyword);
        waitFor(() -> input.getAdapter() != null && input.getAdapter().getCount() > 0
                && input.getAdapter().getItem(0).toString().contains(keyword));
        List<String> tips = new ArrayList<>();
        for (int i = 0; i < input.getAdapter().getCount(); i++) {
            tips.add(input.getAdapter().getItem(i).toString());
        }
        return tips;
    }

    /** Types the keyword, picks the first tip from the drop-down and hands the result back. */
    static void pick(Activity from, SearchActivity search, String keyword) throws Exception {
        type(search, keyword);
        AutoCompleteTextView input = search.findViewById(R.id.search_et_start_addr);
        input.showDropDown();
        waitFor(input::isPopupShowing);
        input.onCommitCompletion(new CompletionInfo(0, 0, null));
        waitFor(search::isFinishing);
        back(from, search);
    }

    /** Hands the finished search screen's result to the screen that opened it. */
    static void back(Activity from, SearchActivity search) {
        shadowOf(from).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    void goTo(String keyword) throws Exception {
        pick(main, openSearch(main, R.id.tv_end_address), keyword);
    }

    /** On the confirm screen: waits for the fares, chooses the car and calls; returns the fare shown. */
    String hail(int carRow) throws Exception {
        waitFor(() -> text(R.id.tv_fast_money).length() > 0);
        String fare = text(carRow == R.id.rl_fast ? R.id.tv_fast_money : R.id.tv_private_money);
        click(carRow);
        click(R.id.btn_call);
        waitFor(() -> orderId().length() > 0 && bottom(R.id.tv_money) != null);
        return fare;
    }

    String orderId() {
        String id = UserSession.getInstance().getUser().getOrderId();
        return id == null ? "" : id;
    }

    /** A view of the bottom panel (the drawer has views with the same ids). */
    View bottom(int id) {
        return main.findViewById(R.id.fl_bottom).findViewById(id);
    }

    String text(int id) {
        View view = bottom(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    void click(int id) {
        tap(bottom(id));
    }

    AMap map() {
        return ((MapView) main.findViewById(R.id.map_view)).getMap();
    }

    /** Where the map shows markers with this icon. */
    List<LatLng> markers(int icon) {
        List<LatLng> at = new ArrayList<>();
        for (Marker marker : map().getMarkers()) {
            if (marker.getOptions().getIcon().getResId() == icon) {
                at.add(marker.getPosition());
            }
        }
        return at;
    }
}
