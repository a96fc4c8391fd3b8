/*
 * Connects RechargeMoneyActivity's view fields to the views in its layout and routes clicks on
 * nine of them to the activity's single onViewClicked(View) method. The constructor finds every
 * view by id, stores it in the activity's field, and keeps its own reference to each click target.
 * unbind() reverses this: it nulls the activity's fields and then removes each stored listener.
 * unbind() can run only once, and the constructor must run after the layout has been set.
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

/**
 * Implementing Unbinder lets the owner release every binding through a single unbind() call.
 */
public class RechargeMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while it is bound; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private RechargeMoneyActivity target;

    /**
     * These nine click-target views are kept here only so unbind can remove their listeners; the
     * activity's own fields are cleared separately.
     */
    private View tvOneView;
    private View tvTwoView;
    private View tvThreeView;
    private View tvFourView;
    private View tvFiveView;
    private View tvSixView;
    private View rlAliView;
    private View rlWeixinView;
    private View btnPayView;

    @UiThread
    public RechargeMoneyActivity_ViewBinding(RechargeMoneyActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeMoneyActivity_ViewBinding(final RechargeMoneyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent or the view has another type, so every id used here must exist in the layout.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
        target.mTvMoneyBalance = Utils.findRequiredViewAsType(source, R.id.tv_money_balance, "field 'mTvMoneyBalance'", TextView.class);
        View view;
        // A view that is both a field and a click target is found once, cast for the field, stored
        // for unbind, then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onViewClicked'");
        target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", TextView.class);
        tvOneView = view;
        // All nine listeners forward to the same onViewClicked(View), and the activity tells the
        // sources apart by view id; the debouncing listener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onViewClicked'");
        target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", TextView.class);
        tvTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three, "field 'mTvThree' and method 'onViewClicked'");
        target.mTvThree = Utils.castView(view, R.id.tv_three, "field 'mTvThree'", TextView.class);
        tvThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_four, "field 'mTvFour' and method 'onViewClicked'");
        target.mTvFour = Utils.castView(view, R.id.tv_four, "field 'mTvFour'", TextView.class);
        tvFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_five, "field 'mTvFive' and method 'onViewClicked'");
        target.mTvFive = Utils.castView(view, R.id.tv_five, "field 'mTvFive'", TextView.class);
        tvFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_six, "field 'mTvSix' and method 'onViewClicked'");
        target.mTvSix = Utils.castView(view, R.id.tv_six, "", TextView.class);
        tvSixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two icon views become plain fields with no listener; clicks are taken on the rl_ali
        // and rl_weixin views instead.
        target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_ali, "field 'mRlAli' and method 'onViewClicked'");
        target.mRlAli = Utils.castView(view, R.id.rl_ali, "", AutoRelativeLayout.class);
        rlAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'mIvWeixin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'mRlWeixin' and method 'onViewClicked'");
        target.mRlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'mRlWeixin'", AutoRelativeLayout.class);
        rlWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
        target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", TextView.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvRule is for display only and gets no listener.
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.recharge_rule, "field 'tvRule'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RechargeMoneyActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the views of this layout.
        target.mToolBar = null;
        target.mTvMoneyBalance = null;
        target.mTvOne = null;
        target.mTvTwo = null;
        target.mTvThree = null;
        target.mTvFour = null;
        target.mTvFive = null;
        target.mTvSix = null;
        target.mIvAli = null;
        target.mRlAli = null;
        target.mIvWeixin = null;
        target.mRlWeixin = null;
        target.mBtnPay = null;
        target.tvRule = null;

        // Clearing each listener drops the view's reference to the anonymous listener, which
        // captures target; the stored view reference is released right after.
        tvOneView.setOnClickListener(null);
        tvOneView = null;
        tvTwoView.setOnClickListener(null);
        tvTwoView = null;
        tvThreeView.setOnClickListener(null);
        tvThreeView = null;
        tvFourView.setOnClickListener(null);
        tvFourView = null;
        tvFiveView.setOnClickListener(null);
        tvFiveView = null;
        tvSixView.setOnClickListener(null);
        tvSixView = null;
        rlAliView.setOnClickListener(null);
        rlAliView = null;
        rlWeixinView.setOnClickListener(null);
        rlWeixinView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }
}
