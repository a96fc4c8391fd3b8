/*
 * Lets the user pick driver or user identity at login. While touched, each choice area swaps to a
 * pressed icon and text colour, then passes the event on to the layout so that normal click
 * handling still runs. The click handler turns the choice into an identity code, saves it,
 * navigates by it and closes this screen.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class LoginChooseActivity extends BaseActivity {

    @BindView(R.id.choose_driver_img)
    ImageView chooseDriverImg;
    @BindView(R.id.choose_driver_text)
    TextView chooseDriverText;
    @BindView(R.id.choose_user_img)
    ImageView chooseUserImg;
    @BindView(R.id.choose_user_text)
    TextView chooseUserText;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_choose;
    }

    @Override
    protected Toolbar getToolbar() {
        // No toolbar is supplied for this screen.
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        final AutoRelativeLayout driverLayout = findViewById(R.id.choose_driver_layout);
        driverLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              // ACTION_DOWN shows the pressed icon and blue text, and ACTION_UP restores the
              // normal look. Other actions leave the look as it is.
              if (event.getAction() == MotionEvent.ACTION_DOWN) {
                chooseDriverImg.setImageDrawable(getResources().getDrawable(R.mipmap.choose_icon_driver_press));
                chooseDriverText.setTextColor(getResources().getColor(R.color.default_submit_blue_color));
              } else if (event.getAction() == MotionEvent.ACTION_UP) {
                chooseDriverImg.setImageDrawable(getResources().getDrawable(R.mipmap.choose_icon_driver_normal));
                chooseDriverText.setTextColor(getResources().getColor(R.color.login_text_gray));
              }
                // Passing the event to the layout's own onTouchEvent keeps its press handling and
                // click listener working. Its return value decides whether the rest of the gesture
                // is delivered.
                return driverLayout.onTouchEvent(event);
            }
        });

        final AutoRelativeLayout userLayout = findViewById(R.id.choose_user_layout);
        userLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              if (event.getAction() == MotionEvent.ACTION_DOWN) {
                chooseUserImg.setImageDrawable(getResources().getDrawable(R.mipmap.choose_icon_user_press));
                chooseUserText.setTextColor(getResources().getColor(R.color.default_submit_blue_color));
              } else if (event.getAction() == MotionEvent.ACTION_UP) {
                chooseUserImg.setImageDrawable(getResources().getDrawable(R.mipmap.choose_icon_user_normal));
                chooseUserText.setTextColor(getResources().getColor(R.color.login_text_gray));
              }
                return userLayout.onTouchEvent(event);
            }
        });

    }

    @OnClick({R.id.choose_driver_layout, R.id.choose_user_layout})
    public void onViewClicked(View view) {
        int result = -1;
        // Tapping the driver area gives 2 and the user area gives 1. Any other id leaves result at
        // -1.
        switch (view.getId()) {
            case R.id.choose_driver_layout:
                result = 2;
                break;
            case R.id.choose_user_layout:
                result = 1;
                break;
            default:
                break;
        }

        AppUtils.saveIdentity(this, result);
        AppUtils.navigateByDriverStatus(this, result);
        // finish removes this chooser, so Back does not return to it after navigation.
        finish();
    }

}
