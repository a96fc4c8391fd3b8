/*
 * Shows the pending trip's type label and money text while a reply is awaited. Its cancel button
 * posts a ResultFlag(false) event instead of calling anyone directly, so whoever subscribes
 * decides what cancelling means.
 */
package com.welvaza.yaoba.user.taxi.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.model.ResultFlag;
import app.util.AppUtils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseHolder;

public class WaitReplyHolder extends BaseHolder {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_cancel)
    Button btnCancel;



    /**
     * The default 2 is always replaced by the constructor argument.
     */
    private  int type=2;
    private String money;

    public WaitReplyHolder(int type, String money) {
        this.type = type;
        this.money = money;
    }


    @Override
    protected void bindData() {
        tvMoney.setText(money);
        // Only type 2 shows the first label. Any other value, such as 1 or 3, shows the second
        // label.
        tvType.setText(type==2?"顺风专车":"顺风快车");
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.main_holder_wait_reply, parent, false);
    }

    @OnClick(R.id.btn_cancel)
    public void onViewClicked() {
        // Fire-and-forget event. Nothing here waits for or checks a subscriber.
        AppUtils.postEvent(new ResultFlag(false));
    }
}
