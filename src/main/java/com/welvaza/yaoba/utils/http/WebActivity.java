/*
 * Shows one of a fixed set of web pages chosen by an integer type passed in the Intent. That type
 * indexes both pageTitles and pageUrls, giving the toolbar title and the page address. initViews
 * sets up the WebView with JavaScript and zoom enabled, and a progress bar that follows loading.
 * It then loads the address after passing it through AppConstants.serverUrl. Back presses step
 * back through the web history before leaving the screen.
 */
package com.welvaza.yaoba.utils.http;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.utils.view.AutoToolbar;

import config.AppConstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WebActivity extends BaseActivity {

    public static final String EXTRA_TYPE = "type";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.pro_bar)
    ProgressBar mProBar;

    /**
     * Each constant is an index into pageTitles and pageUrls, so all three lists must keep the
     * same order and length; there are 12 entries, 0 to 11.
     */
    public static final int TYPE_AGENCY = 0;
    public static final int TYPE_CANCEL_RULE = 1;
    public static final int TYPE_DRIVER = 2;
    public static final int TYPE_DRIVER_FLASH_CAR = 3;
    public static final int TYPE_DRIVER_UNIQUE_CAR = 4;
    public static final int TYPE_GUEST = 5;
    public static final int TYPE_RECHARGE = 6;
    public static final int TYPE_REGISTER = 7;
    public static final int TYPE_RULE = 8;
    public static final int TYPE_USER_FLASH_CAR = 9;
    public static final int TYPE_USER_UNIQUE_CAR = 10;
    public static final int TYPE_BECAME_DRIVER_RULE = 11;

    public static final String[] pageTitles = {"邀请代理", "取消规则", "邀请司机", "计价规则",
            "计价规则", "邀请乘客", "充值协议", "注册协议", "提现规则", "计价规则", "计价规则", "司机招聘"};
    public static final String[] pageUrls = {"http://service.rides.example//h5/view/agency.html", "http://service.rides.example//h5/view/cancle.html", "http://service.rides.example//h5/view/driver.html",
            "http://service.rides.example//h5/view/driverFlashCar.html", "http://service.rides.example//h5/view/driverUniqueCar.html",
            "http://service.rides.example//h5/view/guest.html", "http://service.rides.example//h5/view/recharge.html", "http://service.rides.example//h5/view/register.html",
            "http://service.rides.example//h5/view/rule.html", "http://service.rides.example//h5/view/userFlashCar.html", "http://service.rides.example//h5/view/userUniqueCar.html",
            "http://service.rides.example//h5/view/becameDriverRule.html"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void initViews() {
        // A missing extra falls back to TYPE_AGENCY. Any other value must be within 0 to 11, or
        // the array lookups throw.
        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_AGENCY);
        mTvTitle.setText(pageTitles[type]);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setSupportZoom(true);//设置此属性，可任意比例缩放
        settings.setSupportMultipleWindows(true);
        // At 100 the bar is hidden and reset to zero, so the next load starts from an empty bar.
        // Any lower value shows it with the current percentage.
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProBar.setVisibility(View.GONE);
                    mProBar.setProgress(0);
                } else {
                    mProBar.setVisibility(View.VISIBLE);
                    mProBar.setProgress(newProgress);
                }
            }
        });
        mWebView.loadUrl(AppConstants.serverUrl(pageUrls[type]));
    }

    /**
     * Returning true consumes the press after going back one page. false, when there is no
     * history, leaves the press to BaseActivity.
     */
    @Override
    protected boolean handleBackPress() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WebType {
    }

    /**
     * type is stored under EXTRA_TYPE and later used directly as the array index in initViews.
     */
    public static Intent createIntent(Context context, @WebType int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }
}
