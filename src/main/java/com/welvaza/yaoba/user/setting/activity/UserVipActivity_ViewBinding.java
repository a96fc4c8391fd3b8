/*
 * Binds UserVipActivity's title, toolbar and recycler fields to views under a root view, and nulls
 * them on unbind. The one-argument constructor uses the activity's decor view as that root.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;

public class UserVipActivity_ViewBinding implements Unbinder {
  private UserVipActivity target;

  @UiThread
  public UserVipActivity_ViewBinding(UserVipActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserVipActivity_ViewBinding(UserVipActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The toolbar is looked up as the support Toolbar type to match the field's declared type, and
    // a view of another type fails the cast.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVipActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolBar = null;
    target.recycle = null;
  }
}
