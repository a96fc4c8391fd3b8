/*
 * Shows the driver's car details. initViews sets the title and calls loadCarInfo, which queries
 * car info through ApiManager and, on success, fills the type and plate number views, each
 * prefixed with its label string.
 */
package com.welvaza.yaoba.driver.info;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import app.util.AppUtils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.driver.bean.CarInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;

public class MyCarActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_color)
    TextView mTvColor;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_car;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.may_car);
        loadCarInfo();
    }

    public void loadCarInfo() {
        ApiManager.getInstance().queryCarInfo(new ResponseCallback<CarInfo>(this) {

            @Override
            protected void onSuccess(CarInfo data) {
                // A null result leaves the views as the layout defines them.
                if (data != null) {
                    // The label resource and the value are joined directly, with nothing in
                    // between unless the label contains it.
                    mTvType.setText(AppUtils.getStringById(MyCarActivity.this, R.string.car_type2) + data.getCarType());
                    mTvNumber.setText(AppUtils.getStringById(MyCarActivity.this, R.string.license_number2) + data.getPlateNumber());
                }
            }
        });
    }
}
