/*
 * Lets a driver pick one of four preset cancellation reasons and cancel an order. initViews reads
 * the order id from the intent that newIntent builds and preselects the first reason. Each reason
 * tap enables only its own image and records its text. Confirm first asks the server for a
 * pre-cancel result and sums it. If that sum is not zero, a money warning dialog must be confirmed
 * before the cancel request is sent. A successful cancel posts a ResultFlag event, shows a toast
 * and closes the screen 500 ms later.
 */
package com.welvaza.yaoba.driver.working.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import app.model.ResultFlag;
import app.util.AppUtils;
import app.util.ToastUtil;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.DialogCallback;
import com.welvaza.yaoba.base.PayListener;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;

import io.reactivex.Observable;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChangeOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.iv_two)
    ImageView mIvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.iv_three)
    ImageView mIvThree;
    @BindView(R.id.tv_four)
    TextView mTvFour;
    @BindView(R.id.iv_four)
    ImageView mIvFour;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindViews({R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four})
    List<ImageView> views;
    /**
     * Trimmed text of the last tapped reason label; sent as the reason in cancelOrder.
     */
    private String selectedContent;
    private String orderId;
    /**
     * Built on each confirm tap and reused by cancelOrder, so cancelOrder relies on the confirm
     * handler having run first.
     */
    private MaterialDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_order;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void initViews() {
        // The key must match the one newIntent writes; getStringExtra gives null if the activity
        // was started without it.
        orderId = getIntent().getStringExtra("order_id");
        mTvTitle.setText(R.string.request_change_order);
        // Each label carries its image view as a tag, so the shared handler can find which
        // indicator to enable from the tapped view alone.
        mTvOne.setTag(mIvOne);
        mTvTwo.setTag(mIvTwo);
        mTvThree.setTag(mIvThree);
        mTvFour.setTag(mIvFour);
        // Preselecting the first reason means selectedContent already holds a value before any
        // confirm tap.
        onViewClicked(mTvOne);
    }

    @OnClick({R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four})
    public void onViewClicked(View view) {
        // All four indicators are disabled before the tapped one is enabled, so exactly one is
        // enabled at a time; tapping the current reason again keeps it selected.
        for (ImageView imageView : views) {
            imageView.setEnabled(false);
        }
        selectedContent = ((TextView) view).getText().toString().trim();
        ((View) view.getTag()).setEnabled(true);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        loadingDialog = AppUtils.buildMessageDialogRes(ChangeOrderActivity.this, R.string.cancel_ing, R.string.cancel_ing_wait);
        loadingDialog.show();
        ApiManager.getInstance().preCancelCarOrder(orderId, new ResponseCallback<String>(this) {
            @Override
            protected void onSuccess(String data) {
                onCancelConfirmed(data);
            }

            protected void onCancelConfirmed(String result) {
                confirmCancel(result);
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        });
    }

    private void confirmCancel(String result) {
        //处理金额
        double sum = AppUtils.sumDecimalStrings(result);
        // Only a sum of exactly 0.0 cancels straight away; any other value, for example 5.0, shows
        // the warning and cancels only from its confirm callback.
        if (0.0 != sum) {
            AppUtils.buildConfirmDialogResWithListener(this, R.string.money_hint, R.string.cancel_order_dialog_money_content, new DialogCallback() {
                @Override
                public void onConfirm(@NonNull MaterialDialog dialog) {
                    cancelOrder(selectedContent);
                }
            }).show();
        } else {
            cancelOrder(selectedContent);
        }
    }

    private void cancelOrder(String reason) {
        // Shows the same dialog again for the second request; its onComplete dismisses it.
        loadingDialog.show();
        ApiManager.getInstance().cancelCarOrder(orderId, reason, new ResponseCallback<OrderInfo>(ChangeOrderActivity.this) {

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(OrderInfo data) {
                // The event is posted before the screen closes, so listeners receive the cancel
                // result first.
                AppUtils.postEvent(new ResultFlag(true));
                ToastUtil.showShortToastRes(ChangeOrderActivity.this, R.string.cancel_success);
                // finish() runs when the timer emits, 500 ms after the toast is shown.
                Observable.timer(500L, TimeUnit.MILLISECONDS).subscribe(new PayListener<Long>() {
                    @Override
                    public void onNext(Long value) {
                        onTimerDone(value);
                    }

                    public void onTimerDone(Long value) {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Pairs with initViews: both use the "order_id" extra key.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, ChangeOrderActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

}
