/*
 * Shows the driver name, plate number and car type from the UserInfo given at construction, in a
 * trip-details layout. bindData fills the three text views only when that UserInfo is non-null;
 * otherwise they keep whatever the layout defines.
 */
package com.welvaza.yaoba.user.taxi.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseHolder;
import com.welvaza.yaoba.user.setting.bean.UserInfo;

//行程信息
public class TravelHolder extends BaseHolder {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    private UserInfo userInfo;

    public TravelHolder(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected void bindData() {
        // Each value is read through getCarInfo, so all three come from the same car record.
        if (userInfo != null) {

            tvName.setText(userInfo.getCarInfo().getDriverName());
            tvCarNumber.setText(userInfo.getCarInfo().getPlateNumber());
            tvCarType.setText(userInfo.getCarInfo().getCarType());
        }
    }

    @Override
    public View createView(ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.main_holder_trave, container, false);
    }

}
