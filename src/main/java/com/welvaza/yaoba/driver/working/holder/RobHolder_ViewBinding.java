/*
 * Connects a RobHolder to its inflated layout. Six views are looked up by id and stored in the
 * holder's fields, the rob button's clicks go to onViewClicked, and unbind clears all of it.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class RobHolder_ViewBinding implements Unbinder {
    private RobHolder target;

    /**
     * A separate reference to the rob button, kept so unbind can remove its listener after mBtnRob
     * is nulled.
     */
    private View viewBtnRob;

    @UiThread
    public RobHolder_ViewBinding(final RobHolder target, View source) {
        this.target = target;

        View view;
        target.mRvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'mRvHead'", RoundedImageView.class);
        target.mTvTail = Utils.findRequiredViewAsType(source, R.id.tv_tail, "field 'mTvTail'", TextView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
        target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
        // The rob button is fetched as a plain View first, so the same instance fills mBtnRob
        // after a type check and also receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_rob, "field 'mBtnRob' and method 'onViewClicked'");
        target.mBtnRob = Utils.castView(view, R.id.btn_rob, "field 'mBtnRob'", Button.class);
        viewBtnRob = view;
        // The view argument is dropped because onViewClicked takes none; debouncing keeps rapid
        // taps from calling it repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local before clearing the field lets the method null the holder's
        // views, while a repeat call still throws.
        RobHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvHead = null;
        target.mTvTail = null;
        target.mTvStart = null;
        target.mTvEnd = null;
        target.mBtnRob = null;
        target.mTvDistance = null;

        viewBtnRob.setOnClickListener(null);
        viewBtnRob = null;

    }
}
