/*
 * convert fills one trip row from an OrderInfo: the places, the formatted creation time, a fare
 * and a status text. The fare shows the charged price once it is above zero and otherwise falls
 * back to the pre-charge.
 */
package com.welvaza.yaoba.user.setting.fragment;

import android.text.TextUtils;

import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseViewHolder;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;

import java.util.List;

/**
 * One ride trip: start, end, time, fare and status.
 */
public class TravelAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    public TravelAdapter(int layoutResId, List<OrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {
        String price = item.getOrderPriceUser();
        helper.setText(R.id.travel_start, item.getPlaceStart());
        helper.setText(R.id.travel_end, item.getPlaceEnd());
        helper.setText(R.id.travel_time, AppUtils.formatTime("yyyy-MM-dd HH:mm", item.getCreateTime()));
        // For example, a price of "23.5" is shown through format_yuan, while an empty price or "0"
        // shows getPreCharge as given. A non-empty price must be numeric for parseDouble.
        boolean billed = !TextUtils.isEmpty(price) && Double.parseDouble(price) > 0;
        helper.setText(R.id.travel_fare, billed ? mContext.getString(R.string.format_yuan, price)
                : item.getPreCharge());
        helper.setText(R.id.travel_status, statusText(item.getStatus()));
    }

    /**
     * Statuses 5 and 6 share one text and 9 has its own; any value without a case, including 0, 7
     * and 8, falls to the default text.
     */
    private static String statusText(int status) {
        switch (status) {
            case 1:
                return "待接单";
            case 2:
                return "司机已接单";
            case 3:
                return "司机就位";
            case 4:
                return "待支付";
            case 5:
            case 6:
                return "已取消";
            case 9:
                return "服务中";
            default:
                return "已完成";
        }
    }
}
