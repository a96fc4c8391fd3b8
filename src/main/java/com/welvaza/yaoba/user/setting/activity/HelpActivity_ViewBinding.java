/*
 * Binds HelpActivity's title, toolbar and three help rows to their views. A tap on any row calls
 * onViewClicked with the tapped view, and the activity reads that view's tag. The row views are
 * held in fields only so that unbind can detach their listeners. unbind clears every field and may
 * run only once.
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

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View fastView;

  private View privateView;

  private View registerView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // With no source given, the activity's window decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    // One lookup serves both the field and the listener. castView then checks that the view is an
    // AutoRelativeLayout, and the description string names both uses in any error message.
    view = Utils.findRequiredView(source, R.id.rl_fast, "field 'mRlFast' and method 'onViewClicked'");
    target.mRlFast = Utils.castView(view, R.id.rl_fast, "field 'mRlFast'", AutoRelativeLayout.class);
    fastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row itself, which carries the page-type tag set in initViews.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private, "field 'mRlPrivate' and method 'onViewClicked'");
    target.mRlPrivate = Utils.castView(view, R.id.rl_private, "field 'mRlPrivate'", AutoRelativeLayout.class);
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_register, "field 'mRlRegister' and method 'onViewClicked'");
    target.mRlRegister = Utils.castView(view, R.id.rl_register, "field 'mRlRegister'", AutoRelativeLayout.class);
    registerView = view;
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
    HelpActivity target = this.target;
    // Clearing target first makes a repeat call throw before it can reach fields that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolBar = null;
    target.mRlFast = null;
    target.mRlPrivate = null;
    target.mRlRegister = null;

    // Each listener captures the activity, so removing all three lets the activity be released.
    fastView.setOnClickListener(null);
    fastView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
