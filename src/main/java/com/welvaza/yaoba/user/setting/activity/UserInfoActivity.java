/*
 * Shows the signed-in user's profile screen with VIP rank, name, phone, real-name certification
 * status and, for some session states, a driver certification row. initViews reads everything from
 * the UserSession singleton. onResume runs it again, so the labels refresh after another screen
 * was on top. The certification status also sets driverInfoEnabled, which onViewClicked checks
 * before opening DriverInfoActivity.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import config.AppConstants;
import app.session.UserSession;
import app.util.AppUtils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.driver.info.DriverInfoActivity;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserInfoActivity extends BaseActivity{
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_cert)
    TextView tvNameCert;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.rl_car_cert)
    AutoRelativeLayout rlCarCert;
    @BindView(R.id.tv_driver_cert)
    TextView tvDriverCert;
    @BindView(R.id.tv_vip)
    TextView tvVip;

    @BindView(R.id.driver_regist_line)
    View driverLine;

    /**
     * True only while certification status is 0. It is reset to false at the start of each
     * initViews pass, so a status change seen on resume takes effect.
     */
    private  boolean driverInfoEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(AppUtils.getStringById(this,R.string.user_info));

        UserSession cacheUser = UserSession.getInstance();

        String vipStr = "";
        // Ranks 1 to 3 pick the name at the same index. Any other rank, e.g. 0, leaves the VIP
        // label as an empty string.
        switch (cacheUser.getUser().getRank()){
            case 1:
                vipStr = AppConstants.vipLevelNames[1];
                break;
            case 2:
                vipStr = AppConstants.vipLevelNames[2];
                break;
            case 3:
                vipStr = AppConstants.vipLevelNames[3];
                break;
        }

        tvVip.setText(vipStr);
        tvName.setText(cacheUser.getUser().getUsername());
        tvPhone.setText(cacheUser.getUser().getPhone());

        String hintStr = "";
        driverInfoEnabled = false;
        // Certification codes 0 to 3 index certStatusNames directly, and other codes leave the
        // hint empty. Only code 2 turns the text blue.
        switch (cacheUser.getUser().getCertificationStatus()){
            case 0:
                hintStr = AppConstants.certStatusNames[0];
                driverInfoEnabled = true;
                break;
            case 1:
                hintStr = AppConstants.certStatusNames[1];
                break;
            case 2:
                hintStr = AppConstants.certStatusNames[2];
                tvNameCert.setTextColor(AppUtils.getColorById(this,R.color.default_submit_blue_color));
                break;
            case 3:
                hintStr = AppConstants.certStatusNames[3];
                break;
        }
        tvNameCert.setText(hintStr);
        // Session state 1 hides the driver row and its divider. Any other state shows both and
        // fills the driver label.
        if(cacheUser.getState() == 1){
            rlCarCert.setVisibility(View.GONE);
            driverLine.setVisibility(View.GONE);
        }else {
            rlCarCert.setVisibility(View.VISIBLE);
            driverLine.setVisibility(View.VISIBLE);
            String driverStr = "";
            // Driver codes 0 and 1 use the same index, but code 2 shows certStatusNames[3] and
            // code 3 shows certStatusNames[2]. Only code 1 turns the text blue.
            switch (cacheUser.getUser().getDriverRegistStatus()){
                case 0:
                    driverStr = AppConstants.certStatusNames[0];
                    break;
                case 1:
                    driverStr = AppConstants.certStatusNames[1];
                    tvDriverCert.setTextColor(AppUtils.getColorById(this,R.color.default_submit_blue_color));
                    break;
                case 2:
                    driverStr = AppConstants.certStatusNames[3];
                    break;
                case 3:
                    driverStr = AppConstants.certStatusNames[2];
                    break;
            }
            tvDriverCert.setText(driverStr);
        }
    }

    @OnClick({R.id.rl_car_cert, R.id.rl_name_cert})
    public void onViewClicked(View view) {
        // Both rows route here, but only the car-cert row acts, and only when driverInfoEnabled is
        // true. A click on the name-cert row matches no case and does nothing.
        switch (view.getId()) {
            case R.id.rl_car_cert:
                if(driverInfoEnabled)openActivity(DriverInfoActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the session so the labels reflect changes made while another screen was on top.
        initViews();
    }
}
