/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface whose implementation
 * Retrofit generates at runtime. Every method but autoLogin sends a form-url-encoded POST whose
 * body is built from its @Field and @FieldMap parameters. Each returns an RxJava Observable of a
 * BaseEntity wrapping the decoded payload type. Paths are relative, so they resolve against the
 * base URL of the Retrofit instance that creates the service. No state is kept here: each call
 * builds a new request, which is sent when the returned Observable is subscribed.
 */
package com.welvaza.yaoba.utils.http;

import com.welvaza.yaoba.driver.bean.CarInfo;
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
import com.welvaza.yaoba.user.wallet.bean.PayInfo;
import com.welvaza.yaoba.user.wallet.bean.UserBalance;
import com.welvaza.yaoba.utils.http.bean.BaseEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * retrofit2相关api
 */

public interface YaoBaApi {
    @FormUrlEncoded
    @POST("api/user/login.do")
    Observable<BaseEntity<UserInfo>> login(@Field("phone") String phone, @Field("pushid") String pushid, @Field("verifCode") String verifCode);

    @FormUrlEncoded
    @POST("api/user/getUserInfo.do")
    Observable<BaseEntity<UserInfo>> getUserInfo(@Field("uid") String uid);

    @POST("api/user/autoLogin.do")
    Observable<BaseEntity<UserInfo>> autoLogin(@Header("token") String token, @Header("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/getVerifCode.do")
    Observable<BaseEntity<String>> getVerifCode(@Field("phone") String phone);

    /**
     * Primitive parameters are turned into text with String.valueOf, so a longitude of 113.25 is
     * sent as 113.25 and a type of 1 as 1.
     */
    @FormUrlEncoded
    @POST("api/user/updataUserPosition.do")
    Observable<BaseEntity<Object>> updateUserPosition(@Field("uid") String uid, @Field("type") int type, @Field("longitude") double longitude,
                                                @Field("latitude") double latitude);

    @FormUrlEncoded
    @POST("api/user/getUserPosition.do")
    Observable<BaseEntity<LocationInfo>> getUserPosition(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/getCommonAddr.do")
    Observable<BaseEntity<List<UserAddrInfo>>> getCommonAddr(@Field("uid") String uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/user/setCommonAddr.do")
    Observable<BaseEntity<String>> setCommonAddr(@Field("uid") String uid, @FieldMap Map<String, String> params);

    /**
     * The same merge rules as setCommonAddr apply: uid, payPlatType and type come first, followed
     * by every entry of params.
     */
    @FormUrlEncoded
    @POST("api/payment/getPaySign.do")
    Observable<BaseEntity<PayInfo>> getPaySign(@Field("uid") String uid, @Field("payPlatType") int payPlatType,
                                         @Field("type") int type, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/getCertificationStatus.do")
    Observable<BaseEntity<Integer>> getCertificationStatus(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/certifRealName.do")
    Observable<BaseEntity<String>> certifRealName(@Field("uid") String uid, @Field("userName") String userName,
                                            @Field("idCard") String idCard);

    @FormUrlEncoded
    @POST("api/user/getCouponList.do")
    Observable<BaseEntity<List<CouponInfo>>> getCouponList(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/getCouponNum.do")
    Observable<BaseEntity<String>> getCouponNum(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/getBalance.do")
    Observable<BaseEntity<UserBalance>> getBalance(@Field("uid") String uid);

    /**
     * sum is an int, so only whole amounts can be sent through this call.
     */
    @FormUrlEncoded
    @POST("api/user/cash.do")
    Observable<BaseEntity<String>> cash(@Field("uid") String uid, @Field("sum") int sum, @Field("bankCard") String bankCard);

    @FormUrlEncoded
    @POST("api/user/getCashMoney.do")
    Observable<BaseEntity<CashInfo>> getCashMoney(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/getBalanceDetail.do")
    Observable<BaseEntity<List<BalanceStream>>> getBalanceDetail(@Field("uid") String uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/user/getUserBalanceDetail.do")
    Observable<BaseEntity<UserBalance>> getUserBalanceDetail(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/myCarInfo.do")
    Observable<BaseEntity<CarInfo>> getMyCarInfo(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/myMemberList.do")
    Observable<BaseEntity<List<MemberInfo>>> getMyMemberList(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/myBankCards.do")
    Observable<BaseEntity<List<BankCard>>> getMyBankCards(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/addBankCard.do")
    Observable<BaseEntity<BankCard>> addBankCard(@Field("uid") String uid, @Field("cardid") String cardid);

    /**
     * No uid is sent, so the request does not depend on a logged-in user. The response is a list
     * of CostInfo rather than a single one.
     */
    @FormUrlEncoded
    @POST("api/car/preCharge.do")
    Observable<BaseEntity<List<CostInfo>>> preCharge(@Field("distance") int distance, @Field("duration") int duration,
                                                                   @Field("carType") int carType, @Field("cityCode") String cityCode);

    /**
     * distance is a long here while preCharge takes an int, so callers must pass the matching type
     * to each endpoint.
     */
    @FormUrlEncoded
    @POST("api/car/positionReport.do")
    Observable<BaseEntity<Object>> reportPosition(@Field("uid") String uid, @Field("orderId") String orderId, @Field("type") int type,
                                            @Field("longitude") double longitude, @Field("latitude") double latitude, @Field("distance") long distance);

    /**
     * The response carries the order as an OrderInfo, so the caller can read the resulting order
     * state from what the server returns.
     */
    @FormUrlEncoded
    @POST("api/car/modifyOrderStatus.do")
    Observable<BaseEntity<OrderInfo>> modifyOrderStatus(@Field("uid") String uid, @Field("orderId") String orderId, @Field("status") int status);

    @FormUrlEncoded
    @POST("api/car/billForDriver.do")
    Observable<BaseEntity<CostInfo>> getBillForDriver(@Field("uid") String uid, @Field("orderId") String orderId);

    /**
     * tollPrice is passed as text rather than a number, so whatever formatting the caller applies
     * is sent unchanged.
     */
    @FormUrlEncoded
    @POST("api/car/confirmBill.do")
    Observable<BaseEntity<String>> confirmBill(@Field("uid") String uid, @Field("orderId") String orderId,
                                         @Field("tollPrice") String tollPrice);

    @FormUrlEncoded
    @POST("api/car/billForUser.do")
    Observable<BaseEntity<OrderPayInfo>> getBillForUser(@Field("uid") String uid, @Field("orderId") String orderId);

    /**
     * isHide goes through String.valueOf like the other primitives, so it is sent as the text true
     * or false.
     */
    @FormUrlEncoded
    @POST("api/car/evaluateCarOrder.do")
    Observable<BaseEntity<String>> evaluateCarOrder(@Field("uid") String uid, @Field("type") int type, @Field("orderId") String orderId,
                                              @Field("evalScore") int evalScore, @Field("evalContent") String evalContent,
                                              @Field("isHide") boolean isHide);

    @FormUrlEncoded
    @POST("api/car/marchList.do")
    Observable<BaseEntity<List<OrderInfo>>> getMarchList(@Field("uid") String uid, @Field("type") int type);

    /**
     * The caller's current coordinates are sent alongside uid.
     */
    @FormUrlEncoded
    @POST("api/car/getCarOrderList.do")
    Observable<BaseEntity<List<OrderInfo>>> getCarOrderList(@Field("uid") String uid, @Field("longitude") double longitude,
                                                      @Field("latitude") double latitude);

    @FormUrlEncoded
    @POST("api/car/getCarOrderDetail.do")
    Observable<BaseEntity<OrderInfo>> getCarOrderDetail(@Field("uid") String uid, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/car/modifyDestination.do")
    Observable<BaseEntity<String>> modifyDestination(@Field("uid") String uid, @Field("orderId") String orderId, @Field("newAddr") String newAddr,
                                               @Field("longitude") double longitude, @Field("latitude") double latitude);

    //C端使用，创建订单
    @FormUrlEncoded
    @POST("api/car/createCarOrder.do")
    Observable<BaseEntity<String>> createCarOrder(@Field("uid") String uid, @FieldMap Map<String, String> params);

    //D端获取订单信息
    @FormUrlEncoded
    @POST("api/car/driverIndex.do")
    Observable<BaseEntity<MainInfo>> getDriverIndex(@Field("uid") String uid);

    //D端抢单
    @FormUrlEncoded
    @POST("api/car/grabCarOrder.do")
    Observable<BaseEntity<OrderInfo>> grabCarOrder(@Field("uid") String uid, @Field("orderId") String orderId);

    /**
     * Unlike the other order endpoints here, this one sends the order id without a uid.
     */
    @FormUrlEncoded
    @POST("api/car/confirmCancel.do")
    Observable<BaseEntity<String>> confirmCancel(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/car/cancelCarOrder.do")
    Observable<BaseEntity<OrderInfo>> cancelCarOrder(@Field("uid") String uid, @Field("orderId") String orderId,
                                               @Field("type") int type, @Field("reason") String reason);

    /**
     * This method takes uid, type and orderId in a different order than cancelCarOrder. Retrofit
     * keys fields by name, so the order matters only at the Java call site, where swapping two
     * String arguments still compiles.
     */
    @FormUrlEncoded
    @POST("api/car/preCancelCarOrder.do")
    Observable<BaseEntity<String>> preCancelCarOrder(@Field("uid") String uid, @Field("type") int type, @Field("orderId") String orderId);

    /**
     * The city is identified by cityCode alone, the same kind of code string that preCharge sends.
     */
    @FormUrlEncoded
    @POST("api/car/getCityStatus.do")
    Observable<BaseEntity<Integer>> getCityStatus(@Field("cityCode") String cityCode);

    @FormUrlEncoded
    @POST("api/car/carOperation.do")
    Observable<BaseEntity<String>> carOperation(@Field("uid") String uid, @Field("status") int status);

    @FormUrlEncoded
    @POST("api/car/getShareCoupon.do")
    Observable<BaseEntity<String>> getShareCoupon(@Field("uid") String uid, @Field("orderId") String orderId);

    /**
     * A null hotelName is omitted from the body, so the server then receives a request with no
     * hotelName field.
     */
    @FormUrlEncoded
    @POST("api/hotel/getHotels.do")
    Observable<BaseEntity<List<HotelInfo>>> getHotels(@Field("hotelName") String hotelName);

    @FormUrlEncoded
    @POST("api/hotel/getHotelRooms.do")
    Observable<BaseEntity<List<RoomInfo>>> getHotelRooms(@Field("hotelId") int hotelId);

    /**
     * beginDate and endDate are plain strings, so their format is whatever the caller builds.
     * Retrofit form-encodes them as given, without checking them.
     */
    @FormUrlEncoded
    @POST("api/hotel/createHotelOrder.do")
    Observable<BaseEntity<String>> createHotelOrder(@Field("uid") String uid, @Field("hotelId") int hotelId,
                                              @Field("roomsId") int roomsId, @Field("beginDate") String beginDate,
                                              @Field("endDate") String endDate, @Field("linkmanName") String linkmanName,
                                              @Field("linkmanPhone") String linkmanPhone, @Field("roomsNum") int roomsNum);

    /**
     * Every hotel order for uid comes back in one list, with no paging fields in the request.
     */
    @FormUrlEncoded
    @POST("api/hotel/getHotelOrder.do")
    Observable<BaseEntity<List<HotelOrderInfo>>> getHotelOrder(@Field("uid") String uid);

}
