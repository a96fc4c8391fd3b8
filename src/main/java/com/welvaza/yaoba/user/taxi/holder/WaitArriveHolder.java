/*
 * Shows the assigned driver and car while the user waits, filled from UserHolder events rather
 * than from constructor data. bindData registers the holder with the default EventBus and onDetach
 * unregisters it, so events update the views only between those calls. Each event also stores the
 * driver's phone, which the call button dials. The cancel button posts a ResultFlag carrying
 * false.
 */
package com.welvaza.yaoba.user.taxi.holder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.model.ResultFlag;
import app.model.UserHolder;

import app.util.AppUtils;
import app.util.ToastUtil;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseHolder;
import com.welvaza.yaoba.user.setting.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitArriveHolder extends BaseHolder {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_order_score)
    TextView tvOrderScore;
    /**
     * Null until the first event carrying a UserInfo arrives, so the call button shows a warning
     * until then.
     */
    private String phone;

    @Override
    protected void bindData() {
        // EventBus refuses to register the same subscriber twice, so bindData must not run again
        // before onDetach.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.main_holder_wait_arrive, container, false);
    }

    @OnClick({R.id.tv_cancel_order, R.id.tv_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                AppUtils.postEvent(new ResultFlag(false));
                break;
            case R.id.tv_call_phone:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToastRes(context, R.string.warn_phone_null);
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("" + phone));
                    // Needed when context is not an Activity, since starting an activity from any
                    // other context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitArriveEvent(UserHolder userHolder) {
        UserInfo userInfo = userHolder.getUser();
        // An event without a user is ignored and leaves the earlier values, including the phone,
        // in place.
        if (userInfo != null) {
            tvName.setText(userInfo.getCarInfo().getDriverName());
            tvCarNumber.setText(userInfo.getCarInfo().getPlateNumber());
            tvCarType.setText(userInfo.getCarInfo().getCarType());
            phone = userInfo.getPhone();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
