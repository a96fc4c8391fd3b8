/*
 * Runs the passenger's ride-hailing flow on an AMap map: the user picks a start point by moving
 * the map, chooses a destination, gets a fare estimate, creates the order, waits for the driver,
 * follows the trip and pays. The bottom container holds one holder view at a time, and each show
 * method calls clearBottomView to release the previous holder before adding its own. Progress
 * comes from three sources: server queries when the map is set up, activity results from the
 * address pickers, and event-bus events (addresses, price choices, cancel results, order notices
 * and pay results). Shared fields tie these paths together, chiefly startAddr, endAddr, callState,
 * the session order id and the polling subscription.
 */
package com.welvaza.yaoba.user.taxi.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import config.AppConstants;

import app.util.ToastUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.BaseHolder;
import com.welvaza.yaoba.base.BasePayCallback;
import com.welvaza.yaoba.base.PayListener;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.driver.working.activity.ChangeOrderActivity;
import com.welvaza.yaoba.driver.working.bean.NoticeEvent;
import com.welvaza.yaoba.hotel.activity.SearchHotelActivity;
import com.welvaza.yaoba.user.setting.activity.InviteActivity;
import com.welvaza.yaoba.user.setting.activity.SettingActivity;
import com.welvaza.yaoba.user.setting.activity.UserInfoActivity;
import com.welvaza.yaoba.user.setting.activity.UserTravelActivity;
import com.welvaza.yaoba.user.setting.bean.UserAddrInfo;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.user.taxi.bean.CostInfo;
import com.welvaza.yaoba.user.taxi.bean.LocationInfo;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;
import com.welvaza.yaoba.user.taxi.bean.OrderPayInfo;
import com.welvaza.yaoba.user.taxi.holder.ConfirmCallHolder;
import com.welvaza.yaoba.user.taxi.holder.LocalHolder;
import com.welvaza.yaoba.user.taxi.holder.PayHolder;
import com.welvaza.yaoba.user.taxi.holder.TravelHolder;
import com.welvaza.yaoba.user.taxi.holder.WaitArriveHolder;
import com.welvaza.yaoba.user.taxi.holder.WaitReplyHolder;
import com.welvaza.yaoba.user.wallet.RechargeMoneyActivity;
import com.welvaza.yaoba.user.wallet.WalletActivity;
import com.welvaza.yaoba.user.wallet.bean.PayInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.http.bean.BaseEntity;
import com.welvaza.yaoba.utils.view.AutoDrawerLayout;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import com.orhanobut.logger.Logger;

import app.model.AddressInfo;
import app.model.LabelInfo;
import app.model.ResultFlag;
import app.model.UserHolder;

import app.payresult.PayResult;

import app.settings.ExitEvent;

import app.session.CodeMapping;
import app.session.UserSession;

import location.LocationManager;

import com.afollestad.materialdialogs.MaterialDialog;

import app.util.AppUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页面 - 打车流程：选择地址、确认呼叫、等待接单、等待司机就位、行程中、支付
 */
@SuppressWarnings("MissingPermission")
public class MainActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener, EasyPermissions.PermissionCallbacks {
    /**
     * This is the idle value of callState. A finished camera move reverse-geocodes a new start
     * address only while callState equals this value.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int STATE_NONE = 0;         // 无其它状态，用于恢复初始位置状态等情景
    /**
     * This is the request code of the start-address picker. searchAddress also uses it as the code
     * on the start address it posts, while onActivityResult treats request code 2 as the
     * destination picker.
     */
    public static final int REQUEST_START_ADDR = 1;
    /**
     * It shares the value 1 with REQUEST_START_ADDR, but it is only ever compared against
     * callState, never against request codes.
     */
    public static final int STATE_END_ADDR_CHOSEN = 1;   // 已选择目的地址的状态
    @BindView(R.id.dl_root)
    AutoDrawerLayout dlRoot;
    @BindView(R.id.fl_bottom)
    AutoFrameLayout flBottom;
    @BindView(R.id.iv_local)
    ImageView ivLocal;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_type)
    AutoLinearLayout llType;
    @BindView(R.id.type_line)
    View typeLine;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_hotel)
    TextView tvHotel;
    /**
     * The map is fetched once from mapView in initMapView. Every map call in this class goes
     * through this field, so it must be set before any of them runs.
     */
    private AMap aMap;
    // 出发地址、目的地址及司机位置标识
    private Marker startMarker, endMarker, driverMarker;
    // 记录打车进行状态
    private int callState = STATE_NONE;
    // 地址编码查询服务
    private GeocodeSearch geocodeSearch;
    /**
     * This starts at 0, so the first back press in the idle state shows the exit hint instead of
     * exiting.
     */
    private long lastBackTime;      // 最后一次点击返回键时间
    /**
     * It stays empty until the first reverse-geocode. Because searchAddress compares each
     * looked-up code with this one, the first lookup that yields a non-empty code counts as a city
     * change. It is also sent with new orders and with fare queries.
     */
    private String cityCode = "";
    private String cityName = "";

    // 用户所选地址信息
    private UserAddrInfo startAddr;
    /**
     * This is set by the destination picker or rebuilt from a restored order. showConfirmCall,
     * refreshMarkers and order creation all read it.
     */
    private UserAddrInfo endAddr;
    // 预约用车时间
    private long bookingTime = -1;
    // 是否提供服务
    private boolean serviceAvailable;
    // 估算费用
    private String preCharge;

    // 司机ID
    private String driverUid;
    // 定时查询司机位置
    private Disposable disposable;

    /**
     * showPayDialog builds this lazily and then reuses it. It is set back to null only after a
     * successful payment, so the next order builds a new dialog with its own pay info.
     */
    private BottomSheetDialog payDialog;
    /**
     * startPay sets this flag and the first PayResult handled by onPayEvent clears it. While it is
     * false, onPayEvent ignores every result.
     */
    private boolean paying;         // 是否正在支付中
    /**
     * This is filled by loadDriverInfo or by the status 3/9 restore path. showTravel hands it to
     * TravelHolder, so the trip page shows whatever driver has been loaded by then.
     */
    private UserInfo driverInfo;

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap MapView must receive the activity's lifecycle calls, so resume and pause are
        // forwarded to it here.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Driver-location polling is stopped and the current bottom holder is released before the
        // MapView itself is destroyed.
        stopLocationPolling();
        clearBottomView();

        mapView.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    /**
     * Shows the location button. It makes the toolbar's navigation icon open the start-side
     * drawer, but only when the drawer is closed. It also shows the logged-in user's name taken
     * from UserSession.
     */
    @Override
    protected void initViews() {
        ivLocal.setVisibility(View.VISIBLE);
        toolBar.setNavigationIcon(R.mipmap.main_icon_personal);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 抽屉未打开时打开
                if (!dlRoot.isDrawerOpen(GravityCompat.START)) {
                    dlRoot.openDrawer(GravityCompat.START);
                }
            }
        });
        UserInfo userInfo = UserSession.getInstance().getUser();
        tvName.setText(userInfo.getUsername());
    }

    /**
     * Restores the screen for the user's current order status. Status 4 opens payment directly.
     * Status 5 shows the idle page and acknowledges the driver's cancellation. Any other listed
     * status fetches the order and goes through showOrderStatus. Any status outside the list
     * starts the idle address-selection page.
     */
    @Override
    protected void initMapView(Bundle savedInstanceState) {
        //获取地图控件引用
        mapView.onCreate(savedInstanceState);
        // mapView.onCreate has to run before getMap. The null check keeps a single map instance if
        // this method runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setTrafficEnabled(true);   // 显示实时路况图
        }
        // 根据不同订单状态显示
        UserInfo userInfo = UserSession.getInstance().getUser();
        final int orderStatus = userInfo.getOrderStatus();
        // Only statuses contained in AppConstants.ORDER_STATUSES are restored. For example, status
        // 2 fetches the order and then resumes the wait-for-driver page through showOrderStatus.
        if (AppConstants.ORDER_STATUSES.contains(orderStatus)) {
            if (orderStatus == 4) {
                // 待支付订单，弹出支付界面
                loadPayInfo(userInfo.getOrderId());
            } else if (orderStatus == 5) {
                // Location setup waits until the map has loaded, while the idle holder is shown
                // straight away.
                aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                    @Override
                    public void onMapLoaded() {
                        setupMyLocation();
                    }
                });
                showLocalHolder();
                confirmDriverCancel(userInfo.getOrderId());
            } else {
                // 其它待服务订单，直接显示
                ApiManager.getInstance().queryFinishedOrder(userInfo.getOrderId(), new ResponseCallback<OrderInfo>(this) {
                    @Override
                    protected void onSuccess(OrderInfo orderInfo) {
                        showOrderStatus(orderStatus, orderInfo);
                    }
                });
            }
        } else {
            // 展示位置选择页面
            // 首先获取最新的定位，显示起始地址
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    setupMyLocation();
                }
            });
            showLocalHolder();
        }
    }

    /**
     * Returns to the idle state and listens for location fixes. It forgets the three marker
     * references, zooms to level 15 and enables the location dot. On each fix it installs a new
     * camera listener and passes the fix to AppUtils.moveCameraToBounds. When a camera move
     * finishes in the idle state, the map centre is reverse-geocoded as the new start point.
     */
    private void setupMyLocation() {
        callState = STATE_NONE;
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        AppUtils.showCenterMarker(aMap);
        MyLocationStyle style = AppUtils.createLocationStyle();
        aMap.setMyLocationStyle(style);// 设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);
        startMarker = null;
        endMarker = null;
        driverMarker = null;
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // 添加地图移动停止监听事件
                aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                    // This holds the pending one-second delay before the first start-address
                    // lookup. It is kept on the listener so that a later camera stop can cancel
                    // it.
                    private Disposable timerDisposable;

                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        // 地图变化过程中
                    }

                    @Override
                    public void onCameraChangeFinish(final CameraPosition position) {
                        // 地图变化结束
                        if (callState == STATE_NONE) {
                            // 可接单状态下，可以修改当前位置
                            // 起始点尚未选择时延迟1秒再查询
                            if (startAddr == null) {
                                if (timerDisposable != null)
                                    timerDisposable.dispose();
                                timerDisposable = Observable.timer(1, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                searchAddress(position.target);
                                            }
                                        });

                            } else {
                                searchAddress(position.target);
                            }
                        }
                    }
                });
                AppUtils.moveCameraToBounds(aMap, null, new LatLng(location.getLatitude(), location.getLongitude()));
            }
        });
    }

    /**
     * Rebuilds startAddr and endAddr from the fetched order, then resumes the matching page.
     * Status 1 stores the order id and estimated price and shows the wait-for-reply page. Status 2
     * resumes tracking of the assigned driver. Statuses 3 and 9 both load the driver and open the
     * trip page. Any other status only sets the addresses.
     */
    private void showOrderStatus(int orderStatus, OrderInfo orderInfo) {
        // 初始化地址
        startAddr = new UserAddrInfo();
        startAddr.setAddress(orderInfo.getPlaceStart());
        startAddr.setLatitude(orderInfo.getLatStart());
        startAddr.setLongitude(orderInfo.getLongStart());

        endAddr = new UserAddrInfo();
        endAddr.setAddress(orderInfo.getPlaceEnd());
        endAddr.setLatitude(orderInfo.getLatEnd());
        endAddr.setLongitude(orderInfo.getLongEnd());
        switch (orderStatus) {
            case 1:     // 待接单
                // The fetched order id is written into the session so that later cancel and pay
                // calls use it.
                UserInfo user= UserSession.getInstance().getUser();
                user.setOrderId(orderInfo.getOrderId());
                preCharge = orderInfo.getPreCharge();
                refreshMarkers();
                showWaitReply(orderInfo.getType(), preCharge);
                break;
            case 2:     // 司机已接单
                refreshMarkers();
                // Starts driver tracking in this order: the wait-arrive page, the driver's
                // details, then 15-second location polling.
                onDriverAssigned(orderInfo.getUidDriver());
                break;
            case 3:     // 司机就位
            // Arrived and in-service share one path. showDriverArrived builds the trip page from
            // driverInfo, so it runs only after the driver query succeeds.
            case 9:     // 服务中
                ApiManager.getInstance().queryUserById(orderInfo.getUidDriver(), new ResponseCallback<UserInfo>(this) {
                    @Override
                    protected void onSuccess(UserInfo driver) {
                        driverInfo = driver;
                        showDriverArrived();
                    }
                });
                break;
            default:    // 无状态不处理
                break;
        }
    }

    /**
     * Dispatches clicks from the drawer and toolbar. tv_driver goes to goDriver and tv_hotel opens
     * hotel search. Each remaining case opens its own profile, travel, wallet, recharge, invite or
     * settings screen.
     */
    @OnClick({R.id.tv_hotel, R.id.tv_name, R.id.iv_head, R.id.tv_travel, R.id.tv_wallet, R.id.tv_recharge,
            R.id.tv_invite, R.id.tv_driver, R.id.btn_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_driver:
                goDriver();
                break;
            case R.id.tv_hotel:
                openActivity(SearchHotelActivity.class);
                break;
            case R.id.iv_head:
                openActivity(UserInfoActivity.class);
                break;
            case R.id.tv_travel:      // 查看行程
                openActivity(UserTravelActivity.class);
                break;
            case R.id.tv_wallet:
                openActivity(WalletActivity.class);
                break;
            case R.id.tv_recharge:
                openActivity(RechargeMoneyActivity.class);
                break;
            case R.id.tv_invite:      // 邀请好友
                openActivity(InviteActivity.class);
                break;
            case R.id.btn_set:
                openActivity(SettingActivity.class);
                break;

        }
    }



    /**
     * 清除当前底部Holder
     */
    private void clearBottomView() {
        // Only the view at index 0 is treated as the current holder, and the cast expects its tag
        // to be a BaseHolder. The holder's onDestroy runs before its view leaves the layout. When
        // the container is empty, nothing happens.
        View holderView = flBottom.getChildAt(0);
        if (holderView != null) {
            BaseHolder holder = (BaseHolder) holderView.getTag();
            holder.onDestroy();     // 释放对象
            flBottom.removeView(holderView);
        }
    }

    /**
     * @param local true表示显示定位图标及类型栏
     */
    @SuppressWarnings("WeakerAccess")
    public void setBottomMode(boolean local) {
        // With true, it shows the location button, the type bar and its divider, and it blanks the
        // title. With false, it hides them and leaves the title alone, which is why the other show
        // methods set the title themselves.
        ivLocal.setVisibility(local ? View.VISIBLE : View.GONE);
        llType.setVisibility(local ? View.VISIBLE : View.GONE);
        typeLine.setVisibility(local ? View.VISIBLE : View.GONE);
        if (local) {
            tvTitle.setText("");
        }
    }

    /**
     * 显示初始地址选择页面
     */
    private void showLocalHolder() {
        // Sets up the idle page: the previous holder is released, local mode is restored and a
        // LocalHolder becomes the only child.
        clearBottomView();
        setBottomMode(true);
        LocalHolder localHolder = new LocalHolder();
        flBottom.addView(localHolder.init(this, flBottom).getView());
    }

    /**
     * 显示确认呼叫页面
     */
    @SuppressWarnings("WeakerAccess")
    public void showConfirmCall() {
        // The location dot is turned off here. showDriverArrived and setupMyLocation turn it back
        // on.
        aMap.setMyLocationEnabled(false);           // 取消定位图
        clearBottomView();
        tvTitle.setText(getResources().getString(R.string.confirm_use_car));
        setBottomMode(false);
        ConfirmCallHolder confirmCallHolder = new ConfirmCallHolder();
        confirmCallHolder.init(this, flBottom);        // 传递整个父框架数据
        flBottom.addView(confirmCallHolder.getView());
        // 发送请求路径数据
        LatLonPoint startPoint = new LatLonPoint(startAddr.getLatitude(), startAddr.getLongitude());
        LatLonPoint endPoint = new LatLonPoint(endAddr.getLatitude(), endAddr.getLongitude());
        AppUtils.searchDriveRoute(this, startPoint, endPoint, 5, this);
    }

    /**
     * 显示等待司机接单页面
     */
    @SuppressWarnings("WeakerAccess")
    public void showWaitReply(int type, String price) {
        // The state returns to STATE_NONE once an order exists, so back presses take the exit path
        // instead of resetting a chosen destination.
        callState = STATE_NONE;
        clearBottomView();
        tvTitle.setText(getResources().getString(R.string.wait_reply));
        setBottomMode(false);
        // The type and price come from the order, whether it was just created or restored.
        WaitReplyHolder waitHolder = new WaitReplyHolder(type, price);
        waitHolder.init(MainActivity.this, flBottom);
        flBottom.addView(waitHolder.getView());
    }

    /**
     * 等待司机就位页面
     */
    @SuppressWarnings("WeakerAccess")
    public void showWaitArrive() {
        // Shows the waiting-for-driver page. The driver's details arrive later, when
        // loadDriverInfo posts a UserHolder.
        tvTitle.setText(getResources().getString(R.string.wait_arrive));
        clearBottomView();
        setBottomMode(false);
        WaitArriveHolder holder = new WaitArriveHolder();
        holder.init(MainActivity.this, flBottom);
        flBottom.addView(holder.getView());
    }

    /**
     * 行程中页面
     */
    @SuppressWarnings("WeakerAccess")
    public void showTravel() {
        // The trip page is built with the current driverInfo field, which is still null if no
        // driver query has succeeded yet.
        tvTitle.setText(getResources().getString(R.string.traveling));
        clearBottomView();
        setBottomMode(false);
        TravelHolder travelHolder = new TravelHolder(driverInfo);
        travelHolder.init(MainActivity.this, flBottom);
        flBottom.addView(travelHolder.getView());
    }

    /**
     * 刷新起点及终点的Marker
     */
    public void refreshMarkers() {
        // Clearing the map removes every overlay, and the two references are reset so both markers
        // are rebuilt from startAddr and endAddr. An address that is null gets no marker. Both
        // markers, possibly null, are then passed to AppUtils.moveCameraToMarkers.
        aMap.clear();
        startMarker = null;
        endMarker = null;
        // 添加起始位置图标
        if (startAddr != null) {
            LatLng latLng = new LatLng(startAddr.getLatitude(), startAddr.getLongitude());
            if (startMarker == null) {
                startMarker = AppUtils.addIconMarker(aMap, latLng, R.mipmap.main_icon_start);
            } else {
                startMarker.setPosition(latLng);
            }
        }
        if (endAddr != null) {
            LatLng latLng = new LatLng(endAddr.getLatitude(), endAddr.getLongitude());
            if (endMarker == null) {
                endMarker = AppUtils.addIconMarker(aMap, latLng, R.mipmap.main_icon_end);
            } else {
                endMarker.setPosition(latLng);
            }
        }
        AppUtils.moveCameraToMarkers(aMap, null, startMarker, endMarker);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The AMap MapView keeps its own state and needs this call to save it along with the
        // activity.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 在地图上查询当前坐标位置信息
     *
     * @param latLng 用于查询的经纬度
     */
    private void searchAddress(LatLng latLng) {
        // Reverse-geocodes a map point within a 20-metre radius. A successful result updates
        // startAddr and may switch the current city.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 20, GeocodeSearch.AMAP);
        // The search object and its listener are created once and then reused, so every later
        // query reports to the same listener.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(MainActivity.this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    // 逆地址编码回调结果
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        // The coordinates come from the queried point itself, so the start
                        // coordinates match the map centre that was searched.
                        LatLonPoint llPoint = regeocodeResult.getRegeocodeQuery().getPoint();
                        if (startAddr == null) {
                            startAddr = new UserAddrInfo();
                        }
                        // 地址经度和纬度
                        startAddr.setLongitude(llPoint.getLongitude());
                        startAddr.setLatitude(llPoint.getLatitude());
                        // 解析POI要素中最长的地址
                        List<PoiItem> poiItems = regeocodeResult.getRegeocodeAddress().getPois();
                        if (poiItems != null && poiItems.size() > 0) {
                            startAddr.setAddress(AppUtils.findLongestTitle(poiItems));
                        } else {
                            startAddr.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                        }
                        // 查询城市CODE对应的字符串
                        String baseCode = regeocodeResult.getRegeocodeAddress().getAdCode();
                        String cityCode1 = CodeMapping.lookupCode(baseCode);
                        // 是否与当前存储的CODE不一致，不一致以此为准，一致不做处理
                        if (!TextUtils.equals(cityCode1, cityCode)) {
                            cityCode = cityCode1;
                            cityName = regeocodeResult.getRegeocodeAddress().getCity();
                            LocationManager.getInstance().setCity(cityName);

                            tvTitle.setText(cityName);
                            // 城市变更时查询当前提供服务的状态
                            checkCityService(cityCode);
                        }
                        // 发送选择地址事件
                        AppUtils.postEvent(new AddressInfo(true, REQUEST_START_ADDR, startAddr));
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                    // 地理编码回调结果
                }
            });
        }
        // 异步查询地址信息
        geocodeSearch.getFromLocationAsyn(query);
    }

    /** Tells the user when the city is not served yet. */
    private void showServiceAvailable(boolean available) {
        // Only the unavailable case gives the user any feedback.
        if (!available) {
            ToastUtil.showShortToastRes(this, R.string.service_not_available);
        }
    }

    private void checkCityService(String cityCode) {
        ApiManager.getInstance().getCityStatus(cityCode, new ResponseCallback<Integer>(this) {
            @Override
            protected void onSuccess(Integer integer) {
                // A server value of 1 means the city is served, and any other value marks it
                // unavailable. In that case onActivityResult shows this toast instead of opening
                // the confirm page.
                serviceAvailable = integer == 1;
                showServiceAvailable(serviceAvailable);
            }
        });
    }

    /**
     * 开始定时轮询司机位置
     */
    private void startLocationPolling() {
        // Disposing the old subscription first keeps at most one polling subscription alive.
        stopLocationPolling();
        // The interval emits at once and then every 15 seconds, so the driver marker appears
        // without an initial wait. Each tick queries the location of driverUid, which must
        // therefore be set before this method is called.
        disposable = Observable.interval(0, 15, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ApiManager.getInstance().queryLocation(driverUid, new ResponseCallback<LocationInfo>(MainActivity.this) {
                            @Override
                            protected void onSuccess(LocationInfo loc) {
                                showDriverMarker(loc);
                            }
                        });
                    }
                });
    }

    /**
     * 结束定时轮询司机位置
     */
    private void stopLocationPolling() {
        // If no subscription exists, nothing happens, and disposing one that is already disposed
        // has no effect.
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * The first position adds the driver icon; later positions only move it.
     */
    private void showDriverMarker(LocationInfo location) {
        LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
        if (driverMarker == null) {
            driverMarker = AppUtils.addIconMarker(aMap, target, R.mipmap.gps_point);
        } else {
            driverMarker.setPosition(target);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalEvent(AddressInfo address) {
        // A timestamp of -1 means no time was sent, so a booking time chosen earlier is kept. Only
        // resetToIdle sets it back to -1.
        if (address.getTimestamp() != -1) {
            this.bookingTime = address.getTimestamp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmCallEvent(LabelInfo priceType) {
        // The index is the car type sent to createCarOrder, and the label becomes the estimated
        // price stored in preCharge.
        final int type = priceType.getIndex();
        if (type == -1) {
            return;     // 未作任何选择
        }
        preCharge = priceType.getLabel();
        // The wait dialog is closed in the callback's onComplete.
        final MaterialDialog waitDialog = AppUtils.buildMessageDialogRes(this, R.string.create_order, R.string.create_order_ing_wait);
        waitDialog.show();
        // This needs startAddr and endAddr to be set. bookingTime is -1 unless an AddressInfo
        // event has supplied a time.
        ApiManager.getInstance().createCarOrder(type, cityCode,
                startAddr.getAddress(), endAddr.getAddress(), preCharge,
                startAddr.getLongitude(), startAddr.getLatitude(),
                endAddr.getLongitude(), endAddr.getLatitude(),
                bookingTime, new ResponseCallback<String>(this) {
                    @Override
                    protected void onSuccess(String orderId) {
                        handleOrderCreated(orderId);
                    }

                    @Override
                    public void onComplete() {
                        waitDialog.dismiss();
                    }

                    // The new order id is stored in the session before the wait page appears,
                    // because cancel and pay calls read it from there.
                    protected void handleOrderCreated(String orderId) {
                        UserInfo info=UserSession.getInstance().getUser();
                        info.setOrderId(orderId);
                        refreshMarkers();
                        showWaitReply(type, preCharge);


                    }

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(ResultFlag result) {
        // A successful cancel clears the order id and returns to idle. Otherwise the cancel-reason
        // screen opens with the order id that is still current.
        UserInfo info = UserSession.getInstance().getUser();
        if (result.getSuccess()) {
            info.setOrderId("");
            resetToIdle();                  // 恢复页面
        } else {
            // 进入到取消原因提交界面
            startActivity(ChangeOrderActivity.newIntent(this, info.getOrderId()));
        }
    }

    /**
     * 处理和订单有关的通知事件
     * 比如：司机接单、司机就位、等待支付、司机取消订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(NoticeEvent notice) {
        // The codes match the order statuses used in initMapView: 2 accepted, 3 arrived, 4
        // awaiting payment and 5 cancelled by the driver.
        switch (notice.getBizCode()) {
            case 2:                   // 司机接单
                // 待接单状态，显示司机信息及状态
                onDriverAssigned(notice.getUidDriver());
                break;
            case 3:                   // 司机就位
                showDriverArrived();
                break;
            case 4:                  // 等待支付
                loadPayInfo(UserSession.getInstance().getUser().getOrderId());
                break;
            case 5:          // 司机取消订单
                // The cancel acknowledgement clears the session order id, and then resetToIdle
                // rebuilds the idle page.
                confirmDriverCancel(notice.getOrderId());
                resetToIdle();
                break;
            default:
                break;
        }
    }

    private void confirmDriverCancel(String orderId) {
        // Acknowledges the driver's cancellation to the server. Errors are swallowed and the
        // returned string is passed to an empty handler.
        ApiManager.getInstance().confirmCancel(orderId, new ResponseCallback<String>(this) {
            @Override
            protected void onSuccess(String s) {
                handleCancelled(s);
            }

            protected void handleCancelled(String code) {
            }

            @Override
            public void onError(Throwable e) {
                // 无需处理
            }
        });

        // The notice dialog and the order-id reset happen immediately, without waiting for the
        // server to reply.
        AppUtils.buildNoticeDialogRes(this, R.string.cancel_order_notice, R.string.order_cancel_again).show();
        // 恢复到初始状态
        UserInfo user = UserSession.getInstance().getUser();
        user.setOrderId("");
    }

    private void onDriverAssigned(String uidDriver) {
        showWaitArrive();
        loadDriverInfo(uidDriver);

        // driverUid is assigned before startLocationPolling because the first tick fires
        // immediately and queries this id.
        driverUid = uidDriver;
        startLocationPolling();
    }

    @SuppressWarnings("WeakerAccess")
    public void loadDriverInfo(String uidDriver) {
        // The driver is cached for the trip page and also posted as a UserHolder.
        ApiManager.getInstance().queryUserById(uidDriver, new ResponseCallback<UserInfo>(this) {
            @Override
            protected void onSuccess(UserInfo driverInfo) {
                MainActivity.this.driverInfo = driverInfo;
                AppUtils.postEvent(new UserHolder(driverInfo));
            }
        });
    }

    @SuppressWarnings("WeakerAccess")
    public void showDriverArrived() {
        // Polling stops here and the trip page replaces the wait page.
        stopLocationPolling();
        showTravel();
        // Clearing the map removes the start marker as well. It is added back from its stored
        // options, and it is created first when no reference exists.
        aMap.clear();   // 恢复前清除所有Marker
        if (startMarker == null) {
            LatLng target = new LatLng(startAddr.getLatitude(), startAddr.getLongitude());
            startMarker = AppUtils.addIconMarker(aMap, target, R.mipmap.main_icon_start);
        }
        aMap.addMarker(startMarker.getOptions());
        // Re-enables the location dot that showConfirmCall turned off.
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 查询订单支付信息
     */
    @SuppressWarnings("WeakerAccess")
    public void loadPayInfo(String orderId) {
        // On failure, the user sees a network-error toast and no pay dialog opens.
        ApiManager.getInstance().queryOrderPayInfo(orderId, new ResponseCallback<OrderPayInfo>(MainActivity.this) {
            @Override
            protected void onSuccess(OrderPayInfo orderPayInfo) {
                showPayDialog(orderPayInfo);
            }

            @Override
            protected void onFailure(BaseEntity<OrderPayInfo> entity) {
                ToastUtil.showToastResource(MainActivity.this, R.string.network_error_exit);
            }
        });
    }

    private void showPayDialog(OrderPayInfo orderPayInfo) {
        // 弹出支付方式选择页面
        if (payDialog == null) {
            payDialog = new BottomSheetDialog(this);
            PayHolder payHolder = new PayHolder(orderPayInfo, new PayHolder.PayTypeListener() {
                @Override
                public void onPayTypeSelected(int payType) {
                    startPay(payType);
                }
            });
            payHolder.init(this, null);
            View holderView = payHolder.getView();
            payDialog.setContentView(holderView);
            // 不响应返回按钮时关闭，只有支付完成后才能关闭
            payDialog.setCancelable(false);
            // BottomSheetBehavior is attached to the sheet container that wraps the content, hence
            // the parent view. measure(0, 0) uses unspecified specs, so the peek height equals the
            // holder's natural height.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) holderView.getParent());
            holderView.measure(0, 0);
            behavior.setPeekHeight(holderView.getMeasuredHeight());
        }
        payDialog.show();
    }

    /**
     * 开始支付
     *
     * @param payType 支付方式，请参考PayHolder中的定义
     */
    private void startPay(int payType) {
        // The flag is set before the request so that the PayResult that follows is accepted by
        // onPayEvent.
        paying = true;          // 设置正在支付标识
        final MaterialDialog waitDialog = AppUtils.buildMessageDialogRes(this, R.string.pay_ing, R.string.get_pay_info);
        waitDialog.show();

        String orderId = UserSession.getInstance().getUser().getOrderId();
        // The wait dialog is closed in onComplete. The balance and Alipay branches post a
        // PayResult from their reply, while the WeChat branch hands the info to
        // AppUtils.payWithWechat and posts nothing.
        ApiManager.getInstance().getPaySign(payType, orderId, -1, -1, 1, new BasePayCallback(this) {
            @Override
            public void onComplete() {
                waitDialog.dismiss();
            }

            @Override
            protected void onBalancePay(PayInfo info) {
                // 直接显示支付结果
                if (info != null) {
                    // The status from the reply is posted directly. A null reply posts nothing,
                    // and paying stays true.
                    AppUtils.postEvent(new PayResult(info.getYaobaPayStatus()));
                }
            }

            @Override
            protected void onWechatPay(PayInfo info) {
                AppUtils.payWithWechat(info, new PayListener() {});
            }

            @Override
            protected void onAlipayPay(PayInfo info) {
                // The Alipay result map is wrapped in a PayResult and posted, which onPayEvent
                // then handles.
                AppUtils.payWithAlipay(MainActivity.this, info,
                        new PayListener<Map<String, String>>() {
                            @Override
                            public void onNext(Map<String, String> callbackResult) {
                                // 支付结果回调对象
                                AppUtils.postEvent(new PayResult(callbackResult));
                            }
                        });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayResult payResult) {
        // 仅支付过程中，不支付情况下点击不作处理
        if (paying) {
            // The flag is cleared before success is checked, so after a failure, another result is
            // handled only after a new startPay.
            paying = false;
            if (payResult.getSuccess()) {
                ToastUtil.showShortToastRes(this, R.string.pay_success);
                payDialog.dismiss();
                payDialog = null;

                // The order id is cleared only after the evaluation screen's intent has been built
                // with it.
                UserInfo userInfo = UserSession.getInstance().getUser();
                resetToIdle();
                // 支付完成后，跳转到评价页面
                startActivity(EvaluationActivity.newIntent(this, userInfo.getOrderId()));
                userInfo.setOrderId("");
            } else {
                ToastUtil.showShortToastRes(MainActivity.this, R.string.pay_failed);
            }
        }
    }

    @Override
    protected boolean handleBackPress() {
        // With a destination chosen, back returns to idle instead of leaving. Otherwise, two
        // presses within 2000 ms exit. For example, a press at 10 000 ms stores the time and shows
        // the hint, and a second press at 11 500 ms posts ExitEvent and kills the process. A
        // second press at 12 500 ms would only show the hint again.
        boolean exit = false;
        if (callState == STATE_END_ADDR_CHOSEN) {
            Logger.d("");
            callState = STATE_NONE;
            resetToIdle();
        } else {
            Logger.d("可退出的状态");
            if (System.currentTimeMillis() - lastBackTime < 2000) {
                exit = true;
                // 发送通知退出全部Activity
                AppUtils.postEvent(new ExitEvent());
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } else {
                lastBackTime = System.currentTimeMillis();
                ToastUtil.showShortToastRes(MainActivity.this, R.string.exit_app_hint);
            }
        }

        // Returns true for the reset and hint cases; the exit path ends the process before
        // reaching this line.
        return !exit;
    }

    private void resetToIdle() {
        // Stops driver tracking and forgets the booking time and all map overlays. startAddr and
        // endAddr are kept, so the next camera stop geocodes without the one-second delay.
        stopLocationPolling();
        // 清除上次预约的时间
        bookingTime = -1;
        // 清除地图上所有标识
        aMap.clear();
        // 回到初始状态
        showLocalHolder();
        setupMyLocation();
        // 发送空的目的地址事件
        AppUtils.postEvent(new AddressInfo(true, 2, new UserAddrInfo()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. Every request code is posted, but
        // only codes 1 (start) and 2 (destination) change state here.
        if (resultCode == Activity.RESULT_OK && data != null) {
            UserAddrInfo addressInfo = data.getParcelableExtra("addrInfo");
            // 发送事件通知正确选择了地址
            AppUtils.postEvent(new AddressInfo(true, requestCode, addressInfo));
            // 上次页面是选择起始地址
            if (requestCode == REQUEST_START_ADDR) {
                startAddr = addressInfo;
                // 移动选择地址的起点到中心位置
                AppUtils.moveCameraToBounds(aMap, null, new LatLng(startAddr.getLatitude(), startAddr.getLongitude()));
            } else if (requestCode == 2) {
                // Marks the destination step so that a back press resets to idle. The confirm page
                // opens only when the current city is served, and the markers are drawn after the
                // holder has been swapped.
                callState = STATE_END_ADDR_CHOSEN;
                endAddr = addressInfo;
                // 开通了该城市服务才进行确认
                if (serviceAvailable) {
                    showConfirmCall();
                    refreshMarkers();
                } else {
                    showServiceAvailable(false);
                }
            }
        }
    }

    /**
     * 查询路径结果回调
     *
     * @param result 路径结果对象
     * @param code   返回码
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        // Only the first returned path is used.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            final DrivePath path = result.getPaths().get(0);
            if (path != null) {
                // For example, a 5 400 m path lasting 754 s is sent as distance 5400 and duration
                // 12, because duration / 60 drops the remainder.
                final int distance = (int) path.getDistance();// 单位：米
                int duration = (int) path.getDuration();    // 单位：秒
                // 查询费用
                ApiManager.getInstance().queryCosts(distance, duration / 60, 3, cityCode,
                        new ResponseCallback<List<CostInfo>>(this) {
                            @Override
                            protected void onSuccess(List<CostInfo> costInfos) {
                                // A price stays an empty string when no cost of that type comes
                                // back. Charge type 2 fills the special price and type 1 the
                                // normal price, and a later entry of the same type overwrites an
                                // earlier one.
                                String special = "";
                                String normal = "";
                                for (CostInfo info : costInfos) {
                                    if (info.getChargeType() == 2) {        // 专车
                                        special = info.getTotalPrice() + "";
                                    } else if (info.getChargeType() == 1) { // 快车
                                        normal = info.getTotalPrice() + "";
                                    }
                                }
                                AppUtils.postEvent(new LabelInfo(special, normal));
                            }
                        });
            }
        }
    }

    /**
     * Left empty, because this activity starts only drive route searches.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {
    }

}
