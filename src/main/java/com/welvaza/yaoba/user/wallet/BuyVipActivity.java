/*
 * Sells a membership tier. The user picks a tier (vipType 2 or 3) and a payment channel (payType 2
 * or 3), and the buy button sets paying and calls startPay. startPay requests a payment signature,
 * and BasePayCallback hands the result to the Alipay or WeChat branch. The Alipay branch reposts
 * the SDK result as a PayResult event, and onPayEvent handles it on the main thread. The paying
 * flag links the two halves: results that arrive when no purchase was started here are ignored.
 */
package com.welvaza.yaoba.user.wallet;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.payresult.PayResult;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.BasePayCallback;
import com.welvaza.yaoba.base.PayListener;
import com.welvaza.yaoba.user.wallet.bean.PayInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.http.WebActivity;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买会员
 */

public class BuyVipActivity extends BaseActivity {
    public static final int TYPE_ONE=1;
    public static final int TYPE_TWO=2;

    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.tv_vip_two)
    TextView tvVipTwo;
    @BindView(R.id.tv_vip_one)
    TextView tvVipOne;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.rl_ali)
    AutoRelativeLayout rlAli;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.rl_weixin)
    AutoRelativeLayout rlWeixin;
    @BindView(R.id.buy_rule)
    TextView tvBuyRule;

    private  ApiManager apiClient;
    /**
     * Set to 2 by tv_vip_one and 3 by tv_vip_two. It decides both the amount sent in startPay and
     * the rank stored after a successful payment.
     */
    private int vipType=2;
    /**
     * 2 is shown by the ivAli icon and 3 by the ivWeixin icon, as updatePayType maps them.
     */
    private int payType = 2;
    /**
     * Gates onPayEvent, so only a payment started by this screen's buy button is acted on.
     */
    private boolean paying=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        initRuleText();

        apiClient=ApiManager.getInstance();
        bindTouchClick(tvVipOne);
        bindTouchClick(tvVipTwo);
    }


    @OnClick({R.id.tv_vip_two, R.id.tv_vip_one, R.id.rl_ali, R.id.rl_weixin, R.id.btn_buy_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_two:
                vipType=3;
                view.requestFocus();
                break;
            case R.id.tv_vip_one:
                vipType=2;
                view.requestFocus();
                break;
            case R.id.rl_ali:
                payType = 2;
                updatePayType(payType);
                break;
            case R.id.rl_weixin:
                payType= 3;
                updatePayType(payType);
                break;
            case R.id.btn_buy_vip:
                paying=true;//开始支付
                startPay();
                break;
        }
    }

    public void startPay() {
        final MaterialDialog  dialog = AppUtils.buildMessageDialogRes(this,R.string.pay_ing,R.string.get_pay_info);
        dialog.show();
        // The amount follows vipType: 2 sends 5000 and anything else sends 999. For example,
        // tapping tv_vip_two makes vipType 3, so 999 is sent together with vipType 3.
        ApiManager.getInstance().getPaySign(payType,"",vipType==2?5000:999,
                vipType,2,new BasePayCallback(this) {
            @Override
            protected void onBalancePay(PayInfo info) {
            }
            @Override
            protected void onWechatPay(PayInfo Info) {
                AppUtils.payWithWechat(Info,new PayListener(){

                });
            }
            @Override
            protected void onAlipayPay(PayInfo payInfo) {
                AppUtils.payWithAlipay(BuyVipActivity.this, payInfo,new PayListener(){
                    @Override
                    public void onNext(Object result) {
                        // The Alipay SDK result arrives as a plain Object and is cast to a string
                        // map, then turned into an event. This way success and failure are handled
                        // in one place, onPayEvent.
                        onPayResult((Map) result);
                    }

                    public void onPayResult(Map<String, String> resultMap) {
                        AppUtils.postEvent(new PayResult(resultMap));
                    }
                });
            }
            @Override
            public void onComplete() {
                // Dismisses the "getting pay info" dialog once the signature request finishes,
                // whichever branch ran.
                dialog.dismiss();
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayResult payResult){
        // Resetting the flag before acting means a duplicate event for the same payment is
        // ignored.
        if(!paying)return;
        paying=false;
        if(payResult.getSuccess()){
            ToastUtil.showShortToastRes(this,R.string.pay_success);
            // Only the cached session user gets the new rank here, equal to the tier that was paid
            // for.
            UserSession.getInstance().getUser().setRank(vipType);
            finishDelayed(1000L);
        }else{
            ToastUtil.showShortToastRes(this,R.string.pay_failed);
        }
    }
    /**
     * Exactly one icon is selected for type 2 or 3. Any other value shows both icons unselected.
     */
    public void updatePayType(int type) {
        ivAli.setImageResource(type == 2 ? R.mipmap.select_pay : R.mipmap.un_select_pay);
        ivWeixin.setImageResource(type == 3 ? R.mipmap.select_pay : R.mipmap.un_select_pay);
    }



    public void initRuleText() {
        // A user whose cached rank is already 3 cannot pick the tier that tv_vip_two selects.
        if(UserSession.getInstance().getUser().getRank()==3){
            tvVipTwo.setEnabled(false);
        }
        tvBuyRule.setText(AppUtils.getStringById(this, R.string.buy_vip_hint));
        // The rule text is set first, then a tappable link string is appended that opens
        // WebActivity with argument 0.
        SpannableString spanString = new SpannableString(AppUtils.getStringById(BuyVipActivity.this, R.string.buy_vip_hint2));
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AppUtils.getColorById(BuyVipActivity.this, R.color.default_content_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                startActivity(WebActivity.createIntent(BuyVipActivity.this, 0));
            }
        };
        spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second argument true makes 12 a dip size, so the link text scales with screen
        // density rather than raw pixels.
        spanString.setSpan(new AbsoluteSizeSpan(12, true), 0, spanString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBuyRule.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        tvBuyRule.append(spanString);
        // Without LinkMovementMethod, the TextView never passes touches to the ClickableSpan and
        // the link does nothing.
        tvBuyRule.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
