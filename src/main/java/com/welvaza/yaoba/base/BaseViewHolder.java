package com.welvaza.yaoba.base;

import android.view.View;

/**
 * The view holder of the app's list adapters.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
