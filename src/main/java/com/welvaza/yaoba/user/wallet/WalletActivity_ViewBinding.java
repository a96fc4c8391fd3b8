/*
 * Finds WalletActivity's six bound views and hooks seven click targets to its single onViewClicked
 * handler; unbind clears the fields and every listener. btn_buy is both a field and a click
 * target, while the other six click targets are kept only in this class for unbind. Each lookup
 * throws if its id is missing, so the wallet layout must contain all twelve ids.
 */
package com.welvaza.yaoba.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    /**
     * One reference per click target, kept so unbind can clear its listener.
     */
    private View buyButtonView;
    private View costDetailView;
    private View cashView;
    private View payView;
    private View discountsView;
    private View vipView;
    private View bankCardView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Uses the decor view as the search root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
        target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'tvBalanceMoney'", TextView.class);
        target.tvFrazeMoney = Utils.findRequiredViewAsType(source, R.id.fraze_money, "field 'tvFrazeMoney'", TextView.class);
        target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.coupon_number, "field 'tvCouponNum'", TextView.class);
        View view;
        // btn_buy is found once and used both for the mBtnBuy field and for its click listener.
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onViewClicked'");
        target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
        buyButtonView = view;
        // Every listener forwards to onViewClicked, which branches on the view id; the debouncing
        // base class suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_buy is for display only here; loadBalance hides it together with the button.
        target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        // The remaining targets are looked up only for their listeners and get no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.ll_cost_detail, "method 'onViewClicked'");
        costDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cash, "method 'onViewClicked'");
        cashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_discounts, "method 'onViewClicked'");
        discountsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onViewClicked'");
        vipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bank_card, "method 'onViewClicked'");
        bankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // Throws on a second call, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields first, then removes each listener, since every listener
        // captures target.
        target.toolBar = null;
        target.tvBalanceMoney = null;
        target.tvFrazeMoney = null;
        target.tvCouponNum = null;
        target.mBtnBuy = null;
        target.mTvBuy = null;

        buyButtonView.setOnClickListener(null);
        buyButtonView = null;
        costDetailView.setOnClickListener(null);
        costDetailView = null;
        cashView.setOnClickListener(null);
        cashView = null;
        payView.setOnClickListener(null);
        payView = null;
        discountsView.setOnClickListener(null);
        discountsView = null;
        vipView.setOnClickListener(null);
        vipView = null;
        bankCardView.setOnClickListener(null);
        bankCardView = null;
    }
}
