/*
 * Drives the driver's waiting screen on and off duty, with the shared test clock from
 * DriverTestBase standing in for time, so the app's order polling only runs when a test advances
 * it. The first test checks that a nearby order appears after the clock moves, that a later order
 * arrives without another clock step, that each order is spoken aloud, and that going off duty
 * empties the list, resets the location and stops new orders. The second test checks that a pushed
 * custom message with no extras does not stop later orders from reaching the list.
 */
package com.welvaza.yaoba.driver;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.Places;
import com.iflytek.cloud.SpeechSynthesizer;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.driver.working.activity.WaitOrderActivity;
import com.welvaza.yaoba.user.setting.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import location.LocationManager;

import static com.welvaza.yaoba.AppTestSupport.advance;
import static com.welvaza.yaoba.AppTestSupport.signInOnAnotherDevice;
import static com.welvaza.yaoba.AppTestSupport.startApp;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.text;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static com.welvaza.yaoba.user.taxi.Passenger.hail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WaitOrderTest extends DriverTestBase {

    @Test
    public void onDutyTheDriverIsLocatedHearsNearbyAndPushedOrdersUntilOffDuty() throws Exception {
        // Replaces the position setUpDevice set; the hails below use the same coordinates, so each
        // order starts exactly where the driver is.
        System.setProperty(Places.DEVICE_POSITION, "30.1,90.1");
        UserInfo driver = approvedDriver("13950000010");
        String passenger = signInOnAnotherDevice("13960000010");
        WaitOrderActivity home = startApp(clock, WaitOrderActivity.class);
        TextView score = home.findViewById(R.id.tv_score);
        // The score is filled in only after the driver's data loads, so the test waits for it
        // instead of reading it at once.
        waitFor(() -> score.getText().toString().startsWith("5.0分"));
        assertEquals("0单\n今日接单", text(home, R.id.tv_order_count));

        hail(passenger, "30.1", "90.1");
        tap(home, R.id.btn_order);
        assertEquals("接单中…", text(home, R.id.tv_state));
        // Going on duty starts location reporting; until the backend has a position for the
        // driver, a search for nearby orders could not match the order hailed just before.
        waitFor(() -> reported(driver.getUserId()) != null);

        RecyclerView list = home.findViewById(R.id.recycle_list);
        // Nothing timed runs on its own, so without this clock step the already hailed order would
        // never be fetched and the list would stay empty.
        advance(clock, 3);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(SpeechSynthesizer.getSpoken().get(0).contains("从 天安门 到 北京西站"));

        // There is no clock step before this hail, so the second row must come by a path other
        // than the next poll; the spoken count then confirms each order was read out once.
        hail(signInOnAnotherDevice("13960000011"), "30.1", "90.1");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, SpeechSynthesizer.getSpoken().size());

        // The second tap goes off duty: the list is emptied, the location latitude drops to 0.0,
        // and a further clock step brings no order back, which shows polling has stopped.
        tap(home, R.id.btn_order);
        assertEquals("未接单", text(home, R.id.tv_state));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0.0, LocationManager.getInstance().getLatitude(), 0);
        advance(clock, 3);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aCustomMessageWithoutExtrasLeavesTheDutyListTakingPushedOrders() throws Exception {
        System.setProperty(Places.DEVICE_POSITION, "30.3,90.3");
        UserInfo driver = approvedDriver("13950000012");
        WaitOrderActivity home = startApp(clock, WaitOrderActivity.class);
        tap(home, R.id.btn_order);
        waitFor(() -> reported(driver.getUserId()) != null);
        advance(clock, 3);

        // JPush hands over a custom message sent with its text alone, without extras
        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        // The intent carries only the message text, with no extras, and setPackage limits delivery
        // to this app's own receivers.
        message.putExtra(JPushInterface.EXTRA_MESSAGE, "今日有雨，请注意行车安全");
        message.setPackage(app.getPackageName());
        app.sendBroadcast(message);
        // The order is hailed after the broadcast, so the row can only appear if the screen still
        // takes orders after handling the bare message.
        hail(signInOnAnotherDevice("13960000012"), "30.3", "90.3");
        RecyclerView list = home.findViewById(R.id.recycle_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}
