/*
 * Connects an ArrivedHolder to its inflated layout. The constructor looks up six views by id,
 * assigns them to the holder's fields and routes clicks on the call, navigate and arrived views to
 * onViewClicked; unbind reverses this once.
 */
package com.welvaza.yaoba.driver.working.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;

public class ArrivedHolder_ViewBinding implements Unbinder {
    private ArrivedHolder target;

    /**
     * Kept only so unbind can detach the click listeners after the holder's fields are cleared.
     */
    private View viewTvCall;
    private View viewTvNavigate;
    private View viewBtnArrived;

    @UiThread
    public ArrivedHolder_ViewBinding(final ArrivedHolder target, View source) {
        this.target = target;

        View view;
        // The Utils lookups throw if the id is missing or the view has the wrong type, and the
        // message uses the given field description.
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onViewClicked'");
        target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
        viewTvCall = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. The view itself
        // is passed on so the holder can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_navigate, "field 'mTvNavigate' and method 'onViewClicked'");
        target.mTvNavigate = Utils.castView(view, R.id.tv_navigate, "field 'mTvNavigate'", TextView.class);
        viewTvNavigate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_arrived, "field 'mBtnArrived' and method 'onViewClicked'");
        target.mBtnArrived = Utils.castView(view, R.id.btn_arrived, "field 'mBtnArrived'", Button.class);
        viewBtnArrived = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // touching null views.
        ArrivedHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAddress = null;
        target.mTvTime = null;
        target.mTvCall = null;
        target.mTvNavigate = null;
        target.mBtnArrived = null;
        target.mTvHint = null;

        // Listeners are removed so the views no longer refer back to the holder through the
        // anonymous classes.
        viewTvCall.setOnClickListener(null);
        viewTvCall = null;
        viewTvNavigate.setOnClickListener(null);
        viewTvNavigate = null;
        viewBtnArrived.setOnClickListener(null);
        viewBtnArrived = null;

    }
}
