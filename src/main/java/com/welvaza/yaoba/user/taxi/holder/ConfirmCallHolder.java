/*
 * Lets the user pick one of two call types and send a call request once prices are known. init
 * tags the two rows with type values 2 and 1. A row click copies its tag into selectedType and
 * recolors both rows. Prices arrive as a LabelInfo event with index -1, which fills both price
 * labels and unlocks the call button. The button then posts a new LabelInfo carrying the selected
 * type and that type's displayed price. init registers with EventBus and onDestroy unregisters, so
 * the two must stay paired.
 */
package com.welvaza.yaoba.user.taxi.holder;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.model.LabelInfo;

import app.util.AppUtils;
import app.util.ToastUtil;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseHolder;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmCallHolder extends BaseHolder {
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.iv_private)
    ImageView ivPrivate;
    @BindView(R.id.tv_private_money)
    TextView tvPrivateMoney;
    @BindView(R.id.rl_private)
    AutoRelativeLayout rlPrivate;
    @BindView(R.id.tv_fast)
    TextView tvFast;
    @BindView(R.id.iv_fast)
    ImageView ivFast;
    @BindView(R.id.tv_fast_money)
    TextView tvFastMoney;
    @BindView(R.id.rl_fast)
    AutoRelativeLayout rlFast;
    @BindView(R.id.btn_call)
    Button btnCall;
    /**
     * Starts at 2 to match the tag on rlPrivate, so the private row counts as selected before any
     * click.
     */
    private int selectedType = 2;
    /**
     * Stays false until the first price event arrives. While it is false, the call button only
     * shows a toast.
     */
    private boolean priceReady;

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        rlPrivate.setTag(2);
        rlFast.setTag(1);
        setupTouchClick(rlFast);
        setupTouchClick(rlPrivate);
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.main_holder_confirm_car, parent, false);
    }

    @OnClick({R.id.rl_private, R.id.rl_fast, R.id.btn_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_private:
            case R.id.rl_fast:
                // The tag set in init is the type value, so both rows share this branch. For
                // example, tapping rlFast gives 1.
                selectedType = (int) view.getTag();
                updateSelection(selectedType);
                break;
            case R.id.btn_call:
                if (!priceReady) {
                    ToastUtil.showShortToastRes(context, R.string.wait_compute_money);
                    return;
                }
                // Only 1 picks the fast price; any other value falls back to the private price.
                TextView tvPrice = selectedType == 1 ? tvFastMoney : tvPrivateMoney;
                String price = tvPrice.getText().toString().trim();
                // This event's index is 1 or 2, never -1, so this holder's own onConfirmCallEvent
                // ignores it.
                AppUtils.postEvent(new LabelInfo(selectedType, price));
                break;

        }
    }

    /**
     * Each row is drawn in the highlight color and pressed icon when type equals its value (2 for
     * private, 1 for fast). Otherwise it uses the default content color and normal icon.
     */
    public void updateSelection(@CallTypeDef int type) {
        tvPrivate.setTextColor(context.getResources().getColor(type == 2 ? R.color.default_submit_blue_color : R.color.default_content_color));
        tvPrivateMoney.setTextColor(context.getResources().getColor(type == 2 ? R.color.default_submit_blue_color : R.color.default_content_color));
        ivPrivate.setImageResource(type == 2 ? R.mipmap.confirm_car_press : R.mipmap.confirm_car_normal);

        tvFast.setTextColor(context.getResources().getColor(type == 1 ? R.color.default_submit_blue_color : R.color.default_content_color));
        tvFastMoney.setTextColor(context.getResources().getColor(type == 1 ? R.color.default_submit_blue_color : R.color.default_content_color));
        ivFast.setImageResource(type == 1 ? R.mipmap.confirm_car_press : R.mipmap.confirm_car_normal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmCallEvent(LabelInfo labelInfo) {
        // Only index -1 carries prices. Its subtitle goes to the fast row and its title to the
        // private row.
        if(labelInfo.getIndex()==-1){
            priceReady=true;
            tvFastMoney.setText(labelInfo.getSubtitle());
            tvPrivateMoney.setText(labelInfo.getTitle());
        }

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CallTypeDef {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the finger lifts, the view's click runs through performClick. Returning false leaves
     * the view's normal touch handling in place.
     */
    protected void setupTouchClick(final View btn) {
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return false;
            }
        });
    }
}
