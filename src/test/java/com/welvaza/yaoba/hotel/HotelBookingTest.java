/*
 * Walks the passenger's hotel booking from the main screen: a name search, the hotel detail, a
 * room, the order form and its arithmetic for nights and price, the finish screen, and the order
 * in trips. The chosen hotel and room live in the BookingSession singleton, which clicks fill and
 * destroying the finish screen clears. openOrderForm shares the path to the form for the first
 * room and records the main screen in main, which the booking test later uses to open trips. The
 * last test submits an incomplete form again and again to show that each field's warning appears
 * in order.
 */
package com.welvaza.yaoba.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.hotel.activity.HotelDetailActivity;
import com.welvaza.yaoba.hotel.activity.OrderFillActivity;
import com.welvaza.yaoba.hotel.activity.OrderFinishActivity;
import com.welvaza.yaoba.hotel.activity.SearchHotelActivity;
import com.welvaza.yaoba.user.setting.activity.UserTravelActivity;
import com.welvaza.yaoba.user.taxi.activity.MainActivity;
import com.welvaza.yaoba.utils.view.WheelPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.BookingSession;
import app.util.AppUtils;

import static com.welvaza.yaoba.AppTestSupport.launchSignedIn;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.page;
import static com.welvaza.yaoba.AppTestSupport.row;
import static com.welvaza.yaoba.AppTestSupport.started;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.text;
import static com.welvaza.yaoba.AppTestSupport.toast;
import static com.welvaza.yaoba.AppTestSupport.type;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {
    /**
     * One day in milliseconds, 86,400,000, added to the check-in tag to move the dates.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Set only by openOrderForm; findAHotelByNameAndOpenARoomToBook leaves it unset.
     */
    private MainActivity main;

    @Test
    public void findAHotelByNameAndOpenARoomToBook() throws Exception {
        launchSignedIn("13910000020", 1);
        SearchHotelActivity search = tap(next(MainActivity.class), R.id.tv_hotel, SearchHotelActivity.class);
        RecyclerView hotels = search.findViewById(R.id.hotel_recycle);
        // Index 3 is reached in the full list before the name filter narrows it to a single match.
        row(hotels, 3);
        type(search, R.id.et_hotel, "国贸");
        waitFor(() -> hotels.getAdapter().getItemCount() == 1);
        View hotel = row(hotels, 0);
        assertEquals("京华大酒店", text(hotel, R.id.name));
        assertEquals("舒适型  免费停车", text(hotel, R.id.type));
        assertEquals("北京市朝阳区建国门外大街1号", text(hotel, R.id.addr));
        assertEquals("458.00", text(hotel, R.id.price));
        waitFor(() -> ((ImageView) hotel.findViewById(R.id.image)).getDrawable() != null);

        hotel.performClick();
        // The click stores the hotel in BookingSession before the detail screen reads it back.
        assertEquals(2, BookingSession.getInstance().getHotel().getHotelId());
        HotelDetailActivity detail = next(HotelDetailActivity.class);
        assertEquals("京华大酒店", text(detail, R.id.name));
        assertEquals("（国贸店）", text(detail, R.id.second_name));
        assertEquals("舒适型", text(detail, R.id.type));
        assertEquals("北京市朝阳区建国门外大街1号", text(detail, R.id.addr));
        RecyclerView rooms = detail.findViewById(R.id.recycle_room);
        // The second room (index 1) is checked; the order form later uses the first one.
        View room = row(rooms, 1);
        assertEquals("商务双床房", text(room, R.id.name));
        assertEquals("32㎡双床1.2米", text(room, R.id.size_type));
        assertEquals(View.GONE, room.findViewById(R.id.wifi_free).getVisibility());
        assertEquals("498.00", text(room, R.id.price));
        room.findViewById(R.id.order).performClick();
        assertEquals(202, BookingSession.getInstance().getRoom().getRoomsId());
        assertEquals("商务双床房", text(next(OrderFillActivity.class), R.id.room_name));
    }

    @Test
    public void bookTheRoomAndFindTheOrderInTrips() throws Exception {
        OrderFillActivity form = openOrderForm("13910000021");
        assertEquals("京华大酒店", text(form, R.id.hotel_name));
        assertEquals("国贸店", text(form, R.id.hotel_second_name));
        assertEquals("1", text(form, R.id.night_sum));
        type(form, R.id.room_num, "2");
        // With one night and two rooms at 458.00 each the total is 2 × 458 × 1 = 916.00.
        assertEquals("916.00", text(form, R.id.price));
        // The check-in view keeps its date in milliseconds as its tag, so later dates are taken as
        // offsets from it.
        long in = (Long) form.findViewById(R.id.date_in).getTag();
        // Leaving three days after check-in gives 3 nights and 2 × 458 × 3 = 2748.00; picking the
        // same check-in again changes nothing; moving check-in one day later leaves 2 nights and
        // 1832.00.
        pick(form, R.id.date_leave, in + 3 * DAY);
        assertEquals("3", text(form, R.id.night_sum));
        assertEquals("2748.00", text(form, R.id.price));
        pick(form, R.id.date_in, in);
        assertEquals("3", text(form, R.id.night_sum));
        pick(form, R.id.date_in, in + DAY);
        assertEquals("2", text(form, R.id.night_sum));
        assertEquals("1832.00", text(form, R.id.price));
        type(form, R.id.people_name, "张三");
        type(form, R.id.phone_number, "13910000021");
        tap(form, R.id.submit_order);

        // The submit only records a start intent, so the finish screen is built from it and taken
        // through setup by hand; destroying it afterwards must clear the hotel from
        // BookingSession.
        ActivityController<OrderFinishActivity> done = Robolectric.buildActivity(OrderFinishActivity.class,
                started(OrderFinishActivity.class)).setup();
        assertEquals("京华大酒店", text(done.get(), R.id.hotel_name));
        assertEquals("高级大床房", text(done.get(), R.id.room_name));
        assertEquals("共2晚", text(done.get(), R.id.night_sum));
        // The stay runs from in + DAY to in + 3 × DAY, both formatted as a Chinese month and day
        // and joined with a dash.
        assertEquals(AppUtils.formatMonthDayChinese(in + DAY) + "-" + AppUtils.formatMonthDayChinese(in + 3 * DAY),
                text(done.get(), R.id.date_in_out));
        assertEquals("1832.00", text(done.get(), R.id.price));
        done.pause().stop().destroy();
        assertNull(BookingSession.getInstance().getHotel());

        // Page index 1 of the trips tabs holds hotel orders; its first row should be the order
        // just placed.
        UserTravelActivity trips = tap(main, R.id.tv_travel, UserTravelActivity.class);
        View order = row(page(trips, R.id.travel_table, R.id.travel_viewpager, 1)
                .findViewById(R.id.order_recycle), 0);
        assertEquals("京华大酒店", text(order, R.id.hotel_name));
        assertEquals("高级大床房", text(order, R.id.room_name));
        assertEquals("北京市朝阳区建国门外大街1号", text(order, R.id.hotel_addr));
    }

    @Test
    public void eachMissingOrWrongFieldGivesItsWarning() throws Exception {
        OrderFillActivity form = openOrderForm("13910000022");
        long in = (Long) form.findViewById(R.id.date_in).getTag();
        // Leaving starts one night after check-in, so a check-in two days later is not earlier
        // than leaving and the date warning shows at once, before any submit.
        pick(form, R.id.date_in, in + 2 * DAY);
        toast("离店日期须晚于入住日期");
        submitWarns(form, "离店日期须晚于入住日期");
        pick(form, R.id.date_leave, in + 3 * DAY);
        // Each step makes only the current check pass, so the warnings must arrive in order:
        // dates, room count missing, room count zero, name, phone missing, phone format.
        submitWarns(form, "请输入房间数");
        type(form, R.id.room_num, "0");
        submitWarns(form, "房间数不正确");
        type(form, R.id.room_num, "1");
        submitWarns(form, "请输入联系人姓名");
        type(form, R.id.people_name, "张三");
        submitWarns(form, "请输入联系电话");
        type(form, R.id.phone_number, "12345");
        submitWarns(form, "联系电话格式不正确");
    }

    /** From the passenger's main screen: the 国贸 hotel, its first room, the order form. */
    private OrderFillActivity openOrderForm(String phone) throws Exception {
        launchSignedIn(phone, 1);
        main = next(MainActivity.class);
        SearchHotelActivity search = tap(main, R.id.tv_hotel, SearchHotelActivity.class);
        type(search, R.id.et_hotel, "国贸");
        RecyclerView hotels = search.findViewById(R.id.hotel_recycle);
        waitFor(() -> hotels.getAdapter().getItemCount() == 1);
        row(hotels, 0).performClick();
        HotelDetailActivity detail = next(HotelDetailActivity.class);
        row(detail.findViewById(R.id.recycle_room), 0).findViewById(R.id.order).performClick();
        return next(OrderFillActivity.class);
    }

    /** Opens the date's wheel, turns it to the day and confirms. */
    private static void pick(OrderFillActivity form, int dateId, long millis) {
        tap(form, dateId);
        // The date dialog is a bottom sheet whose first child is the wheel; setTime takes the day
        // formatted as "yyyy-MM-dd HH:mm".
        WheelPickerView wheel = (WheelPickerView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(R.id.design_bottom_sheet)).getChildAt(0);
        wheel.setTime(AppUtils.formatTime("yyyy-MM-dd HH:mm", millis));
        ((ViewGroup) wheel.getChildAt(0)).getChildAt(2).performClick();
    }

    private static void submitWarns(OrderFillActivity form, String warning) throws Exception {
        // Clearing toasts first means toast can only match a warning raised by this tap, not an
        // identical one from earlier.
        ShadowToast.reset();
        tap(form, R.id.submit_order);
        toast(warning);
    }
}
