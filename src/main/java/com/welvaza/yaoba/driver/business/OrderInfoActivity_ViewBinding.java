/*
 * Butter Knife binding for OrderInfoActivity: it fills every @BindView field from the given root
 * view and loads the format_yuan string into mYuan. It attaches debounced listeners on btn_income,
 * fee_add and fee_subtract, and all three forward to onViewClicked(View), which tells them apart
 * by id. unbind nulls the view fields and detaches the listeners. It can run only once; a second
 * call throws. A layout that lacks any id listed here makes the constructor fail with a message
 * naming the field or method.
 */
package com.welvaza.yaoba.driver.business;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the binding as finished and triggers the check there
     * on a repeat call.
     */
    private OrderInfoActivity target;

    /**
     * Only the clickable views are kept, since their listeners are the ones unbind must remove.
     */
    private View viewBtnIncome;
    private View viewFeeAdd;
    private View viewFeeSubtract;

    @UiThread
    public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
        // Using the decor view as the root requires the content view to be set before binding.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
        target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
        target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'mTvStartMoney'", TextView.class);
        target.mTvMileageMoney = Utils.findRequiredViewAsType(source, R.id.tv_mileage_money, "field 'mTvMileageMoney'", TextView.class);
        target.mLlMileage = Utils.findRequiredViewAsType(source, R.id.ll_mileage, "field 'mLlMileage'", AutoLinearLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvLowMoney = Utils.findRequiredViewAsType(source, R.id.tv_low_money, "field 'mTvLowMoney'", TextView.class);
        target.mLlLow = Utils.findRequiredViewAsType(source, R.id.ll_low, "field 'mLlLow'", AutoLinearLayout.class);
        target.mTvLongMoney = Utils.findRequiredViewAsType(source, R.id.tv_long_money, "field 'mTvLongMoney'", TextView.class);
        target.mLlLong = Utils.findRequiredViewAsType(source, R.id.ll_long, "field 'mLlLong'", AutoLinearLayout.class);
        target.mTvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'mTvServiceMoney'", TextView.class);
        target.mLlService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'mLlService'", AutoLinearLayout.class);
        target.mLlHeight = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'mLlHeight'", AutoLinearLayout.class);
        target.mTvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
        // Bound as TextView, so the layout may hold any TextView subclass for this id; the
        // activity only reads and sets its text.
        target.mEtFee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'mEtFee'", TextView.class);
        target.mLlCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'mLlCoupon'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_income, "method 'onViewClicked'");
        viewBtnIncome = view;
        // Each of the three listeners calls the same handler with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fee_add, "method 'onViewClicked'");
        viewFeeAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fee_subtract, "method 'onViewClicked'");
        viewFeeSubtract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The string resource is read through the root view's context. unbind does not clear
        // mYuan.
        Context context = source.getContext();
        target.mYuan = context.getResources()
                              .getString(R.string.format_yuan);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind hits the check above.
        this.target = null;

        target.mTvTitle = null;
        target.mToolBar = null;
        target.mTvSum = null;
        target.mTvStartMoney = null;
        target.mTvMileageMoney = null;
        target.mLlMileage = null;
        target.mTvTime = null;
        target.mTvLowMoney = null;
        target.mLlLow = null;
        target.mTvLongMoney = null;
        target.mLlLong = null;
        target.mTvServiceMoney = null;
        target.mLlService = null;
        target.mLlHeight = null;
        target.mTvCoupons = null;
        target.mEtFee = null;
        target.mLlCoupon = null;

        // Detaching the listeners drops the anonymous classes that reference the activity.
        viewBtnIncome.setOnClickListener(null);
        viewBtnIncome = null;
        viewFeeAdd.setOnClickListener(null);
        viewFeeAdd = null;
        viewFeeSubtract.setOnClickListener(null);
        viewFeeSubtract = null;
    }
}
