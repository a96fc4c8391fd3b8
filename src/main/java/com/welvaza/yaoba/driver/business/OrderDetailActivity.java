/*
 * Rating screen for a finished order: it shows the order's start and end places and lets the user
 * toggle anonymity, pick stars and type text. It then sends the rating and closes once the call
 * succeeds. The OrderInfo arrives as a Parcelable extra under the key "order_id"; newIntent puts
 * it and initViews reads it, so the screen must be started with an intent carrying that extra.
 * Click handling for the three tappable views is wired by the Butter Knife binding class.
 */
package com.welvaza.yaoba.driver.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;
import app.util.ToastUtil;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.welvaza.yaoba.utils.view.StarLayout;

import com.afollestad.materialdialogs.MaterialDialog;

public class OrderDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.iv_rename)
    ImageView ivRename;
    @BindView(R.id.sl_star)
    StarLayout mSlStar;
    @BindView(R.id.et_cntent)
    EditText mEtCntent;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    /**
     * Starts true, so a rating sent without touching the toggle goes out as anonymous; only the
     * iv_rename click flips it.
     */
    private boolean anonymous = true;
    /**
     * Set once in initViews from the intent extra; submitEvaluation reads its order id.
     */
    private OrderInfo orderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.order_detail);
        // Precondition: the intent must carry this extra, because the very next line dereferences
        // the object.
        orderInfo = getIntent().getParcelableExtra("order_id");
        mTvStart.setText(orderInfo.getPlaceStart());
        mTvEnd.setText(orderInfo.getPlaceEnd());
    }


    @OnClick({R.id.continue_business, R.id.iv_rename})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rename:
                // The icon is picked before the flag flips, so it shows the new state: when
                // anonymous was true it becomes false and the unselected icon appears.
                if (anonymous) {
                    ivRename.setImageResource(R.mipmap.un_select_pay);
                } else {
                    ivRename.setImageResource(R.mipmap.select_pay);
                }
                anonymous = !anonymous;
                break;
            case R.id.continue_business:
                submitEvaluation();

                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, reads the star count and trimmed text, and posts them. The dialog
     * is dismissed from the callback's onComplete rather than from onSuccess.
     */
    private void submitEvaluation() {
        MaterialDialog loadingDialog = AppUtils.buildMessageDialogRes(this,
                R.string.conform_ing, R.string.confirm_ing_wait);
        loadingDialog.show();
        int starNumber = mSlStar.getStarNumber();
        String content = mEtCntent.getText().toString()
                                 .trim();
        // The star count is scaled by 20 before sending, so 4 stars send 80 and 5 stars send 100.
        ApiManager.getInstance()
                  .evaluateCarOrder(orderInfo.getOrderId(), 20 * starNumber, content, anonymous, new ResponseCallback<String>(this) {
                      @Override
                      public void onComplete() {
                          loadingDialog.dismiss();
                      }

                      @Override
                      protected void onSuccess(String data) {
                          onEvaluateSuccess(data);
                      }

                      // Shows a toast and finishes this screen, which returns the user to the
                      // screen below it on the back stack.
                      protected void onEvaluateSuccess(String data) {
                          ToastUtil.showShortToastRes(OrderDetailActivity.this, R.string.evaluate_success);
                          OrderDetailActivity.this.finish();
                      }
                  });
    }

    /**
     * ACTION_DIAL only opens the dialer and does not place the call itself. The new-task flag
     * starts it in its own task.
     */
    @OnClick(R.id.ll_call)
    public void onViewClicked() {
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(""));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneIntent);
    }


    /**
     * Bundles the whole OrderInfo under the key initViews reads. OrderInfoActivity calls this
     * after a bill is confirmed.
     */
    public static Intent newIntent(Context context, OrderInfo orderInfo) {

        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderInfo);
        return intent;
    }
}
