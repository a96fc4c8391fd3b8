/*
 * Launch screen that shows either three guide pages on first use or one start image, and requests
 * basic permissions. It also tries an automatic login with the saved token and user id. First use
 * is read from the first_use_record preferences. On first use the user pages through the guides
 * and taps the button on the last page, which records that first use is done and opens
 * PhoneLoginActivity. On later launches, granted permissions start a three-second timer. The timer
 * then opens the login screen or the home screen, depending on whether auto-login has already put
 * a user into UserSession.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;
import app.util.AppUtils;

import config.AppConstants;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.setting.adapter.ViewPagerAdapter;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.http.bean.BaseEntity;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.guide_viewpager)
    ViewPager viewPager;
    @BindView(R.id.open_now)
    Button btnStart;
    @BindView(R.id.layout)
    LinearLayout linearLayout;

    private ViewPagerAdapter adapter;
    /**
     * One ImageView per guide image, built in initGuideImages before the adapter is created from
     * this list.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Read from preferences in initViews; it decides the guide pages, the indicator dots, page
     * handling and whether the timer starts.
     */
    private boolean firstUse = true;
    /**
     * Three drawables on first use, one otherwise; its length sets the size of the indicator
     * arrays.
     */
    int[] guideImages;
    /** The delayed move on; disposed when this screen is destroyed before it fires. */
    private Disposable nextTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void initViews() {
        // firstUse must be set before initGuideImages, which picks the images from it.
        firstUse = isFirstUse();
        initGuideImages();
        adapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        if (firstUse) {
            initIndicators();
        }

        viewPager.addOnPageChangeListener(this);

        // The result arrives through onPermissionsGranted with PERMISSION_REQUEST_CODE.
        AppUtils.requestPermissions(this, PERMISSION_REQUEST_CODE, "请允许基本权限,否则影响APP的基本运行.", this, AppConstants.PERMISSIONS);

        // Auto-login runs while the start screen is shown; its result matters only if it finishes
        // before the timer fires.
        autoLogin();
    }

    private void goToNextAfterDelay() {
        // Stored so onDestroy can cancel it if the screen goes away within the three seconds.
        nextTimer = Observable.timer(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        /*进入登录页面或主页*/
                        if (UserSession.getInstance().getUser() == null) {
                            openActivity(PhoneLoginActivity.class);
                        } else {
                            int identity = AppUtils.getIdentity(StartActivity.this);
                            AppUtils.navigateByDriverStatus(StartActivity.this, identity);
                        }
                        finish();
                    }
                });

    }

    /*自动登录*/
    private void autoLogin() {
        final int identity = AppUtils.getIdentity(this);
        SharedPreferences prefs = AppUtils.getPrefs(this, "user_config");
        // Both default to an empty string when nothing has been saved yet; the request is still
        // sent with them.
        final String token = prefs.getString("token", "");
        final String uid = prefs.getString("uid", "");

        ApiManager.getInstance().autoLogin(token, uid, new ResponseCallback<UserInfo>(this) {
            @Override
            protected void onSuccess(UserInfo userInfo) {
                saveUserInfo(userInfo, identity);
            }

            // Empty overrides mean an unauthorised or failed auto-login does nothing here, and the
            // session user simply stays null.
            @Override
            protected void handleUnauthorized(BaseEntity<UserInfo> baseEntity) {
            }

            @Override
            protected void showError(String error) {
            }
        });
    }

    private void saveUserInfo(UserInfo userInfo, int identity) {
        UserSession.getInstance().setUser(userInfo);
        // Unlike the phone login, this save also stores the identity read at the start of
        // autoLogin.
        AppUtils.saveUserConfig(this, userInfo.getToken(), userInfo.getUserId(), identity);
        ApiManager.getInstance().reinit(this);
    }

    /**
     * The same code is passed to requestPermissions in initViews and checked in
     * onPermissionsGranted.
     */
    public static final int PERMISSION_REQUEST_CODE = 0x10;

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // On first use the guide waits for the button, so only a later launch starts the timer.
        if (requestCode == PERMISSION_REQUEST_CODE && !firstUse) {
            goToNextAfterDelay();
        }
    }

    private void initGuideImages() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (firstUse) {
            guideImages = new int[]{
                    R.drawable.guide_one,
                    R.drawable.guide_two,
                    R.drawable.guide_three
            };
        } else {
            guideImages = new int[]{
                    R.drawable.start_bg
            };
        }
        for (int img : guideImages) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(img);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(iv);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void initIndicators() {
        View[] views = new View[guideImages.length];
        // Each dot is tagged with its page index; the first dot starts out selected.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            views[i] = linearLayout.getChildAt(i);
            views[i].setBackgroundResource(R.drawable.white_point_normal);
            views[i].setTag(i);
        }
        views[0].setBackgroundResource(R.drawable.white_point_select);
    }

    /**
     * Resets every dot to normal and returns them, so the caller can mark only the selected page.
     */
    private View[] getIndicatorViews() {
        final View[] views = new View[guideImages.length];

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            views[i] = linearLayout.getChildAt(i);
            views[i].setBackgroundResource(R.drawable.white_point_normal);
        }
        return views;
    }

    @Override
    public void onPageSelected(int position) {
        if (firstUse) {
            // Index 2 is the last of the three guide pages. There the dots are replaced by the
            // start button, and any earlier page hides the button again.
            if (position == 2) {
                btnStart.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            } else {
                btnStart.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            }

            // Example: after a swipe to page 1, every dot is reset to normal and then dot 1 gets
            // the selected drawable.
            View[] views = getIndicatorViews();
            views[position].setBackgroundResource(R.drawable.white_point_select);
        } else {
            btnStart.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.open_now)
    public void onViewClicked() {
        markFirstUseDone();
        openActivity(PhoneLoginActivity.class);
        finish();
    }

    public boolean isFirstUse() {
        // Defaults to true when the key has never been written.
        return getSharedPreferences("first_use_record", MODE_PRIVATE).getBoolean("first_use", true);
    }

    @Override
    protected void onDestroy() {
        // Null when the timer was never started, for example on first use.
        if (nextTimer != null) {
            nextTimer.dispose();
        }
        super.onDestroy();
    }

    public void markFirstUseDone() {
        SharedPreferences.Editor editor = getSharedPreferences("first_use_record", MODE_PRIVATE).edit();
        editor.putBoolean("first_use", false);
        editor.apply();
        editor.commit();
    }
}
