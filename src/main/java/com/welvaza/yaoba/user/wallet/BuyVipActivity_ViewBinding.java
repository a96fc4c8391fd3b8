/*
 * Binds BuyVipActivity's eight view fields and five click targets from a view tree. Every click
 * target forwards to the same onViewClicked(View), which tells the targets apart by view id. Each
 * clickable view is also kept in a private field so unbind can detach its listener. unbind nulls
 * everything and may run only once.
 */
package com.welvaza.yaoba.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoRelativeLayout;

public class BuyVipActivity_ViewBinding implements Unbinder {
  private BuyVipActivity target;

  /**
   * These five views are stored only so unbind can remove their listeners, since btn_buy_vip has
   * no matching activity field.
   */
  private View vipTwoView;

  private View vipOneView;

  private View aliView;

  private View weixinView;

  private View buyVipView;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // The decor view is searched so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
    // Each clickable field is looked up once, cast into its typed field, and given a listener. The
    // description names both uses for the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_vip_two, "field 'tvVipTwo' and method 'onViewClicked'");
    target.tvVipTwo = Utils.castView(view, R.id.tv_vip_two, "field 'tvVipTwo'", TextView.class);
    vipTwoView = view;
    // Debounced listeners drop a rapid second tap, which keeps the buy button from starting two
    // payments at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_one, "field 'tvVipOne' and method 'onViewClicked'");
    target.tvVipOne = Utils.castView(view, R.id.tv_vip_one, "field 'tvVipOne'", TextView.class);
    vipOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon itself gets no listener. Taps are taken by the enclosing rl_ali row bound next.
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ali, "field 'rlAli' and method 'onViewClicked'");
    target.rlAli = Utils.castView(view, R.id.rl_ali, "field 'rlAli'", AutoRelativeLayout.class);
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onViewClicked'");
    target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", AutoRelativeLayout.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBuyRule = Utils.findRequiredViewAsType(source, R.id.buy_rule, "field 'tvBuyRule'", TextView.class);
    // The buy button has only a listener and no field, so its view reference lives only in
    // buyVipView.
    view = Utils.findRequiredView(source, R.id.btn_buy_vip, "method 'onViewClicked'");
    buyVipView = view;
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
    BuyVipActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvVipTwo = null;
    target.tvVipOne = null;
    target.ivAli = null;
    target.rlAli = null;
    target.ivWeixin = null;
    target.rlWeixin = null;
    target.tvBuyRule = null;

    // Detaching every listener releases the anonymous classes' hold on the activity.
    vipTwoView.setOnClickListener(null);
    vipTwoView = null;
    vipOneView.setOnClickListener(null);
    vipOneView = null;
    aliView.setOnClickListener(null);
    aliView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    buyVipView.setOnClickListener(null);
    buyVipView = null;
  }
}
