/*
 * Collects a driver's registration form (two document photo sets, name, ID number, two dates,
 * plate number, car type and owner) and submits it. Each photo set comes back from UploadActivity
 * through onActivityResult as a path list stored under EXTRA_IMAGE. Both dates come from one
 * shared WheelPickerView in a bottom sheet, and registerDateSelected tells onDateSelected which
 * field to fill. On submit, checkRegisterInfo copies the form into the reused registerInfo, and
 * only a complete form is sent. On success the session user's driver status is updated and the
 * activity finishes.
 */
package com.welvaza.yaoba.driver.info;

import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;
import app.util.ToastUtil;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.driver.bean.DriverRegisterInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.welvaza.yaoba.utils.view.WheelPickerView;

import com.orhanobut.logger.Logger;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import app.util.AppUtils;

public class DriverInfoActivity extends BaseActivity implements WheelPickerView.DateSelectListener {
    /**
     * onActivityResult checks only REQUEST_CODE_REGISTRATION_PHOTO, so any other OK result is
     * treated as the driving photos.
     */
    public static final int REQUEST_CODE_DRIVING_PHOTO = 1;
    public static final int REQUEST_CODE_REGISTRATION_PHOTO = 0x10;
    /**
     * Passed to UploadActivity as its result key; UploadActivity returns its path list under this
     * same key.
     */
    public static final String EXTRA_IMAGE = "image";
    @BindView(R.id.tv_driving_photo)
    TextView mTvDrivingPhoto;
    @BindView(R.id.et_driver_name)
    EditText mEtDriverName;
    @BindView(R.id.et_driver_idcard)
    EditText mEtDriverIdcard;
    @BindView(R.id.tv_first_date)
    TextView mTvFirstDate;
    @BindView(R.id.tv_registration_photo)
    TextView mTvRegistrationPhoto;
    @BindView(R.id.et_car_type)
    EditText mEtCarType;
    @BindView(R.id.et_car_owner)
    EditText mEtCarOwner;
    @BindView(R.id.submit_audit)
    Button mSubmitAudit;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_register_date)
    TextView mTvRegisterDate;
    @BindView(R.id.et_car_number)
    EditText mEtCarNumber;
    /**
     * Null until UploadActivity returns; UploadActivity puts the front image at index 0 and the
     * back at index 1. The same holds for drivingPhotoPaths.
     */
    private ArrayList<String> registrationPhotoPaths;
    private String driverName;
    private String driverIdCard;
    private String carPlateNumber;
    private String carType;
    private String carOwner;
    /**
     * 0 means no date has been picked yet, and checkRegisterInfo rejects 0. The same applies to
     * carRegistDate.
     */
    private long firstDrawDate = 0;
    private long carRegistDate = 0;
    /**
     * Created on the first showDatePicker call and reused for both date fields, together with
     * timePicker.
     */
    private BottomSheetDialog dateDialog;
    private WheelPickerView timePicker;
    /**
     * Tells onDateSelected which date the shared picker is editing. It is set just before each
     * picker opens.
     */
    private boolean registerDateSelected;
    /**
     * Created on the first submit and kept afterwards, so a failed check can leave values from an
     * earlier attempt in it.
     */
    private DriverRegisterInfo registerInfo;
    private ArrayList<String> drivingPhotoPaths;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_info;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(getResources().getString(R.string.driver_info));
        // Each date view's tag holds the millis the picker opens at. It starts at now, and
        // onDateSelected replaces it with the chosen time.
        mTvFirstDate.setTag(System.currentTimeMillis());
        mTvRegisterDate.setTag(System.currentTimeMillis());
    }

    @OnClick({R.id.driving_photo, R.id.first_date, R.id.registration_photo, R.id.register_date, R.id.submit_audit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.driving_photo:
                // Passes the current paths so UploadActivity can show earlier picks. They are null
                // on the first open.
                startActivityForResult(UploadActivity.newIntent(this, "驾驶证", drivingPhotoPaths, EXTRA_IMAGE), REQUEST_CODE_DRIVING_PHOTO);
                break;
            case R.id.first_date:
                // This must be set before the picker opens, because onDateSelected reads it when
                // the user confirms.
                registerDateSelected = false;
                showDatePicker((Long) mTvFirstDate.getTag());
                break;
            case R.id.registration_photo:
                startActivityForResult(UploadActivity.newIntent(this, "行驶证", registrationPhotoPaths, EXTRA_IMAGE), REQUEST_CODE_REGISTRATION_PHOTO);
                break;
            case R.id.register_date:
                registerDateSelected = true;
                showDatePicker((Long) mTvRegisterDate.getTag());
                break;
            case R.id.submit_audit:
                // checkRegisterInfo fills registerInfo as a side effect, so it has to run before
                // registerInfo is submitted.
                if (checkRegisterInfo()) {
                    submitRegisterInfo(registerInfo);
                } else {
                    ToastUtil.showShortToastRes(this, R.string.please_perfect_info);
                }
                break;
        }
    }

    private void submitRegisterInfo(DriverRegisterInfo registerInfo) {
        // The modal loading dialog stays up until onComplete dismisses it.
        final MaterialDialog loadingDialog = AppUtils.buildMessageDialog(this, "注册中", "正在提交注册信息,请稍候...");
        loadingDialog.show();
        ApiManager.getInstance().registerDriver(this, registerInfo, new ResponseCallback<String>(this) {
            @Override
            protected void onSuccess(String data) {
                onRegisterSuccess(data);
            }

            // This is a helper on the anonymous callback and is called only from onSuccess. It
            // records the new status on the cached session user, then closes the screen.
            protected void onRegisterSuccess(String data) {
                Logger.d("注册成功");
                UserSession.getInstance().getUser().setDriverRegistStatus(1);
                DriverInfoActivity.this.finish();
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }

        });
    }

    // Fills registerInfo from the form; stops at the first missing value
    private boolean checkRegisterInfo() {
        boolean canRegister = true;
        if (registerInfo == null) {
            registerInfo = new DriverRegisterInfo();
        }
        // Both lists must be non-empty. Index 0 is read as the front image and index 1 as the
        // back, matching the order UploadActivity returns.
        if (drivingPhotoPaths == null || registrationPhotoPaths == null || drivingPhotoPaths.size() == 0 || registrationPhotoPaths.size() == 0) {
            canRegister = false;
        } else {
            registerInfo.setPicOfDriverLicence(new File(drivingPhotoPaths.get(0)));
            registerInfo.setPicOfDriverLicenceBack(new File(drivingPhotoPaths.get(1)));

            registerInfo.setPicOfDriverPermit(new File(registrationPhotoPaths.get(0)));
            registerInfo.setPicOfDriverPermitBack(new File(registrationPhotoPaths.get(1)));

            driverName = mEtDriverName.getText().toString().trim();
            if (TextUtils.isEmpty(driverName)) {
                canRegister = false;
            } else {
                registerInfo.setName(driverName);
                driverIdCard = mEtDriverIdcard.getText().toString().trim();
                if (TextUtils.isEmpty(driverIdCard)) {
                    canRegister = false;
                } else {
                    registerInfo.setIdCard(driverIdCard);
                    // Both dates must have been picked, because 0 marks an unset date.
                    if (firstDrawDate == 0 || carRegistDate == 0) {
                        canRegister = false;
                    } else {
                        registerInfo.setFirstDraw(firstDrawDate);
                        registerInfo.setCarRegistDate(carRegistDate);
                        carPlateNumber = mEtCarNumber.getText().toString().trim();
                        if (TextUtils.isEmpty(carPlateNumber)) {
                            canRegister = false;
                        } else {
                            registerInfo.setPlateNumber(carPlateNumber);
                            carType = mEtCarType.getText().toString().trim();
                            if (TextUtils.isEmpty(carType)) {
                                canRegister = false;
                            } else {
                                registerInfo.setCarStyle(carType);
                                carOwner = mEtCarOwner.getText().toString().trim();
                                if (TextUtils.isEmpty(carOwner)) {
                                    canRegister = false;
                                } else {
                                    registerInfo.setCarOwner(carOwner);
                                    // The user id comes from the session, and the city code and
                                    // city name are fixed values.
                                    registerInfo.setUid(UserSession.getInstance().getUser().getUserId());
                                    registerInfo.setCityCode("158");
                                    registerInfo.setCity("长沙市");
                                }
                            }
                        }
                    }
                }
            }
        }
        return canRegister;
    }

    private void showDatePicker(long date) {
        // The first call builds the dialog and picker. Later calls only reset the picker and reuse
        // the same dialog.
        if (dateDialog == null) {
            dateDialog = new BottomSheetDialog(this);
            timePicker = new WheelPickerView(this);
            String currentTime = AppUtils.formatCurrentTime("yyyy-MM-dd HH:mm");
            // The range runs from the epoch to the current time. It is computed once, when the
            // picker is built.
            timePicker.setDateRange("1970-01-01 00:00", currentTime, currentTime, 1, WheelPickerView.MODE_DATE);
            dateDialog.setContentView(timePicker);
            timePicker.setWheelPickerClickListener(this);
        } else {
            timePicker.reset();
        }
        // This moves the wheels to the given millis. For an untouched field that is the time
        // recorded in initViews.
        timePicker.setTime(AppUtils.formatTime("yyyy-MM-dd HH:mm", date));
        dateDialog.show();
    }

    @Override
    public void onCancel() {
        dateDialog.dismiss();
    }

    @Override
    public void onDateSelected(Long time) {
        // Only the date is shown, but the full millis value is stored in the field and in the tag.
        String formatTime = AppUtils.formatTime("yyyy-MM-dd", time);
        if (registerDateSelected) {
            carRegistDate = time;
            mTvRegisterDate.setText(formatTime);
            mTvRegisterDate.setTag(time);
        } else {
            firstDrawDate = time;
            mTvFirstDate.setText(formatTime);
            mTvFirstDate.setTag(time);
        }
        dateDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the earlier paths and labels unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_REGISTRATION_PHOTO) {
                registrationPhotoPaths = data.getStringArrayListExtra(EXTRA_IMAGE);
                mTvRegistrationPhoto.setText(R.string.already_update);
            } else {
                drivingPhotoPaths = data.getStringArrayListExtra(EXTRA_IMAGE);
                mTvDrivingPhoto.setText(R.string.already_update);
            }
        }
    }
}
