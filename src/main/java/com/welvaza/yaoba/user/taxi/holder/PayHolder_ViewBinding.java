/*
 * Binds PayHolder's fields to views of the payment layout, loads its format string from resources,
 * and installs click listeners for the three payment rows and the pay button. Every view is looked
 * up and type-checked in the constructor, so a missing id or wrong view class fails at once. The
 * three rows go to onViewClicked(View) and the pay button to the no-argument onViewClicked,
 * matching the two handlers PayHolder declares. The four clickable views are kept here so unbind
 * can detach their listeners, and unbind may run only once.
 */
package com.welvaza.yaoba.user.taxi.holder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PayHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private PayHolder target;

  private View aliView;
  private View weixView;
  private View balanceView;
  /**
   * The pay button has no field on PayHolder, so this is the only reference kept for removing its
   * listener later.
   */
  private View payButtonView;

  @UiThread
  public PayHolder_ViewBinding(final PayHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class, and throws with the given
    // description if either step fails.
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    target.mTvStartText = Utils.findRequiredViewAsType(source, R.id.tv_start_text, "field 'mTvStartText'", TextView.class);
    target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'mTvStartMoney'", TextView.class);
    target.mLlStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'mLlStart'", AutoLinearLayout.class);
    target.mTvMileageText = Utils.findRequiredViewAsType(source, R.id.tv_mileage_text, "field 'mTvMileageText'", TextView.class);
    target.mTvMileageMoney = Utils.findRequiredViewAsType(source, R.id.tv_mileage_money, "field 'mTvMileageMoney'", TextView.class);
    target.mLlMileage = Utils.findRequiredViewAsType(source, R.id.ll_mileage, "field 'mLlMileage'", AutoLinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLowMoney = Utils.findRequiredViewAsType(source, R.id.tv_low_money, "field 'mTvLowMoney'", TextView.class);
    target.mLlLow = Utils.findRequiredViewAsType(source, R.id.ll_low, "", AutoLinearLayout.class);
    target.mTvLongText = Utils.findRequiredViewAsType(source, R.id.tv_long_text, "field 'mTvLongText'", TextView.class);
    target.mTvLongMoney = Utils.findRequiredViewAsType(source, R.id.tv_long_money, "field 'mTvLongMoney'", TextView.class);
    target.mLlLong = Utils.findRequiredViewAsType(source, R.id.ll_long, "field 'mLlLong'", AutoLinearLayout.class);
    target.mTvServiceText = Utils.findRequiredViewAsType(source, R.id.tv_service_text, "field 'mTvServiceText'", TextView.class);
    target.mTvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'mTvServiceMoney'", TextView.class);
    target.mLlService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'mLlService'", AutoLinearLayout.class);
    target.mTvHeightText = Utils.findRequiredViewAsType(source, R.id.tv_height_text, "field 'mTvHeightText'", TextView.class);
    target.mTvHeightMoney = Utils.findRequiredViewAsType(source, R.id.tv_height_money, "field 'mTvHeightMoney'", TextView.class);
    target.mLlHeight = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'mLlHeight'", AutoLinearLayout.class);
    target.mTvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
    target.mLlCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'mLlCoupons'", AutoLinearLayout.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "", ImageView.class);
    // The same view object is assigned to the field and given the listener, which lets PayHolder's
    // handler identify the row by comparing the clicked view with mLlAli.
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'mLlAli' and method 'onViewClicked'");
    target.mLlAli = Utils.castView(view, R.id.ll_ali, "", AutoLinearLayout.class);
    aliView = view;
    // The listener captures target, so the view keeps the holder reachable until unbind clears it.
    // Debouncing keeps rapid repeated taps from each switching the selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvWeix = Utils.findRequiredViewAsType(source, R.id.iv_weix, "field 'mIvWeix'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weix, "field 'mLlWeix' and method 'onViewClicked'");
    target.mLlWeix = Utils.castView(view, R.id.ll_weix, "field 'mLlWeix'", AutoLinearLayout.class);
    weixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'mIvBalance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'mLlBalance' and method 'onViewClicked'");
    target.mLlBalance = Utils.castView(view, R.id.ll_balance, "field 'mLlBalance'", AutoLinearLayout.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a method is bound here, so the view is found without a cast.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which reports the stored pay type rather than the tapped
        // view.
        target.onViewClicked();
      }
    });
    // The string is read through the layout root's context, so it follows that view's resources
    // and configuration.
    Context context = source.getContext();
    target.mYuan = context.getResources().getString(R.string.format_yuan);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call fails fast on the null check.
    this.target = null;

    // Nulling every bound field lets the views be collected even if the holder lives on. Any
    // PayHolder method that touches them after this would throw.
    target.mTvSum = null;
    target.mTvStartText = null;
    target.mTvStartMoney = null;
    target.mLlStart = null;
    target.mTvMileageText = null;
    target.mTvMileageMoney = null;
    target.mLlMileage = null;
    target.mTvTime = null;
    target.mTvLowMoney = null;
    target.mLlLow = null;
    target.mTvLongText = null;
    target.mTvLongMoney = null;
    target.mLlLong = null;
    target.mTvServiceText = null;
    target.mTvServiceMoney = null;
    target.mLlService = null;
    target.mTvHeightText = null;
    target.mTvHeightMoney = null;
    target.mLlHeight = null;
    target.mTvCoupons = null;
    target.mLlCoupons = null;
    target.mIvAli = null;
    target.mLlAli = null;
    target.mIvWeix = null;
    target.mLlWeix = null;
    target.mIvBalance = null;
    target.mLlBalance = null;

    // Listeners are removed through the stored views, because the holder's fields were just set to
    // null.
    aliView.setOnClickListener(null);
    aliView = null;
    weixView.setOnClickListener(null);
    weixView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
