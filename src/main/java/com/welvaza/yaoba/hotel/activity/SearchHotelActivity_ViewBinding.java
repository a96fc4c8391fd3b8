/*
 * Connects SearchHotelActivity's annotated fields and its cancel handler to views in the layout,
 * and undoes this in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks each view up by id and casts it to the field's type.
 */
package com.welvaza.yaoba.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;

public class SearchHotelActivity_ViewBinding implements Unbinder {
  private SearchHotelActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View cancelButton;

  @UiThread
  public SearchHotelActivity_ViewBinding(SearchHotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHotelActivity_ViewBinding(final SearchHotelActivity target, View source) {
    this.target = target;

    View view;
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.etHotel = Utils.findRequiredViewAsType(source, R.id.et_hotel, "field 'etHotel'", EditText.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.hotel_recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelButton = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so finish is not triggered
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotelActivity target = this.target;
    // Binding can be cleared only once. A second unbind call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.etHotel = null;
    target.recycle = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
