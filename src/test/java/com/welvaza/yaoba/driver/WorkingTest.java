/*
 * Follows the driver's working screen for a single order, from the tapped order through the pickup
 * and the trip to the bill. Most tests create the order through the API with grabbed at status 2
 * (grabbed) or 3 (on board), then start WaitOrderActivity, which opens WorkingActivity by itself;
 * next picks that up. The test clock drives the route polling, while position reports are reached
 * by idling the main looper. pushes reads the statuses the passenger was sent, and the backend's
 * order detail confirms each change the app made.
 */
package com.welvaza.yaoba.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.Places;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AmapRouteActivity;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.driver.business.OrderInfoActivity;
import com.welvaza.yaoba.driver.working.activity.ChangeOrderActivity;
import com.welvaza.yaoba.driver.working.activity.WaitOrderActivity;
import com.welvaza.yaoba.driver.working.activity.WorkingActivity;
import com.welvaza.yaoba.user.setting.bean.UserAddrInfo;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.user.taxi.activity.SearchActivity;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.Arrays;

import static com.welvaza.yaoba.AppTestSupport.advance;
import static com.welvaza.yaoba.AppTestSupport.answerDialog;
import static com.welvaza.yaoba.AppTestSupport.call;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.signInOnAnotherDevice;
import static com.welvaza.yaoba.AppTestSupport.startApp;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.text;
import static com.welvaza.yaoba.AppTestSupport.texts;
import static com.welvaza.yaoba.AppTestSupport.toast;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static com.welvaza.yaoba.user.taxi.Passenger.hail;
import static com.welvaza.yaoba.user.taxi.Passenger.pushes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkingTest extends DriverTestBase {

    @Test
    public void aTappedOrderOpensFramedOnTheMapAndIsGrabbed() throws Exception {
        System.setProperty(Places.DEVICE_POSITION, "30.5,90.5");
        UserInfo driver = approvedDriver("13950000020");
        String passenger = signInOnAnotherDevice("13960000020");
        WaitOrderActivity home = startApp(clock, WaitOrderActivity.class);
        tap(home, R.id.btn_order);
        waitFor(() -> reported(driver.getUserId()) != null);
        hail(passenger, "30.5", "90.5");
        RecyclerView list = home.findViewById(R.id.recycle_list);
        // The view holder exists only after the list lays out its rows, so the test waits for it
        // before clicking.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        WorkingActivity working = next(WorkingActivity.class);
        assertTrue(texts(working).contains("天安门\n北京西站\n"));
        AMap map = ((MapView) working.findViewById(R.id.map_view)).getMap();
        // The two markers are the start and the end; a negative product of the differences means
        // the camera centre lies strictly between them on that axis. For example, start 39.90, end
        // 39.89, centre 39.895 gives (-0.005)(0.005) < 0. A centre on either marker gives zero and
        // fails.
        assertEquals(2, map.getMarkers().size());
        LatLng start = map.getMarkers().get(0).getPosition(), end = map.getMarkers().get(1).getPosition();
        LatLng centre = map.getCameraPosition().target;
        assertTrue((centre.latitude - start.latitude) * (centre.latitude - end.latitude) < 0);
        assertTrue((centre.longitude - start.longitude) * (centre.longitude - end.longitude) < 0);

        // The change-order menu is absent before the grab and appears after it, opening
        // ChangeOrderActivity.
        assertNull(working.findViewById(R.id.menu_change));
        tap(working, R.id.btn_rob);
        toast("抢单成功");
        assertEquals("去接乘客", text(working, R.id.tv_title));
        // After the grab the passenger has been sent exactly one push, carrying status 2.
        assertEquals(Arrays.asList(2), pushes("13960000020"));
        working.findViewById(R.id.menu_change).performClick();
        next(ChangeOrderActivity.class);
    }

    @Test
    public void aRestoredPickupOffersTheCancelMenuOnlyOnceItsOrderIsLoaded() throws Exception {
        UserInfo driver = approvedDriver("13950000023");
        grabbed(driver, signInOnAnotherDevice("13960000023"), 2);
        startApp(clock, WaitOrderActivity.class);
        // A second TestScheduler takes over IO work after startApp and before WorkingActivity
        // opens, so the order load the working screen starts is held back and the menu can be
        // checked while the order is still unloaded.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        WorkingActivity working = next(WorkingActivity.class);
        waitFor(() -> true);
        assertNull(working.findViewById(R.id.menu_change));

        // Removing the handler lets later IO work run normally, and triggerActions then releases
        // the load that was held back; @After's RxJavaPlugins.reset clears the handlers anyway.
        RxJavaPlugins.setIoSchedulerHandler(null);
        network.triggerActions();
        waitFor(() -> texts(working).contains("去接乘客"));
        working.findViewById(R.id.menu_change).performClick();
        next(ChangeOrderActivity.class);
    }

    @Test
    public void onTheWayToThePickupTheDriverSeesTheRouteCallsNavigatesAndTakesThePassengerOnBoard() throws Exception {
        // A position near the pickup, so the route text should open with a 1.3 km distance to the
        // passenger.
        System.setProperty(Places.DEVICE_POSITION, "39.914207,116.410983");
        UserInfo driver = approvedDriver("13950000021");
        grabbed(driver, signInOnAnotherDevice("13960000021"), 2);
        startApp(clock, WaitOrderActivity.class);
        WorkingActivity working = next(WorkingActivity.class);
        View panel = working.findViewById(R.id.fl_bottom);
        waitFor(() -> texts(working).contains("去接乘客"));

        // Advancing the test clock lets route polling run, which fills in the distance and time
        // text.
        advance(clock, 30);
        TextView route = panel.findViewById(R.id.tv_time);
        waitFor(() -> route.getText().toString().startsWith("距乘客1.3公里，"));

        // Call is tapped again on each check until an activity start is recorded; peek leaves it
        // queued, so getNextStartedActivity below still returns that same dial intent.
        waitFor(() -> {
            tap(panel.findViewById(R.id.tv_call));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        assertEquals("tel:13960000021", shadowOf(app).getNextStartedActivity().getDataString());

        tap(panel.findViewById(R.id.tv_navigate));
        assertTrue(texts(next(AmapRouteActivity.class)).contains("天安门"));

        // Arrived asks for confirmation; once it is accepted the order moves on board, the screen
        // shows the trip state, and the passenger receives status 3.
        tap(panel.findViewById(R.id.btn_arrived));
        answerDialog("确定");
        waitFor(() -> texts(working).contains("行程中"));
        assertTrue(pushes("13960000021").contains(3));
    }

    @Test
    public void onTheTripTheDriverNavigatesChangesTheDestinationAndArrivesAtTheBill() throws Exception {
        UserInfo driver = approvedDriver("13950000022");
        String passenger = signInOnAnotherDevice("13960000022");
        String orderId = grabbed(driver, passenger, 3);
        startApp(clock, WaitOrderActivity.class);
        WorkingActivity working = next(WorkingActivity.class);
        waitFor(() -> texts(working).contains("行程中"));
        // the toolbar's up arrow keeps the back guard of a running order
        ViewGroup bar = working.findViewById(R.id.tool_bar);
        // Taps each ImageButton in the toolbar, which is where its up arrow sits; on a running
        // order this must only show the exit hint and leave the activity open.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                tap(bar.getChildAt(i));
            }
        }
        toast(R.string.exit_app_hint);
        assertFalse(working.isFinishing());
        // The new device position reaches the backend only through the app's timed reporting on
        // the main looper, so idling it for three seconds and waiting for latitude 39.9 confirms
        // the report.
        System.setProperty(Places.DEVICE_POSITION, "39.9,116.38");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> {
            LatLng at = reported(driver.getUserId());
            return at != null && at.latitude == 39.9;
        });

        tap(working, R.id.tv_navigate);
        assertTrue(texts(next(AmapRouteActivity.class)).contains("北京西站"));

        // The change button opens SearchActivity for a result; receiveResult hands back an address
        // under "addrInfo", as that screen would. The end marker (index 1) and the backend order,
        // read as the passenger, must both show the new end.
        tap(working, R.id.tv_change);
        Intent search = shadowOf(working).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        UserAddrInfo south = new UserAddrInfo();
        south.setAddress("北京南站");
        south.setLatitude(39.865246);
        south.setLongitude(116.378517);
        shadowOf(working).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("addrInfo", south));
        toast("目的地已修改");
        AMap map = ((MapView) working.findViewById(R.id.map_view)).getMap();
        assertEquals(39.865246, map.getMarkers().get(1).getPosition().latitude, 1e-6);
        JSONObject order = (JSONObject) call("api/car/getCarOrderDetail.do",
                "uid", passenger, "orderId", orderId);
        assertEquals("北京南站", order.getString("placeEnd"));
        assertEquals(39.865246, order.getDoubleValue("latEnd"), 1e-6);
        assertEquals(116.378517, order.getDoubleValue("longEnd"), 1e-6);

        // On a trip the same button ends the ride: after confirmation the working screen finishes
        // and OrderInfoActivity receives the order, already carrying the changed end, under the
        // "order_id" extra.
        tap(working, R.id.btn_rob);
        answerDialog("确定");
        assertTrue(working.isFinishing());
        assertEquals("北京南站", next(OrderInfoActivity.class).getIntent().<OrderInfo>getParcelableExtra("order_id").getPlaceEnd());
    }
}
