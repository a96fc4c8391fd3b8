package com.welvaza.yaoba.base;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The confirm and cancel buttons of a confirm dialog. Cancel closes the dialog unless overridden.
 */
public abstract class DialogCallback {
    public abstract void onConfirm(@NonNull MaterialDialog dialog);

    public void onCancel(@NonNull MaterialDialog dialog) {
        dialog.dismiss();
    }
}
