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

import en.ab_2;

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
    ab_2<BaseEntity<UserInfo>> login(@Field("phone") String phone, @Field("pushid") String pushid, @Field("verifCode") String verifCode);

    @FormUrlEncoded
    @POST("api/user/getUserInfo.do")
    ab_2<BaseEntity<UserInfo>> getUserInfo(@Field("uid") String uid);

    @POST("api/user/autoLogin.do")
    ab_2<BaseEntity<UserInfo>> autoLogin(@Header("token") String token, @Header("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/getVerifCode.do")
    ab_2<BaseEntity<String>> getVerifCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/user/updataUserPosition.do")
    ab_2<BaseEntity<Object>> updateUserPosition(@Field("uid") String uid, @Field("type") int type, @Field("longitude") double longitude,
                                                @Field("latitude") double latitude);

    @FormUrlEncoded
    @POST("api/user/getUserPosition.do")
    ab_2<BaseEntity<LocationInfo>> getUserPosition(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/getCommonAddr.do")
    ab_2<BaseEntity<List<UserAddrInfo>>> getCommonAddr(@Field("uid") String uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/user/setCommonAddr.do")
    ab_2<BaseEntity<String>> setCommonAddr(@Field("uid") String uid, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/payment/getPaySign.do")
    ab_2<BaseEntity<PayInfo>> getPaySign(@Field("uid") String uid, @Field("payPlatType") int payPlatType,
                                         @Field("type") int type, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/getCertificationStatus.do")
    ab_2<BaseEntity<Integer>> getCertificationStatus(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/certifRealName.do")
    ab_2<BaseEntity<String>> certifRealName(@Field("uid") String uid, @Field("userName") String userName,
                                            @Field("idCard") String idCard);

    @FormUrlEncoded
    @POST("api/user/getCouponList.do")
    ab_2<BaseEntity<List<CouponInfo>>> getCouponList(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/getCouponNum.do")
    ab_2<BaseEntity<String>> getCouponNum(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/getBalance.do")
    ab_2<BaseEntity<UserBalance>> getBalance(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/cash.do")
    ab_2<BaseEntity<String>> cash(@Field("uid") String uid, @Field("sum") int sum, @Field("bankCard") String bankCard);

    @FormUrlEncoded
    @POST("api/user/getCashMoney.do")
    ab_2<BaseEntity<CashInfo>> getCashMoney(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/getBalanceDetail.do")
    ab_2<BaseEntity<List<BalanceStream>>> getBalanceDetail(@Field("uid") String uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/user/getUserBalanceDetail.do")
    ab_2<BaseEntity<UserBalance>> getUserBalanceDetail(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/myCarInfo.do")
    ab_2<BaseEntity<CarInfo>> getMyCarInfo(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/myMemberList.do")
    ab_2<BaseEntity<List<MemberInfo>>> getMyMemberList(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/myBankCards.do")
    ab_2<BaseEntity<List<BankCard>>> getMyBankCards(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/addBankCard.do")
    ab_2<BaseEntity<BankCard>> addBankCard(@Field("uid") String uid, @Field("cardid") String cardid);

    @FormUrlEncoded
    @POST("api/car/preCharge.do")
    ab_2<BaseEntity<List<CostInfo>>> preCharge(@Field("distance") int distance, @Field("duration") int duration,
                                                                   @Field("carType") int carType, @Field("cityCode") String cityCode);

    @FormUrlEncoded
    @POST("api/car/positionReport.do")
    ab_2<BaseEntity<Object>> reportPosition(@Field("uid") String uid, @Field("orderId") String orderId, @Field("type") int type,
                                            @Field("longitude") double longitude, @Field("latitude") double latitude, @Field("distance") long distance);

    @FormUrlEncoded
    @POST("api/car/modifyOrderStatus.do")
    ab_2<BaseEntity<OrderInfo>> modifyOrderStatus(@Field("uid") String uid, @Field("orderId") String orderId, @Field("status") int status);

    @FormUrlEncoded
    @POST("api/car/billForDriver.do")
    ab_2<BaseEntity<CostInfo>> getBillForDriver(@Field("uid") String uid, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/car/confirmBill.do")
    ab_2<BaseEntity<String>> confirmBill(@Field("uid") String uid, @Field("orderId") String orderId,
                                         @Field("tollPrice") String tollPrice);

    @FormUrlEncoded
    @POST("api/car/billForUser.do")
    ab_2<BaseEntity<OrderPayInfo>> getBillForUser(@Field("uid") String uid, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/car/evaluateCarOrder.do")
    ab_2<BaseEntity<String>> evaluateCarOrder(@Field("uid") String uid, @Field("type") int type, @Field("orderId") String orderId,
                                              @Field("evalScore") int evalScore, @Field("evalContent") String evalContent,
                                              @Field("isHide") boolean isHide);

    @FormUrlEncoded
    @POST("api/car/marchList.do")
    ab_2<BaseEntity<List<OrderInfo>>> getMarchList(@Field("uid") String uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/car/getCarOrderList.do")
    ab_2<BaseEntity<List<OrderInfo>>> getCarOrderList(@Field("uid") String uid, @Field("longitude") double longitude,
                                                      @Field("latitude") double latitude);

    @FormUrlEncoded
    @POST("api/car/getCarOrderDetail.do")
    ab_2<BaseEntity<OrderInfo>> getCarOrderDetail(@Field("uid") String uid, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/car/modifyDestination.do")
    ab_2<BaseEntity<String>> modifyDestination(@Field("uid") String uid, @Field("orderId") String orderId, @Field("newAddr") String newAddr,
                                               @Field("longitude") double longitude, @Field("latitude") double latitude);

    //C端使用，创建订单
    @FormUrlEncoded
    @POST("api/car/createCarOrder.do")
    ab_2<BaseEntity<String>> createCarOrder(@Field("uid") String uid, @FieldMap Map<String, String> params);

    //D端获取订单信息
    @FormUrlEncoded
    @POST("api/car/driverIndex.do")
    ab_2<BaseEntity<MainInfo>> getDriverIndex(@Field("uid") String uid);

    //D端抢单
    @FormUrlEncoded
    @POST("api/car/grabCarOrder.do")
    ab_2<BaseEntity<OrderInfo>> grabCarOrder(@Field("uid") String uid, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/car/confirmCancel.do")
    ab_2<BaseEntity<String>> confirmCancel(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/car/cancelCarOrder.do")
    ab_2<BaseEntity<OrderInfo>> cancelCarOrder(@Field("uid") String uid, @Field("orderId") String orderId,
                                               @Field("type") int type, @Field("reason") String reason);

    @FormUrlEncoded
    @POST("api/car/preCancelCarOrder.do")
    ab_2<BaseEntity<String>> preCancelCarOrder(@Field("uid") String uid, @Field("type") int type, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/car/getCityStatus.do")
    ab_2<BaseEntity<Integer>> getCityStatus(@Field("cityCode") String cityCode);

    @FormUrlEncoded
    @POST("api/car/carOperation.do")
    ab_2<BaseEntity<String>> carOperation(@Field("uid") String uid, @Field("status") int status);

    @FormUrlEncoded
    @POST("api/car/getShareCoupon.do")
    ab_2<BaseEntity<String>> getShareCoupon(@Field("uid") String uid, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/hotel/getHotels.do")
    ab_2<BaseEntity<List<HotelInfo>>> getHotels(@Field("hotelName") String hotelName);

    @FormUrlEncoded
    @POST("api/hotel/getHotelRooms.do")
    ab_2<BaseEntity<List<RoomInfo>>> getHotelRooms(@Field("hotelId") int hotelId);

    @FormUrlEncoded
    @POST("api/hotel/createHotelOrder.do")
    ab_2<BaseEntity<String>> createHotelOrder(@Field("uid") String uid, @Field("hotelId") int hotelId,
                                              @Field("roomsId") int roomsId, @Field("beginDate") String beginDate,
                                              @Field("endDate") String endDate, @Field("linkmanName") String linkmanName,
                                              @Field("linkmanPhone") String linkmanPhone, @Field("roomsNum") int roomsNum);

    @FormUrlEncoded
    @POST("api/hotel/getHotelOrder.do")
    ab_2<BaseEntity<List<HotelOrderInfo>>> getHotelOrder(@Field("uid") String uid);

}
