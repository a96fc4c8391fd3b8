/*
 * Butter Knife binding for OrderDetailActivity: the constructor finds each view by id in the given
 * root, stores it in the activity's fields and attaches debounced click listeners that forward to
 * the activity. iv_rename and continue_business route to onViewClicked(View), which switches on
 * the id, while ll_call routes to the no-argument overload. A layout that lacks any id used here
 * makes the constructor fail with a message naming the field or method. unbind reverses the work
 * and may run only once; a second call throws because target is already null.
 */
package com.welvaza.yaoba.driver.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.welvaza.yaoba.utils.view.StarLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    /**
     * Clickable views are kept so that unbind can detach their listeners. ll_call has no field on
     * the activity, so this is its only stored reference.
     */
    private View viewContinueBusiness;
    private View viewIvRename;
    private View viewLlCall;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
        // Looked up as a plain View first so the same object serves as both the field value and
        // the click source.
        view = Utils.findRequiredView(source, R.id.iv_rename, "field 'ivRename' and method 'onViewClicked'");
        target.ivRename = Utils.castView(view, R.id.iv_rename, "field 'ivRename'", ImageView.class);
        viewIvRename = view;
        // Debounced listener, so a quick second tap is ignored instead of being handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSlStar = Utils.findRequiredViewAsType(source, R.id.sl_star, "field 'mSlStar'", StarLayout.class);
        target.mEtCntent = Utils.findRequiredViewAsType(source, R.id.et_cntent, "field 'mEtCntent'", EditText.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
        target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_call, "method 'onViewClicked'");
        viewLlCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_business, "method 'onViewClicked'");
        viewContinueBusiness = view;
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
        OrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated call hits the check above instead of running
        // the teardown twice.
        this.target = null;

        target.tvTitle = null;
        target.toolBar = null;
        target.ivRename = null;
        target.mSlStar = null;
        target.mEtCntent = null;
        target.mTvPhone = null;
        target.mTvStart = null;
        target.mTvEnd = null;

        // Removing the listeners drops the anonymous classes that reference the activity, so these
        // views no longer keep it reachable.
        viewIvRename.setOnClickListener(null);
        viewIvRename = null;
        viewLlCall.setOnClickListener(null);
        viewLlCall = null;
        viewContinueBusiness.setOnClickListener(null);
        viewContinueBusiness = null;
    }
}
