/*
 * Driver-side bill confirmation: on start it fetches the order's bill and shows the total and each
 * non-zero charge row. Plus and minus buttons let the driver add an extra whole-unit fee from 0 to
 * 99. The extra fee is counted in extraFee, mirrored in the fee view and folded into totalFee, so
 * the shown sum follows each tap. Confirming posts the fee text for the order; on success it opens
 * OrderDetailActivity for the same order and closes this screen. Leaving with back takes a second
 * press within two seconds of the first.
 */
package com.welvaza.yaoba.driver.business;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;
import app.util.ToastUtil;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.taxi.bean.CostInfo;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;

public class OrderInfoActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_start_money)
    TextView mTvStartMoney;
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
    @BindView(R.id.tv_long_money)
    TextView mTvLongMoney;
    @BindView(R.id.ll_long)
    AutoLinearLayout mLlLong;
    @BindView(R.id.tv_service_money)
    TextView mTvServiceMoney;
    @BindView(R.id.ll_service)
    AutoLinearLayout mLlService;
    @BindView(R.id.ll_height)
    AutoLinearLayout mLlHeight;
    @BindView(R.id.tv_coupons)
    TextView mTvCoupons;
    @BindView(R.id.ll_coupon)
    AutoLinearLayout mLlCoupon;
    @BindString(R.string.format_yuan)
    public String mYuan;

    /**
     * Null until the bill arrives. The plus and minus handlers check for null and, in that case,
     * change only the counter.
     */
    private BigDecimal totalFee;
    @BindView(R.id.et_fee)
    TextView mEtFee;
    /**
     * Whole units in 0..99, kept in step with the text of mEtFee, so the buttons never have to
     * parse the view.
     */
    private int extraFee;
    private OrderInfo orderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.confirm_order);
        orderInfo = getIntent().getParcelableExtra("order_id");
        ApiManager.getInstance()
                  .getBillForDriver(orderInfo.getOrderId(), new ResponseCallback<CostInfo>(this) {
                      @Override
                      protected void onSuccess(CostInfo data) {
                          showCostInfo(data);
                      }
                  });

        // Initial state of the extra fee: 0 shown and 0 counted.
        mEtFee.setText("0");
        extraFee = 0;

    }


    /**
     * Builds the sum from the server total plus the current extraFee, then shows or hides each
     * optional charge row depending on whether its amount is non-zero.
     */
    private void showCostInfo(CostInfo costInfo) {
        // BigDecimal keeps later ±1 steps exact. For example, a total of 23.5 with extraFee 2
        // gives 25.5, and taps made before the bill arrived are already counted.
        totalFee = new BigDecimal(costInfo.getTotalPrice()).add(new BigDecimal(extraFee));
        mTvSum.setText(AppUtils.formatString(mYuan, totalFee.toString()));
        mTvStartMoney.setText(AppUtils.formatString(mYuan, costInfo.getStartPrice()));
        // timediff is multiplied by 60 before formatting, so a value of 15 is passed as 900.
        mTvTime.setText(AppUtils.formatDuration(costInfo.getTimediff() * 60));
        // The double from sumDecimalStrings is only tested against zero; the visible row shows the
        // raw charge string.
        double mileage = AppUtils.sumDecimalStrings(costInfo.getMileagePrice());
        if (0 != mileage) {
            mLlMileage.setVisibility(View.VISIBLE);
            mTvMileageMoney.setText(AppUtils.formatString(mYuan, costInfo.getMileagePrice()));
        } else {
            mLlMileage.setVisibility(View.GONE);
        }
        double slowPrice = AppUtils.sumDecimalStrings(costInfo.getSlowPrice());
        if (0 != slowPrice) {
            mLlLow.setVisibility(View.VISIBLE);
            mTvLowMoney.setText(AppUtils.formatString(mYuan, costInfo.getSlowPrice()));
        } else {
            mLlLow.setVisibility(View.GONE);
        }
        double longPrice = AppUtils.sumDecimalStrings(costInfo.getLongPrice());
        if (0 != longPrice) {
            mLlLong.setVisibility(View.VISIBLE);
            mTvLongMoney.setText(AppUtils.formatString(mYuan, costInfo.getLongPrice()));
        } else {
            mLlLong.setVisibility(View.GONE);
        }
        double servicePrice = AppUtils.sumDecimalStrings(costInfo.getServicePrice());
        if (0 != servicePrice) {
            mLlService.setVisibility(View.VISIBLE);
            mTvServiceMoney.setText(AppUtils.formatString(mYuan, costInfo.getServicePrice()));
        } else {
            mLlService.setVisibility(View.GONE);
        }
        double couponPrice = AppUtils.sumDecimalStrings(costInfo.getCouponPrice());
        if (0 != couponPrice) {
            mLlCoupon.setVisibility(View.VISIBLE);
            mTvCoupons.setText(AppUtils.formatString(mYuan, costInfo.getCouponPrice()));
        } else {
            mLlCoupon.setVisibility(View.GONE);
        }
        // This row is hidden whatever the bill holds.
        mLlHeight.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_income, R.id.fee_add, R.id.fee_subtract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_income:
                // The text of the fee view is what gets sent, not extraFee.
                String fee = mEtFee.getText()
                                    .toString()
                                    .trim();
                try {
                    // Parsed only as a check. A non-numeric value throws and lands in the catch,
                    // which shows a toast instead of sending. The catch also covers any exception
                    // thrown while the request is being started.
                    Double.parseDouble(fee);

                    ApiManager.getInstance()
                              .confirmBill(orderInfo.getOrderId(), fee, new ResponseCallback<String>(this) {
                                  @Override
                                  protected void onSuccess(String data) {
                                      onIncomeSuccess(data);
                                  }

                                  protected void onIncomeSuccess(String data) {
                                      // Passes the same OrderInfo on, so the rating screen can use
                                      // its order id.
                                      startActivity(OrderDetailActivity.newIntent(OrderInfoActivity.this, orderInfo));
                                      OrderInfoActivity.this.finish();
                                  }
                              });
                } catch (Exception e) {
                    ToastUtil.showShortToastRes(this, R.string.money_error_agin_input);
                }
                break;
            case R.id.fee_add:
                // Upper bound 99: at the limit a toast shows, and break leaves the switch with
                // nothing changed.
                if (extraFee == 99) {
                    ToastUtil.showShortToastRes(this, R.string.warn_exceed_max_high_speed_fee);
                    break;
                }
                extraFee++;
                mEtFee.setText(String.valueOf(extraFee));
                // Moves the total by exactly one unit per tap, so it stays equal to the server
                // total plus extraFee.
                if (totalFee != null) {
                    totalFee = totalFee.add(BigDecimal.ONE);
                    mTvSum.setText(AppUtils.formatString(mYuan, totalFee.toString()));
                }
                break;
            case R.id.fee_subtract:
                // Lower bound 0, so the extra fee never goes negative.
                if (extraFee == 0) {
                    ToastUtil.showShortToastRes(this, R.string.warn_exceed_min_high_speed_fee);
                    break;
                }
                extraFee--;
                mEtFee.setText(String.valueOf(extraFee));
                if (totalFee != null) {
                    totalFee = totalFee.subtract(BigDecimal.ONE);
                    mTvSum.setText(AppUtils.formatString(mYuan, totalFee.toString()));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Time of the last back press that was intercepted. It starts at 0, so the first press is
     * always intercepted.
     */
    private long lastBackPressTime;

    @Override
    protected boolean handleBackPress() {
        // A press within 2000 ms of the stored time returns false and is not intercepted.
        // Otherwise the time is stored, a hint toast shows and true is returned. Presses at t and
        // t+1500 pass on the second; with t+2500 the second press is intercepted again.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            return false;
        }
        lastBackPressTime = System.currentTimeMillis();

        ToastUtil.showShortToastRes(this, R.string.un_confirm_money_hint);
        return true;
    }

    /**
     * Uses the same extra key as OrderDetailActivity.newIntent; initViews reads it back.
     */
    public static Intent newIntent(Context context, OrderInfo orderInfo) {

        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("order_id", orderInfo);
        return intent;
    }
}
