/*
 * Binds ChangeOrderActivity's views by id and wires five click listeners. The four reason labels
 * call onViewClicked(View), and the confirm button calls the no-argument onViewClicked(). Lookups
 * start from the given root, or from the window's decor view with the one-argument constructor,
 * and a missing or wrongly typed view makes the constructor throw. The image views are looked up
 * twice, once into their own fields and once into the views list, which gives the same objects in
 * the order iv_one to iv_four. unbind clears every field the constructor set, detaches the
 * listeners and may run only once.
 */
package com.welvaza.yaoba.driver.working.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;

public class ChangeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null first, and a second unbind then
   * throws.
   */
  private ChangeOrderActivity target;

  /**
   * This and the other view fields are kept only so unbind can remove the click listeners it
   * added.
   */
  private View viewTvOne;

  private View viewTvTwo;

  private View viewTvThree;

  private View viewTvFour;

  private View viewBtnConfirm;

  @UiThread
  public ChangeOrderActivity_ViewBinding(ChangeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeOrderActivity_ViewBinding(final ChangeOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onViewClicked'");
    target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", TextView.class);
    viewTvOne = view;
    // The debouncing listener drops a tap that arrives before the previous one is dispatched, so a
    // double tap selects a reason once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image views get no listener; the activity only toggles their enabled state.
    target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onViewClicked'");
    target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'mIvTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'mTvThree' and method 'onViewClicked'");
    target.mTvThree = Utils.castView(view, R.id.tv_three, "field 'mTvThree'", TextView.class);
    viewTvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'mIvThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'mTvFour' and method 'onViewClicked'");
    target.mTvFour = Utils.castView(view, R.id.tv_four, "field 'mTvFour'", TextView.class);
    viewTvFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'mIvFour'", ImageView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The confirm button is bound to the no-argument overload, which starts the cancel request
    // rather than changing the selected reason.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A debounced tap here means a quick double tap on confirm sends one pre-cancel request.
        target.onViewClicked();
      }
    });
    // Listed in the order iv_one to iv_four, matching the individual fields, so the activity's
    // loop covers the same four views the labels point to through their tags.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'views'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'views'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'views'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'views'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOrderActivity target = this.target;
    // Reading target into a local and checking it before clearing means a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolBar = null;
    target.mTvHint = null;
    target.mTvOne = null;
    target.mIvOne = null;
    target.mTvTwo = null;
    target.mIvTwo = null;
    target.mTvThree = null;
    target.mIvThree = null;
    target.mTvFour = null;
    target.mIvFour = null;
    target.mEtContent = null;
    target.mBtnConfirm = null;
    // Only the list reference is cleared; the image views themselves are left as they are.
    target.views = null;

    // Detaching listeners stops taps on views that are still attached from reaching an activity
    // whose fields are now null.
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvThree.setOnClickListener(null);
    viewTvThree = null;
    viewTvFour.setOnClickListener(null);
    viewTvFour = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
