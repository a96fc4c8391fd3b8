/*
 * Collects a rating for one order and submits it. initViews reads the order id from the intent
 * that newIntent builds and shows all four tags as unselected; tapping a tag flips a flag in a
 * parallel boolean array. The submit button turns the stars into a score and joins the chosen tag
 * texts and the trimmed comment into one string for evaluateCarOrder. While the request runs, a
 * loading dialog shows and submit is disabled; onComplete undoes both, and success shows a toast
 * and closes the screen.
 */
package com.welvaza.yaoba.user.taxi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;
import app.util.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.welvaza.yaoba.utils.view.StarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The passenger rates a paid ride: stars, quick tags and a comment.
 */
public class EvaluationActivity extends BaseActivity {
    private static final String EXTRA_ORDER_ID = "order_id";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.iv_select_one)
    ImageView mIvSelectOne;
    @BindView(R.id.iv_select_two)
    ImageView mIvSelectTwo;
    @BindView(R.id.iv_select_three)
    ImageView mIvSelectThree;
    @BindView(R.id.iv_select_four)
    ImageView mIvSelectFour;
    @BindView(R.id.tv_text_one)
    TextView mTvTextOne;
    @BindView(R.id.tv_text_two)
    TextView mTvTextTwo;
    @BindView(R.id.tv_text_three)
    TextView mTvTextThree;
    @BindView(R.id.tv_text_four)
    TextView mTvTextFour;
    @BindView(R.id.sl_star)
    StarLayout mSlStar;
    @BindView(R.id.et_evaluation)
    EditText mEtEvaluation;

    private TextView[] tagTexts;
    private ImageView[] tagImages;
    /**
     * One flag per tag, indexed like tagTexts and tagImages, so position i in all three arrays is
     * the same tag; its length of 4 matches the four views those arrays hold.
     */
    private final boolean[] tagSelected = new boolean[4];
    /**
     * Stays null if the intent was built without the extra, and is passed to the request as it is.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText("评价");
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // The order here fixes the index each tag uses in tagSelected and its place in the
        // submitted content.
        tagTexts = new TextView[]{mTvTextOne, mTvTextTwo, mTvTextThree, mTvTextFour};
        tagImages = new ImageView[]{mIvSelectOne, mIvSelectTwo, mIvSelectThree, mIvSelectFour};
        // Every tag starts with the unselected icon, matching the all-false flags in tagSelected.
        for (ImageView image : tagImages) {
            image.setImageResource(R.mipmap.un_select_pay);
        }
    }

    @OnClick({R.id.tv_text_one, R.id.tv_text_two, R.id.tv_text_three, R.id.tv_text_four})
    public void onViewClicked(View view) {
        // Finds the tapped text by identity; its index flips the flag and the icon, so a second
        // tap deselects the tag.
        for (int i = 0; i < tagTexts.length; i++) {
            if (tagTexts[i] == view) {
                tagSelected[i] = !tagSelected[i];
                tagImages[i].setImageResource(tagSelected[i] ? R.mipmap.select_pay : R.mipmap.un_select_pay);
            }
        }
    }

    /** Submits 20 points a star; the content is the chosen tags followed by the comment. */
    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // Tags go in on-screen order. With the first and third tags (texts A and C) chosen and the
        // comment "ok", the content is "A，C，ok". With nothing chosen and an empty comment, it is
        // an empty string.
        List<CharSequence> parts = new ArrayList<>();
        for (int i = 0; i < tagTexts.length; i++) {
            if (tagSelected[i]) {
                parts.add(tagTexts[i].getText());
            }
        }
        // A blank or whitespace-only comment is dropped, so no trailing separator is added after
        // the tags.
        String comment = mEtEvaluation.getText().toString().trim();
        if (!TextUtils.isEmpty(comment)) {
            parts.add(comment);
        }
        final MaterialDialog loadingDialog = AppUtils.buildMessageDialogRes(this,
                R.string.conform_ing, R.string.confirm_ing_wait);
        loadingDialog.show();
        // Blocks a second submit while this request is in flight; onComplete enables it again.
        mBtSubmit.setEnabled(false);
        // The score is 20 per star, so 4 stars send 80.
        ApiManager.getInstance()
                  .evaluateCarOrder(orderId, 20 * mSlStar.getStarNumber(), TextUtils.join("，", parts), false, new ResponseCallback<String>(this) {
                      @Override
                      public void onComplete() {
                          loadingDialog.dismiss();
                          mBtSubmit.setEnabled(true);
                      }

                      @Override
                      protected void onSuccess(String data) {
                          ToastUtil.showShortToastRes(EvaluationActivity.this, R.string.evaluate_success);
                          // This code closes the screen only on success; otherwise the stars, tags
                          // and comment stay in place for another submit.
                          finish();
                      }
                  });
    }

    /**
     * Puts the order id under EXTRA_ORDER_ID, the key initViews reads it back from.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, EvaluationActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }
}
