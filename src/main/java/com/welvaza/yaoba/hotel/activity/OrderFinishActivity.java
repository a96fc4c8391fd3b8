/*
 * Shows a summary of the booking just submitted: hotel, room, number of nights, stay dates and
 * price, all taken from BookingSession. OrderFillActivity writes the order's begin and end dates
 * as millisecond strings. They are parsed back here to compute the nights and format the dates.
 * When this page is destroyed the session is cleared, ending the booking flow's shared state.
 */
package com.welvaza.yaoba.hotel.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import app.session.BookingSession;
import app.util.AppUtils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.hotel.bean.HotelInfo;
import com.welvaza.yaoba.hotel.bean.HotelOrderInfo;
import com.welvaza.yaoba.hotel.bean.RoomInfo;
import com.welvaza.yaoba.utils.view.AutoToolbar;

/**
 * 酒店订单完成页面
 */

public class OrderFinishActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;

    @BindView(R.id.hotel_name)
    TextView hotelName;

    @BindView(R.id.hotel_second_name)
    TextView hotelSecondName;

    @BindView(R.id.room_name)
    TextView roomName;

    @BindView(R.id.night_sum)
    TextView nightSum;

    @BindView(R.id.date_in_out)
    TextView dateInOut;

    @BindView(R.id.price)
    TextView price;

    private HotelInfo hotelInfo;
    private RoomInfo roomInfo;
    private HotelOrderInfo orderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_finished;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(AppUtils.getStringById(this, R.string.order_commit_success));

        hotelInfo = BookingSession.getInstance().getHotel();
        roomInfo = BookingSession.getInstance().getRoom();
        orderInfo = BookingSession.getInstance().getOrder();

        // Each part is filled only if it is present in the session. A missing part leaves its
        // views as laid out.
        if (hotelInfo != null) {
            hotelName.setText(hotelInfo.getHotelName());
            hotelSecondName.setText(hotelInfo.getHotelAddname());
        }

        if (roomInfo != null) {
            roomName.setText(roomInfo.getRoomName());
        }

        if (orderInfo != null) {

            // parseLong needs the digits-only strings that OrderFillActivity stores.
            long beginTime = Long.parseLong(orderInfo.getBeginDate());
            long endTime = Long.parseLong(orderInfo.getEndDate());

            // The night text joins the sum label, the daysBetween count and the night label, for
            // example the two labels around 3.
            nightSum.setText(AppUtils.getStringById(this, R.string.sum) + AppUtils.daysBetween(
            beginTime, endTime) + AppUtils.getStringById(this, R.string.night));

            dateInOut.setText(AppUtils.formatMonthDayChinese(beginTime) + "-" +
                            AppUtils.formatMonthDayChinese(endTime));
            // The price is the text copied from the fill page, not recomputed.
            price.setText(orderInfo.getPrice());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, hotel, room and order are gone for any later booking screen.
        BookingSession.getInstance().clear();
    }
}
