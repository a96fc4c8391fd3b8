/*
 * Connects StartActivity to its layout. The constructor looks up the view pager, the start button
 * and the indicator layout, and stores them in the activity's fields. It also sends clicks on the
 * start button to the activity's onViewClicked method, which takes no arguments. unbind clears
 * those fields and the button listener, and it throws if it is called a second time.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    /**
     * Kept only so unbind can remove the start button's click listener.
     */
    private View btnStartView;

    @UiThread
    public StartActivity_ViewBinding(StartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartActivity_ViewBinding(final StartActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'viewPager'", ViewPager.class);
        // The start button is needed both as a field and as a click source, so one lookup serves
        // both; a missing view throws here.
        View view = Utils.findRequiredView(source, R.id.open_now, "field 'btnStart' and method 'onViewClicked'");
        target.btnStart = Utils.castView(view, R.id.open_now, "field 'btnStart'", Button.class);
        btnStartView = view;
        // The debouncing listener ignores a repeat tap that arrives while one is still being
        // handled, so the login page opens once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'linearLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StartActivity target = this.target;
        // A second unbind is rejected here before any fields are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.btnStart = null;
        target.linearLayout = null;

        // The listener is removed before the reference is dropped, so the button stops calling
        // into the activity.
        btnStartView.setOnClickListener(null);
        btnStartView = null;
    }
}
