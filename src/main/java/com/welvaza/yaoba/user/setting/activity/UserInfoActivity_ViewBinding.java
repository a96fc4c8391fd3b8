/*
 * Connects UserInfoActivity's annotated fields and its click handler to views in the layout, and
 * undoes that in unbind. The constructor looks up each required view under the given root and
 * assigns it into the activity's package-visible fields. It also attaches debouncing listeners to
 * the two clickable rows and keeps those rows in its own fields so unbind can detach them. unbind
 * may run only once, and after it the activity's view fields are null.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View carCertView;
  private View nameCertView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity activity) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameCert = Utils.findRequiredViewAsType(source, R.id.tv_name_cert, "field 'tvNameCert'", TextView.class);
    // rl_car_cert is both a bound field and a click source, so it is found once, cast for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_car_cert, "field 'rlCarCert' and method 'onViewClicked'");
    target.rlCarCert = Utils.castView(view, R.id.rl_car_cert, "field 'rlCarCert'", AutoRelativeLayout.class);
    carCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDriverCert = Utils.findRequiredViewAsType(source, R.id.tv_driver_cert, "field 'tvDriverCert'", TextView.class);
    target.driverLine = Utils.findRequiredView(source, R.id.driver_regist_line, "field 'driverLine'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // rl_name_cert has no field in the activity. It is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_name_cert, "method 'onViewClicked'");
    nameCertView = view;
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
    UserInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolBar = null;
    target.tvVip = null;
    target.tvName = null;
    target.tvNameCert = null;
    target.rlCarCert = null;
    target.tvDriverCert = null;
    target.driverLine = null;
    target.tvPhone = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    carCertView.setOnClickListener(null);
    carCertView = null;
    nameCertView.setOnClickListener(null);
    nameCertView = null;
  }
}
