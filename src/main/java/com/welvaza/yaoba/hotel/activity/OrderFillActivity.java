/*
 * Collects check-in and leave dates, room count and contact details for the room chosen earlier,
 * shows the nights and total price, and submits the booking. initViews reads the hotel and room
 * from BookingSession and sets the stay to today through tomorrow by default. Both date fields
 * open one shared bottom-sheet picker. The inTimeSelected flag, set on the click, tells
 * onDateSelected which date to replace, and then nights and price are recomputed. The activity
 * watches the room-count field itself to keep the price current. On submit it stores a
 * HotelOrderInfo in the session before sending the request, so OrderFinishActivity can show it.
 */
package com.welvaza.yaoba.hotel.activity;

import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.BookingSession;
import app.util.AppUtils;
import app.util.ToastUtil;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.hotel.bean.HotelInfo;
import com.welvaza.yaoba.hotel.bean.HotelOrderInfo;
import com.welvaza.yaoba.hotel.bean.RoomInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.welvaza.yaoba.utils.view.WheelPickerView;

import com.orhanobut.logger.Logger;

import com.afollestad.materialdialogs.MaterialDialog;

import java.math.BigDecimal;

/**
 * 订单填写页面
 */

public class OrderFillActivity extends BaseActivity implements TextWatcher,
        WheelPickerView.DateSelectListener {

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

    @BindView(R.id.date_in)
    TextView dateIn;

    @BindView(R.id.date_leave)
    TextView dateLeave;

    @BindView(R.id.night_sum)
    TextView nightSum;

    @BindView(R.id.room_num)
    EditText roomNum;

    @BindView(R.id.people_name)
    EditText peopleName;

    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @BindView(R.id.price)
    TextView price;

    /**
     * Passed to showDatePicker to choose which date range the wheel allows.
     */
    public static final int DATE_IN_TYPE = 1;
    public static final int DATE_LEAVE_TYPE = 2;

    /**
     * Set by each date click before the picker opens and read in onDateSelected, since both date
     * fields share one picker and one listener.
     */
    private boolean inTimeSelected;
    private HotelInfo hotelInfo;
    private RoomInfo roomInfo;
    /**
     * Dates are epoch milliseconds. Each is also kept in its text view's tag so the picker can
     * open on the current value.
     */
    private long inTime = 0;
    private long leaveTime = 0;
    private ApiManager api;
    private BottomSheetDialog pickerDialog;
    private WheelPickerView wheelPicker;
    private MaterialDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_fill;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {

        tvTitle.setText(AppUtils.getStringById(this, R.string.fill_order));

        api = ApiManager.getInstance();

        // Built once and reused for every submit. progress(true, 0) makes it an indeterminate
        // spinner, and touches outside the dialog do not dismiss it.
        loadingDialog = new MaterialDialog.Builder(this).title(R.string
                .money_cash).content(R.string.please_wait).progress(true, 0)
                .canceledOnTouchOutside(false).build();

        hotelInfo = BookingSession.getInstance().getHotel();
        roomInfo = BookingSession.getInstance().getRoom();

        if (hotelInfo != null) {
            hotelName.setText(hotelInfo.getHotelName());
            hotelSecondName.setText(hotelInfo.getHotelAddname());
        }

        if (roomInfo != null) {
            roomName.setText(roomInfo.getRoomName());
        }

        // The default stay is one night: check-in now, leaving at the value getTomorrowMillis
        // returns.
        dateIn.setTag(System.currentTimeMillis());
        inTime = System.currentTimeMillis();
        dateIn.setText(AppUtils.formatMonthDayChinese(inTime));

        dateLeave.setTag(AppUtils.getTomorrowMillis());
        leaveTime = AppUtils.getTomorrowMillis();
        dateLeave.setText(AppUtils.formatMonthDayChinese(leaveTime));

        nightSum.setText(String.valueOf(AppUtils.daysBetween(inTime, leaveTime)));

        // Only the room count drives the price, so only this field is watched.
        roomNum.addTextChangedListener(this);
    }

    @OnClick({R.id.date_in, R.id.date_leave, R.id.submit_order})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.date_in:
                inTimeSelected = true;
                // The tag holds a Long set in initViews or onDateSelected, so the cast matches.
                showDatePicker((Long) dateIn.getTag(), DATE_IN_TYPE);
                break;

            case R.id.date_leave:
                inTimeSelected = false;
                showDatePicker((Long) dateLeave.getTag(), DATE_LEAVE_TYPE);
                break;

            case R.id.submit_order:
                // The checks run in this order, and the first failure shows its toast and stops.
                // Leave must be strictly after check-in.
                if (!isLeaveAfterIn()) {
                    ToastUtil.showShortToast(this, AppUtils.getStringById(this, R.string.warn_wrong_leave_time));
                    return;
                }

                String roomCountText = roomNum.getText().toString();
                String name = peopleName.getText().toString();
                String phone = phoneNumber.getText().toString();

                if (TextUtils.isEmpty(roomCountText)) {
                    ToastUtil.showShortToast(this, AppUtils.getStringById(this, R.string.warn_room_number_null));
                    return;
                }

                // Zero or negative counts are refused.
                if (Integer.parseInt(roomCountText) <= 0) {
                    ToastUtil.showShortToast(this, AppUtils.getStringById(this, R.string.warn_room_number_error));
                    return;
                }

                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast(this, AppUtils.getStringById(this, R.string.warn_link_name_null));
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast(this, AppUtils.getStringById(this, R.string.warn_link_phone_null));
                    return;
                }

                // The order carries the dates as millisecond strings and the price as shown on
                // screen. OrderFinishActivity parses those dates back with Long.parseLong.
                HotelOrderInfo order = new HotelOrderInfo();
                order.setBeginDate(String.valueOf(inTime));
                order.setEndDate(String.valueOf(leaveTime));
                order.setPrice(price.getText().toString());
                // Stored before the request so it is already in place when the success callback
                // opens the finish page.
                BookingSession.getInstance().setOrder(order);
                submitOrder(hotelInfo.getHotelId(), roomInfo.getRoomsId(), String.valueOf(inTime), String.valueOf(leaveTime),
                        name, phone, Integer.parseInt(roomCountText));
                break;
        }
    }

    public void submitOrder(int hotelId, int roomId, String beginDate, String endDate, String
            contacts, String phone, int roomCount) {

        // The dialog is shown here and closed only in onComplete.
        loadingDialog.show();
        api.createHotelOrder(hotelId, roomId, beginDate, endDate, contacts, phone, roomCount,
        new ResponseCallback<String>(this) {
            @Override
            protected void onSuccess(String data) {
                // On success the form is replaced by the finish page, which reads the order stored
                // before the request.
                openActivity(OrderFinishActivity.class);
                finish();
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * True only when leave is strictly later. Equal times, such as the same instant for both, give
     * false.
     */
    public boolean isLeaveAfterIn() {
        Logger.d("leaveTime=" + leaveTime + ", inTime=" + inTime);
        if (leaveTime - inTime > 0) {
            return true;
        } else {
            return false;
        }
    }

    private void showDatePicker(long time, int type) {
        // The dialog and picker are created on first use and kept, so this activity stays their
        // listener for every later pick.
        if (pickerDialog == null) {
            pickerDialog = new BottomSheetDialog(this);
            wheelPicker = new WheelPickerView(this);
            pickerDialog.setContentView(wheelPicker);
            wheelPicker.setWheelPickerClickListener(this);
        }

        // The range follows the date being picked: check-in from today, leave from tomorrow.
        String currentTime = AppUtils.formatCurrentTime("yyyy-MM-dd HH:mm");
        String nextYearTime = AppUtils.formatNextYearTime("yyyy-MM-dd HH:mm");

        if (type == DATE_IN_TYPE) {
            wheelPicker.setDateRange(currentTime, nextYearTime, currentTime, 1, WheelPickerView.MODE_DATE);
        } else {
            String tomorrowTime = AppUtils.formatTime("yyyy-MM-dd HH:mm",
            AppUtils.getTomorrowMillis());
            wheelPicker.setDateRange(tomorrowTime, nextYearTime, tomorrowTime, 1, WheelPickerView.MODE_DATE);
        }

        // Opens the wheel on the date currently held for the field being edited.
        wheelPicker.setTime(AppUtils.formatTime("yyyy-MM-dd HH:mm", time));
        pickerDialog.show();
    }

    @Override
    public void onCancel() {
        pickerDialog.dismiss();
    }

    @Override
    public void onDateSelected(Long time) {

        String dateText = AppUtils.formatMonthDayChinese(time);

        if (inTimeSelected) {
            inTime = time;
            dateIn.setText(dateText);
            dateIn.setTag(time);

        } else {
            leaveTime = time;
            dateLeave.setText(dateText);
            dateLeave.setTag(time);
        }

        // For a valid pair, nights and price are refreshed. Calling onTextChanged by hand reruns
        // the price math with the current room count. For an invalid pair the new date is still
        // kept and shown, only a toast warns, and submit checks again.
        if (isLeaveAfterIn()) {
            nightSum.setText(String.valueOf(AppUtils.daysBetween(inTime, leaveTime)));
            onTextChanged(roomNum.getText(), 0, 0, 0);
        } else {
            ToastUtil.showShortToast(this, AppUtils.getStringById(this, R.string.warn_wrong_leave_time));
        }
        pickerDialog.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field leaves the last price on screen unchanged.
        String textStr = s.toString();
        if (!TextUtils.isEmpty(textStr)) {
            // Total = room count × room price × nights, in BigDecimal so decimal prices multiply
            // exactly. For example, count "2", price "180" and 3 nights from daysBetween give
            // 1080.
            BigDecimal bigDecimal = new BigDecimal(textStr);
            bigDecimal = bigDecimal.multiply(new BigDecimal(roomInfo.getPrice()))
                    .multiply(new BigDecimal(AppUtils.daysBetween(inTime, leaveTime)));
            price.setText(String.valueOf(bigDecimal));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
