/*
 * Renders each HotelInfo as a row showing its cover image, name, a type label with an optional
 * free-parking note, its address and its price. convert passes every row to bindHotelItem, which a
 * subclass can override to change the binding.
 */
package com.welvaza.yaoba.hotel.adapter;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvaza.yaoba.base.BaseViewHolder;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.hotel.bean.HotelInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class HotelAdapter extends BaseQuickAdapter<HotelInfo, BaseViewHolder> {

    /**
     * These codes are compared against HotelInfo.getHotelType. The IntDef below limits annotated
     * ints to these three values at compile time only.
     */
    public static final int TYPE_TOP_GRADE = 0x01;
    public static final int TYPE_COMFORTABLE = 0x02;
    public static final int TYPE_ECONOMICAL = 0x03;

    @IntDef({TYPE_TOP_GRADE, TYPE_COMFORTABLE, TYPE_ECONOMICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HotelViewType {
    }

    public HotelAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelInfo item) {
        bindHotelItem(helper, item);
    }

    protected void bindHotelItem(BaseViewHolder holder, HotelInfo info) {

        AppUtils.loadRemoteImage(mContext, holder.getView(R.id.image), info.getHotelCover());
        holder.setText(R.id.name, info.getHotelName());

        StringBuilder builder = new StringBuilder();

        // Any code other than 1 or 2 shows the economical label, including 0 and unknown values.
        if (info.getHotelType() == TYPE_TOP_GRADE) {
            builder.append(AppUtils.getStringById(holder.getConvertView().getContext(), R.string.top_grade));
        } else if (info.getHotelType() == TYPE_COMFORTABLE) {
            builder.append(AppUtils.getStringById(holder.getConvertView().getContext(), R.string.comfortable));
        } else {
            builder.append(AppUtils.getStringById(holder.getConvertView().getContext(), R.string.economical));
        }

        // Only a value of exactly 1 adds the note. For example, type 2 with freeParking 1 gives
        // the comfortable text, then two spaces, then the parking text.
        if (info.getFreeParking() == 1) {

            builder.append("  ");
            builder.append(AppUtils.getStringById(holder.getConvertView().getContext(), R.string.parking_free));
        }

        holder.setText(R.id.type, builder);

        holder.setText(R.id.addr, info.getHotelAddr());

        String price = info.getPrice();
        // A null or empty price is shown as "0" rather than left blank.
        holder.setText(R.id.price, TextUtils.isEmpty(price) ? "0" : price);

    }
}
