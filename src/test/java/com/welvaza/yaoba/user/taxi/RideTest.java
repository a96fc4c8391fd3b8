/*
 * End-to-end ride tests. A Passenger drives the app's map screen while the DriverTestBase helpers
 * play the driver against the same test server, and call() reads orders, bills and scores from
 * that server to check what the app shows. A ride moves through hail, grab, boarding, bill,
 * payment and rating, and driverGrabs and rideToBill run the steps several tests share. Once a
 * driver grabs, the computation scheduler is swapped for the test clock, so each 15-second
 * position poll happens only when the test advances it. tearDown clears everything a test may
 * leave behind.
 */
package com.welvaza.yaoba.user.taxi;

import standin.Payments;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.Places;
import com.amap.api.maps.model.LatLng;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.driver.working.activity.ChangeOrderActivity;
import com.welvaza.yaoba.user.taxi.activity.EvaluationActivity;
import com.welvaza.yaoba.user.taxi.activity.SearchActivity;
import com.welvaza.yaoba.utils.view.StarLayout;
import com.welvaza.yaoba.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.session.UserSession;
import app.util.AppUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static com.welvaza.yaoba.AppTestSupport.advance;
import static com.welvaza.yaoba.AppTestSupport.answerDialog;
import static com.welvaza.yaoba.AppTestSupport.call;
import static com.welvaza.yaoba.AppTestSupport.dialed;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.server;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.text;
import static com.welvaza.yaoba.AppTestSupport.texts;
import static com.welvaza.yaoba.AppTestSupport.toast;
import static com.welvaza.yaoba.AppTestSupport.type;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static com.welvaza.yaoba.driver.DriverTestBase.bill;
import static com.welvaza.yaoba.driver.DriverTestBase.cancel;
import static com.welvaza.yaoba.driver.DriverTestBase.driverOnDuty;
import static com.welvaza.yaoba.driver.DriverTestBase.grab;
import static com.welvaza.yaoba.driver.DriverTestBase.moveTo;
import static com.welvaza.yaoba.driver.DriverTestBase.onBoard;
import static com.welvaza.yaoba.user.taxi.Passenger.back;
import static com.welvaza.yaoba.user.taxi.Passenger.openSearch;
import static com.welvaza.yaoba.user.taxi.Passenger.pick;
import static com.welvaza.yaoba.user.taxi.Passenger.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A passenger (phones 1392...) hails, follows, cancels, pays for and rates rides; drivers (1393...) play the other side. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
    private static final double LAT = 39.9087, LNG = 116.3975;   // the default device position
    /** The test's clock for the app's timers (the driver's position polled every 15 s). */
    private final TestScheduler clock = new TestScheduler();

    /**
     * Runs after every test, passing or failing. It closes the open map screens, clears the
     * session user, resets all RxJava handlers and removes the position override, so the next test
     * starts at the default device position.
     */
    @After
    public void tearDown() {
        Passenger.closeAll();
        UserSession.getInstance().setUser(null);
        RxJavaPlugins.reset();
        System.clearProperty(Places.DEVICE_POSITION);
    }

    @Test
    public void theStartIsTheMapCentreNamedByItsLongestPlaceInAServedCity() throws Exception {
        // With no position override the device is at LAT, LNG. The start address names a place
        // there, the title names the city, and no toast appears.
        Passenger p = new Passenger("13920000001").located();
        assertEquals("中国国家博物馆", p.text(R.id.tv_start_address));
        assertEquals("北京市", title(p));
        assertNear(p.map().getCameraPosition().target, LAT, LNG);
        assertNull(toast());
    }

    @Test
    public void anUnservedCityIsToldAndGetsNoConfirmation() throws Exception {
        // Moves the device into a city that is not served. The toast appears once the device is
        // located and again after a destination is picked. The bottom panel then has the
        // destination field but no call button.
        System.setProperty(Places.DEVICE_POSITION, "23.1064,113.3245");
        Passenger p = new Passenger("13920000002").located();
        assertEquals("广州市", title(p));
        toast("当前城市暂未开通服务");
        p.goTo("广州");
        toast("当前城市暂未开通服务");
        assertTrue(p.bottom(R.id.tv_end_address) != null && p.bottom(R.id.btn_call) == null);
    }

    @Test
    public void searchListsTheCitysTipsSetsHomeAndListsNothingWhenNothingMatches() throws Exception {
        Passenger p = new Passenger("13920000003").located();
        // Picks a start through search. The map must recentre on the picked place within 1e-5
        // degrees.
        pick(p.main, openSearch(p.main, R.id.tv_start_address), "王府");
        waitFor(() -> p.text(R.id.tv_start_address).equals("王府井步行街"));
        assertNear(p.map().getCameraPosition().target, 39.914207, 116.410983);

        SearchActivity search = openSearch(p.main, R.id.tv_end_address);
        // The end search lists the tips containing the keyword, and a keyword with no match
        // empties the list.
        assertEquals(Arrays.asList("北京西站", "北京南站", "首都国际机场T3航站楼"), type(search, "站"));
        AutoCompleteTextView input = search.findViewById(R.id.search_et_start_addr);
        input.setText("火星");
        waitFor(() -> input.getAdapter().getCount() == 0);
        // The home row opens a nested SearchActivity from the search screen, and its pick is
        // handed back to that screen, which then shows the home address.
        SearchActivity home = openSearch(search, R.id.search_layout_home);
        pick(search, home, "中关");
        assertEquals("中关村广场", text(search, R.id.set_home_addr));
        tap(search, R.id.search_btn_cancel);

        // A new search screen reads the same home address, so the address outlives the screen that
        // set it.
        SearchActivity again = openSearch(p.main, R.id.tv_end_address);
        waitFor(() -> text(again, R.id.set_home_addr).equals("中关村广场"));
        // Choosing home as the destination leads to the confirm state. Start and end markers sit
        // at the two places, and the camera centre falls between them, inside latitude 39.9–40 and
        // longitude 116.3–116.42.
        tap(again, R.id.search_layout_home);
        back(p.main, again);
        waitFor(() -> title(p).equals("确认用车"));
        assertNear(p.markers(R.mipmap.main_icon_start).get(0), 39.914207, 116.410983);
        assertNear(p.markers(R.mipmap.main_icon_end).get(0), 39.983245, 116.315552);
        LatLng centre = p.map().getCameraPosition().target;
        assertTrue(centre.toString(), centre.latitude > 39.9 && centre.latitude < 40 && centre.longitude > 116.3 && centre.longitude < 116.42);
    }

    @Test
    public void aTipPickedFromTheDropDownAsItFiltersTheTypingIsThePlaceTaken() throws Exception {
        Passenger p = new Passenger("13920000010").located();
        SearchActivity search = openSearch(p.main, R.id.tv_start_address);
        AutoCompleteTextView input = search.findViewById(R.id.search_et_start_addr);
        input.setText("北京");
        // The first tip for the broader keyword is the one checked below.
        waitFor(() -> input.getAdapter() != null && input.getAdapter().getCount() > 1);
        assertEquals("天安门", input.getAdapter().getItem(0));
        // typed on to 北京南: the drop-down filters the tips it lists before the new text's tips come
        ((Filterable) input.getAdapter()).getFilter().filter("北京南", input);
        // Only one tip survives the local filter. Committing completion 0 takes it, and the start
        // becomes that station.
        waitFor(() -> input.getAdapter().getCount() == 1);
        input.showDropDown();
        waitFor(input::isPopupShowing);
        input.onCommitCompletion(new CompletionInfo(0, 0, null));
        waitFor(search::isFinishing);
        back(p.main, search);
        assertEquals("北京南站", p.text(R.id.tv_start_address));
        assertNear(p.map().getCameraPosition().target, 39.865246, 116.378517);
    }

    @Test
    public void aBookedRideIsCreatedWithTheFareShownAndTheTimePickedForItAlone() throws Exception {
        Passenger p = new Passenger("13920000004").located();
        // Opens the time picker and confirms its choice. The time shown is later compared with the
        // order's beginTime in the same yyyy-MM-dd HH:mm format.
        p.click(R.id.tv_time);
        answerDialog("确定");
        String time = p.text(R.id.tv_time);
        p.goTo("首都");
        // Rebuilds the fare request on the server side. The distance is the straight-line metres
        // from the device to the destination, truncated to int, and the duration is the int drive
        // seconds divided by 60; for example, 1830 seconds gives 30 minutes. Entries 0 and 1 must
        // match the fast and private fares shown.
        float metres = (float) Places.distance(LAT, LNG, 40.0525, 116.611);
        JSONArray fares = (JSONArray) call("api/car/preCharge.do", "distance", String.valueOf((int) metres),
                "duration", String.valueOf((int) Places.driveSeconds(metres) / 60), "carType", "3", "cityCode", "131");
        waitFor(() -> p.text(R.id.tv_fast_money).length() > 0);
        assertEquals(fares.getJSONObject(0).getString("totalPrice"), p.text(R.id.tv_fast_money));
        assertEquals(fares.getJSONObject(1).getString("totalPrice"), p.text(R.id.tv_private_money));

        // The server order must carry the fare shown, type 1, the picked time as beginTime and
        // isAppoint 1. The start and end markers must add up to two.
        String fare = p.hail(R.id.rl_fast);
        assertEquals("顺风快车", p.text(R.id.tv_type));
        assertEquals(fare, p.text(R.id.tv_money));
        JSONObject order = order(p);
        assertEquals(fare, order.getString("preCharge"));
        assertEquals(1, order.getIntValue("type"));
        assertEquals(time, AppUtils.formatTime("yyyy-MM-dd HH:mm", order.getLong("beginTime")));
        assertEquals(1, order.getIntValue("isAppoint"));
        assertEquals(2, p.markers(R.mipmap.main_icon_start).size() + p.markers(R.mipmap.main_icon_end).size());

        // back at the idle map, a ride hailed with no time picked is not booked at the old time
        p.click(R.id.btn_cancel);
        // Confirming on ChangeOrderActivity cancels the order. The test then waits until the idle
        // panel shows a start address again.
        tap(next(ChangeOrderActivity.class), R.id.btn_confirm);
        waitFor(() -> p.bottom(R.id.tv_start_address) != null && p.text(R.id.tv_start_address).length() > 0);
        p.goTo("首都");
        p.hail(R.id.rl_fast);
        assertEquals(0, order(p).getIntValue("isAppoint"));
    }

    @Test
    public void theGrabShowsTheDriverWhoseMarkerFollowsHimUntilHeArrives() throws Exception {
        // The driver goes on duty just north-east of the device, so the first polled position is
        // 39.92, 116.41.
        String d = driverOnDuty("13930000005", 39.92, 116.41);
        Passenger p = new Passenger("13920000005").located();
        p.goTo("首都");
        p.hail(R.id.rl_private);
        driverGrabs(p, d);
        assertEquals("京A12345", p.text(R.id.tv_car_number));
        assertEquals("大众帕萨特", p.text(R.id.tv_car_type));
        // moveTo changes the driver's position on the server. Advancing the clock 15 seconds fires
        // a poll, and the marker must move there.
        moveTo(d, 39.915, 116.405);
        advance(clock, 15);
        waitFor(() -> p.markers(R.mipmap.gps_point).get(0).latitude == 39.915);

        p.click(R.id.tv_call_phone);
        assertEquals("13930000005", dialed());

        // After boarding, the title shows the in-trip state and the start marker stays at the
        // device position.
        onBoard(d, p.orderId());
        waitFor(() -> title(p).equals("行程中"));
        assertEquals("张师傅", p.text(R.id.tv_name));
        assertEquals("京A12345", p.text(R.id.tv_car_number));
        assertNear(p.markers(R.mipmap.main_icon_start).get(0), LAT, LNG);
    }

    @Test
    public void aCancelByThePassengerOrTheDriverBringsTheMapBackToIdle() throws Exception {
        String d = driverOnDuty("13930000006", 39.92, 116.41);
        Passenger p = new Passenger("13920000006").located();
        p.goTo("首都");
        p.hail(R.id.rl_fast);
        // The first order's id is kept so the server can be checked after the passenger's cancel:
        // it reports status 6, while the app has cleared its order id and destination.
        String first = p.orderId();
        p.click(R.id.btn_cancel);
        ChangeOrderActivity cancel = next(ChangeOrderActivity.class);
        tap(cancel, R.id.btn_confirm);
        waitFor(() -> p.bottom(R.id.tv_start_address) != null && p.text(R.id.tv_start_address).length() > 0);
        assertEquals("", p.orderId());
        assertEquals("", p.text(R.id.tv_end_address));
        assertEquals(6, order(p.user.getUserId(), first).getIntValue("status"));

        p.goTo("首都");
        p.hail(R.id.rl_fast);
        // On the second ride the driver grabs and then cancels. The passenger returns to the idle
        // panel, a dialog shows the order_cancel_again text, and the server reports orderStatus 0
        // for the user.
        driverGrabs(p, d);
        cancel(d, p.orderId());
        waitFor(() -> p.bottom(R.id.tv_start_address) != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(RuntimeEnvironment.getApplication().getString(R.string.order_cancel_again)));
        waitFor(() -> ((JSONObject) call("api/user/getUserInfo.do", "uid", p.user.getUserId()))
                .getIntValue("orderStatus") == 0);
        assertTrue(p.markers(R.mipmap.gps_point).isEmpty());
        // no more polling of the driver's position: a tick would put him back on the idle map
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        RxJavaPlugins.setIoSchedulerHandler(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.markers(R.mipmap.gps_point).isEmpty());
    }

    /** 500 put into the passenger's balance by Alipay, settled as the provider would. */
    private static void topUp500(Passenger p) throws Exception {
        // Asks for a top-up of 500 with payPlatType 2 and type 3, then has Payments settle what is
        // pending for this phone, so the balance can cover later bills.
        call("api/payment/getPaySign.do", "uid", p.user.getUserId(), "payPlatType", "2", "type", "3", "money", "500");
        Payments.payPending(server(), p.phone);
    }

    @Test
    public void theBillShowsItsFeesAndIsPaidFromTheBalanceAfterAlipayAndWechatFail() throws Exception {
        String d = driverOnDuty("13930000007", 39.92, 116.41);
        Passenger p = new Passenger("13920000007").located();
        topUp500(p);
        p.goTo("首都");
        p.hail(R.id.rl_private);
        // The private ride is billed with a toll of 10. The dialog must match billForUser's
        // totalPrice, mileagePrice and longPrice and show a 2.00 service fee and the 10.00 toll.
        Dialog bill = rideToBill(p, d, "10");
        JSONObject fee = ((JSONObject) call("api/car/billForUser.do", "uid", p.user.getUserId(),
                "orderId", p.orderId())).getJSONObject("carOrderFee");
        assertEquals(fee.getString("totalPrice") + "元", dialogText(bill, R.id.tv_sum));
        assertEquals(fee.getString("mileagePrice") + "元", dialogText(bill, R.id.tv_mileage_money));
        assertEquals(fee.getString("longPrice") + "元", dialogText(bill, R.id.tv_long_money));
        assertEquals("2.00元", dialogText(bill, R.id.tv_service_money));
        assertEquals("10.00元", dialogText(bill, R.id.tv_height_money));
        // The long-distance, service, toll and balance rows must be shown, and the ll_low and
        // ll_coupons rows hidden.
        for (int row : new int[]{R.id.ll_long, R.id.ll_service, R.id.ll_height, R.id.ll_balance}) {
            assertEquals(View.VISIBLE, bill.findViewById(row).getVisibility());
        }
        assertEquals(View.GONE, bill.findViewById(R.id.ll_low).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.ll_coupons).getVisibility());

        // Alipay and then WeChat are tried, and each must end in the failure toast.
        // ShadowToast.reset clears the previous toast so each check sees its own.
        for (int way : new int[]{R.id.ll_ali, R.id.ll_weix}) {
            ShadowToast.reset();
            tap(bill.findViewById(way));
            tap(bill.findViewById(R.id.btn_pay));
            if (way == R.id.ll_weix) {
                // no WeChat app here: its answer, the user backing out, reaches the pay result page
                PayResp cancelled = new PayResp();
                cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
            }
            toast("支付失败");
        }
        // Paying from the balance funded by topUp500 succeeds, closes the bill and opens
        // EvaluationActivity.
        tap(bill.findViewById(R.id.ll_balance));
        tap(bill.findViewById(R.id.btn_pay));
        toast("支付成功");
        assertFalse(bill.isShowing());
        next(EvaluationActivity.class);

        // Second ride, a fast car with toll 0. The total must match the server, and the service
        // row must be hidden.
        p.located().goTo("首都");
        p.hail(R.id.rl_fast);
        Dialog second = rideToBill(p, d, "0");
        JSONObject fee2 = ((JSONObject) call("api/car/billForUser.do", "uid", p.user.getUserId(),
                "orderId", p.orderId())).getJSONObject("carOrderFee");
        assertEquals(fee2.getString("totalPrice") + "元", dialogText(second, R.id.tv_sum));
        assertEquals(View.GONE, second.findViewById(R.id.ll_service).getVisibility());
    }

    @Test
    public void aPaidRideIsRatedWithStarsTagsAndText() throws Exception {
        String d = driverOnDuty("13930000008", 39.92, 116.41);
        Passenger p = new Passenger("13920000008").located();
        topUp500(p);
        p.goTo("首都");
        p.hail(R.id.rl_fast);
        Dialog bill = rideToBill(p, d, "0");
        tap(bill.findViewById(R.id.ll_balance));
        tap(bill.findViewById(R.id.btn_pay));
        EvaluationActivity rate = next(EvaluationActivity.class);
        // Picks the star tagged 4, two tag texts and a written comment. After submit the driver's
        // score on the server reads 4.0.
        tap(((StarLayout) rate.findViewById(R.id.sl_star)).findViewWithTag(4));
        tap(rate, R.id.tv_text_one);
        tap(rate, R.id.tv_text_three);
        type(rate, R.id.et_evaluation, "师傅很好");
        tap(rate, R.id.bt_submit);
        waitFor(rate::isFinishing);
        assertEquals("评价成功", toast());
        assertEquals("4.0", ((JSONObject) call("api/car/driverIndex.do", "uid", d)).getString("score"));
    }

    @Test
    public void aPassengerWhoReopensTheAppIsShownTheRideInItsState() throws Exception {
        String d = driverOnDuty("13930000009", 39.92, 116.41);
        Passenger p = new Passenger("13920000009").located();
        p.goTo("首都");
        String fare = p.hail(R.id.rl_private);
        String orderId = p.orderId();
        // Each reopen is a new Passenger on the same phone after the last one was closed. The
        // screen rebuilds the ride from the server: first waiting for an answer with the fare and
        // car type, then in trip with the driver, then the bill dialog.
        p.close();

        Passenger waiting = new Passenger("13920000009");
        waitFor(() -> title(waiting).equals("等待应答"));
        assertEquals("约" + fare + "元", waiting.text(R.id.tv_money));
        assertEquals("顺风专车", waiting.text(R.id.tv_type));
        waiting.close();

        // The grab and the boarding happen while no app is open. The next launch must show the
        // trip state with the driver's name.
        grab(d, orderId);
        onBoard(d, orderId);
        Passenger riding = new Passenger("13920000009");
        waitFor(() -> title(riding).equals("行程中") && riding.text(R.id.tv_name).equals("张师傅"));
        assertEquals("京A12345", riding.text(R.id.tv_car_number));
        riding.close();

        // The bill is issued while closed. On reopening, the bill sheet must appear with its total
        // filled.
        bill(d, orderId, "0");
        Passenger paying = new Passenger("13920000009");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && dialogText(ShadowDialog.getLatestDialog(), R.id.tv_sum).length() > 0);
    }

    /** The driver grabs the order; the passenger sees him and his position, polled by the test's clock. */
    private void driverGrabs(Passenger p, String d) throws Exception {
        // From here the driver position polls run on the test clock. triggerActions runs what is
        // due now, the first poll, after the passenger sees the grab.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        grab(d, p.orderId());
        waitFor(() -> title(p).equals("等待司机") && p.text(R.id.tv_name).equals("张师傅"));
        clock.triggerActions();
        waitFor(() -> p.markers(R.mipmap.gps_point).size() == 1);
        assertNear(p.markers(R.mipmap.gps_point).get(0), 39.92, 116.41);
    }

    /** The driver grabs, takes the passenger on board and bills; returns the bill the passenger is shown. */
    private Dialog rideToBill(Passenger p, String d, String toll) throws Exception {
        // Shared path from grab to bill. toll is passed straight to bill() and returns in the
        // bill's toll row.
        driverGrabs(p, d);
        onBoard(d, p.orderId());
        waitFor(() -> title(p).equals("行程中"));
        bill(d, p.orderId(), toll);
        // Waits until the latest dialog is a showing BottomSheetDialog with its total filled in.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing()
                && dialogText(ShadowDialog.getLatestDialog(), R.id.tv_sum).length() > 0);
        return ShadowDialog.getLatestDialog();
    }

    private static JSONObject order(Passenger p) throws Exception {
        // Reads the current order's detail from getCarOrderDetail on the server.
        return order(p.user.getUserId(), p.orderId());
    }

    private static JSONObject order(String uid, String orderId) throws Exception {
        return (JSONObject) call("api/car/getCarOrderDetail.do", "uid", uid, "orderId", orderId);
    }

    private static String title(Passenger p) {
        // The main screen's title, which the tests use to tell the ride state.
        return text(p.main, R.id.tv_title);
    }

    private static String dialogText(Dialog dialog, int id) {
        // Returns an empty string when the dialog lacks the view, so waits can poll before it is
        // inflated.
        View view = dialog.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static void assertNear(LatLng at, double lat, double lng) {
        // Both coordinates must lie within 1e-5 degrees, about a metre, and the failure message
        // names both points.
        assertTrue(at + " is not at " + lat + "," + lng, Math.abs(at.latitude - lat) < 1e-5 && Math.abs(at.longitude - lng) < 1e-5);
    }
}
