package com.welvaza.yaoba.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A part of a screen (placed in a container such as the map's bottom panel) with its own views.
 */
public abstract class BaseHolder {
    protected Context context;
    private View view;
    private Unbinder unbinder;

    public BaseHolder init(Context ctx, ViewGroup parent) {
        context = ctx;
        view = createView(parent);
        unbinder = ButterKnife.bind(this, view);
        view.setTag(this);
        init();
        bindData();
        return this;
    }

    protected abstract View createView(ViewGroup parent);

    protected void init() {
    }

    protected void bindData() {
    }

    public View getView() {
        return view;
    }

    public void onDetach() {
    }

    public void onDestroy() {
        onDetach();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
