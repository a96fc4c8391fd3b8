package com.welvaza.yaoba.base;

import android.content.Context;
import android.text.TextUtils;

import com.welvaza.yaoba.user.wallet.bean.PayInfo;

/**
 * The answer to a payment request, handed to the hook of the way it is paid: from the balance
 * (already settled), through WeChat (a prepay id) or through Alipay (an order sign).
 */
public abstract class BasePayCallback extends ResponseCallback<PayInfo> {

    public BasePayCallback(Context context) {
        super(context);
    }

    @Override
    protected final void onSuccess(PayInfo payInfo) {
        if (payInfo.getYaobaPayStatus() > 0) {
            onBalancePay(payInfo);
        } else if (!TextUtils.isEmpty(payInfo.getPrepayid())) {
            onWechatPay(payInfo);
        } else {
            onAlipayPay(payInfo);
        }
    }

    protected abstract void onBalancePay(PayInfo payInfo);

    protected abstract void onWechatPay(PayInfo payInfo);

    protected abstract void onAlipayPay(PayInfo payInfo);
}
