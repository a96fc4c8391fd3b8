/*
 * Binds the main screen's views into the fields of a MainActivity and sends clicks from nine views
 * to its single onViewClicked handler. The constructor looks up every required view by id, casts
 * it to the field's declared type and assigns it to the activity. For each clickable view it
 * attaches a debouncing listener and keeps the view in a private field. unbind clears the
 * activity's fields, detaches those listeners and can run only once per binding.
 */
package com.welvaza.yaoba.user.taxi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds the activity plus one private reference per clickable view, so unbind can detach listeners
 * even from views the activity has no field for.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value to detect a second
   * call.
   */
  private MainActivity target;

  /**
   * Each view* field is kept only so unbind can remove its click listener.
   */
  private View viewTvHotel;

  private View viewTvName;

  private View viewIvHead;

  private View viewTvTravel;

  private View viewTvWallet;

  private View viewTvRecharge;

  private View viewTvInvite;

  private View viewTvDriver;

  private View viewBtnSet;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the exception that ButterKnife throws when the id is
    // missing or the view has the wrong type.
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    // The hotel view is both stored in a field and wired to the click handler, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_hotel, "field 'tvHotel' and method 'onViewClicked'");
    target.tvHotel = Utils.castView(view, R.id.tv_hotel, "field 'tvHotel'", TextView.class);
    viewTvHotel = view;
    // The debouncing listener drops rapid repeat clicks before forwarding, and the anonymous class
    // captures the final target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", AutoLinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.dlRoot = Utils.findRequiredViewAsType(source, R.id.dl_root, "field 'dlRoot'", AutoDrawerLayout.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", AutoFrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // typeLine is stored as a plain View with no cast, so any view type under this id is accepted.
    target.typeLine = Utils.findRequiredView(source, R.id.type_line, "field 'typeLine'");
    target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'ivLocal'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The head image and the views after it are click-only and have no field in the activity; the
    // local reference is the only handle kept.
    view = Utils.findRequiredView(source, R.id.iv_head, "method 'onViewClicked'");
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_travel, "method 'onViewClicked'");
    viewTvTravel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    viewTvWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    viewTvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driver, "method 'onViewClicked'");
    viewTvDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onViewClicked'");
    viewBtnSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Calling unbind a second time throws IllegalStateException rather than silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the cleanup means a repeated call fails at the guard
    // above.
    this.target = null;

    target.tvCar = null;
    target.tvHotel = null;
    target.llType = null;
    target.mapView = null;
    target.dlRoot = null;
    target.flBottom = null;
    target.tvTitle = null;
    target.typeLine = null;
    target.ivLocal = null;
    target.toolBar = null;
    target.tvName = null;

    // Removing each listener breaks the view-to-listener-to-activity chain so the views no longer
    // keep the activity reachable after unbinding.
    viewTvHotel.setOnClickListener(null);
    viewTvHotel = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvTravel.setOnClickListener(null);
    viewTvTravel = null;
    viewTvWallet.setOnClickListener(null);
    viewTvWallet = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewTvInvite.setOnClickListener(null);
    viewTvInvite = null;
    viewTvDriver.setOnClickListener(null);
    viewTvDriver = null;
    viewBtnSet.setOnClickListener(null);
    viewBtnSet = null;
  }
}
