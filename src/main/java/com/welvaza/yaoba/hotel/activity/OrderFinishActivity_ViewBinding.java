/*
 * Binds the eight view fields of OrderFinishActivity by resource id and class, and nulls them on
 * unbind. There are no click bindings, so unbind has no listeners to detach. Building it from the
 * activity alone searches the activity's window decor view. A second unbind call throws because
 * the target reference is cleared first.
 */
package com.welvaza.yaoba.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;

public class OrderFinishActivity_ViewBinding implements Unbinder {
  private OrderFinishActivity target;

  @UiThread
  public OrderFinishActivity_ViewBinding(OrderFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFinishActivity_ViewBinding(OrderFinishActivity target, View source) {
    this.target = target;

    // Each required lookup throws at bind time if its id is missing or the class differs, naming
    // the quoted field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotelName'", TextView.class);
    target.hotelSecondName = Utils.findRequiredViewAsType(source, R.id.hotel_second_name, "field 'hotelSecondName'", TextView.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", TextView.class);
    target.nightSum = Utils.findRequiredViewAsType(source, R.id.night_sum, "field 'nightSum'", TextView.class);
    target.dateInOut = Utils.findRequiredViewAsType(source, R.id.date_in_out, "field 'dateInOut'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolBar = null;
    target.hotelName = null;
    target.hotelSecondName = null;
    target.roomName = null;
    target.nightSum = null;
    target.dateInOut = null;
    target.price = null;
  }
}
