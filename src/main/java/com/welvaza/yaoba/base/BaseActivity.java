/*
 * Subclasses supply a layout id, an optional toolbar and initViews, and onCreate runs the setup in
 * a fixed order: layout, binding, toolbar wiring, EventBus registration, map setup, then
 * initViews. Back presses from the system button and from the toolbar's navigation icon both pass
 * through handleBackPress before the default action. The handler behind finishDelayed and the
 * EventBus subscription are both released in onDestroy, so neither a pending delayed finish nor an
 * ExitEvent reaches a destroyed screen. An identity switch stores the new identity, navigates with
 * it, then closes the current screen.
 */
package com.welvaza.yaoba.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.settings.ExitEvent;
import app.util.AppUtils;
import butterknife.ButterKnife;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of every screen: layout, view binding, toolbar, EventBus, permissions and back handling.
 */
public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Created while the activity is constructed on the main thread, so its runnables run there;
     * only finishDelayed posts to it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it and they would not exist yet.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // getSupportActionBar is non-null here because setSupportActionBar was just given a
            // toolbar; the title is hidden and the up arrow shown.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing the arrow through onBackPressed means a screen's handleBackPress
                    // override also applies to the toolbar arrow.
                    onBackPressed();
                }
            });
        }
        // The subscription lasts from here to onDestroy, so screens still in the back stack also
        // receive an ExitEvent and close.
        EventBus.getDefault().register(this);
        // The map hook runs before initViews, so code in initViews can already use a map created
        // here.
        initMapView(savedInstanceState);
        initViews();
    }

    protected abstract int getLayoutId();

    /** May return null for screens without a toolbar. */
    protected abstract Toolbar getToolbar();

    protected abstract void initViews();

    /** Screens with a map create it here, before initViews. */
    protected void initMapView(Bundle savedInstanceState) {
    }

    /** Returns true when the screen consumed the back press. */
    protected boolean handleBackPress() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // For example, a screen whose override closes an open panel and returns true stays open;
        // returning false falls through to the default behaviour, which finishes the screen.
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void openActivity(Class<?> cls, Intent intent) {
        // setClass sets the target to cls on the caller's intent, so extras the caller put on it
        // are kept.
        startActivity(intent.setClass(this, cls));
    }

    /** A first tap both focuses the view and clicks it. */
    protected void bindTouchClick(View view) {
        view.setFocusableInTouchMode(true);
        // Returning false leaves normal touch handling in place, so the first tap still gives
        // focus; calling performClick on ACTION_UP makes that same tap also fire the click
        // listener.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return false;
            }
        });
    }

    /** Signs the same user in as a driver. */
    protected void goDriver() {
        switchIdentity(2);
    }

    /** Signs the same user in as a passenger. */
    protected void switchToUser() {
        switchIdentity(1);
    }

    private void switchIdentity(int identity) {
        // The identity is saved before navigation and then passed to it; finish closes this screen
        // once the next one has been started.
        AppUtils.saveIdentity(this, identity);
        AppUtils.navigateByDriverStatus(this, identity);
        finish();
    }

    protected void finishDelayed(long delayMillis) {
        // This runnable is cleared in onDestroy, so a delay longer than the screen's life never
        // calls finish on a destroyed activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delayMillis);
    }

    /**
     * MAIN thread mode runs finish on the UI thread whatever thread posted the ExitEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent event) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this activity;
        // both do nothing unless a subclass overrides them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message on this handler, including any
        // delayed finish.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
