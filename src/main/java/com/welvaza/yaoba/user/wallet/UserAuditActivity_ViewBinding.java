/*
 * Connects UserAuditActivity's four view fields to their views and routes clicks on audit_confirm
 * to onViewClicked; unbind reverses both and may run only once.
 */
package com.welvaza.yaoba.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;

public class UserAuditActivity_ViewBinding implements Unbinder {
    private UserAuditActivity target;

    /**
     * audit_confirm is a click target with no matching field on the activity, so this reference
     * exists only so unbind can remove its listener.
     */
    private View auditConfirmView;

    @UiThread
    public UserAuditActivity_ViewBinding(UserAuditActivity target) {
        // The decor view is the lookup root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAuditActivity_ViewBinding(final UserAuditActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIr = Utils.findRequiredViewAsType(source, R.id.et_ir, "", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.audit_confirm, "method 'onViewClicked'");
        auditConfirmView = view;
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
        UserAuditActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolBar = null;
        target.etName = null;
        target.etIr = null;

        // Removing the listener drops the view's reference to it, and the listener in turn holds
        // target.
        auditConfirmView.setOnClickListener(null);
        auditConfirmView = null;
    }
}
