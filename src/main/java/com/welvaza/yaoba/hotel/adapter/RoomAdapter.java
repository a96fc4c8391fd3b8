/*
 * Renders each RoomInfo as a row showing the cover, the name, the size with the bed type, an
 * optional wifi label and the price. It also registers the row's order button for child-view
 * clicks, so that a booking can be handled apart from a tap on the row itself.
 */
package com.welvaza.yaoba.hotel.adapter;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvaza.yaoba.base.BaseViewHolder;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.hotel.bean.RoomInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class RoomAdapter extends BaseQuickAdapter<RoomInfo, BaseViewHolder> {

    public static final int LEVEL_0 = 0x00;
    public static final int LEVEL_1 = 0x01;
    public static final int LEVEL_2 = 0x02;
    public static final int LEVEL_3 = 0x03;


    @IntDef({LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomViewType {
    }

    public RoomAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomInfo item) {

        bindRoomItem(helper, item);
    }

    protected void bindRoomItem(BaseViewHolder holder, RoomInfo info) {

        AppUtils.loadRemoteImage(mContext, holder.getView(R.id.image), info.getRoomCover());

        holder.setText(R.id.name, info.getRoomName());
        // The empty string forces string concatenation. Size and bed type are joined with no
        // separator.
        holder.setText(R.id.size_type, info.getRoomSize() + "" + info.getRoomBedtype());

        // The wifi label is set visible and filled only when the value is exactly 1. Any other
        // value goes to the setGone branch.
        if (info.getWifi() == 1) {
            holder.setVisible(R.id.wifi_free, true);
            holder.setText(R.id.wifi_free, AppUtils.getStringById(holder.getConvertView().getContext(), R.string.wifi_free));
        } else {
            holder.setGone(R.id.wifi_free, false);
        }

        String price = info.getPrice();
        // A null or empty price is shown as "0".
        holder.setText(R.id.price, TextUtils.isEmpty(price) ? "0" : price);
        // Clicks on the order view are reported through the adapter's child-click callback, not
        // its item-click callback.
        holder.addOnClickListener(R.id.order);

    }
}
