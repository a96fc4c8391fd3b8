/*
 * Renders each BalanceStream entry as a row: the type code picks a label and a money color, the
 * modify time goes to the date view, and the amount is shown with a currency unit. For a cash
 * entry with status 0 or 1, a colored status text is built during the switch. It is appended to
 * the money view only after that view's text is set, because setting the text would replace
 * anything appended earlier.
 */
package com.welvaza.yaoba.user.wallet.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvaza.yaoba.base.BaseViewHolder;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.user.wallet.bean.BalanceStream;

import java.util.List;

public class CostDetailAdapter extends BaseQuickAdapter<BalanceStream, BaseViewHolder> {

    /**
     * Type codes compared with BalanceStream.getType(); several share a label: 3 to 6 all show
     * rewards, 2 and 7 show fast car, and 8 and 10 show private car.
     */
    public static final int TYPE_RECHARGE = 1;
    public static final int TYPE_FAST_CAR = 2;
    public static final int TYPE_REWARDS_3 = 3;
    public static final int TYPE_REWARDS_4 = 4;
    public static final int TYPE_REWARDS_5 = 5;
    public static final int TYPE_REWARDS_6 = 6;
    public static final int TYPE_FAST_CAR_7 = 7;
    public static final int TYPE_PRIVATE_CAR_8 = 8;
    public static final int TYPE_CASH = 9;
    public static final int TYPE_PRIVATE_CAR_10 = 10;

    public CostDetailAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceStream item) {
        bindDetail(helper, item);
    }

    protected void bindDetail(BaseViewHolder helper, BalanceStream item) {
        // Stays null unless the entry is a cash type with status 0 or 1, which is what the append
        // at the end checks.
        SpannableString statusSuffix = null;
        String typeText ="";
        // A code outside the listed constants matches no case, so typeText stays empty and the
        // type view is cleared.
        switch (item.getType()) {
            case TYPE_RECHARGE:
                typeText = AppUtils.getStringById(mContext, R.string.recharge);
                helper.setTextColor(R.id.detail_money, AppUtils.getColorById(mContext, R.color.default_submit_blue_color));
                break;
            case TYPE_FAST_CAR:
                typeText = AppUtils.getStringById(mContext, R.string.fast_car);
                helper.setTextColor(R.id.detail_money, AppUtils.getColorById(mContext, R.color.default_submit_blue_color));
                break;
            case TYPE_REWARDS_3:
            case TYPE_REWARDS_4:
            case TYPE_REWARDS_5:
            case TYPE_REWARDS_6:
                typeText = AppUtils.getStringById(mContext, R.string.rewards);
                helper.setTextColor(R.id.detail_money, AppUtils.getColorById(mContext, R.color.default_submit_blue_color));
                break;
            case TYPE_FAST_CAR_7:
                typeText = AppUtils.getStringById(mContext, R.string.fast_car);
                break;
            case TYPE_PRIVATE_CAR_8:
                typeText = AppUtils.getStringById(mContext, R.string.private_car);
                break;
            case TYPE_CASH:
                typeText = AppUtils.getStringById(mContext, R.string.money_cash);
                if(item.getStatus() == 0 || item.getStatus() == 1){
                    helper.setVisible(R.id.detail_money, true);
                    helper.setTextColor(R.id.detail_money, AppUtils.getColorById(mContext, R.color.default_submit_blue_color));
                    // Status 0 picks the failed string and status 1 the in-progress withdrawal
                    // string.
                    statusSuffix = new SpannableString(item.getStatus() == 0 ? AppUtils.getStringById(mContext, R.string.failed) : AppUtils.getStringById(mContext, R.string.doing_cash_withdrawls));
                    // The span runs from 0 to the suffix length, so the whole suffix takes the
                    // blue color.
                    statusSuffix.setSpan(new ForegroundColorSpan(AppUtils.getColorById(mContext, R.color.default_submit_blue_color)), 0, statusSuffix.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                break;
            case TYPE_PRIVATE_CAR_10:
                typeText = AppUtils.getStringById(mContext, R.string.private_car);
                helper.setTextColor(R.id.detail_money, AppUtils.getColorById(mContext, R.color.default_submit_blue_color));
                break;
        }

        helper.setText(R.id.detail_type, typeText);
        helper.setText(R.id.detail_date, AppUtils.formatTime("", item.getModifyTime()));

        if(item.getAmountMoney().contains("")){
            helper.setTextColor(R.id.detail_money, AppUtils.getColorById(mContext, R.color.default_content_color));
            // A trailing space separates the amount and unit from any status suffix, giving for
            // example "50.00", then the unit string, a space and the suffix.
            helper.setText(R.id.detail_money, item.getAmountMoney() +AppUtils.getStringById(mContext, R.string.yuan) +" ");
        }else{
            helper.setText(R.id.detail_money, "" + item.getAmountMoney() +AppUtils.getStringById(mContext, R.string.yuan)  +" ");
            helper.setTextColor(R.id.detail_money, AppUtils.getColorById(mContext, R.color.default_submit_blue_color));
        }
        // Appending adds to the TextView's current text, so it must follow setText above or the
        // suffix would be lost.
        if(statusSuffix != null){
            ((TextView)helper.getView(R.id.detail_money)).append(statusSuffix);
        }

    }
}
