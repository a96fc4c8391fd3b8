/*
 * Covers three ways a driver's pickup ends in a cancel. In the first, the driver cancels through
 * the change-order screen and confirms the fee dialog. In the second, the passenger cancels while
 * the working screen is open. In the third, the passenger cancels before the driver's app starts.
 * Each case checks the dialogs and toasts, which screens finish, and what the backend or the
 * passenger's pushes then hold.
 */
package com.welvaza.yaoba.driver;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.driver.working.activity.ChangeOrderActivity;
import com.welvaza.yaoba.driver.working.activity.WaitOrderActivity;
import com.welvaza.yaoba.driver.working.activity.WorkingActivity;
import com.welvaza.yaoba.user.setting.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.welvaza.yaoba.AppTestSupport.advance;
import static com.welvaza.yaoba.AppTestSupport.answer;
import static com.welvaza.yaoba.AppTestSupport.answerDialog;
import static com.welvaza.yaoba.AppTestSupport.call;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.showing;
import static com.welvaza.yaoba.AppTestSupport.signInOnAnotherDevice;
import static com.welvaza.yaoba.AppTestSupport.startApp;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.texts;
import static com.welvaza.yaoba.AppTestSupport.toast;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static com.welvaza.yaoba.user.taxi.Passenger.hail;
import static com.welvaza.yaoba.user.taxi.Passenger.pushes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CancelTest extends DriverTestBase {

    private WorkingActivity pickup() throws Exception {
        startApp(clock, WaitOrderActivity.class);
        WorkingActivity working = next(WorkingActivity.class);
        // The "去接乘客" text shows the working screen has reached the pickup stage before any cancel
        // is sent.
        waitFor(() -> texts(working).contains("去接乘客"));
        return working;
    }

    @Test
    public void theDriverCancelsFromThePickupMenuPayingTheFeeAndThePassengerIsTold() throws Exception {
        UserInfo driver = approvedDriver("13950000040");
        String passenger = signInOnAnotherDevice("13960000040");
        String orderId = grabbed(driver, passenger, 2);
        WorkingActivity working = pickup();

        working.findViewById(R.id.menu_change).performClick();
        ChangeOrderActivity change = next(ChangeOrderActivity.class);
        // The third reason is chosen; the backend later reports it as cancelDes.
        tap(change, R.id.tv_three);
        tap(change, R.id.btn_confirm);
        waitFor(() -> showing("取消该订单将产生费用，确定取消吗？"));
        answerDialog("确定");
        toast("取消成功");
        // The change screen finishes only once one second has passed on the app's test clock.
        advance(clock, 1);
        assertTrue(change.isFinishing());
        // The working screen finishes only after the main looper runs 500 ms more, on a delay of
        // its own after the change screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(working.isFinishing());

        JSONObject order = (JSONObject) call("api/car/getCarOrderDetail.do", "uid", passenger, "orderId", orderId);
        // After this cancel the backend reports the order's status as 5, and the passenger's push
        // record holds 5 as well.
        assertEquals(5, order.getIntValue("status"));
        assertEquals("乘客不在上车点", order.getString("cancelDes"));
        assertTrue(pushes("13960000040").contains(5));
    }

    @Test
    public void aPassengersCancelIsAcknowledgedAndTheDriverIsFreeAgain() throws Exception {
        UserInfo driver = approvedDriver("13950000041");
        String passenger = signInOnAnotherDevice("13960000041");
        String orderId = grabbed(driver, passenger, 2);
        WorkingActivity working = pickup();

        // The cancel goes straight to the backend as the passenger, so the open working screen has
        // to learn of it by itself and show the dialog.
        call("api/car/cancelCarOrder.do", "uid", passenger, "orderId", orderId, "type", "1", "reason", "行程有变");
        waitFor(() -> showing("订单已取消"));
        answerDialog("确定");
        assertTrue(working.isFinishing());
        String next = hail(passenger);
        // waitFor resends the grab on each round for up to ten seconds and passes once the backend
        // answers code 200 for the new order.
        waitFor(() -> answer("api/car/grabCarOrder.do", "uid", driver.getUserId(), "orderId", next).getIntValue("code") == 200);
    }

    @Test
    public void aDriverWhosePassengerCancelledWhileTheAppWasClosedIsToldOnStart() throws Exception {
        UserInfo driver = approvedDriver("13950000042");
        String passenger = signInOnAnotherDevice("13960000042");
        String orderId = grabbed(driver, passenger, 2);
        // The cancel happens before the app starts, so the dialog has to come from what the app
        // loads on start.
        call("api/car/cancelCarOrder.do", "uid", passenger, "orderId", orderId, "type", "1", "reason", "行程有变");
        startApp(clock, WaitOrderActivity.class);
        WorkingActivity working = next(WorkingActivity.class);
        waitFor(() -> showing("订单已取消"));
        answerDialog("确定");
        assertTrue(working.isFinishing());
    }
}
