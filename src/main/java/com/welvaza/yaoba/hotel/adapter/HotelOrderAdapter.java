/*
 * Renders each HotelOrderInfo as a row showing the hotel name, the formatted creation time, the
 * room name and the hotel address.
 */
package com.welvaza.yaoba.hotel.adapter;

import android.support.annotation.Nullable;

import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvaza.yaoba.base.BaseViewHolder;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.hotel.bean.HotelOrderInfo;

import java.util.List;

public class HotelOrderAdapter extends BaseQuickAdapter<HotelOrderInfo, BaseViewHolder> {

    public static final int TYPE_PRIMARY = 0x01;
    public static final int TYPE_SECONDARY = 0x02;

    public HotelOrderAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelOrderInfo item) {

        bindOrderItem(helper, item);
    }

    protected void bindOrderItem(BaseViewHolder holder, HotelOrderInfo info) {

        holder.setText(R.id.hotel_name, info.getHotelName());
        // createTime is parsed as a long number. A null or non-numeric value throws
        // NumberFormatException while this row is bound.
        holder.setText(R.id.order_time, AppUtils.formatTime("", Long.parseLong(info.getCreateTime())));
        holder.setText(R.id.room_name, info.getRoomName());
        holder.setText(R.id.hotel_addr, info.getHotelAddress());

    }
}
