/*
 * Connects SettingActivity to its layout. The constructor looks up the title, toolbar, help,
 * about, recruit and phone rows, the exit view and the tv_phone view. It stores seven of them in
 * the activity's fields, and sends clicks from five of them to onViewClicked. The five clickable
 * views are also held here, so unbind can remove their listeners. unbind nulls the fields and
 * listeners, and it throws if it is called twice.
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

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks a binding that has already been released.
     */
    private SettingActivity target;

    /**
     * Click holders, one per view with a listener; they exist so unbind can detach each listener.
     */
    private View helpView;
    private View aboutView;
    private View recruitView;
    private View exitView;
    private View phoneView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Looks the views up in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, so a
        // layout change that drops a view fails here at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
        View view = Utils.findRequiredView(source, R.id.btn_help, "field 'mBtnHelp' and method 'onViewClicked'");
        target.mBtnHelp = Utils.castView(view, R.id.btn_help, "field 'mBtnHelp'", AutoRelativeLayout.class);
        helpView = view;
        // The debouncing listener ignores a click that arrives while another click is still being
        // handled, so quick repeated taps open a screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_about, "field 'mBtnAbout' and method 'onViewClicked'");
        target.mBtnAbout = Utils.castView(view, R.id.btn_about, "field 'mBtnAbout'", AutoRelativeLayout.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recruit, "field 'mBtnRecruit' and method 'onViewClicked'");
        target.mBtnRecruit = Utils.castView(view, R.id.btn_recruit, "field 'mBtnRecruit'", AutoRelativeLayout.class);
        recruitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_phone is bound as a field without a listener; the dial action is wired to tv_phone
        // below.
        target.mBtnPhone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'mBtnPhone'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onViewClicked'");
        target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_phone has only a click binding and no field, so phoneView is its only reference here.
        view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails here instead of hitting listener holders that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity no longer holds views after unbinding.
        target.tvTitle = null;
        target.toolBar = null;
        target.mBtnHelp = null;
        target.mBtnAbout = null;
        target.mBtnRecruit = null;
        target.mBtnPhone = null;
        target.mTvExit = null;

        // Each listener is removed before its holder is dropped, so the views stop calling into
        // the activity.
        helpView.setOnClickListener(null);
        helpView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        recruitView.setOnClickListener(null);
        recruitView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
    }
}
