/*
 * Binds a WaitArriveHolder's four TextView fields and two click targets from a given view tree,
 * and clears them all again in unbind. Both clickable views forward to the same
 * target.onViewClicked(View), so the holder must tell them apart by the view it receives. The
 * binding is single use: unbind may run once, and a second call throws.
 */
package com.welvaza.yaoba.user.taxi.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;

public class WaitArriveHolder_ViewBinding implements Unbinder {
  private WaitArriveHolder target;

  /**
   * Kept only so unbind can detach the listener, because the holder has no field for this view.
   */
  private View callPhoneView;

  private View cancelOrderView;

  @UiThread
  public WaitArriveHolder_ViewBinding(final WaitArriveHolder target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrderScore = Utils.findRequiredViewAsType(source, R.id.tv_order_score, "field 'tvOrderScore'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onViewClicked'");
    callPhoneView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap cannot dial or cancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onViewClicked'");
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitArriveHolder target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields of a
    // holder that may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvOrderScore = null;
    target.tvCarNumber = null;
    target.tvCarType = null;

    // Removing the listeners drops the anonymous classes' reference to the holder, so the views no
    // longer keep it reachable.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
  }
}
