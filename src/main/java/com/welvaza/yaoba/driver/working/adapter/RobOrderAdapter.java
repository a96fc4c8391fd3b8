/*
 * Fills each order row of a BaseQuickAdapter list. convert hands every OrderInfo to showOrderInfo,
 * which picks labels by the order's isAppoint value and writes the header, the distance or time
 * line, and both addresses into the row's views.
 */
package com.welvaza.yaoba.driver.working.adapter;

import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvaza.yaoba.base.BaseViewHolder;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;

import java.util.List;

public class RobOrderAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    /**
     * Values compared with getIsAppoint: 0 selects the distance display and 1 selects the time
     * display.
     */
    public static final int TYPE_NOW = 0;
    public static final int TYPE_APPOINT = 1;


    public RobOrderAdapter(int layoutResId, List<OrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {
        showOrderInfo(helper, item);
    }

    /**
     * @param holder 显示的ViewHolder类
     * @param info   订单详情信息
     */
    protected void showOrderInfo(BaseViewHolder holder, OrderInfo info) {
        holder.setText(R.id.now_or_order, info.getIsAppoint() == TYPE_NOW ?
                AppUtils.getStringById(mContext, R.string.order_now) :
                AppUtils.getStringById(mContext, R.string.order));
        StringBuilder builder = new StringBuilder();
        // 距离
        String distance = info.getDistance();
        // There is no default branch, so for any isAppoint other than 0 or 1 the builder stays
        // empty and distance_or_time gets an empty string, while the header still shows the
        // R.string.order label.
        switch (info.getIsAppoint()) {
            case TYPE_NOW: // 实时订单，显示距离
                builder.append(String.format(AppUtils.getStringById(mContext, R.string.distance_between), distance));
                break;
            case TYPE_APPOINT: // 预约订单，显示时间
                String beginTime = info.getBeginTime();
                // beginTime must be a decimal long string; null or any other text makes
                // Long.parseLong throw NumberFormatException.
                builder.append(AppUtils.formatTime("", Long.parseLong(beginTime)));
                break;
        }
        holder.setText(R.id.distance_or_time, builder.toString());
        holder.setText(R.id.order_start_addr, info.getPlaceStart());
        holder.setText(R.id.order_end_addr, info.getPlaceEnd());
    }
}
