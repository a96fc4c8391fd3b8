/*
 * Shows a driver's home screen with a side drawer of account links and a register button. The
 * button's label and action follow the user's driver registration status. initViews sets up the
 * drawer toggle, the title, the button label and the user name from UserSession, and onResume
 * refreshes the label. Taps on drawer entries open the matching activities. The register button
 * either opens DriverInfoActivity or shows a pending-review toast.
 */
package com.welvaza.yaoba.driver.working.activity;

import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ToastUtil;

import app.session.UserSession;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.driver.info.DriverInfoActivity;
import com.welvaza.yaoba.driver.info.MyCarActivity;
import com.welvaza.yaoba.user.setting.activity.InviteActivity;
import com.welvaza.yaoba.user.setting.activity.SettingActivity;
import com.welvaza.yaoba.user.setting.activity.UserInfoActivity;
import com.welvaza.yaoba.user.setting.activity.UserTravelActivity;
import com.welvaza.yaoba.user.wallet.WalletActivity;
import com.welvaza.yaoba.utils.view.AutoDrawerLayout;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoRelativeLayout;

public class DriverRegisterActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.personal_layout)
    AutoRelativeLayout mPersonalLayout;
    @BindView(R.id.tv_travel)
    TextView mTvTravel;
    @BindView(R.id.tv_wallet)
    TextView mTvWallet;
    @BindView(R.id.tv_car)
    TextView mTvCar;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.btn_set)
    Button mBtnSet;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.dl_root)
    AutoDrawerLayout mDlRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_register;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void initViews() {
        mToolBar.setNavigationIcon(R.mipmap.main_icon_personal);
        // The navigation icon only opens the drawer from the start edge, and only when it is
        // closed; it never closes the drawer.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!mDlRoot.isDrawerOpen(Gravity.START)) {
                    mDlRoot.openDrawer(Gravity.START);
                }
            }
        });
        mTvTitle.setText(R.string.main);
        updateRegisterButton();
        // The name is read from the session user once here, so onResume does not refresh it.
        mTvName.setText(UserSession.getInstance().getUser().getUsername());
    }

    /**
     * Status 1 gets the pending-review label; 0 and every other value, for example 2, get the
     * register label.
     */
    private void updateRegisterButton() {
        int status = UserSession.getInstance().getUser().getDriverRegistStatus();
        if (status == 0) {//未提交资料
            mBtnRegister.setText(R.string.yao_driver_register);
        } else if (1 == status) {//已提交待审核
            mBtnRegister.setText(R.string.yao_driver_register_audit);
        } else {
            mBtnRegister.setText(R.string.yao_driver_register);
        }
    }

    /**
     * btn_register is in this list but has no case in the switch, so this method does nothing for
     * it; the no-argument handler below acts on that button.
     */
    @OnClick({R.id.tv_car, R.id.iv_head, R.id.tv_travel, R.id.tv_wallet, R.id.tv_invite, R.id.btn_set, R.id.tv_user, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car://车辆
                openActivity(MyCarActivity.class);
                break;
            case R.id.iv_head://用户信息
                openActivity(UserInfoActivity.class);
                break;
            case R.id.tv_travel://出行历程
                openActivity(UserTravelActivity.class);
                break;
            case R.id.tv_wallet://钱包
                openActivity(WalletActivity.class);
                break;
            case R.id.tv_invite://邀请
                openActivity(InviteActivity.class);
                break;
            case R.id.btn_set://设置页
                openActivity(SettingActivity.class);
                break;
            // The user entry calls switchToUser instead of opening an activity.
            case R.id.tv_user:
                switchToUser();
                break;
        }
    }

    @OnClick(R.id.btn_register)
    public void onViewClicked() {//司机注册
        // Uses the same mapping as updateRegisterButton, so the action matches the label: 1 shows
        // a toast, and any other value opens DriverInfoActivity.
        int status = UserSession.getInstance().getUser().getDriverRegistStatus();
        if (status == 0) {//未提交资料
            openActivity(DriverInfoActivity.class);
        } else if (1 == status) {//已提交待审核
            ToastUtil.showShortToastRes(this, R.string.yao_driver_register_audit);
        } else {
            openActivity(DriverInfoActivity.class);
        }
    }

    /**
     * Relabels the button every time the screen returns to the front, so a status change made
     * while another screen was showing appears here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateRegisterButton();
    }
}
