/*
 * Runs one order for a driver from grabbing it to the end of the trip. The map shows the order's
 * start and end markers, and the bottom frame holds one stage panel at a time: rob, then arrived,
 * then close. If the intent carries an order, the rob panel is shown. If not, the session's
 * current order is fetched and its status picks the stage. EventBus events handled on the main
 * thread move between stages. While the driver heads to pickup, AppUtils runs route searches that
 * report back to onDriveRouteSearched. The fields orderInfo, startLatLng, the markers and state
 * are set by showOrderOnMap, and the later handlers read them.
 */
package com.welvaza.yaoba.driver.working.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import config.AppConstants;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.settings.DistanceFormatter;
import app.settings.Placeholder;
import app.settings.SettingsState;
import location.LocationManager;
import app.model.ResultFlag;
import navi.NaviCallback;
import io.reactivex.disposables.Disposable;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.ToastUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.BaseHolder;
import com.welvaza.yaoba.base.DialogCallback;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.driver.business.OrderInfoActivity;
import com.welvaza.yaoba.driver.info.MyCarActivity;
import com.welvaza.yaoba.driver.working.bean.NoticeEvent;
import com.welvaza.yaoba.driver.working.holder.ArrivedHolder;
import com.welvaza.yaoba.driver.working.holder.CloseHolder;
import com.welvaza.yaoba.driver.working.holder.RobHolder;
import com.welvaza.yaoba.user.setting.activity.InviteActivity;
import com.welvaza.yaoba.user.setting.activity.SettingActivity;
import com.welvaza.yaoba.user.setting.activity.UserInfoActivity;
import com.welvaza.yaoba.user.setting.activity.UserTravelActivity;
import com.welvaza.yaoba.user.setting.bean.UserAddrInfo;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.user.taxi.activity.SearchActivity;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;
import com.welvaza.yaoba.user.wallet.WalletActivity;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.http.bean.BaseEntity;
import com.welvaza.yaoba.utils.view.AutoDrawerLayout;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Listens for route searches because this instance is passed as the listener to
 * AppUtils.startRoutePolling. It takes permission callbacks because of the request made in
 * initViews.
 */
public class WorkingActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_navigate)
    TextView mTvNavigate;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.fl_bottom)
    AutoFrameLayout mFlBottom;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_travel)
    TextView mTvTravel;
    @BindView(R.id.tv_wallet)
    TextView mTvWallet;
    @BindView(R.id.tv_car)
    TextView mTvCar;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.btn_set)
    Button mBtnSet;
    @BindView(R.id.dl_root)
    AutoDrawerLayout mDlRoot;

    /**
     * Taken from mMapView once in initMapView and null before then, so no map call may run before
     * that method.
     */
    private AMap aMap;
    /**
     * Request code for the destination search opened from tv_change. onActivityResult matches on
     * it.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Initial value of state. No code here switches back to it once STATE_WORKING is set.
     */
    public static final int STATE_ROB = 1;

    /**
     * Pickup point, set by showOrderOnMap. showArrivedHolder polls toward it and onArrivedEvent
     * navigates to it, so showOrderOnMap must run before either.
     */
    private LatLng startLatLng;
    private LatLng endLatLng;

    /**
     * Current order, replaced by showOrderOnMap and showArrivedHolder. The menu click, navigation,
     * rob, boarding, cancel, close and destination paths read it without a null check, so an order
     * must be loaded first.
     */
    private OrderInfo orderInfo;

    // Back press shows the exit hint only in STATE_WORKING
    public int state = STATE_ROB;
    public static final String EXTRA_ORDER = "order";

    /**
     * Set by showOrderOnMap and showArrivedHolder. That covers the rob stage too, because
     * showOrderOnMap runs right after showRobHolder.
     */
    public static final int STATE_WORKING = 2;
    /**
     * Subscription returned by AppUtils.startRoutePolling. Kept so navigation, arrival within 50
     * and onDestroy can dispose it.
     */
    private Disposable routeDisposable;
    /**
     * Read only by onPrepareOptionsMenu. It is true only in the arrived stage, so the change-order
     * item shows only there.
     */
    private boolean menuVisible = false;
    /**
     * Both markers are kept so the camera can fit them and the end marker can be moved after a
     * destination change.
     */
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Zero means never.
     */
    private long lastBackTime;
    /**
     * Rider's phone number, filled when loadUserAndNotify succeeds. Until then, a dial request
     * only shows a warning.
     */
    private String phone;


    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded or the map will not resume drawing.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the current panel release itself through its onDestroy before the activity goes.
        clearBottomView();
        // Stops route searches so no more results call back into a destroyed activity.
        stopRoutePolling();
        mMapView.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_working;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(AppUtils.getStringById(this, R.string.rob_order));
        // The listener ignores which item was tapped. It always opens ChangeOrderActivity for the
        // current order, and the one item is only visible in the arrived stage.
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(ChangeOrderActivity.newIntent(WorkingActivity.this, orderInfo.getOrderId()));
                return true;
            }
        });
        // Uses request code 0 with an empty rationale. Results come back through the
        // PermissionCallbacks methods.
        AppUtils.requestPermissions(this, 0, "", this, AppConstants.PERMISSIONS);
        mTvName.setText(UserSession.getInstance().getUser().getUsername());
    }

    @Override
    protected void initMapView(Bundle savedInstanceState) {
        // Must run before getMap, since MapView builds its map from the saved state here.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setTrafficEnabled(true);
        aMap.setMyLocationEnabled(true);

        orderInfo = getIntent().getParcelableExtra(EXTRA_ORDER);
        // With no order in the intent, the driver resumes the session's current order. Its status
        // is read before the request is sent and captured as final, so the callback sees the
        // status from that moment.
        if (orderInfo == null) {
            UserInfo info = UserSession.getInstance().getUser();
            final int status = info.getOrderStatus();
            ResponseCallback<OrderInfo> callback = new ResponseCallback<OrderInfo>(this) {
                @Override
                protected void onSuccess(OrderInfo order) {
                    handleOrderStatus(status, order);
                }
            };
            ApiManager.getInstance().queryOrderDetail(info.getOrderId(), callback);

        } else {
            // A passed-in order is always treated as new, so it gets the rob panel.
            showRobHolder(orderInfo);
            showOrderOnMap(orderInfo);
        }
    }

    /**
     * Markers are drawn first for every status. Status 2 shows the arrived panel, 3 the close
     * panel, 6 the cancel confirmation, and 9 ends the screen and opens the order details. Any
     * other status leaves the map with no bottom panel.
     */
    private void handleOrderStatus(int status, OrderInfo order) {
        showOrderOnMap(order);
        switch (status) {
            case 2:
                showArrivedHolder(order);
                break;
            case 3:
                showCloseHolder(order);
                break;
            case 6:// 订单被取消
                confirmCancel(order.getOrderId());
                break;
            case 9:
                // finish only schedules the close. The session order id is still cleared and the
                // details screen still opens after it.
                finish();
                UserSession.getInstance().getUser().setOrderId("");
                startActivity(OrderInfoActivity.newIntent(this, order));
                break;
        }
    }

    /**
     * Sets state to STATE_WORKING and adds a new marker at each end. The camera is then moved to
     * frame both.
     */
    public void showOrderOnMap(OrderInfo order) {
        orderInfo = order;
        state = STATE_WORKING;
        startLatLng = new LatLng(order.getLatStart(), order.getLongStart());
        endLatLng = new LatLng(order.getLatEnd(), order.getLongEnd());
        startMarker = AppUtils.addIconMarker(aMap, startLatLng, R.mipmap.main_icon_start);
        endMarker = AppUtils.addIconMarker(aMap, endLatLng, R.mipmap.main_icon_end);
        AppUtils.moveCameraToMarkers(aMap, null, startMarker, endMarker);
    }

    /**
     * Drawer items open their screens. tv_status toggles the traffic layer, tv_navigate starts
     * navigation to the destination, and tv_change asks for a new destination.
     */
    @OnClick({R.id.tv_car, R.id.tv_travel, R.id.tv_wallet, R.id.iv_head,
            R.id.tv_invite, R.id.btn_set, R.id.tv_user, R.id.tv_status, R.id.tv_navigate, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                openActivity(UserInfoActivity.class);
                break;
            case R.id.tv_car:
                openActivity(MyCarActivity.class);
                break;
            case R.id.tv_travel:
                openActivity(UserTravelActivity.class);
                break;
            case R.id.tv_wallet:
                openActivity(WalletActivity.class);
                break;
            case R.id.tv_invite:
                openActivity(InviteActivity.class);
                break;
            case R.id.btn_set:
                openActivity(SettingActivity.class);
                break;
            case R.id.tv_user:
                switchToUser();
                break;
            case R.id.tv_status:
                aMap.setTrafficEnabled(!aMap.isTrafficEnabled());
                break;
            case R.id.tv_navigate:
                LocationManager manager = LocationManager.getInstance();
                // Starts from LocationManager's current coordinates with an empty name.
                Poi start = new Poi("", new LatLng(manager.getLatitude(), manager.getLongitude()), "start");
                Poi end = new Poi(orderInfo.getPlaceEnd(), new LatLng(orderInfo.getLatEnd(), orderInfo.getLongEnd()), "end");
                AppUtils.startNaviWithCallback(this, start, end, new NaviCallback());
                // Polling stops once turn-by-turn navigation takes over.
                stopRoutePolling();
                break;
            case R.id.tv_change:
                startActivityForResult(SearchActivity.newIntent(this, ""), REQUEST_CODE);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.working_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Re-run by each invalidateOptionsMenu call, which is how a change to menuVisible reaches
        // the toolbar.
        MenuItem item = menu.findItem(R.id.menu_change);
        item.setVisible(menuVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The bottom frame holds at most one panel, at child 0. Its tag is cast to BaseHolder without
     * a check, so every panel added here must carry its holder as the tag.
     */
    private void clearBottomView() {
        View view = mFlBottom.getChildAt(0);
        if (view != null) {
            ((BaseHolder) view.getTag()).onDestroy();
            mFlBottom.removeView(view);
            // Refreshes the menu only when a panel was removed.
            invalidateOptionsMenu();
        }
    }

    /**
     * Does not call invalidateOptionsMenu itself. The menu refreshes only if clearBottomView
     * removed an earlier panel.
     */
    private void showRobHolder(OrderInfo order) {
        menuVisible = false;
        clearBottomView();
        mTvTitle.setText(AppUtils.getStringById(this, R.string.rob_order));
        BaseHolder holder = new RobHolder(order);
        holder.init(this, mFlBottom);
        mFlBottom.addView(holder.getView());
    }

    /**
     * Sets orderInfo and state again here, because a rob success hands over a fresh order from the
     * server.
     */
    private void showArrivedHolder(OrderInfo order) {
        orderInfo = order;
        state = STATE_WORKING;
        menuVisible = true;
        invalidateOptionsMenu();

        clearBottomView();
        mTvTitle.setText(AppUtils.getStringById(this, R.string.to_arrived));
        BaseHolder holder = new ArrivedHolder(order);
        holder.init(this, mFlBottom);
        mFlBottom.addView(holder.getView());
        // Uses startLatLng, so showOrderOnMap must already have run for this order.
        startRoutePolling(new LatLonPoint(startLatLng.latitude, startLatLng.longitude));
        loadUserAndNotify(order.getUid());
    }

    /**
     * On success, posts a SettingsState carrying the rider's info and keeps the phone number for
     * dialling. On failure phone stays unset.
     */
    public void loadUserAndNotify(String uid) {
        ResponseCallback<UserInfo> userCallback = new ResponseCallback<UserInfo>(this) {
            @Override
            protected void onSuccess(UserInfo userInfo) {
                AppUtils.postEvent(new SettingsState(true, userInfo));
                phone = userInfo.getPhone();
            }
        };
        ApiManager.getInstance().queryUserById(uid, userCallback);
    }

    private void startRoutePolling(LatLonPoint start) {
        // This activity is both the context and the route-search listener. The meaning of 5 and 30
        // lies in AppUtils.
        routeDisposable = AppUtils.startRoutePolling(this, start, 5, 30, this);
    }

    private void stopRoutePolling() {
        // Covers polling that was never started and polling already stopped, so callers may call
        // this freely.
        if (routeDisposable != null && !routeDisposable.isDisposed()) {
            routeDisposable.dispose();
        }
    }

    /**
     * Stores the order id in the session and shows the navigate and change-destination buttons,
     * which the earlier stages do not show.
     */
    private void showCloseHolder(OrderInfo order) {
        UserSession.getInstance().getUser().setOrderId(order.getOrderId());
        mTvNavigate.setVisibility(View.VISIBLE);
        mTvChange.setVisibility(View.VISIBLE);

        menuVisible = false;
        clearBottomView();
        mTvTitle.setText(AppUtils.getStringById(this, R.string.traveling));
        BaseHolder holder = new CloseHolder();
        holder.init(this, mFlBottom);
        mFlBottom.addView(holder.getView());
    }

    /**
     * Runs only when the event's flag is true. A progress dialog covers the rob request, and
     * onComplete closes it on either outcome. Success moves to the arrived stage. Failure closes
     * the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRobEvent(DistanceFormatter event) {
        if (event.getFlag()) {
            final MaterialDialog dialog = AppUtils.buildMessageDialog(this, "", "正在抢单,请稍候...");
            dialog.show();
            ResponseCallback<OrderInfo> callback = new ResponseCallback<OrderInfo>(this) {
                @Override
                public void onComplete() {
                    super.onComplete();
                    dialog.dismiss();
                }

                @Override
                protected void onSuccess(OrderInfo order) {
                    ToastUtil.showShortToastRes(WorkingActivity.this, R.string.rob_success);
                    showArrivedHolder(order);
                }

                @Override
                protected void onFailure(BaseEntity<OrderInfo> entity) {
                    finish();
                }
            };
            ApiManager.getInstance().robOrder(orderInfo.getOrderId(), callback);
        }
    }

    /**
     * The flags are checked in order, selected, then checked, then visible, and only the first
     * true one acts. Selected dials the rider, checked navigates to pickup, and visible asks to
     * confirm that the rider has boarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArrivedEvent(SettingsState event) {
        if (event.getSelected()) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShortToastRes(this, R.string.warn_phone_null);
            } else {
                Uri uri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                // NEW_TASK lets the dialer open as a separate task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (event.getChecked()) {
            LocationManager manager = LocationManager.getInstance();
            Poi start = new Poi(manager.getAddress(), new LatLng(manager.getLatitude(), manager.getLongitude()), "start");
            // The target is the pickup point, not the destination, since this runs before the
            // rider boards.
            Poi end = new Poi(orderInfo.getPlaceStart(), startLatLng, "end");
            AppUtils.startNaviWithCallback(this, start, end, new NaviCallback());
            stopRoutePolling();
        } else if (event.getVisible()) {
            DialogCallback callback = new DialogCallback() {
                @Override
                public void onConfirm(@NonNull MaterialDialog dialog) {
                    dialog.dismiss();
                    confirmOnBus();
                }
            };
            MaterialDialog dialog = AppUtils.buildConfirmDialogResWithListener(this, R.string.user_on_bus, R.string.user_no_bus_hint, callback);
            dialog.show();
        }
    }

    /**
     * Sends status 3 for the order, the same code that handleOrderStatus maps to the close panel.
     * On success, the close panel is shown.
     */
    public void confirmOnBus() {
        final MaterialDialog dialog = AppUtils.buildMessageDialogRes(this, R.string.confirm_on_bus, R.string.update_on_bus_ing_wait);
        dialog.show();
        ResponseCallback<OrderInfo> callback = new ResponseCallback<OrderInfo>(WorkingActivity.this) {
            @Override
            protected void onSuccess(OrderInfo order) {
                showCloseHolder(order);
            }

            @Override
            public void onComplete() {
                dialog.dismiss();
            }
        };
        ApiManager.getInstance().modifyOrderStatus(orderInfo.getOrderId(), 3, callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(Placeholder event) {
        if (!LocationManager.getInstance().hasAddress()) {
            ToastUtil.showShortToastRes(this, R.string.not_location_address_update);
        } else {
            DialogCallback callback = new DialogCallback() {
                @Override
                public void onConfirm(@NonNull MaterialDialog dialog) {
                    dialog.dismiss();
                    finish();
                    UserSession.getInstance().getUser().setOrderId("");
                    startActivity(OrderInfoActivity.newIntent(WorkingActivity.this, orderInfo));
                }
            };
            MaterialDialog dialog = AppUtils.buildConfirmDialogResWithListener(this, R.string.arrived_end_address, R.string.confirm_money_hint_user, callback);
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(ResultFlag flag) {
        UserSession.getInstance().getUser().setOrderId("");
        finishDelayed(500L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(NoticeEvent event) {
        // Business code 6 is handled like order status 6 in handleOrderStatus.
        if (event.getBizCode() == 6) {
            confirmCancel(event.getOrderId());
        }
    }

    /**
     * The confirmation request is sent without waiting, and its empty handlers discard the result.
     * The dialog shows either way. Its button clears the session order id and closes the screen at
     * once.
     */
    private void confirmCancel(String orderId) {
        ResponseCallback<String> callback = new ResponseCallback<String>(this) {
            @Override
            protected void onSuccess(String json) {
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        ApiManager.getInstance().confirmCancel(orderId, callback);
        final MaterialDialog.SingleButtonCallback listener = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction button) {
                dialog.dismiss();
                UserSession.getInstance().getUser().setOrderId("");
                finishDelayed(0L);
            }
        };
        MaterialDialog dialog = AppUtils.buildConfirmDialogResWithCallback(this, R.string.cancel_order_notice, R.string.order_cancel_again, listener);
        dialog.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the destination search is handled. The chosen address
        // comes back under the "addrInfo" extra.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            final UserAddrInfo addrInfo = data.getParcelableExtra("addrInfo");
            ResponseCallback<String> callback = new ResponseCallback<String>(this) {
                @Override
                protected void onSuccess(String result) {
                    // The local order and end marker change only after the server accepts the new
                    // destination. The camera then refits both markers.
                    orderInfo.setPlaceEnd(addrInfo.getAddress());
                    orderInfo.setLatEnd(addrInfo.getLatitude());
                    orderInfo.setLongEnd(addrInfo.getLongitude());
                    endMarker.setPosition(new LatLng(addrInfo.getLatitude(), addrInfo.getLongitude()));
                    AppUtils.moveCameraToMarkers(aMap, null, startMarker, endMarker);
                    ToastUtil.showShortToastRes(WorkingActivity.this, R.string.end_address_success);
                }
            };
            ApiManager.getInstance().modifyDestination(addrInfo.getAddress(), addrInfo.getLatitude(), addrInfo.getLongitude(), callback);
        }
    }

    @Override
    protected boolean handleBackPress() {
        // Returns true to consume the press when working and at least 2000 ms have passed since
        // the last hint. Example: a hint at t=0, a press at t=1500 returns false and passes the
        // press on, and a press at t=2500 shows the hint again.
        if (state == STATE_WORKING && System.currentTimeMillis() - lastBackTime >= 2000) {
            lastBackTime = System.currentTimeMillis();
            ToastUtil.showShortToastRes(this, R.string.exit_app_hint);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only the first path of a successful search is used. Duration and distance are cast to
        // int before being posted as a SettingsState.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            List<DrivePath> paths = result.getPaths();
            DrivePath path = paths.get(0);
            if (path != null) {
                int time = (int) path.getDuration();
                int distance = (int) path.getDistance();
                AppUtils.postEvent(new SettingsState(time, distance));
                // Within 50 of pickup the driver counts as arrived, so polling stops. Example:
                // 49.8 cast to int gives 49 and stops; 50.3 gives 50 and keeps polling.
                if (distance < 50) {
                    stopRoutePolling();
                }
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    /**
     * Puts the order under EXTRA_ORDER. initMapView finds it there and opens in the rob stage.
     */
    public static Intent newIntent(Context context, OrderInfo order) {
        Intent intent = new Intent(context, WorkingActivity.class);
        intent.putExtra(EXTRA_ORDER, order);
        return intent;
    }

}
