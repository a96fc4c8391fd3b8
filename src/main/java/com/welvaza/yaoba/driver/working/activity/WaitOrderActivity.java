/*
 * Runs the driver's main screen: today's score, order count and income, a side drawer of account
 * pages, and a list of nearby orders while the driver is taking orders. The order button only
 * requests location permission; granting it reports the opposite work state to the server and
 * flips the local state, which starts location updates through a bound service and a 3-second poll
 * that loads nearby orders. Event bus messages add pushed orders to the top of the list or pause
 * and resume location. workState, the orders list shared with the adapter, and the poll handle are
 * the state the lifecycle methods consult.
 */
package com.welvaza.yaoba.driver.working.activity;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import config.AppConstants;

import app.util.AppUtils;
import app.util.DividerDecoration;
import app.util.SpeechPlayer;
import app.util.ToastUtil;

import app.settings.ExitEvent;
import app.settings.FlagHolder;

import app.session.UserSession;

import location.LocationManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.driver.info.MyCarActivity;
import com.welvaza.yaoba.driver.working.adapter.RobOrderAdapter;
import com.welvaza.yaoba.driver.working.bean.MainInfo;
import com.welvaza.yaoba.driver.working.bean.NoticeEvent;
import com.welvaza.yaoba.user.setting.activity.InviteActivity;
import com.welvaza.yaoba.user.setting.activity.SettingActivity;
import com.welvaza.yaoba.user.setting.activity.UserInfoActivity;
import com.welvaza.yaoba.user.setting.activity.UserTravelActivity;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;
import com.welvaza.yaoba.user.wallet.CostDetailActivity;
import com.welvaza.yaoba.user.wallet.WalletActivity;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.http.bean.BaseEntity;
import com.welvaza.yaoba.utils.server.LocationService;
import com.welvaza.yaoba.utils.view.AutoDrawerLayout;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class WaitOrderActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Passed with every location permission request made here, so the permission callbacks can
     * tell those requests apart.
     */
    public static final int REQUEST_CODE_LOCATION = 0x01;
    public static final int REQUEST_CODE_SETTINGS = 0x02;

    @BindView(R.id.dl_root)
    AutoDrawerLayout mDlRoot;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.iv_circle)
    ImageView mIvCircle;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_day_income)
    TextView mTvDayIncome;
    @BindView(R.id.btn_order)
    Button mBtnOrder;
    @BindView(R.id.recycle_list)
    RecyclerView mRecycleList;
    @BindView(R.id.btn_set)
    Button mBtnSet;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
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
    @BindView(R.id.personal_layout)
    AutoRelativeLayout mPersonalLayout;

    /**
     * Built lazily by the first toggle and reused afterwards; it spins the circle image while
     * orders are being taken.
     */
    private ObjectAnimator rotateAnimator;

    //定位回调
    private LocationService locationService;
    /**
     * Created once and reused, so unbindService receives the same connection object that was
     * passed to bindService.
     */
    private ServiceConnection serviceConnection;
    /**
     * Set true in onServiceConnected and false in onServiceDisconnected; guards unbindService,
     * which Android rejects for a connection that is not bound.
     */
    private boolean serviceBound;

    private RobOrderAdapter mAdapter;
    private SpeechPlayer speechPlayer;

    // 1: not taking orders, 2: taking orders
    private int workState = 1;
    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<OrderInfo> orders = new ArrayList<>();
    /**
     * Handle of the repeating poll started when taking orders; disposed when stopping, on destroy,
     * and inside loadNearbyOrders.
     */
    private Disposable pollSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_order;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void initViews() {
        // The speech player is a shared singleton and is initialised with this activity before any
        // order is spoken.
        speechPlayer = SpeechPlayer.getInstance();
        speechPlayer.init(this);
        mToolBar.setNavigationIcon(R.mipmap.main_icon_personal);
        // The navigation button only opens the drawer; if it is already open nothing happens.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mDlRoot.isDrawerOpen(Gravity.START)) {
                    mDlRoot.openDrawer(Gravity.START);
                }
            }
        });
        mTvTitle.setText(R.string.main);
        mTvName.setText(UserSession.getInstance().getUser().getUsername());

        mAdapter = new RobOrderAdapter(R.layout.driver_roborder_recycle_item, orders);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleList.setLayoutManager(manager);
        mRecycleList.addItemDecoration(new DividerDecoration(8, 2, getResources().getColor(R.color
                .default_line_color)));
        mRecycleList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the order screen with the tapped entry, so adapter positions must stay in
                // step with orders.
                startActivity(WorkingActivity.newIntent(WaitOrderActivity.this, orders.get(position)));
            }
        });

        // If the stored order status is one of the working statuses, the location permission
        // request is started with this activity as its callback target, and the driver is sent
        // straight to WorkingActivity with no order.
        if (AppConstants.WORKING_ORDER_STATUSES.contains(UserSession.getInstance().getUser().getOrderStatus())) {
            //业务处于待处理状态，直接进入
            AppUtils.requestPermissions(this, REQUEST_CODE_LOCATION, getString(R.string
                    .location_permission_hint), this, AppConstants
                    .LOCATION_PERMISSIONS);
            startActivity(WorkingActivity.newIntent(this, null));
        }
    }

    /**
     * Fetches the day's stats and renders them through showMainInfo; onResume calls it on every
     * return to the screen.
     */
    private void loadMainInfo() {
        ApiManager.getInstance().queryMainInfo(new ResponseCallback<MainInfo>(this) {
            @Override
            protected void onSuccess(MainInfo data) {
                showMainInfo(data);
            }
        });
    }

    private void loadNearbyOrders() {
        // Coordinates are read once, before the check, so the query uses that snapshot.
        double latitude = LocationManager.getInstance().getLatitude();
        double longitude = LocationManager.getInstance().getLongitude();

        // A longitude of exactly 0.0 counts as no location yet, and no query is sent.
        if (LocationManager.getInstance().getLongitude() != 0.0) {
            // With a known location the running poll is disposed before querying, so the poll ends
            // at the first tick that gets this far.
            if (pollSubscription != null && !pollSubscription.isDisposed()) {
                pollSubscription.dispose();
            }
            // A successful reply replaces the whole list through setOrders.
            ApiManager.getInstance().queryNearbyOrders(latitude, longitude, new ResponseCallback<List<OrderInfo>>(this) {
                @Override
                protected void onSuccess(List<OrderInfo> data) {
                    setOrders(data);
                }
            });
        }
    }

    private void showMainInfo(MainInfo mainInfo) {
        //用户评分
        String score = mainInfo.getScore();
        // Example: score "4.8" gives "4.8分\n服务分数" with scoreLen 3, so 0–3 is the blue score, 3–4
        // the unit character, and 4 to the end the newline plus the gray description.
        String text = score + "分\n服务分数";
        SpannableString spannableString = new SpannableString(text);
        int scoreLen = score.length();
        //分数颜色蓝色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtils.getColorById(this, R.color.default_submit_blue_color));
        spannableString.setSpan(colorSpan, 0, scoreLen, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        //分数字体大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(36, true);
        // The true flag makes 36 a dip size rather than pixels; the unit gets 16 and the
        // description 12 in the same way.
        spannableString.setSpan(sizeSpan, 0, scoreLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //单位颜色深灰
        ForegroundColorSpan depthGraySpan = new ForegroundColorSpan(AppUtils.getColorById(this, R.color.default_title_color));
        spannableString.setSpan(depthGraySpan, scoreLen, scoreLen + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //单位字体大小
        AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(unitSpan, scoreLen, scoreLen + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //描述颜色灰色
        ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(AppUtils.getColorById(this, R.color.default_content_color));
        spannableString.setSpan(grayColorSpan, scoreLen + 1, spannableString.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        //描述字体大小
        AbsoluteSizeSpan descSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(descSpan, scoreLen + 1, spannableString.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvScore.setText(spannableString);

        //用户接单
        String count = mainInfo.getOrderNum();
        int countLen = count.length();
        // Example: "12" gives "12单\n今日接单"; the whole text is gray, 0–2 is 20dp, and 2 to the end
        // (unit and description together) is 16dp.
        spannableString = new SpannableString(count + "单\n今日接单");
        ForegroundColorSpan grayColor = new ForegroundColorSpan(AppUtils.getColorById(this,
                R.color.default_content_color));
        spannableString.setSpan(grayColor, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sizeSpan = new AbsoluteSizeSpan(20, true);
        spannableString.setSpan(sizeSpan, 0, countLen, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        unitSpan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(unitSpan, countLen, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOrderCount.setText(spannableString);

        //今日收入
        String amount = mainInfo.getAccount();
        int amountLen = amount.length();
        // Same layout as the order count: the amount in 20dp, everything after it in 16dp, all in
        // gray.
        spannableString = new SpannableString(amount + "元\n今日收入");
        grayColor = new ForegroundColorSpan(AppUtils.getColorById(this, R.color.default_content_color));
        spannableString.setSpan(grayColor, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sizeSpan = new AbsoluteSizeSpan(20, true);
        spannableString.setSpan(sizeSpan, 0, amountLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        unitSpan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(unitSpan, amountLen, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDayIncome.setText(spannableString);
    }

    /**
     * All nine ids share one handler; most open a page, while btn_order only asks for location
     * permission, since the work state changes in onPermissionsGranted.
     */
    @OnClick({R.id.tv_car, R.id.iv_head, R.id.tv_travel, R.id.tv_wallet, R.id.tv_invite, R.id.btn_set,
            R.id.tv_day_income, R.id.btn_order, R.id.tv_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car:
                openActivity(MyCarActivity.class);
                break;
            case R.id.iv_head:
                openActivity(UserInfoActivity.class);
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
            case R.id.tv_day_income:
                openActivity(CostDetailActivity.class, CostDetailActivity.newIntent(this, 2));
                break;
            case R.id.btn_order:
                AppUtils.requestPermissions(this, REQUEST_CODE_LOCATION, getString(R.string
                        .location_permission_hint), this, AppConstants
                        .LOCATION_PERMISSIONS);
                break;
            case R.id.tv_user:
                switchToUser();
                break;
            default:
        }
    }

    private void toggleWorkState() {
        if (rotateAnimator == null) {
            // One full turn every 1500 ms, repeated forever with a linear interpolator so the spin
            // speed stays constant.
            rotateAnimator = ObjectAnimator.ofFloat(mIvCircle, "rotation", 0f, 360f);
            rotateAnimator.setDuration(1500);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);//无限循环
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        // State 1 starts taking orders; any other value stops.
        if (workState == 1) {
            //从待接单状态切换到接单状态
            mTvState.setEnabled(true);
            mTvState.setText(R.string.wait_order_ing);
            mIvCircle.setImageResource(R.mipmap.run_circle);
            mBtnOrder.setText(R.string.exit_business);
            rotateAnimator.start();

            // workState becomes 2 before location starts and the poll begins, so onResume and
            // onNoticeEvent treat the driver as working from here on.
            workState = 2;
            startLocationUpdates();
            // The first tick comes after 3 seconds, then one every 3 seconds; each tick skips the
            // query until a longitude is known.
            pollSubscription = Observable.interval(3, 3, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (LocationManager.getInstance().getLongitude() != 0.0) {
                                loadNearbyOrders();
                            }
                        }
                    });
        } else {
            //从接单状态切换到待接单状态
            pollSubscription.dispose();
            // Stopping undoes the start branch: after the poll ends, listed orders and queued
            // speech are dropped, the screen resets, and the stored location is cleared once
            // updates stop.
            orders.clear();
            mAdapter.notifyDataSetChanged();
            speechPlayer.stopAndClear();

            mTvState.setEnabled(false);
            mTvState.setText(R.string.wait_order);
            mIvCircle.setImageResource(R.mipmap.wait_circle);
            mBtnOrder.setText(R.string.run_business);
            rotateAnimator.cancel();

            workState = 1;
            stopLocationUpdates();
            LocationManager.getInstance().clearLocation();
        }
    }

    private void changeWorkState(int state) {
        // Reports the requested state. onPermissionsGranted toggles locally right after calling
        // this, so onError toggles again to put the screen back in its previous state.
        ApiManager.getInstance().updateWorkState(state, new ResponseCallback<String>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                toggleWorkState();
            }

            @Override
            protected void onSuccess(String data) {
                handleResult(data);
            }

            protected void handleResult(String data) {

            }
        });
    }

    public void startLocationUpdates() {
        // A connected service is restarted directly; otherwise binding creates the connection and
        // onServiceConnected starts location.
        if (locationService != null) {
            locationService.startLocation();
        } else {
            bindLocationService();
        }
    }

    public void stopLocationUpdates() {
        // Without a connected service this falls back to unbinding, which does nothing unless
        // serviceBound is set.
        if (locationService != null) {
            locationService.stopLocation();
        } else {
            unbindLocationService();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(FlagHolder flagHolder) {
        // Delivered on the main thread; an enabled flag pauses location updates and a disabled one
        // resumes them.
        if (flagHolder.getEnabled()) {
            stopLocationUpdates();
        } else {
            startLocationUpdates();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(NoticeEvent noticeEvent) {
        // Only biz code 1 fetches order details, and only while taking orders; other notices are
        // ignored.
        if (noticeEvent.getBizCode() == 1 && workState == 2) {
            ApiManager.getInstance().queryOrderDetail(noticeEvent.getOrderId(), new ResponseCallback<OrderInfo>(this) {
                // This empty override replaces the base class's onFailure, so a failed detail
                // lookup adds nothing and shows nothing.
                @Override
                protected void onFailure(BaseEntity<OrderInfo> entity) {

                }

                @Override
                protected void onSuccess(OrderInfo data) {
                    addOrder(data);
                }
            });
        }
    }

    private void addOrder(OrderInfo detailInfo) {
        //计算距离
        detailInfo.setDistance(AppUtils.getOrderDistanceText(detailInfo));
        // The distance text is set before the order is spoken and shown.
        speechPlayer.speakOrderFirst(detailInfo);
        // The newest order goes to index 0, and the list scrolls there so it is visible.
        orders.add(0, detailInfo);
        mAdapter.notifyDataSetChanged();
        mRecycleList.scrollToPosition(0);
    }

    private void setOrders(List<OrderInfo> orderInfos) {
        // Distances are filled in on the fetched objects before they replace the list contents.
        for (OrderInfo info : orderInfos) {
            info.setDistance(AppUtils.getOrderDistanceText(info));
        }
        orders.clear();
        orders.addAll(orderInfos);
        mAdapter.notifyDataSetChanged();

        // The whole new list goes to the speech player after the display updates.
        speechPlayer.speakOrders(orderInfos);
    }

    private void bindLocationService() {
        Intent intent = new Intent(this, LocationService.class);
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    serviceBound = false;
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The binder is cast to reach the service instance; location starts as soon as
                    // the connection is up.
                    LocationService.LocationBinder binder = (LocationService.LocationBinder) service;
                    locationService = binder.getService();
                    locationService.startLocation();
                    serviceBound = true;
                }
            };
        }
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    private void unbindLocationService() {
        // Unbinds only while bound; locationService is dropped so the next start binds again.
        if (serviceBound) {
            unbindService(serviceConnection);
            locationService = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stats reload on every resume. In state 2 the list is refreshed, the spin restarted and
        // speech resumed; rotateAnimator is non-null there because reaching state 2 goes through
        // toggleWorkState.
        loadMainInfo();
        if (workState == 2) {
            loadNearbyOrders();
            rotateAnimator.start();
            if (speechPlayer != null) {
                speechPlayer.resume();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The spin is cancelled only when not taking orders, while speech is paused in either
        // state.
        if (workState == 1 && rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (speechPlayer != null) {
            speechPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handle is null until the first switch to taking orders.
        if (pollSubscription != null) {
            pollSubscription.dispose();
        }
        // Location is stopped and the service unbound before the speech player is released.
        stopLocationUpdates();
        unbindLocationService();
        speechPlayer.release();
    }

    /**
     * Permission callback: reports the new work state and switches it.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The requested state is computed before toggleWorkState flips workState: from 1 it sends
        // 2, and then the toggle sets 2.
        changeWorkState(workState == 1 ? 2 : 1);
        toggleWorkState();
    }

    //Activity相关配置
    private long lastBackPressTime;

    @Override
    protected boolean handleBackPress() {
        // lastBackPressTime starts at zero, so the first press always shows the hint. A second
        // press within 2000 ms posts ExitEvent and ends the process. Otherwise the time is stored,
        // the hint shown, and true returned to consume the press.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            AppUtils.postEvent(new ExitEvent());
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showShortToastRes(this, R.string.order_ing_exit_hint);
            return true;
        }
        return false;
    }
}
