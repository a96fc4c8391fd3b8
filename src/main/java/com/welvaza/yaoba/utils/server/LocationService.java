/*
 * Runs a bound Android service that drives an AMap location client and passes every fix on to the
 * app and the server. A caller binds, takes the service from LocationBinder.getService, and then
 * calls startLocation to get continuous high-accuracy fixes every 3000 ms while a
 * background-location notification is shown; stopLocation halts them. Each successful fix goes
 * through onLocationReceived, which stores it in LocationManager and reports it through
 * ApiManager, while failed fixes are only logged. The client is created on the first start and
 * released in onDestroy.
 */
package com.welvaza.yaoba.utils.server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.http.ResultObserver;

import app.session.UserSession;

import location.LocationManager;
import com.orhanobut.logger.Logger;

public class LocationService extends Service {

    /**
     * Created once by initLocation and reused by every later start and stop. It stays null until
     * startLocation first runs, so stopLocation depends on that call having happened.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private final IBinder binder = new LocationBinder();
    private NotificationManager notificationManager = null;
    private boolean channelCreated = false; // 判断是不是创建了通知通道了
    private static final String channelName = "BackgroundLocation";


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocationBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    /**
     * 建立通知属性
     */
    private Notification buildNotification() {

        Notification.Builder builder = null;
        Notification notification = null;

        // 8.0以上需要特殊处理，创建通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name serves as the channel id, so the channel registered below and the
            // Oreo builder use the same string.
            String id = getPackageName();
            // channelCreated stops the channel from being registered again when later
            // startLocation calls rebuild the notification within this service instance.
            if (!channelCreated) {
                NotificationChannel notificationChannel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                channelCreated = true;
            }
            builder = new Notification.Builder(getApplicationContext(), id);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        // init Notification
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("示例应用")
                .setContentText("正在后台定位")
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }

    private void onLocationReceived(AMapLocation aMapLocation) {
        // An error code of 0 marks a usable fix. Any other code skips the state update and the
        // server report and only logs the error text and code.
        if (aMapLocation.getErrorCode() == 0) {
            //可在其中解析amapLocation获取相应内容。
            double latitude = aMapLocation.getLatitude();//获取纬度
            double longitude = aMapLocation.getLongitude();//获取经度
            long time = aMapLocation.getTime();
            float bearing = aMapLocation.getBearing(); // 角度 用来做方位图标的
            String address = aMapLocation.getAddress(); //获取位置信息

            // The shared LocationManager receives every successful fix, whichever of the two
            // reports is chosen below.
            LocationManager.getInstance().updateLocation(latitude, longitude, bearing, time, address);

            //上报位置：行程中按订单上报，否则上报司机位置
            ResultObserver<Object> observer = new ResultObserver<Object>() {
                @Override
                protected void onSuccess(Object o) {
                }
            };
            float height = (float) aMapLocation.getAltitude();
            // TextUtils.isEmpty treats a null order id and an empty one alike as no active order,
            // which selects the plain position report.
            if (TextUtils.isEmpty(UserSession.getInstance().getUser().getOrderId())) {
                ApiManager.getInstance().reportLocation(latitude, longitude, height, observer);
            } else {
                // The long cast truncates speed to a whole number, so 12.7 becomes 12. Altitude
                // was already narrowed from double to float above.
                ApiManager.getInstance().reportOrderLocation(latitude, longitude, (long) aMapLocation.getSpeed(), height, observer);
            }

        } else {
            //定位失败:
            Logger.e("错误信息:" + aMapLocation.getErrorInfo() + "\t错误代码:" + aMapLocation.getErrorCode());
        }
    }



    private void initLocation() {
        if (locationClient == null) {

            //初始化定位
            locationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    onLocationReceived(aMapLocation);
                }
            });
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport); // 设置定位场景为出行
            // 关闭定位缓存，否则定位信息一段时间没有改变时会使用缓存的信息
            locationOption.setLocationCacheEnable(false);
            // 设置高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
        }
    }


    /**
     * 开启位置服务定位
     */
    public void startLocation() {
        initLocation();
        // 设置定位参数
        locationOption.setInterval(3000L); // 设置定位间隔
        locationOption.setOnceLocation(false); // 设置是否只定位一次
        locationOption.setOnceLocationLatest(false);
        // Hands the freshly built notification to the client so it can keep locating in the
        // background. The integer argument is the notification id passed to the client.
        locationClient.enableBackgroundLocation(1018, buildNotification());
        locationClient.stopLocation(); //首先停止上一次定位
        locationClient.startLocation(); //开始定位
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // 停止定位后，本地定位服务并不会被销毁
        locationClient.disableBackgroundLocation(true);
        // The client object is kept after stopping, so a later startLocation reuses it through
        // initLocation.
        locationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a service that is destroyed without startLocation ever having been
        // called.
        if (locationClient != null) {
            locationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        }
    }
}
