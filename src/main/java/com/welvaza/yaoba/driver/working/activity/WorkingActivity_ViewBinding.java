/*
 * Connects WorkingActivity's annotated fields and click handler to its layout. Each view is looked
 * up by id, type-checked, and stored in the matching activity field. Ten views also get a
 * debounced listener that forwards to onViewClicked. Those views are kept here so unbind can
 * remove the listeners, and unbind clears every field it set.
 */
package com.welvaza.yaoba.driver.working.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoDrawerLayout;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * Holds the activity and the clickable views from construction until unbind.
 */
public class WorkingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private WorkingActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View statusView;

  private View navigateView;

  private View changeView;

  private View headView;

  private View travelView;

  private View walletView;

  private View carView;

  private View inviteView;

  private View userView;

  private View setView;

  /**
   * With no source given, the window's decor view is the root for every lookup.
   */
  @UiThread
  public WorkingActivity_ViewBinding(WorkingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkingActivity_ViewBinding(final WorkingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The message names the field and
    // method bound to it. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mTvStatus' and method 'onViewClicked'");
    target.mTvStatus = Utils.castView(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    statusView = view;
    // Butter Knife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens
    // a screen only once. The view itself is passed to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigate, "field 'mTvNavigate' and method 'onViewClicked'");
    target.mTvNavigate = Utils.castView(view, R.id.tv_navigate, "field 'mTvNavigate'", TextView.class);
    navigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottom'", AutoFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_travel, "field 'mTvTravel' and method 'onViewClicked'");
    target.mTvTravel = Utils.castView(view, R.id.tv_travel, "field 'mTvTravel'", TextView.class);
    travelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'mTvWallet' and method 'onViewClicked'");
    target.mTvWallet = Utils.castView(view, R.id.tv_wallet, "field 'mTvWallet'", TextView.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'mTvCar' and method 'onViewClicked'");
    target.mTvCar = Utils.castView(view, R.id.tv_car, "field 'mTvCar'", TextView.class);
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'onViewClicked'");
    target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'mTvUser' and method 'onViewClicked'");
    target.mTvUser = Utils.castView(view, R.id.tv_user, "field 'mTvUser'", TextView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'mBtnSet' and method 'onViewClicked'");
    target.mBtnSet = Utils.castView(view, R.id.btn_set, "field 'mBtnSet'", Button.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The drawer is looked up last, and like the rest it must exist in the layout.
    target.mDlRoot = Utils.findRequiredViewAsType(source, R.id.dl_root, "field 'mDlRoot'", AutoDrawerLayout.class);
  }

  /**
   * Must run on the UI thread at most once. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails fast.
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to its views.
    target.mTvStatus = null;
    target.mTvNavigate = null;
    target.mTvChange = null;
    target.mTvTitle = null;
    target.mToolBar = null;
    target.mMapView = null;
    target.mFlBottom = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTravel = null;
    target.mTvWallet = null;
    target.mTvCar = null;
    target.mTvInvite = null;
    target.mTvUser = null;
    target.mBtnSet = null;
    target.mDlRoot = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    statusView.setOnClickListener(null);
    statusView = null;
    navigateView.setOnClickListener(null);
    navigateView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    headView.setOnClickListener(null);
    headView = null;
    travelView.setOnClickListener(null);
    travelView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    carView.setOnClickListener(null);
    carView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    userView.setOnClickListener(null);
    userView = null;
    setView.setOnClickListener(null);
    setView = null;
  }
}
