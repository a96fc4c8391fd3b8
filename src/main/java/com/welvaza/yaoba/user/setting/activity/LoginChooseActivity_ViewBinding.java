/*
 * Binds LoginChooseActivity's two icons and two labels to their views. Taps on the driver and user
 * areas go to onViewClicked with the tapped view, whose id tells the two choices apart. The area
 * views are held only so that unbind can detach their listeners.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;

public class LoginChooseActivity_ViewBinding implements Unbinder {
  private LoginChooseActivity target;

  private View driverLayoutView;

  private View userLayoutView;

  @UiThread
  public LoginChooseActivity_ViewBinding(LoginChooseActivity target) {
    // With no source given, the window decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginChooseActivity_ViewBinding(final LoginChooseActivity target, View source) {
    this.target = target;

    View view;
    target.chooseDriverImg = Utils.findRequiredViewAsType(source, R.id.choose_driver_img, "field 'chooseDriverImg'", ImageView.class);
    target.chooseDriverText = Utils.findRequiredViewAsType(source, R.id.choose_driver_text, "field 'chooseDriverText'", TextView.class);
    target.chooseUserImg = Utils.findRequiredViewAsType(source, R.id.choose_user_img, "field 'chooseUserImg'", ImageView.class);
    target.chooseUserText = Utils.findRequiredViewAsType(source, R.id.choose_user_text, "field 'chooseUserText'", TextView.class);
    // This area is bound to no field, so the description names only the method, for the error
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.choose_driver_layout, "method 'onViewClicked'");
    driverLayoutView = view;
    // Debouncing drops a fast second tap, so a double tap does not save and navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_user_layout, "method 'onViewClicked'");
    userLayoutView = view;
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
    LoginChooseActivity target = this.target;
    // Clearing target before the fields makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseDriverImg = null;
    target.chooseDriverText = null;
    target.chooseUserImg = null;
    target.chooseUserText = null;

    // Detaching the listeners drops the references they hold to the activity.
    driverLayoutView.setOnClickListener(null);
    driverLayoutView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
  }
}
