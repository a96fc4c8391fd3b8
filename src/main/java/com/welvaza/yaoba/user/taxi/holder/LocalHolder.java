/*
 * Drives a trip form with now and plan tabs, a departure-time picker, and start and end address
 * fields. The address rows open SearchActivity for a result, with request code 1 for the start and
 * 2 for the end. An AddressInfo event whose mode is 1 or 2 writes the chosen address into the
 * matching row through setAddress. A picked time is shown in the time row and also posted as an
 * AddressInfo event. init registers with EventBus and onDestroy unregisters.
 */
package com.welvaza.yaoba.user.taxi.holder;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.model.AddressInfo;

import app.util.AppUtils;
import app.util.ToastUtil;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseHolder;
import com.welvaza.yaoba.user.setting.bean.UserAddrInfo;
import com.welvaza.yaoba.user.taxi.activity.SearchActivity;
import com.welvaza.yaoba.utils.view.WheelPickerView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holder： 出行holder
 */
public class LocalHolder extends BaseHolder implements WheelPickerView.DateSelectListener {
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.now_line)
    View nowLine;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.plan_line)
    View planLine;
    @BindView(R.id.state_line)
    View stateLine;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.time_line)
    View timeLine;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.start_address)
    View startAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    /**
     * Milliseconds of the picked departure time; it stays 0 until onDateSelected runs.
     */
    private long selectedTime;
    /**
     * Built on the first showTimePicker call and reused after that.
     */
    private BottomSheetDialog timeDialog;

    @Override
    protected void init() {
        // Selects the now tab at startup by running the same handler that a tap on tvNow would.
        onViewClicked(tvNow);
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.main_holder_local, parent, false);
    }

    @OnClick({R.id.tv_now, R.id.tv_plan, R.id.tv_time, R.id.tv_start_address, R.id.tv_end_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_now:
                switchTab(tvNow, nowLine, tvPlan, planLine);
                break;
            case R.id.tv_plan:
                switchTab(tvPlan, planLine, tvNow, nowLine);
                break;
            case R.id.tv_time:
               showTimePicker();
                break;
            // Casting context to Activity requires the holder to have been built with an Activity
            // context; any other context throws ClassCastException.
            case R.id.tv_start_address:
                ((Activity) context).startActivityForResult(SearchActivity.newIntent(context, AppUtils.getStringById(context, R.string.start_address)), 1);
                break;
            case R.id.tv_end_address:
                // The end address can only be chosen once the start row has non-blank text.
                // Otherwise a toast asks for the start point first.
                if (TextUtils.isEmpty(tvStartAddress.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请先选择起点");
                    return;
                }
                ((Activity) context).startActivityForResult(SearchActivity.newIntent(context, AppUtils.getStringById(context, R.string.end_address)), 2);

                break;
        }
    }

    public void showTimePicker()
    {
        // The range is computed only when the dialog is first built, so reopening it later keeps
        // the earlier start and end times.
        if (timeDialog == null) {
            timeDialog = new BottomSheetDialog(context);
            final WheelPickerView picker = new WheelPickerView(context);
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.MINUTE, 15);
            int minute = instance.get(Calendar.MINUTE);
            // Rounds forward to the next multiple of 5 minutes. For example, 10:07 plus 15 is
            // 10:22; 22 % 5 = 2, so it adds 3, giving 10:25. A minute already on a multiple, such
            // as 10:20, still gets 5 added, giving 10:25.
            instance.add(Calendar.MINUTE, 5 - minute % 5);
            String start = AppUtils.formatTime("yyyy-MM-dd HH:mm", instance.getTimeInMillis());
            // The end of the range is one day after the rounded start.
            instance.add(Calendar.DAY_OF_MONTH, 1);
            String end = AppUtils.formatTime("yyyy-MM-dd HH:mm", instance.getTimeInMillis());
            picker.setDateRange(start, end, start, 5, 1);
            timeDialog.setContentView(picker);
            picker.setWheelPickerClickListener(this);
        }
        timeDialog.show();

    }

    private void switchTab(TextView tvActive, View lineActive, TextView tvInactive, View lineInactive) {
    }

    /**
     * Only 1 (start) and 2 (end) change a row; any other value is ignored.
     */
    public void setAddress(int type, String address) {
        if (type == 1) tvStartAddress.setText(address);
        else if (type == 2) tvEndAddress.setText(address);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalEvent(AddressInfo addressInfo) {
        // Events whose getValid() is false are dropped. That includes the AddressInfo this holder
        // posts from onDateSelected unless it reports itself valid.
        if (addressInfo.getValid()) {
            UserAddrInfo addr = addressInfo.getAddress();
            setAddress(addressInfo.getMode(), addr.getAddress());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCancel() {
        timeDialog.dismiss();
    }

    /**
     * Saves the pick and closes the dialog. It then broadcasts the time as an AddressInfo and
     * shows it in the same format used to build the picker's range.
     */
    @Override
    public void onDateSelected(Long date) {
        selectedTime = date;
        timeDialog.dismiss();
        String time = AppUtils.formatTime("yyyy-MM-dd HH:mm", date);
        AppUtils.postEvent(new AddressInfo(selectedTime));
        tvTime.setText(time);
    }
}
