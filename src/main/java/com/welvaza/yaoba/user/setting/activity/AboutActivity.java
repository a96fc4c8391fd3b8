/*
 * Shows the about screen under a fixed title and hands the service telephone number to the phone
 * dialer when that row is tapped. BaseActivity takes the layout and toolbar from the overrides,
 * and initViews fills the title view.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.utils.view.AutoToolbar;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.setting_item_about);
    }

    @OnClick(R.id.service_telephone)
    public void onViewClicked() {
        // ACTION_DIAL only puts the number into the dialer, so the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
