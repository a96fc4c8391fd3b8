/*
 * Binds TravelHolder's three text fields to views in the given layout and clears them on unbind,
 * with no click handling installed. A missing id or a view that is not a TextView throws during
 * construction.
 */
package com.welvaza.yaoba.user.taxi.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;

public class TravelHolder_ViewBinding implements Unbinder {
  private TravelHolder target;

  @UiThread
  public TravelHolder_ViewBinding(TravelHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second unbind throws instead of running again; the holder's fields are
    // cleared afterwards.
    this.target = null;

    target.tvName = null;
    target.tvCarNumber = null;
    target.tvCarType = null;
  }
}
