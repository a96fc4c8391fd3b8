/*
 * Wraps the server API so callers make one method call per action and get the result through an
 * Observer-style callback. init builds an OkHttp client with fixed timeouts, a shared disk cache
 * and an interceptor that adds the token and uid stored in the "user_config" preferences. It then
 * builds the Retrofit YaoBaApi service on that client, and reinit rebuilds both after those values
 * change. Most methods read the user id from UserSession, call one service method and pass the
 * Observable to subscribe. Driver registration uses a second upload service with longer timeouts,
 * built when first needed, and payment goes through an IWXAPI created on first use.
 */
package com.welvaza.yaoba.utils.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.AppUtils;
import app.session.UserSession;

import config.AppConstants;

import com.welvaza.yaoba.base.BasePayCallback;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.driver.bean.CarInfo;
import com.welvaza.yaoba.driver.bean.DriverRegisterInfo;
import com.welvaza.yaoba.driver.working.bean.MainInfo;
import com.welvaza.yaoba.hotel.bean.HotelInfo;
import com.welvaza.yaoba.hotel.bean.HotelOrderInfo;
import com.welvaza.yaoba.hotel.bean.RoomInfo;
import com.welvaza.yaoba.user.setting.bean.MemberInfo;
import com.welvaza.yaoba.user.setting.bean.UserAddrInfo;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.user.taxi.bean.CostInfo;
import com.welvaza.yaoba.user.taxi.bean.LocationInfo;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;
import com.welvaza.yaoba.user.taxi.bean.OrderPayInfo;
import com.welvaza.yaoba.user.wallet.bean.BalanceStream;
import com.welvaza.yaoba.user.wallet.bean.BankCard;
import com.welvaza.yaoba.user.wallet.bean.CashInfo;
import com.welvaza.yaoba.user.wallet.bean.CouponInfo;
import com.welvaza.yaoba.user.wallet.bean.UserBalance;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.annotations.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiManager {

    /**
     * Stored by init and used later to create the WeChat API, so the payment methods depend on
     * init having run first.
     */
    private Context context;

    /**
     * Every request method except registerDriver goes through this service. It is null until init
     * runs, so an earlier call throws NullPointerException.
     */
    private YaoBaApi apiService;

    /**
     * Created on first use by either sendPayRequest or getWxApi, then reused by both.
     */
    private IWXAPI wxApi;

    /**
     * Upload service used only by registerDriver. It is built on demand and set back to null by
     * reinit, so the next upload picks up the current auth headers.
     */
    private HttpApi httpApi;

    private Cache cache;

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private ApiManager() {
    }

    public static ApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * creates INSTANCE exactly once, even when several threads call getInstance at the same time.
     */
    private static class SingletonHolder {
        private static ApiManager INSTANCE = new ApiManager();
    }

    /**
     * Must run before any request method. Calling it again replaces apiService with one built from
     * the token and uid stored at that moment.
     */
    public void init(Context context) {
        this.context = context;

        OkHttpClient.Builder clientBuilder = createClientBuilder();

        // The interceptor keeps the credentials read here, so after a new login only reinit makes
        // requests carry the new values.
        OkHttpClient client = addAuthHeaders(context, clientBuilder).build();

        createService(client);
    }

    /** One cache for both clients, made on first use. */
    private Cache cache() {
        // createClientBuilder and createHttpApi both call this, so the two clients share a single
        // limit of 10 * 1024 * 1024 = 10,485,760 bytes in AppConstants.CACHE_DIR.
        if (cache == null) {
            cache = new Cache(AppConstants.CACHE_DIR, 10 * 1024 * 1024);
        }
        return cache;
    }

    private OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Timeouts for ordinary API calls are 15 s to connect and 20 s for each read or write.
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .cache(cache());
        return builder;
    }

    /**
     * Builds the upload service for registerDriver with the same base URL, Gson converter and
     * RxJava2 call adapter as createService. Its connect timeout is 60 s and its read and write
     * timeouts are 45 s, to allow for sending image files.
     */
    private HttpApi createHttpApi(Context context) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .cache(cache());
        // Adds the same header interceptor, so this service sends the token and uid stored when it
        // is first built, not when init ran.
        addAuthHeaders(context, clientBuilder);
        OkHttpClient client = clientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(AppConstants.serverUrl("https://api.ride-service.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(HttpApi.class);
    }

    /**
     * Reads token and uid once, with an empty string as the default for each. The interceptor then
     * sets both as headers on every request made through the client it is added to.
     */
    private OkHttpClient.Builder addAuthHeaders(Context context, OkHttpClient.Builder builder) {
        SharedPreferences prefs = AppUtils.getPrefs(context, "user_config");
        final String token = prefs.getString("token", "");
        final String uid = prefs.getString("uid", "");
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // header() replaces any earlier value with the same name, so a token or uid header
                // already on a request is overwritten by the values captured above.
                request = request.newBuilder()
                        .header("token", token)
                        .header("uid", uid)
                        .header("User-Agent", "Android")
                        .header("Accept", "application/json")
                        .header("Content-type", "application/json")
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(request);
            }
        });
        return builder;
    }

    /**
     * Call this after the stored token or uid changes. It rebuilds the main client and service
     * with the new headers and clears httpApi so registerDriver rebuilds that service as well.
     * Unlike init, it keeps the context stored earlier.
     */
    public void reinit(Context context) {
        OkHttpClient.Builder clientBuilder = createClientBuilder();
        OkHttpClient client = addAuthHeaders(context, clientBuilder).build();
        createService(client);
        httpApi = null;
    }

    /**
     * Each call swaps apiService for a service bound to the given client. Methods called after the
     * swap use the new headers.
     */
    private void createService(OkHttpClient client) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(AppConstants.serverUrl("https://api.ride-service.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        apiService = retrofit.create(YaoBaApi.class);
    }

    /**
     * Raw types let every request method share this helper. The request runs on the RxJava io
     * scheduler, and onNext, onError and onComplete reach the observer on the Android main thread,
     * so callbacks can update views directly.
     */
    private void subscribe(Observable observable, final Observer observer) {
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Sends only the phone number as an argument. The interceptor still adds token and uid
     * headers, which are empty strings if nothing is stored yet.
     */
    public void getVerifCode(String phone, ResponseCallback<String> callback) {
        Observable<?> observable = apiService.getVerifCode(phone);
        subscribe(observable, callback);
    }

    public void login(String phone,
                      String pushId,
                      String verifCode,
                      ResponseCallback<UserInfo> callback) {
        // The UserInfo goes only to the callback. This class stores neither it nor any token, so a
        // caller that saves new credentials must call reinit for later requests to send them.
        Observable<?> loginObservable = apiService.login(phone, pushId, verifCode);
        subscribe(loginObservable, callback);
    }

    public void autoLogin(String token, String uid, ResponseCallback<UserInfo> callback) {
        // Here token and uid are request arguments, separate from the header values the
        // interceptor adds.
        subscribe(apiService.autoLogin(token, uid), callback);
    }

    public void queryUserAddrs(String uid, int type, ResponseCallback<List<UserAddrInfo>> callback) {
        Observable<?> addrObservable = apiService.getCommonAddr(uid, type);
        subscribe(addrObservable, callback);
    }

    /**
     * Flattens the address into string fields. For example, type 1 and latitude 31.25 become "1"
     * and "31.25". The uid travels as its own argument, not inside the map.
     */
    public void saveUserAddr(String uid, UserAddrInfo param, ResponseCallback<String> callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", param.getType() + "");
        paramMap.put("addr", param.getAddress());
        paramMap.put("addressName", param.getAddressName());
        paramMap.put("longitude", String.valueOf(param.getLongitude()));
        paramMap.put("latitude", String.valueOf(param.getLatitude()));
        subscribe(apiService.setCommonAddr(uid, paramMap), callback);
    }

    public void queryCosts(int distance,
                           int duration,
                           int carType,
                           String cityCode,
                           ResponseCallback<List<CostInfo>> callback) {
        Observable<?> observable = apiService.preCharge(distance, duration, carType, cityCode);
        subscribe(observable, callback);
    }

    /**
     * Unlike methods that take a uid argument, this one reads the id from the current UserSession
     * user, so a user must be logged in first.
     */
    public void queryOrders(int state, ResponseCallback<List<OrderInfo>> callback) {
        Observable<?> orderInfoObservable = apiService.getMarchList(
                UserSession.getInstance().getUser().getUserId(), state);
        subscribe(orderInfoObservable, callback);
    }

    public void queryBalanceStreams(final String uid,
                                    int type,
                                    ResponseCallback<List<BalanceStream>> callback) {
        Observable<?> streamObservable = apiService.getBalanceDetail(uid, type);
        subscribe(streamObservable, callback);
    }

    public void queryUserBalance(ResponseCallback<UserBalance> callback) {
        // Takes the uid from the session rather than from the caller.
        String uid = UserSession.getInstance().getUser().getUserId();
        Observable<?> balanceObservable = apiService.getUserBalanceDetail(uid);
        subscribe(balanceObservable, callback);
    }

    public void getCouponNum(String uid, ResponseCallback<String> callback) {
        Observable<?> couponNumObservable = apiService.getCouponNum(uid);
        subscribe(couponNumObservable, callback);
    }

    public void queryCoupons(String uid, ResponseCallback<List<CouponInfo>> callback) {
        Observable<?> couponObservable = apiService.getCouponList(uid);
        subscribe(couponObservable, callback);
    }

    public void certifRealName(String uid, String userName, String idCard, ResponseCallback<String> callback) {
        Observable<?> certifObservable = apiService.certifRealName(uid, userName, idCard);
        subscribe(certifObservable, callback);
    }

    /**
     * The amount is sent unchanged as an int, along with the bank card string and the session
     * user's id.
     */
    public void requestWithdraw(int amount, String bankCard, ResponseCallback<String> callback) {
        String uid = UserSession.getInstance().getUser().getUserId();
        Observable<?> cashObservable = apiService.cash(uid, amount, bankCard);
        subscribe(cashObservable, callback);
    }

    public void queryBankCards(String uid , ResponseCallback<List<BankCard>> callback) {
        Observable<?> bankCardObservable = apiService.getMyBankCards(uid);
        subscribe(bankCardObservable, callback);
    }

    /**
     * Only the card id comes from the caller; the uid comes from the session user.
     */
    public void addBankCard(String cardId, ResponseCallback<BankCard> callback) {
        String uid = UserSession.getInstance().getUser().getUserId();
        Observable<?> bankCardObservable = apiService.addBankCard(uid, cardId);
        subscribe(bankCardObservable, callback);
    }

    public void queryMembers(String uid, ResponseCallback<List<MemberInfo>> callback) {
        Observable<?> infoObservable = apiService.getMyMemberList(uid);
        subscribe(infoObservable, callback);
    }

    /**
     * Builds a multipart form of four image files and ten text fields, then sends it through
     * httpApi. Each picture getter must return a File, because a null one throws
     * NullPointerException at getName().
     */
    public void registerDriver(Context context, DriverRegisterInfo info,
                               ResponseCallback<String> callback) {
        Map<String, RequestBody> paramMap = new HashMap<>(16);

        File driverLicence = info.getPicOfDriverLicence();
        MediaType driverLicenceType = MediaType.parse(driverLicence.getName());
        RequestBody driverLicenceRb = RequestBody.create(driverLicenceType, driverLicence);

        File driverPermit = info.getPicOfDriverPermit();
        MediaType driverPermitType = MediaType.parse(driverPermit.getName());
        RequestBody driverPermitRb = RequestBody.create(driverPermitType, driverPermit);

        File driverLicenceBack = info.getPicOfDriverLicenceBack();
        MediaType driverLicenceBackType = MediaType.parse(driverLicenceBack.getName());
        RequestBody driverLicenceBackRb = RequestBody.create(driverLicenceBackType, driverLicenceBack);

        File driverPermitBack = info.getPicOfDriverPermitBack();
        MediaType driverPermitBackType = MediaType.parse(driverPermitBack.getName());
        RequestBody driverPermitBackRb = RequestBody.create(driverPermitBackType, driverPermitBack);

        // acquire form parts
        paramMap.put("picOfDriverLicence\"; filename=\"" + driverLicence.getName(), driverLicenceRb);
        // Each key here, like the one above, closes the part name with a quote and appends a
        // filename attribute. When the name is written into the quoted part header, the image part
        // then also carries its file name.
        paramMap.put("picOfDriverPermit\"; filename=\"" + driverPermit.getName(), driverPermitRb);
        paramMap.put("picOfDriverLicenceBack\"; filename=\"" + driverLicenceBack.getName(), driverLicenceBackRb);
        paramMap.put("picOfDriverPermitBack\"; filename=\"" + driverPermitBack.getName(), driverPermitBackRb);

        // Text fields use a null media type, so these parts carry no Content-Type of their own.
        // carRegistDate and firstDraw are turned into strings first with String.valueOf.
        paramMap.put("uid", RequestBody.create(null, info.getUid()));
        paramMap.put("city", RequestBody.create(null, info.getCity()));
        paramMap.put("carRegistDate", RequestBody.create(null, String.valueOf(info.getCarRegistDate())));
        paramMap.put("cityCode", RequestBody.create(null, info.getCityCode()));
        paramMap.put("name", RequestBody.create(null, info.getName()));
        paramMap.put("idCard", RequestBody.create(null, info.getIdCard()));
        paramMap.put("firstDraw", RequestBody.create(null, String.valueOf(info.getFirstDraw())));
        paramMap.put("carStyle", RequestBody.create(null, info.getCarStyle()));
        paramMap.put("plateNumber", RequestBody.create(null, info.getPlateNumber()));
        paramMap.put("carOwner", RequestBody.create(null, info.getCarOwner()));

        // Because the service is created here, the first upload after init or reinit sends the
        // credentials stored at that moment.
        if (null == httpApi) {
            httpApi = createHttpApi(context);
        }
        Observable<?> registerObservable = httpApi.registerDriver(paramMap);
        subscribe(registerObservable, callback);
    }

    public void reportLocation(double latitude,
                               double longitude,
                               float height,
                               ResultObserver<Object> resultObserver) {
        UserSession session = UserSession.getInstance();
        // The service takes longitude before latitude, the reverse of this method's parameter
        // order. The session state is read when the method is called.
        Observable<?> observable = apiService.updateUserPosition(session.getUser().getUserId(),
                                                                 session.getState(),
                                                                 longitude,
                                                                 latitude);
        subscribe(observable, resultObserver);
    }

    public void reportOrderLocation(double latitude,
                                    double longitude,
                                    long speed,
                                    float height,
                                    ResultObserver<Object> resultObserver) {
        UserSession session = UserSession.getInstance();
        UserInfo user = session.getUser();
        // Ties the position and speed to the order id held by the session user, with the same
        // longitude-first order as reportLocation.
        Observable<?> observable = apiService.reportPosition(user.getUserId(),
                                                             user.getOrderId(),
                                                             session.getState(),
                                                             longitude,
                                                             latitude,
                                                             speed);
        subscribe(observable, resultObserver);
    }

    public void queryMainInfo(ResponseCallback<MainInfo> callback) {
        Observable<?> observable = apiService.getDriverIndex(
                UserSession.getInstance().getUser().getUserId()
        );
        subscribe(observable, callback);
    }

    public void queryOrderDetail(String orderId, ResponseCallback<OrderInfo> callback) {
        // Sends the same getCarOrderDetail request as queryFinishedOrder.
        Observable<?> infoObservable = apiService.getCarOrderDetail(
                UserSession.getInstance().getUser().getUserId(), orderId
        );
        subscribe(infoObservable, callback);
    }

    /**
     * Passes the name straight through; this class does no filtering or trimming.
     */
    public void queryHotels(String hotelName, ResponseCallback<List<HotelInfo>> callback) {
        Observable<?> hotelObservable = apiService.getHotels(hotelName);
        subscribe(hotelObservable, callback);
    }

    public void queryRooms(int hotelId, ResponseCallback<List<RoomInfo>> callback) {
        Observable<?> roomObservable = apiService.getHotelRooms(hotelId);
        subscribe(roomObservable, callback);
    }

    /**
     * The dates, contact name and phone are passed as the caller's strings, without checking or
     * formatting. The user id comes from the session.
     */
    public void createHotelOrder(int hotelId,
                                 int roomsId,
                                 String beginDate,
                                 String endDate,
                                 String linkmanName,
                                 String linkmanPhone,
                                 int roomsNum,
                                 ResponseCallback<String> callback) {
        UserSession session = UserSession.getInstance();
        Observable<?> observable = apiService.createHotelOrder(session.getUser().getUserId(),
                                                               hotelId,
                                                               roomsId,
                                                               beginDate,
                                                               endDate,
                                                               linkmanName,
                                                               linkmanPhone,
                                                               roomsNum);
        subscribe(observable, callback);
    }

    /**
     * Takes the uid from the caller, unlike createHotelOrder, which reads it from the session.
     */
    public void queryHotelOrders(String uid, ResponseCallback<List<HotelOrderInfo>> callback) {
        Observable<?> listObservable = apiService.getHotelOrder(uid);
        subscribe(listObservable, callback);
    }

    /**
     * Changes the destination of the order held by the session user. The coordinates go longitude
     * first, although this method takes latitude first.
     */
    public void modifyDestination(String newAddr,
                                  double latitude,
                                  double longitude,
                               ResponseCallback<String> callback) {
        UserInfo user = UserSession.getInstance().getUser();
        Observable<?> observable = apiService.modifyDestination(user.getUserId(),
                                                                user.getOrderId(),
                                                                newAddr,
                                                                longitude,
                                                                latitude);
        subscribe(observable, callback);
    }

    /**
     * Sends the rating along with whatever state the session holds at the moment of the call.
     */
    public void evaluateCarOrder(String orderId, int evalScore, String evalContent, boolean isHide, ResponseCallback<String> callback) {
        UserSession session = UserSession.getInstance();
        int state = session.getState();
        String uid = session.getUser().getUserId();
        Observable<?> evaluateObservable = apiService.evaluateCarOrder(uid, state, orderId, evalScore, evalContent, isHide);
        subscribe(evaluateObservable, callback);
    }

    /**
     * Like evaluateCarOrder, it reads the state and uid from the session just before building the
     * request.
     */
    public void preCancelCarOrder(String orderId, ResponseCallback<String> callback) {
        UserSession session = UserSession.getInstance();
        int state = session.getState();
        String uid = session.getUser().getUserId();
        Observable<?> cancelObservable = apiService.preCancelCarOrder(uid, state, orderId);
        subscribe(cancelObservable, callback);
    }

    /**
     * Passing -1 as beginTime leaves that key out. Any other value is sent, including 0, which
     * becomes "0". Coordinates become decimal strings through String.valueOf.
     */
    public void createCarOrder(int type,
                               String cityCode,
                               String addrStart,
                               String addrEnd,
                               String preCharge,
                               double longStart,
                               double latStart,
                               double longEnd,
                               double latEnd,
                               long beginTime,
                               ResponseCallback<String> callback) {
        String uid = UserSession.getInstance().getUser().getUserId();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", String.valueOf(type));
        paramMap.put("cityCode", cityCode);
        paramMap.put("addrStart", addrStart);
        paramMap.put("addrEnd", addrEnd);
        paramMap.put("preCharge", preCharge);
        paramMap.put("longStart", String.valueOf(longStart));
        paramMap.put("latStart", String.valueOf(latStart));
        paramMap.put("longEnd", String.valueOf(longEnd));
        paramMap.put("latEnd", String.valueOf(latEnd));
        // The -1 check is the only optional field; every other key is always put, even when its
        // value is null.
        if (beginTime != -1) {
            paramMap.put("beginTime", String.valueOf(beginTime));
        }

        Observable<?> createTaxiObservable = apiService.createCarOrder(uid, paramMap);
        subscribe(createTaxiObservable, callback);
    }

    public void queryLocation(String uid, ResponseCallback<LocationInfo> callback) {
        Observable<?> locationObservable = apiService.getUserPosition(uid);
        subscribe(locationObservable, callback);
    }

    public void queryNearbyOrders(double latitude,
                                  double longitude,
                                  ResponseCallback<List<OrderInfo>> callback) {
        // The service takes longitude first, the reverse of this method's parameters.
        UserSession session = UserSession.getInstance();
        Observable<?> orderInfoObservable = apiService.getCarOrderList(
                session.getUser().getUserId(),
                longitude,
                latitude
        );
        subscribe(orderInfoObservable, callback);
    }

    /**
     * Sends the new status together with the session user's id.
     */
    public void updateWorkState(int status, ResponseCallback<String> callback) {
        UserSession session = UserSession.getInstance();
        Observable<?> stateObservable = apiService.carOperation(
                session.getUser().getUserId(), status
        );
        subscribe(stateObservable, callback);
    }

    /**
     * Fetches the order's bill for the session user, as an OrderPayInfo.
     */
    public void queryOrderPayInfo(String orderId, ResponseCallback<OrderPayInfo> callback) {
        Observable<?> payInfoObservable = apiService.getBillForUser(
                UserSession.getInstance().getUser().getUserId(), orderId
        );
        subscribe(payInfoObservable, callback);
    }

    public void queryCashInfo(ResponseCallback<CashInfo> callback) {
        Observable<?> cashInfoObservable = apiService.getCashMoney(
                UserSession.getInstance().getUser().getUserId()
        );
        subscribe(cashInfoObservable, callback);
    }

    /**
     * The status comes back as an Integer through the callback.
     */
    public void getCertificationStatus(ResponseCallback<Integer> callback) {
        UserSession session = UserSession.getInstance();
        Observable<?> certObservable = apiService.getCertificationStatus(
                session.getUser().getUserId()
        );
        subscribe(certObservable, callback);
    }

    /**
     * Calls getBalance, which is a different endpoint from the getUserBalanceDetail used by
     * queryUserBalance, although both deliver a UserBalance.
     */
    public void queryWalletBalance(ResponseCallback<UserBalance> callback) {
        UserSession session = UserSession.getInstance();
        Observable<?> balanceObservable = apiService.getBalance(
                session.getUser().getUserId()
        );
        subscribe(balanceObservable, callback);
    }

    /**
     * Optional values are left out of the map: orderId when null or empty, and money or level when
     * -1. For example, orderId "", money 500 and level -1 send only money="500". payPlatType,
     * bizType and the session uid are always sent.
     */
    public void getPaySign(int payPlatType,
                           @Nullable String orderId,
                           @Nullable int money,
                           @Nullable int level,
                           int bizType,
                           BasePayCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(orderId)) {
            paramMap.put("orderId", orderId);
        }
        if (-1 != money) {
            paramMap.put("money", String.valueOf(money));
        }
        if (-1 != level) {
            paramMap.put("level", String.valueOf(level));
        }

        String uid = UserSession.getInstance().getUser().getUserId();
        Observable<?> observable = apiService.getPaySign(uid, payPlatType, bizType, paramMap);
        subscribe(observable, callback);
    }

    /**
     * 发起微信支付请求
     */
    public void sendPayRequest(PayReq req) {
        // Uses the context stored by init. The API is created on the first call and shared with
        // getWxApi.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        }
        wxApi.sendReq(req);
    }

    public IWXAPI getWxApi() {
        // Returns the same instance sendPayRequest uses, creating it here if neither method has
        // run yet.
        if (null == wxApi) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }

    /**
     * Needs only the city code; no uid argument is sent.
     */
    public void getCityStatus(String cityCode, ResponseCallback<Integer> callback) {
        Observable<?> cityStatusObservable = apiService.getCityStatus(cityCode);
        subscribe(cityStatusObservable, callback);
    }

    /**
     * Sends the session state with the reason and delivers the updated OrderInfo.
     */
    public void cancelCarOrder(String orderId,
                               String reason,
                               ResponseCallback<OrderInfo> callback) {
        UserSession session = UserSession.getInstance();
        Observable<?> observable = apiService.cancelCarOrder(session.getUser().getUserId(),
                                                             orderId,
                                                             session.getState(),
                                                             reason);
        subscribe(observable, callback);
    }

    /**
     * Delivers the driver-side bill for the order as a CostInfo.
     */
    public void getBillForDriver(String orderId, ResponseCallback<CostInfo> callback) {
        UserInfo user = UserSession.getInstance().getUser();
        Observable<?> observable = apiService.getBillForDriver(user.getUserId(),
                                                               orderId);
        subscribe(observable, callback);
    }

    /**
     * The toll price is sent as the caller's string, without parsing.
     */
    public void confirmBill(String orderId, String tollPrice, ResponseCallback<String> callback) {
        UserInfo userInfo = UserSession.getInstance().getUser();
        Observable<?> observable = apiService.confirmBill(userInfo.getUserId(),
                                                          orderId,
                                                          tollPrice);
        subscribe(observable, callback);
    }

    /**
     * Sends the same getCarOrderDetail request as queryOrderDetail; both send the session user id
     * with the order id.
     */
    public void queryFinishedOrder(String orderId, ResponseCallback<OrderInfo> callback) {
        UserInfo user = UserSession.getInstance().getUser();
        Observable<?> orderInfoObservable = apiService.getCarOrderDetail(user.getUserId(),
                                                                        orderId);
        subscribe(orderInfoObservable, callback);
    }

    public void queryCarInfo(ResponseCallback<CarInfo> callback) {
        UserSession session = UserSession.getInstance();
        Observable<?> carInfoObservable = apiService.getMyCarInfo(session.getUser().getUserId());
        subscribe(carInfoObservable, callback);
    }

    /**
     * Delivers the order returned after the status change.
     */
    public void modifyOrderStatus(String orderId, int status, ResponseCallback<OrderInfo> callback) {
        UserInfo user = UserSession.getInstance().getUser();
        Observable<?> orderInfoObservable = apiService.modifyOrderStatus(user.getUserId(),
                                                                 orderId,
                                                                 status);
        subscribe(orderInfoObservable, callback);
    }

    /**
     * Requests a share coupon tied to this order and the session user.
     */
    public void getShareCoupon(String orderId, ResponseCallback<String> callback) {
        UserInfo userInfo = UserSession.getInstance().getUser();
        Observable<?> couponObservable = apiService.getShareCoupon(userInfo.getUserId(),
                                                                   orderId);
        subscribe(couponObservable, callback);
    }

    /**
     * Claims the order through grabCarOrder and delivers the resulting OrderInfo.
     */
    public void robOrder(String orderId, ResponseCallback<OrderInfo> callback) {
        Observable<?> grabObservable = apiService.grabCarOrder(UserSession.getInstance().getUser().getUserId(), orderId);
        subscribe(grabObservable, callback);
    }

    /**
     * Looks up any user by the given uid, not only the session user.
     */
    public void queryUserById(String uid, ResponseCallback<UserInfo> callback) {
        Observable<?> userInfoObservable = apiService.getUserInfo(uid);
        subscribe(userInfoObservable, callback);
    }

    /**
     * This is the only order call in this class with no uid argument, so the only user id the
     * request carries is the uid header.
     */
    public void confirmCancel(String orderId, ResponseCallback<String> callback) {
        Observable<?> cancelObservable = apiService.confirmCancel(orderId);
        subscribe(cancelObservable, callback);
    }
}
