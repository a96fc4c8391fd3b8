/*
 * Connects a WaitOrderActivity to its layout by looking up views by resource id and storing them
 * in the activity's fields. Nine of those views, from the head image to the order button, also get
 * a click listener that calls the activity's single onViewClicked method. The constructor does all
 * of the lookup and wiring, and unbind reverses it: it clears the activity's fields and removes
 * the listeners. unbind works only once per binding, because a second call throws.
 */
package com.welvaza.yaoba.driver.working.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoDrawerLayout;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoRelativeLayout;

public class WaitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a repeated unbind is detected.
   */
  private WaitOrderActivity target;

  /**
   * The nine clickable views are kept here as well as on the target, so unbind can still remove
   * their listeners after it has nulled the target's fields.
   */
  private View viewIvHead;

  private View viewTvTravel;

  private View viewTvWallet;

  private View viewTvCar;

  private View viewTvInvite;

  private View viewTvUser;

  private View viewBtnSet;

  private View viewTvDayIncome;

  private View viewBtnOrder;

  @UiThread
  public WaitOrderActivity_ViewBinding(WaitOrderActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it; the layout must already be inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitOrderActivity_ViewBinding(final WaitOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so the same view object can be cast into a field and also
    // kept for unbind.
    View view;
    // A required lookup fails when the id is absent or the view is of another class; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
    // Found first as a plain View so it can be cast into mIvHead and also stored in viewIvHead;
    // the description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    viewIvHead = view;
    // All nine listeners forward to the same onViewClicked, so the activity must tell the views
    // apart by the clicked view's id; the debouncing listener filters out rapid repeat clicks
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound for display only, so no listener is attached.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_travel, "field 'mTvTravel' and method 'onViewClicked'");
    target.mTvTravel = Utils.castView(view, R.id.tv_travel, "field 'mTvTravel'", TextView.class);
    viewTvTravel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'mTvWallet' and method 'onViewClicked'");
    target.mTvWallet = Utils.castView(view, R.id.tv_wallet, "field 'mTvWallet'", TextView.class);
    viewTvWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'mTvCar' and method 'onViewClicked'");
    target.mTvCar = Utils.castView(view, R.id.tv_car, "field 'mTvCar'", TextView.class);
    viewTvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'onViewClicked'");
    target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    viewTvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'mTvUser' and method 'onViewClicked'");
    target.mTvUser = Utils.castView(view, R.id.tv_user, "field 'mTvUser'", TextView.class);
    viewTvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'mBtnSet' and method 'onViewClicked'");
    target.mBtnSet = Utils.castView(view, R.id.btn_set, "field 'mBtnSet'", Button.class);
    viewBtnSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The personal panel, the drawer root and the order count are bound without listeners.
    target.mPersonalLayout = Utils.findRequiredViewAsType(source, R.id.personal_layout, "field 'mPersonalLayout'", AutoRelativeLayout.class);
    target.mDlRoot = Utils.findRequiredViewAsType(source, R.id.dl_root, "field 'mDlRoot'", AutoDrawerLayout.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_day_income, "field 'mTvDayIncome' and method 'onViewClicked'");
    target.mTvDayIncome = Utils.castView(view, R.id.tv_day_income, "field 'mTvDayIncome'", TextView.class);
    viewTvDayIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last clickable view; any new clickable view needs its own field here and a matching
    // teardown step in unbind.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'mBtnOrder' and method 'onViewClicked'");
    target.mBtnOrder = Utils.castView(view, R.id.btn_order, "field 'mBtnOrder'", Button.class);
    viewBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before clearing, so a second call
    // reaches the throw instead of clearing again.
    WaitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views once the binding is
    // released.
    target.mTvTitle = null;
    target.mToolBar = null;
    target.mTvScore = null;
    target.mTvState = null;
    target.mIvCircle = null;
    target.mRecycleList = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTravel = null;
    target.mTvWallet = null;
    target.mTvCar = null;
    target.mTvInvite = null;
    target.mTvUser = null;
    target.mBtnSet = null;
    target.mPersonalLayout = null;
    target.mDlRoot = null;
    target.mTvOrderCount = null;
    target.mTvDayIncome = null;
    target.mBtnOrder = null;

    // Each anonymous listener captures the target, so removing them lets the activity be released
    // even if the views outlive this binding; nulling the references drops this object's hold on
    // the views.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvTravel.setOnClickListener(null);
    viewTvTravel = null;
    viewTvWallet.setOnClickListener(null);
    viewTvWallet = null;
    viewTvCar.setOnClickListener(null);
    viewTvCar = null;
    viewTvInvite.setOnClickListener(null);
    viewTvInvite = null;
    viewTvUser.setOnClickListener(null);
    viewTvUser = null;
    viewBtnSet.setOnClickListener(null);
    viewBtnSet = null;
    viewTvDayIncome.setOnClickListener(null);
    viewTvDayIncome = null;
    // The order button is cleared last, matching the order in which the constructor bound it.
    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;
  }
}
