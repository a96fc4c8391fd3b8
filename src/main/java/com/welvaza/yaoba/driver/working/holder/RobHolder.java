/*
 * Shows one order offered for grabbing. bindData writes the start, the end and a formatted
 * distance into the layout, and a click on the rob button hands a new DistanceFormatter(true) to
 * AppUtils.postEvent.
 */
package com.welvaza.yaoba.driver.working.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;

import app.settings.DistanceFormatter;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseHolder;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p>抢单界面
 */
public class RobHolder extends BaseHolder {

    @BindView(R.id.rv_head)
    RoundedImageView mRvHead;
    @BindView(R.id.tv_tail)
    TextView mTvTail;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.btn_rob)
    Button mBtnRob;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;

    /**
     * The order passed in by the constructor and read in bindData.
     */
    private OrderInfo order;

    public RobHolder(OrderInfo order) {
        this.order = order;

    }

    @Override
    public View createView(ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.working_holder_rob, container, false);
    }

    @Override
    protected void bindData() {
        mTvStart.setText(order.getPlaceStart());
        mTvEnd.setText(order.getPlaceEnd());
        // Unlike RobOrderAdapter, which puts the raw distance string into its text, this parses it
        // as an int, so null or non-integer text such as "1.5" throws NumberFormatException.
        String distance = AppUtils.formatDistance(Integer.parseInt(order.getDistance()));
        mTvDistance.setText(distance);
    }

    @OnClick(R.id.btn_rob)
    public void onViewClicked() {
        AppUtils.postEvent(new DistanceFormatter(true));
    }
}
