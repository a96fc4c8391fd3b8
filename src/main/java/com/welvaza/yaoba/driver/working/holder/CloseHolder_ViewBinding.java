/*
 * Wires the rob button of a CloseHolder's layout to onViewClicked through a debouncing listener,
 * binding no fields, and detaches it again in unbind.
 */
package com.welvaza.yaoba.driver.working.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;

public class CloseHolder_ViewBinding implements Unbinder {
    private CloseHolder target;

    private View viewBtnRob;

    @UiThread
    public CloseHolder_ViewBinding(final CloseHolder target, View source) {
        this.target = target;

        View view;
        // The description names only the method because no field is bound; a missing btn_rob makes
        // this lookup throw.
        view = Utils.findRequiredView(source, R.id.btn_rob, "method 'onViewClicked'");
        viewBtnRob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared directly because there are no holder fields to null, and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewBtnRob.setOnClickListener(null);
        viewBtnRob = null;
    }
}
