/*
 * Binds AboutActivity's title and toolbar fields to their views and sends taps on the service
 * telephone row to onViewClicked. The row view is kept only so that unbind can detach its
 * listener, and unbind can run just once.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View serviceTelephoneView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no source given, every lookup starts from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
    view = Utils.findRequiredView(source, R.id.service_telephone, "method 'onViewClicked'");
    serviceTelephoneView = view;
    // The debouncing listener drops a second tap that follows too closely, so a quick double tap
    // opens the dialer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolBar = null;

    // The anonymous listener holds the activity, so detaching it lets the activity be released.
    serviceTelephoneView.setOnClickListener(null);
    serviceTelephoneView = null;
  }
}
