/*
 * Shows the fare breakdown of an order and lets the user pick one of three payment rows before
 * pressing pay. bindData tags each payment row with an integer, fills the cost rows from the
 * order's CostInfo, and then preselects the first payment row by calling the click handler
 * directly. Each row tap moves the selected icon and stores that row's tag in selectedPayType. The
 * pay button hands that stored value to the PayTypeListener. The order info and the listener are
 * fixed at construction.
 */
package com.welvaza.yaoba.user.taxi.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseHolder;
import com.welvaza.yaoba.user.taxi.bean.CostInfo;
import com.welvaza.yaoba.user.taxi.bean.OrderPayInfo;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.AppUtils;

//支付界面
public class PayHolder extends BaseHolder {


    /**
     * Format pattern loaded from resources during binding; every amount shown passes through
     * AppUtils.formatString with it.
     */
    @BindString(R.string.format_yuan)
    public String mYuan;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_start_text)
    TextView mTvStartText;
    @BindView(R.id.tv_start_money)
    TextView mTvStartMoney;
    @BindView(R.id.ll_start)
    AutoLinearLayout mLlStart;
    @BindView(R.id.tv_mileage_text)
    TextView mTvMileageText;
    @BindView(R.id.tv_mileage_money)
    TextView mTvMileageMoney;
    @BindView(R.id.ll_mileage)
    AutoLinearLayout mLlMileage;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_low_money)
    TextView mTvLowMoney;
    @BindView(R.id.ll_low)
    AutoLinearLayout mLlLow;
    @BindView(R.id.tv_long_text)
    TextView mTvLongText;
    @BindView(R.id.tv_long_money)
    TextView mTvLongMoney;
    @BindView(R.id.ll_long)
    AutoLinearLayout mLlLong;
    @BindView(R.id.tv_service_text)
    TextView mTvServiceText;
    @BindView(R.id.tv_service_money)
    TextView mTvServiceMoney;
    @BindView(R.id.ll_service)
    AutoLinearLayout mLlService;
    @BindView(R.id.tv_height_text)
    TextView mTvHeightText;
    @BindView(R.id.tv_height_money)
    TextView mTvHeightMoney;
    @BindView(R.id.ll_height)
    AutoLinearLayout mLlHeight;
    @BindView(R.id.tv_coupons)
    TextView mTvCoupons;
    @BindView(R.id.ll_coupons)
    AutoLinearLayout mLlCoupons;
    @BindView(R.id.iv_ali)
    ImageView mIvAli;
    @BindView(R.id.ll_ali)
    AutoLinearLayout mLlAli;
    @BindView(R.id.iv_weix)
    ImageView mIvWeix;
    @BindView(R.id.ll_weix)
    AutoLinearLayout mLlWeix;
    @BindView(R.id.iv_balance)
    ImageView mIvBalance;
    @BindView(R.id.ll_balance)
    AutoLinearLayout mLlBalance;


    private OrderPayInfo orderPayInfo;
    /**
     * Holds the tag of the last chosen payment row. bindData sets it to 2 by selecting the first
     * row, so once bindData has run the pay button never reports the default 0.
     */
    private int selectedPayType;
    private PayTypeListener listener;

    public PayHolder(OrderPayInfo orderPayInfo, PayTypeListener listener) {
        this.listener = listener;
        this.orderPayInfo = orderPayInfo;
    }

    @Override
    protected View createView(ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.prompt_payfor, container, false);
    }

    @Override
    protected void bindData() {
        // These tag values become the pay type passed to the listener, so changing them changes
        // what onPayTypeSelected receives. They must be set before the preselection below and
        // before any tap, because the click handler unboxes the tag and a missing tag would throw.
        mLlAli.setTag(2);
        mLlWeix.setTag(3);
        mLlBalance.setTag(1);
        bindCostInfo(orderPayInfo);
        // Reuses the tap handler to select the first row, which sets selectedPayType to 2 and
        // highlights only its icon.
        onViewClicked(mLlAli);
    }


    public interface PayTypeListener {
        void onPayTypeSelected(int payType);
    }

    public void bindCostInfo(OrderPayInfo info) {
        // Every amount below comes from this one CostInfo. This method never changes the
        // visibility of the start and mileage rows, while each optional row is hidden when its
        // summed amount is exactly zero.
        CostInfo costInfo = info.getCarOrderFee();
        mTvSum.setText(AppUtils.formatString(mYuan, costInfo.getTotalPrice()));

        //起步价
        String startMile = "起步价(包含2公里)";
        mTvStartText.setText(startMile);
        mTvStartMoney.setText(AppUtils.formatString(mYuan, costInfo.getStartPrice()));
        mTvMileageMoney.setText(AppUtils.formatString(mYuan, costInfo.getMileagePrice()));

        //时长费
        mTvTime.setText(AppUtils.formatDuration(costInfo.getTimediff() * 60));

        //慢速费
        double slowPrice = AppUtils.sumDecimalStrings(costInfo.getSlowPrice());
        // Only an exact zero hides the row. Any other value, including a negative one, shows it,
        // with the unsummed value formatted.
        if (0d == slowPrice) {
            mLlLow.setVisibility(View.GONE);
        } else {
            mLlLow.setVisibility(View.VISIBLE);
            mTvLowMoney.setText(AppUtils.formatString(mYuan, costInfo.getSlowPrice()));
        }

        //远途费
        double longDistance = AppUtils.sumDecimalStrings(costInfo.getLongPrice());
        if (0d == longDistance) {
            mLlLong.setVisibility(View.GONE);
        } else {
            mLlLong.setVisibility(View.VISIBLE);
            mTvLongText.setText("");
            mTvLongMoney.setText(AppUtils.formatString(mYuan, costInfo.getLongPrice()));
        }

        //服务费
        double service = AppUtils.sumDecimalStrings(costInfo.getServicePrice());
        if (0d == service) {
            mLlService.setVisibility(View.GONE);
        } else {
            mTvServiceMoney.setText(AppUtils.formatString(mYuan, costInfo.getServicePrice()));
            mLlService.setVisibility(View.VISIBLE);
        }
        //通行费
        double height = AppUtils.sumDecimalStrings(costInfo.getTollPrice());
        if (0d == height) {
            mLlHeight.setVisibility(View.GONE);
        } else {
            mLlHeight.setVisibility(View.VISIBLE);
            mTvHeightMoney.setText(AppUtils.formatString(mYuan, costInfo.getTollPrice()));
        }
        //现金券
        double coupons = AppUtils.sumDecimalStrings(costInfo.getCouponPrice());
        if (0d == coupons) {
            mLlCoupons.setVisibility(View.GONE);
        } else {
            mLlCoupons.setVisibility(View.VISIBLE);
            String couponPrice = AppUtils.formatString(mYuan, costInfo.getCouponPrice());
            mTvCoupons.setText(couponPrice);

        }

        // The balance row is offered only when the balance is strictly greater than the total, so
        // a balance of 30 against a total of 30 hides it.
        double balance = AppUtils.sumDecimalStrings(info.getBalance());
        double total = AppUtils.sumDecimalStrings(costInfo.getTotalPrice());
        if (balance > total) {
            mLlBalance.setVisibility(View.VISIBLE);
        } else {
            mLlBalance.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked() {

        // Sends the stored tag value, not a view, so the listener sees only the integer set in
        // bindData.
        listener.onPayTypeSelected(selectedPayType);
    }


    @OnClick({R.id.ll_ali, R.id.ll_weix, R.id.ll_balance})
    public void onViewClicked(View view) {

        // Each icon's row is compared with the clicked view by identity, so when view is one of
        // the three rows, exactly one icon shows the selected image.
        mIvAli.setImageResource(view == mLlAli ? R.mipmap.select_pay : R.mipmap.un_select_pay);
        mIvWeix.setImageResource(view == mLlWeix ? R.mipmap.select_pay : R.mipmap.un_select_pay);
        mIvBalance.setImageResource(view == mLlBalance ? R.mipmap.select_pay : R.mipmap.un_select_pay);
        // The tag must be an Integer, since the cast unboxes it.
        selectedPayType = (int) view.getTag();

    }
}
