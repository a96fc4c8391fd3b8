/*
 * Drives a driver's bill screen after a trip. The app starts signed in and moves through
 * WaitOrderActivity and WorkingActivity to OrderInfoActivity. The tests check which fare rows
 * show, how the extra-fee stepper changes the total, and what the backend records once the driver
 * confirms the bill and rates the passenger.
 */
package com.welvaza.yaoba.driver;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.driver.business.OrderDetailActivity;
import com.welvaza.yaoba.driver.business.OrderInfoActivity;
import com.welvaza.yaoba.driver.working.activity.WaitOrderActivity;
import com.welvaza.yaoba.driver.working.activity.WorkingActivity;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.welvaza.yaoba.AppTestSupport.answer;
import static com.welvaza.yaoba.AppTestSupport.call;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.signInOnAnotherDevice;
import static com.welvaza.yaoba.AppTestSupport.startApp;
import static com.welvaza.yaoba.AppTestSupport.started;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.text;
import static com.welvaza.yaoba.AppTestSupport.texts;
import static com.welvaza.yaoba.AppTestSupport.toast;
import static com.welvaza.yaoba.AppTestSupport.type;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static com.welvaza.yaoba.user.taxi.Passenger.pushes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BillTest extends DriverTestBase {

    /** A driver who had arrived at the destination starts the app and is brought to the bill. */
    private OrderInfoActivity billOfArrivedTrip(UserInfo driver, String passengerPhone) throws Exception {
        // The order id that grabbed returns is not kept here; the tests that need it read it later
        // from the rating screen's intent.
        grabbed(driver, signInOnAnotherDevice(passengerPhone), 9);
        startApp(clock, WaitOrderActivity.class);
        next(WorkingActivity.class);
        OrderInfoActivity bill = next(OrderInfoActivity.class);
        // The total is filled in after the screen opens, and its 元 suffix shows that the amount
        // has arrived.
        waitFor(() -> text(bill, R.id.tv_sum).endsWith("元"));
        return bill;
    }

    @Test
    public void theBillShowsTheNonZeroRowsTakesAnExtraFeeAndOpensTheRating() throws Exception {
        UserInfo driver = approvedDriver("13950000030");
        OrderInfoActivity bill = billOfArrivedTrip(driver, "13960000030");
        TextView sum = bill.findViewById(R.id.tv_sum);
        // The unit is stripped so the total parses as a BigDecimal, which keeps its scale for the
        // string comparison below.
        BigDecimal total = new BigDecimal(sum.getText().toString().replace("元", ""));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.ll_mileage).getVisibility());
        assertTrue(text(bill, R.id.tv_mileage_money).endsWith("元"));
        for (int zero : new int[]{R.id.ll_low, R.id.ll_long, R.id.ll_service, R.id.ll_coupon, R.id.ll_height}) {
            assertEquals(View.GONE, bill.findViewById(zero).getVisibility());
        }

        // Two adds and one subtract leave the fee at 1, so the stepper is checked in both
        // directions.
        tap(bill, R.id.fee_add);
        tap(bill, R.id.fee_add);
        tap(bill, R.id.fee_subtract);
        assertEquals("1", text(bill, R.id.et_fee));
        // The sum grows by exactly the fee. A total of 23.50 gives "24.50元", because
        // BigDecimal.add keeps the two decimals.
        assertEquals(total.add(BigDecimal.ONE) + "元", sum.getText().toString());

        tap(bill, R.id.btn_income);
        OrderDetailActivity rating = next(OrderDetailActivity.class);
        // Confirming closes the bill as it opens the rating screen.
        assertTrue(bill.isFinishing());
        // The start and the destination show as adjacent lines on the rating screen.
        assertTrue(texts(rating).contains("天安门\n北京西站\n"));
        assertTrue(pushes("13960000030").contains(4));
        JSONObject confirmed = (JSONObject) call("api/car/billForDriver.do", "uid", driver.getUserId(),
                "orderId", rating.getIntent().<OrderInfo>getParcelableExtra("order_id").getOrderId());
        // The backend holds the fee as tollPrice with two decimals, so the 1 set on the stepper
        // comes back as "1.00".
        assertEquals("1.00", confirmed.getString("tollPrice"));
    }

    @Test
    public void anExtraFeeTakenBeforeTheEstimateArrivesIsInTheTotal() throws Exception {
        UserInfo driver = approvedDriver("13950000032");
        String orderId = grabbed(driver, signInOnAnotherDevice("13960000032"), 9);
        startApp(clock, WaitOrderActivity.class);
        next(WorkingActivity.class);
        // started only checks the intent, so the activity can still be built after the IO
        // scheduler is swapped.
        Intent intent = started(OrderInfoActivity.class);
        TestScheduler network = new TestScheduler();
        // Work the bill screen schedules on the IO scheduler now waits on this clock, so the fee
        // below is taken before any estimate arrives.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        OrderInfoActivity bill = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        tap(bill, R.id.fee_add);
        assertEquals("1", text(bill, R.id.et_fee));

        // The handler is cleared before the held work runs, so later IO calls no longer queue on
        // this clock; triggerActions then runs what was held.
        RxJavaPlugins.setIoSchedulerHandler(null);
        network.triggerActions();
        waitFor(() -> text(bill, R.id.tv_sum).endsWith("元"));
        JSONObject estimate = (JSONObject) call("api/car/billForDriver.do", "uid", driver.getUserId(), "orderId", orderId);
        // The shown total is the backend's estimate plus the earlier fee, which shows the fee
        // survived the estimate's arrival.
        assertEquals(new BigDecimal(estimate.getString("totalPrice")).add(BigDecimal.ONE) + "元", text(bill, R.id.tv_sum));
    }

    @Test
    public void theDriverRatesThePassengerWithStarsWordsAndName() throws Exception {
        UserInfo driver = approvedDriver("13950000031");
        OrderInfoActivity bill = billOfArrivedTrip(driver, "13960000031");
        tap(bill, R.id.btn_income);
        OrderDetailActivity rating = next(OrderDetailActivity.class);
        String orderId = rating.getIntent().<OrderInfo>getParcelableExtra("order_id").getOrderId();

        ((ViewGroup) rating.findViewById(R.id.sl_star)).getChildAt(3).performClick();
        type(rating, R.id.et_cntent, "准时上车");
        tap(rating, R.id.iv_rename);
        // continue_business submits the rating; the screen finishes and leaves its toast once the
        // answer comes back.
        tap(rating, R.id.continue_business);
        waitFor(rating::isFinishing);
        assertEquals("评价成功", toast());
        // A second rating of the same order by the driver (type 2) is refused with this message,
        // which proves the first one was stored.
        assertEquals("您已评价过该订单", answer("api/car/evaluateCarOrder.do", "uid", driver.getUserId(), "type", "2",
                "orderId", orderId, "evalScore", "80", "evalContent", "", "isHide", "false").getString("errorMsg"));
    }
}
