/*
 * Binds each CouponInfo to a row, showing the coupon sum and a validity period.
 */
package com.welvaza.yaoba.user.wallet.adapter;

import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvaza.yaoba.base.BaseViewHolder;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.user.wallet.bean.CouponInfo;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponInfo, BaseViewHolder> {


    public CouponAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(BaseViewHolder helper, CouponInfo item) {
        // The period is the begin time and the end time, each passed through
        // AppUtils.formatTimestampString and joined with a hyphen; the StringBuilder is passed
        // straight to setText, which takes it as text.
        StringBuilder period = new StringBuilder();
        period.append("");
        period.append(AppUtils.formatTimestampString(item.getBeginTime()));
        period.append("-");
        period.append(AppUtils.formatTimestampString(item.getEndTime()));
        helper.setText(R.id.balance, item.getCouponSum());
        helper.setText(R.id.coupons_date, period);

    }

}
