/*
 * Connects ConfirmCallHolder to its inflated layout. The constructor finds each view by id,
 * assigns it to the holder's field, and routes clicks on both rows and the call button to
 * onViewClicked. It keeps its own references to those three clickable views so unbind can detach
 * their listeners. unbind clears every field it set and may be called only once.
 */
package com.welvaza.yaoba.user.taxi.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ConfirmCallHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null target means the bindings are already cleared.
   */
  private ConfirmCallHolder target;

  private View viewRlPrivate;

  private View viewRlFast;

  private View viewBtnCall;

  @UiThread
  public ConfirmCallHolder_ViewBinding(final ConfirmCallHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type. The quoted text names
    // the field in the error message.
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    target.ivPrivate = Utils.findRequiredViewAsType(source, R.id.iv_private, "field 'ivPrivate'", ImageView.class);
    target.tvPrivateMoney = Utils.findRequiredViewAsType(source, R.id.tv_private_money, "field 'tvPrivateMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_private, "field 'rlPrivate' and method 'onViewClicked'");
    target.rlPrivate = Utils.castView(view, R.id.rl_private, "field 'rlPrivate'", AutoRelativeLayout.class);
    viewRlPrivate = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'tvFast'", TextView.class);
    target.ivFast = Utils.findRequiredViewAsType(source, R.id.iv_fast, "field 'ivFast'", ImageView.class);
    target.tvFastMoney = Utils.findRequiredViewAsType(source, R.id.tv_fast_money, "field 'tvFastMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fast, "field 'rlFast' and method 'onViewClicked'");
    target.rlFast = Utils.castView(view, R.id.rl_fast, "field 'rlFast'", AutoRelativeLayout.class);
    viewRlFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmCallHolder target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivate = null;
    target.ivPrivate = null;
    target.tvPrivateMoney = null;
    target.rlPrivate = null;
    target.tvFast = null;
    target.ivFast = null;
    target.tvFastMoney = null;
    target.rlFast = null;
    target.btnCall = null;

    // Listeners are removed through the locally kept views, because the holder's fields were set
    // to null just above.
    viewRlPrivate.setOnClickListener(null);
    viewRlPrivate = null;
    viewRlFast.setOnClickListener(null);
    viewRlFast = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
  }
}
