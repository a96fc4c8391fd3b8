/*
 * Binds UserTravelActivity's title, toolbar, tab layout and pager fields to views found under a
 * root view, and clears them on unbind. No click listeners are set, so unbind only nulls fields
 * after checking that it has not already run.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoTableLayout;
import com.welvaza.yaoba.utils.view.AutoToolbar;

public class UserTravelActivity_ViewBinding implements Unbinder {
  private UserTravelActivity target;

  @UiThread
  public UserTravelActivity_ViewBinding(UserTravelActivity activity) {
    // Searches from the window's decor view, which holds the activity's content once that content
    // has been set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserTravelActivity_ViewBinding(UserTravelActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.travel_table, "field 'table'", AutoTableLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.travel_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTravelActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolBar = null;
    target.table = null;
    target.viewPager = null;
  }
}
