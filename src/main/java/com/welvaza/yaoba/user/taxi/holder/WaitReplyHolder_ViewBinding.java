/*
 * Binds WaitReplyHolder's two text fields and its cancel button from a view tree, and routes
 * button clicks to the holder's no-argument onViewClicked. unbind nulls the fields, detaches the
 * listener, and may run only once.
 */
package com.welvaza.yaoba.user.taxi.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;

public class WaitReplyHolder_ViewBinding implements Unbinder {
  private WaitReplyHolder target;

  private View cancelView;

  @UiThread
  public WaitReplyHolder_ViewBinding(final WaitReplyHolder target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The button is looked up once and used both as a field and as the click target. The
    // description string names both uses in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    // castView checks the found view really is a Button and fails with the given description
    // otherwise.
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The holder's handler takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitReplyHolder target = this.target;
    // A second unbind throws here rather than touching already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvMoney = null;
    target.btnCancel = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
