/*
 * Connects DriverInfoActivity's view fields and click handling to its layout. The constructor
 * looks up each required view by id and assigns it into the activity's fields. Five clickable
 * views get debouncing listeners that forward to onViewClicked, and their references are kept so
 * unbind can detach them. unbind clears the activity's fields and those listeners, and it can
 * succeed only once per binding.
 */
package com.welvaza.yaoba.driver.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;

public class DriverInfoActivity_ViewBinding implements Unbinder {
    private DriverInfoActivity target;

    private View viewSubmitAudit;
    private View viewDrivingPhoto;
    private View viewRegistrationPhoto;
    private View viewFirstDate;
    private View viewRegisterDate;

    @UiThread
    public DriverInfoActivity_ViewBinding(DriverInfoActivity target) {
        // Uses the window's decor view as the root of every lookup, so it must run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriverInfoActivity_ViewBinding(final DriverInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
        target.mTvDrivingPhoto = Utils.findRequiredViewAsType(source, R.id.tv_driving_photo, "field 'mTvDrivingPhoto'", TextView.class);
        target.mEtDriverName = Utils.findRequiredViewAsType(source, R.id.et_driver_name, "field 'mEtDriverName'", EditText.class);
        target.mEtDriverIdcard = Utils.findRequiredViewAsType(source, R.id.et_driver_idcard, "field 'mEtDriverIdcard'", EditText.class);
        target.mTvFirstDate = Utils.findRequiredViewAsType(source, R.id.tv_first_date, "field 'mTvFirstDate'", TextView.class);
        target.mTvRegistrationPhoto = Utils.findRequiredViewAsType(source, R.id.tv_registration_photo, "field 'mTvRegistrationPhoto'", TextView.class);
        target.mEtCarType = Utils.findRequiredViewAsType(source, R.id.et_car_type, "field 'mEtCarType'", EditText.class);
        target.mEtCarOwner = Utils.findRequiredViewAsType(source, R.id.et_car_owner, "field 'mEtCarOwner'", EditText.class);
        // submit_audit is both a bound field and a click target, so it is found once and then cast
        // to Button.
        view = Utils.findRequiredView(source, R.id.submit_audit, "field 'mSubmitAudit' and method 'onViewClicked'");
        target.mSubmitAudit = Utils.castView(view, R.id.submit_audit, "field 'mSubmitAudit'", Button.class);
        // Kept so unbind can remove this listener later.
        viewSubmitAudit = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // handled, so a double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'mTvRegisterDate'", TextView.class);
        target.mEtCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'mEtCarNumber'", EditText.class);
        // driving_photo, registration_photo, first_date and register_date are click-only; no
        // activity field receives them.
        view = Utils.findRequiredView(source, R.id.driving_photo, "method 'onViewClicked'");
        viewDrivingPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.registration_photo, "method 'onViewClicked'");
        viewRegistrationPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.first_date, "method 'onViewClicked'");
        viewFirstDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_date, "method 'onViewClicked'");
        viewRegisterDate = view;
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
        DriverInfoActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mToolBar = null;
        target.mTvDrivingPhoto = null;
        target.mEtDriverName = null;
        target.mEtDriverIdcard = null;
        target.mTvFirstDate = null;
        target.mTvRegistrationPhoto = null;
        target.mEtCarType = null;
        target.mEtCarOwner = null;
        target.mSubmitAudit = null;
        target.mTvRegisterDate = null;
        target.mEtCarNumber = null;

        // Removing the listeners drops each view's reference to the activity before the stored
        // views are cleared.
        viewSubmitAudit.setOnClickListener(null);
        viewSubmitAudit = null;
        viewDrivingPhoto.setOnClickListener(null);
        viewDrivingPhoto = null;
        viewRegistrationPhoto.setOnClickListener(null);
        viewRegistrationPhoto = null;
        viewFirstDate.setOnClickListener(null);
        viewFirstDate = null;
        viewRegisterDate.setOnClickListener(null);
        viewRegisterDate = null;
    }
}
