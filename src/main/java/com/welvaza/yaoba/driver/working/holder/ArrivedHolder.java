/*
 * Shows the pickup screen for one accepted order. bindData fills in the start address and a
 * deadline hint and subscribes the holder to EventBus. onArrivedEvent updates the
 * remaining-distance line and stores the user's phone from incoming SettingsState events, and
 * onDestroy unsubscribes. Clicks on navigate, call and arrived each hand AppUtils.postEvent a new
 * SettingsState with a different constructor flag set.
 */
package com.welvaza.yaoba.driver.working.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;
import app.settings.SettingsState;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseHolder;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>司机接单后前往上车点的界面
 */
public class ArrivedHolder extends BaseHolder {

    /**
     * 用户手机号码
     */
    private String phone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.tv_navigate)
    TextView mTvNavigate;
    @BindView(R.id.btn_arrived)
    Button mBtnArrived;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * The order passed to the constructor, read in bindData.
     */
    private OrderInfo order;

    public ArrivedHolder(OrderInfo order) {
        this.order = order;

    }

    @Override
    protected View createView(ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.working_holder_arrived, container, false);
    }

    @Override
    protected void bindData() {
        // This registration is matched by the unregister in onDestroy; without it, onArrivedEvent
        // receives no events.
        EventBus.getDefault().register(this);
        // Concatenating with an empty string turns a null start place into the text "null" instead
        // of passing null to setText.
        String addr = "" + order.getPlaceStart();
        mTvAddress.setText(addr);
        // The deadline is modifyTime plus 10 * 60 * 1000 = 600000, for example a modifyTime of
        // 1000000 gives 1600000.
        String time = AppUtils.formatTime("", order.getModifyTime() + 10 * 60 * 1000);
        String hint = String.format(AppUtils.getStringById(context, R.string.please_time_arrived), time);
        mTvHint.setText(hint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArrivedEvent(SettingsState event) {
        // Only when all four flags are false is the event used as a distance update. Below 50 the
        // arrival-wait text is shown, so 49 gives that text and 50 gives the formatted distance
        // and duration.
        if (!event.getVisible()
                && !event.getChecked()
                && !event.getSelected()
                && !event.getEnabled()) {
            String text;
            int distance = event.getDistance();
            if (distance < 50) {
                text = AppUtils.getStringById(context, R.string.arrived_wait);
            } else {
                String distanceText = event.formatDistance();
                String durationText = event.formatDuration();
                text = String.format(AppUtils.getStringById(context, R.string.distance_time), distanceText, durationText);
            }
            mTvTime.setText(text);
        }
        // Separate from the check above, any event with enabled set supplies the user whose phone
        // is kept.
        if (event.getEnabled()) {
            phone = event.getUser().getPhone();
        }
    }

    @OnClick({R.id.tv_navigate, R.id.tv_call, R.id.btn_arrived})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_navigate: // 地图事件
                AppUtils.postEvent(new SettingsState(false, true, false));
                break;
            case R.id.tv_call: // 联系乘客
                AppUtils.postEvent(new SettingsState(true, false, false));
                break;
            case R.id.btn_arrived: // 确认到达
                AppUtils.postEvent(new SettingsState(false, false, true));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
