/*
 * Inflates the idle layout and binds no data. A click on the rob button hands a new Placeholder to
 * AppUtils.postEvent.
 */
package com.welvaza.yaoba.driver.working.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import app.settings.Placeholder;

import app.util.AppUtils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseHolder;

/**
 * <p>没有订单的时候, 准备接单
 */
public class CloseHolder extends BaseHolder {

    @Override
    protected View createView(ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.working_holder_close, container, false);
    }

    /**
     * Empty because this holder keeps no data to show.
     */
    @Override
    protected void bindData() {

    }

    @OnClick(R.id.btn_rob)
    public void onViewClicked() {
        AppUtils.postEvent(new Placeholder());
    }
}
