/*
 * Shows the help screen, where each of three rows opens a web page in WebActivity. initViews
 * stores a page type in each row's tag and picks user or driver pages by the session state. The
 * click handler reads that tag back, so the tags must be set before any tap arrives.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.utils.http.WebActivity;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoRelativeLayout;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.rl_fast)
    AutoRelativeLayout mRlFast;
    @BindView(R.id.rl_private)
    AutoRelativeLayout mRlPrivate;
    @BindView(R.id.rl_register)
    AutoRelativeLayout mRlRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.setting_item_help);

      // State 1 selects the USER page types, and any other value selects the DRIVER ones. The
      // register row gets the same type either way.
      if (UserSession.getInstance().getState() == 1) {
        mRlFast.setTag(WebActivity.TYPE_USER_FLASH_CAR);
        mRlPrivate.setTag(WebActivity.TYPE_USER_UNIQUE_CAR);
      } else {
        mRlFast.setTag(WebActivity.TYPE_DRIVER_FLASH_CAR);
        mRlPrivate.setTag(WebActivity.TYPE_DRIVER_UNIQUE_CAR);
      }

        mRlRegister.setTag(WebActivity.TYPE_REGISTER);

    }

    @OnClick({R.id.rl_fast, R.id.rl_private, R.id.rl_register})
    public void onViewClicked(View view) {
        // The tag is unboxed to int, so a row whose tag was never set would throw here.
        openWebPage((int) view.getTag());
    }

    public void openWebPage(int pageType) {
        startActivity(WebActivity.createIntent(this, pageType));
    }

}
