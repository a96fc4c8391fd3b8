/*
 * Binds OrderFillActivity's view fields and wires its three clickable views to onViewClick. For
 * each of the two date fields, one lookup both fills the field and receives the listener. The
 * submit button only gets a listener, so it has no field on the activity and is remembered here.
 * unbind nulls the activity's fields and then removes each listener from the kept views, so those
 * views no longer call into the activity.
 */
package com.welvaza.yaoba.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;

public class OrderFillActivity_ViewBinding implements Unbinder {
  private OrderFillActivity target;

  /**
   * Kept only so unbind can detach the click listeners from them.
   */
  private View dateInView;
  private View dateLeaveView;
  private View submitView;

  @UiThread
  public OrderFillActivity_ViewBinding(OrderFillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFillActivity_ViewBinding(final OrderFillActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotelName'", TextView.class);
    target.hotelSecondName = Utils.findRequiredViewAsType(source, R.id.hotel_second_name, "field 'hotelSecondName'", TextView.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", TextView.class);
    // The description names both the field and the method. It appears in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.date_in, "field 'dateIn' and method 'onViewClick'");
    // castView checks that the found view is a TextView before it is assigned.
    target.dateIn = Utils.castView(view, R.id.date_in, "field 'dateIn'", TextView.class);
    dateInView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_leave, "field 'dateLeave' and method 'onViewClick'");
    target.dateLeave = Utils.castView(view, R.id.date_leave, "field 'dateLeave'", TextView.class);
    dateLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.nightSum = Utils.findRequiredViewAsType(source, R.id.night_sum, "field 'nightSum'", TextView.class);
    target.roomNum = Utils.findRequiredViewAsType(source, R.id.room_num, "field 'roomNum'", EditText.class);
    target.peopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'peopleName'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // The submit view is looked up for its click only, with no field assignment on the activity.
    view = Utils.findRequiredView(source, R.id.submit_order, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFillActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolBar = null;
    target.hotelName = null;
    target.hotelSecondName = null;
    target.roomName = null;
    target.dateIn = null;
    target.dateLeave = null;
    target.nightSum = null;
    target.roomNum = null;
    target.peopleName = null;
    target.phoneNumber = null;
    target.price = null;

    dateInView.setOnClickListener(null);
    dateInView = null;
    dateLeaveView.setOnClickListener(null);
    dateLeaveView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
