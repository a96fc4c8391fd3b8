/*
 * Wires LocalHolder's fields to views in a layout and sends taps on five text views to its
 * onViewClicked(View), using ButterKnife's Utils lookups. The constructor does every lookup up
 * front, so a missing id or a view of the wrong type fails at construction rather than on first
 * use. The five clickable views are also kept in private fields, because unbind needs them to
 * detach their listeners after the holder's own fields have been cleared. unbind may run once; a
 * second call throws.
 */
package com.welvaza.yaoba.user.taxi.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;

public class LocalHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LocalHolder target;

  private View nowView;
  private View planView;
  private View timeView;
  private View startAddressView;
  private View endAddressView;

  @UiThread
  public LocalHolder_ViewBinding(final LocalHolder target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception ButterKnife throws when the id is
    // absent from source, so it names both the field and the method that depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_now, "field 'tvNow' and method 'onViewClicked'");
    target.tvNow = Utils.castView(view, R.id.tv_now, "field 'tvNow'", TextView.class);
    nowView = view;
    // Each listener captures target, so the view keeps the holder reachable until unbind removes
    // the listener. Debouncing stops rapid repeated taps from each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share one handler, so LocalHolder must tell them apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan, "field 'tvPlan' and method 'onViewClicked'");
    target.tvPlan = Utils.castView(view, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    planView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no click handler and no type cast, so the fields accept any View.
    target.stateLine = Utils.findRequiredView(source, R.id.state_line, "field 'stateLine'");
    target.nowLine = Utils.findRequiredView(source, R.id.now_line, "field 'nowLine'");
    target.planLine = Utils.findRequiredView(source, R.id.plan_line, "field 'planLine'");
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeLine = Utils.findRequiredView(source, R.id.time_line, "field 'timeLine'");
    view = Utils.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress' and method 'onViewClicked'");
    target.tvStartAddress = Utils.castView(view, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    startAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startAddress = Utils.findRequiredView(source, R.id.start_address, "field 'startAddress'");
    view = Utils.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress' and method 'onViewClicked'");
    target.tvEndAddress = Utils.castView(view, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    endAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a later call sees null and throws instead of clearing
    // twice.
    this.target = null;

    target.tvNow = null;
    target.tvPlan = null;
    target.stateLine = null;
    target.nowLine = null;
    target.planLine = null;
    target.ivTime = null;
    target.tvTime = null;
    target.timeLine = null;
    target.tvStartAddress = null;
    target.startAddress = null;
    target.tvEndAddress = null;

    // Removing each listener drops its captured reference to the holder. A repeated call never
    // reaches these stored views, because it fails on the null check above.
    nowView.setOnClickListener(null);
    nowView = null;
    planView.setOnClickListener(null);
    planView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    startAddressView.setOnClickListener(null);
    startAddressView = null;
    endAddressView.setOnClickListener(null);
    endAddressView = null;
  }
}
