// Stand-in for the ride service's backend: the in-memory business logic behind every path of YaoBaApi and HttpApi.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Users, verification codes, rides, bills, payments, wallets, drivers and hotel bookings, all kept
 * in memory. Every method answers from what it was sent and what was stored before; a refusal is a
 * {@link Refusal} with its envelope code. Push notices go out through {@link PushBox} to the push
 * id each user sent at login.
 */
final class Backend {

    /** A refused request: its envelope code, message and (rarely) data. */
    static final class Refusal extends Exception {
        final int code;
        final Object data;

        Refusal(int code, String message, Object data) {
            super(message, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    static final class User {
        String id, phone, token, pushId, username, inviter, realName = "", idCard = "";
        int rank = 1, cert, driverStatus, duty = 1;
        double lat, lng;
        long created, posTime;
        BigDecimal recharge = ZERO, reward = ZERO, consumeReward = ZERO, income = ZERO;
        BigDecimal totalRecharge = ZERO, totalReward = ZERO, totalIncome = ZERO, geting = ZERO;
        JSONObject car;
        final Map<Integer, JSONObject> addrs = new TreeMap<>();
        final List<JSONObject> cards = new ArrayList<>(), streams = new ArrayList<>(), coupons = new ArrayList<>();
        final List<JSONObject> hotelOrders = new ArrayList<>();
        final List<Integer> scores = new ArrayList<>();
    }

    static final class Order {
        String id, uid, driver, city, placeStart, placeEnd, preCharge, beginTime, cancelDes = "";
        int type, status = 1, isAppoint, payStatus;
        double longStart, latStart, longEnd, latEnd, lastLat, lastLng, track;
        long created, modified, grabTime, boardTime, cancelTime, paidTime;
        boolean acked, hasLast, ratedByUser, ratedByDriver, shared;
        BigDecimal cancelPrice = ZERO;
        JSONObject bill, coupon;
    }

    static final class Payment {
        String tradeNo, uid, orderId;
        int type, level;
        BigDecimal amount;
    }

    static final BigDecimal ZERO = BigDecimal.ZERO.setScale(2);
    private static final long MINUTE = 60 * 1000L, DAY = 24 * 60 * MINUTE;
    private static final double NEAR_METERS = 10000;
    private static final String[] NOTICES = {"", "您有新的订单", "司机已接单", "司机已到达", "账单已生成，请支付",
            "司机取消了订单", "乘客取消了订单"};

    private final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final PushBox push;
    private final long started = System.currentTimeMillis();
    private int seq;

    Backend(PushBox push) {
        this.push = push;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized Object call(String path, Map<String, String> f, Map<String, byte[]> files, String token,
                             String uidHeader) throws Refusal {
        switch (path) {
            case "api/user/getVerifCode.do":
                return verifCode(phone(f.get("phone")));
            case "api/user/login.do":
                return login(f);
            case "api/user/autoLogin.do":
                return autoLogin(token, uidHeader);
            case "api/user/getUserInfo.do":
                return userJson(user(f), false);
            case "api/user/updataUserPosition.do":
                position(user(f), f);
                return "";
            case "api/user/getUserPosition.do":
                return userPosition(user(f));
            case "api/user/getCommonAddr.do":
                return commonAddr(user(f), num(f, "type"));
            case "api/user/setCommonAddr.do":
                return setCommonAddr(user(f), f);
            case "api/payment/getPaySign.do":
                return paySign(user(f), f);
            case "api/user/getCertificationStatus.do":
                return user(f).cert;
            case "api/user/certifRealName.do":
                return certify(user(f), f);
            case "api/user/getCouponList.do":
                return coupons(user(f), false);
            case "api/user/getCouponNum.do":
                return String.valueOf(coupons(user(f), true).size());
            case "api/user/getBalance.do":
            case "api/user/getUserBalanceDetail.do":
                return balanceJson(user(f));
            case "api/user/cash.do":
                return cash(user(f), f);
            case "api/user/getCashMoney.do":
                return cashMoney(user(f));
            case "api/user/getBalanceDetail.do":
                return streams(user(f), f.containsKey("type") ? num(f, "type") : 0);
            case "api/user/myCarInfo.do":
                return carInfo(user(f));
            case "api/user/myMemberList.do":
                return members(user(f));
            case "api/user/myBankCards.do":
                return new JSONArray(new ArrayList<Object>(user(f).cards));
            case "api/user/addBankCard.do":
                return addBankCard(user(f), req(f, "cardid"));
            case "api/user/driverRegist.do":
                return driverRegist(f, files);
            case "api/car/preCharge.do":
                return preCharge(f);
            case "api/car/positionReport.do":
                position(user(f), f);
                return "";
            case "api/car/modifyOrderStatus.do":
                return modifyOrderStatus(user(f), order(f), num(f, "status"));
            case "api/car/billForDriver.do":
                return billForDriver(user(f), order(f));
            case "api/car/confirmBill.do":
                return confirmBill(user(f), order(f), f.get("tollPrice"));
            case "api/car/billForUser.do":
                return billForUser(user(f), order(f));
            case "api/car/evaluateCarOrder.do":
                return evaluate(user(f), order(f), f);
            case "api/car/marchList.do":
                return marchList(user(f), num(f, "type"));
            case "api/car/getCarOrderList.do":
                return nearbyOrders(user(f), f);
            case "api/car/getCarOrderDetail.do":
                return orderJson(order(f), user(f));
            case "api/car/modifyDestination.do":
                return modifyDestination(user(f), order(f), f);
            case "api/car/createCarOrder.do":
                return createOrder(user(f), f);
            case "api/car/driverIndex.do":
                return driverIndex(user(f));
            case "api/car/grabCarOrder.do":
                return grab(user(f), order(f));
            case "api/car/confirmCancel.do":
                return confirmCancel(order(f));
            case "api/car/cancelCarOrder.do":
                return cancel(user(f), order(f), f.get("reason"));
            case "api/car/preCancelCarOrder.do": {
                User u = user(f);
                Order o = order(f);
                return money(cancelFee(o, role(u, o)));
            }
            case "api/car/getCityStatus.do":
                return Tables.city(f.get("cityCode")) == null ? 0 : 1;
            case "api/car/carOperation.do":
                return carOperation(user(f), num(f, "status"));
            case "api/car/getShareCoupon.do":
                return shareCoupon(user(f), order(f));
            case "api/hotel/getHotels.do":
                return hotels(f.get("hotelName"));
            case "api/hotel/getHotelRooms.do":
                return rooms(num(f, "hotelId"));
            case "api/hotel/createHotelOrder.do":
                return createHotelOrder(user(f), f);
            case "api/hotel/getHotelOrder.do":
                return new JSONArray(new ArrayList<Object>(user(f).hotelOrders));
            default:
                throw new Refusal(404, "接口不存在: " + path, null);
        }
    }

    // ---------------------------------------------------------------- users

    private String verifCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        lastCodes.put(phone, code);
        // The code is only printed and kept for lastCode, where a live service would text it to
        // the phone.
        System.out.println("[standin] verification code for " + phone + ": " + code);
        return "";
    }

    private JSONObject login(Map<String, String> f) throws Refusal {
        String phone = phone(f.get("phone"));
        String[] code = codes.get(phone);
        if (code == null || !code[0].equals(f.get("verifCode"))) {
            throw new Refusal(400, "验证码错误", null);
        }
        if (System.currentTimeMillis() - Long.parseLong(code[1]) > 5 * MINUTE) {
            throw new Refusal(400, "验证码已过期，请重新获取", null);
        }
        codes.remove(phone);
        User u = byPhone(phone);
        if (u == null) {
            u = newUser(phone, null);
        }
        u.token = hex(16);
        String pushId = f.get("pushid");
        if (pushId != null && !pushId.isEmpty()) {
            for (User other : users.values()) {
                if (pushId.equals(other.pushId)) {
                    other.pushId = null;
                }
            }
            u.pushId = pushId;
        }
        return userJson(u, true);
    }

    private JSONObject autoLogin(String token, String uid) throws Refusal {
        User u = uid == null ? null : users.get(uid);
        if (u == null || u.token == null || !u.token.equals(token)) {
            throw new Refusal(401, "登录已失效，请重新登录", null);
        }
        return userJson(u, true);
    }

    /** Signs a phone up through an invitation page; the new user's inviter is the page's uid. */
    synchronized String signUp(String phone, String inviterId) throws Refusal {
        phone = phone(phone);
        if (inviterId == null || !users.containsKey(inviterId)) {
            throw new Refusal(404, "邀请人不存在", null);
        }
        if (byPhone(phone) != null) {
            throw new Refusal(400, "该手机号已注册", null);
        }
        newUser(phone, inviterId);
        return "注册成功，请在App中用手机号 " + phone + " 登录";
    }

    private User newUser(String phone, String inviter) {
        User u = new User();
        u.id = String.valueOf(10001 + users.size());
        u.phone = phone;
        u.username = mask(phone);
        u.inviter = inviter;
        u.created = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private JSONObject userJson(User u, boolean self) {
        JSONObject j = new JSONObject(true);
        j.put("userId", u.id);
        if (self) {
            j.put("token", u.token);
        }
        j.put("username", u.username);
        j.put("phone", u.phone);
        j.put("rank", u.rank);
        j.put("certificationStatus", u.cert);
        j.put("driverRegistStatus", u.driverStatus);
        Order current = currentOrder(u);
        j.put("orderStatus", current == null ? 0 : current.status);
        j.put("orderId", current == null ? "" : current.id);
        if (u.car != null) {
            j.put("carInfo", u.car);
        }
        if (self) {
            j.put("userBalance", balanceJson(u));
        }
        return j;
    }

    /** The order the user is still part of: as its driver (2, 3, 9, or a passenger's cancel not yet seen) or passenger. */
    private Order currentOrder(User u) {
        List<Order> list = new ArrayList<>(orders.values());
        Collections.reverse(list);
        for (Order o : list) {
            int s = o.status;
            if (u.id.equals(o.driver) && (s == 2 || s == 3 || s == 9 || (s == 6 && !o.acked))) {
                return o;
            }
            if (u.id.equals(o.uid) && (s == 1 || s == 2 || s == 3 || s == 9 || s == 4 || (s == 5 && !o.acked))) {
                return o;
            }
        }
        return null;
    }

    private void position(User u, Map<String, String> f) throws Refusal {
        double lng = dbl(f, "longitude"), lat = dbl(f, "latitude");
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180 || (lat == 0 && lng == 0)) {
            throw new Refusal(400, "位置无效", null);
        }
        u.lat = lat;
        u.lng = lng;
        u.posTime = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if (u.id.equals(o.driver) && (o.status == 3 || o.status == 9)) {
                if (o.hasLast) {
                    o.track += meters(o.lastLat, o.lastLng, lat, lng);
                }
                o.lastLat = lat;
                o.lastLng = lng;
                o.hasLast = true;
            }
        }
    }

    private JSONObject userPosition(User u) throws Refusal {
        if (u.posTime == 0) {
            throw new Refusal(404, "暂无该用户的位置", null);
        }
        JSONObject j = new JSONObject(true);
        j.put("latitude", u.lat);
        j.put("longitude", u.lng);
        return j;
    }

    private JSONArray commonAddr(User u, int type) {
        JSONArray list = new JSONArray();
        for (JSONObject a : u.addrs.values()) {
            if (type != 1 && type != 2 || a.getIntValue("type") == type) {
                list.add(a);
            }
        }
        return list;
    }

    private String setCommonAddr(User u, Map<String, String> f) throws Refusal {
        int type = num(f, "type");
        if (type != 1 && type != 2) {
            throw new Refusal(400, "地址类型无效（1 家，2 公司）", null);
        }
        JSONObject a = new JSONObject(true);
        a.put("type", type);
        a.put("address", req(f, "addr"));
        a.put("addressName", f.containsKey("addressName") ? f.get("addressName") : "");
        a.put("latitude", dbl(f, "latitude"));
        a.put("longitude", dbl(f, "longitude"));
        u.addrs.put(type, a);
        return "";
    }

    private JSONArray members(User u) {
        JSONArray list = new JSONArray();
        for (User m : users.values()) {
            if (u.id.equals(m.inviter)) {
                JSONObject j = new JSONObject(true);
                j.put("userId", m.id);
                j.put("username", m.username);
                j.put("phone", mask(m.phone));
                j.put("rank", m.rank);
                j.put("createTime", m.created);
                list.add(j);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- wallet

    private JSONObject balanceJson(User u) {
        JSONObject j = new JSONObject(true);
        j.put("getingMoney", money(u.geting));
        j.put("availableUserBalance", money(available(u)));
        j.put("rechargeBalance", money(u.recharge));
        j.put("totalRechargeMoney", money(u.totalRecharge));
        j.put("totalRewardMoney", money(u.totalReward));
        j.put("rewardBalance", money(u.reward));
        j.put("totalConsumeRewardMoney", money(ZERO));
        j.put("consumeRewardBalance", money(u.consumeReward));
        j.put("driverOrderTotal", money(u.totalIncome));
        j.put("driverOrderBalance", money(u.income));
        j.put("getMoney", money(u.geting));
        j.put("realName", u.realName);
        j.put("idcard", u.idCard);
        j.put("bankCard", u.cards.isEmpty() ? "" : u.cards.get(0).getString("bankCardId"));
        j.put("createTime", u.created);
        j.put("modifyTime", System.currentTimeMillis());
        j.put("userBankCardList", new JSONArray(new ArrayList<Object>(u.cards)));
        return j;
    }

    private static BigDecimal available(User u) {
        return u.recharge.add(u.reward).add(u.consumeReward).add(u.income);
    }

    /** Takes an amount the user has, from top-ups first, then rewards, then driving income. */
    private static void take(User u, BigDecimal amount) {
        BigDecimal part = amount.min(u.recharge);
        u.recharge = u.recharge.subtract(part);
        amount = amount.subtract(part);
        part = amount.min(u.consumeReward);
        u.consumeReward = u.consumeReward.subtract(part);
        amount = amount.subtract(part);
        part = amount.min(u.reward);
        u.reward = u.reward.subtract(part);
        u.income = u.income.subtract(amount.subtract(part));
    }

    /** A row of the user's balance history: types as CostDetailAdapter reads them; expenses carry a minus sign. */
    private static void stream(User u, int type, int status, BigDecimal amount, boolean expense) {
        JSONObject j = new JSONObject(true);
        j.put("type", type);
        j.put("status", status);
        j.put("modifyTime", System.currentTimeMillis());
        j.put("amountMoney", (expense ? "-" : "") + money(amount));
        u.streams.add(0, j);
    }

    private JSONArray streams(User u, int type) {
        long today = startOfToday();
        JSONArray list = new JSONArray();
        for (JSONObject s : u.streams) {
            int t = s.getIntValue("type");
            if (type != 2 || (t == 2 || t == 10) && s.getLongValue("modifyTime") >= today) {
                list.add(s);
            }
        }
        return list;
    }

    private JSONObject cashInfo(User u) {
        JSONObject j = new JSONObject(true);
        j.put("userBalanceMoney", money(available(u)));
        j.put("curreGetMoney", money(u.cert == 2 ? available(u) : ZERO));
        j.put("getMoneyTotal", money(u.geting));
        j.put("userGetingMoney", money(u.geting));
        return j;
    }

    private JSONObject cashMoney(User u) throws Refusal {
        if (u.cert != 2) {
            throw new Refusal(-1, "请先完成实名认证", cashInfo(u));
        }
        return cashInfo(u);
    }

    private String cash(User u, Map<String, String> f) throws Refusal {
        int sum = num(f, "sum");
        String card = req(f, "bankCard");
        if (u.cert != 2) {
            throw new Refusal(403, "请先完成实名认证", null);
        }
        if (findCard(u, card) == null) {
            throw new Refusal(400, "请选择您已添加的银行卡", null);
        }
        BigDecimal amount = new BigDecimal(sum).setScale(2);
        if (sum <= 0) {
            throw new Refusal(400, "提现金额无效", null);
        }
        if (amount.compareTo(available(u)) > 0) {
            throw new Refusal(400, "提现金额超出可提现余额 " + money(available(u)), null);
        }
        take(u, amount);
        u.geting = u.geting.add(amount);
        stream(u, 9, 1, amount, true);
        return "";
    }

    private String certify(User u, Map<String, String> f) throws Refusal {
        String name = req(f, "userName").trim();
        String id = req(f, "idCard").trim().toUpperCase(Locale.ROOT);
        if (u.cert == 2) {
            throw new Refusal(400, "您已完成实名认证", null);
        }
        if (!validIdCard(id)) {
            u.cert = 3;
            throw new Refusal(400, "身份证号码校验失败", null);
        }
        u.cert = 2;
        u.realName = name;
        u.idCard = id;
        return "";
    }

    /** 18 characters, 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private JSONObject findCard(User u, String cardId) {
        for (JSONObject c : u.cards) {
            if (c.getString("bankCardId").equals(cardId)) {
                return c;
            }
        }
        return null;
    }

    private JSONObject addBankCard(User u, String card) throws Refusal {
        card = card.replace(" ", "");
        if (!card.matches("\\d{16,19}") || !luhn(card)) {
            throw new Refusal(400, "银行卡号无效", null);
        }
        if (findCard(u, card) != null) {
            throw new Refusal(400, "该银行卡已添加", null);
        }
        JSONObject c = new JSONObject(true);
        c.put("bankCardId", card);
        c.put("bankName", Tables.bankOf(card));
        u.cards.add(c);
        return c;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private JSONArray coupons(User u, boolean usableOnly) {
        JSONArray list = new JSONArray();
        long now = System.currentTimeMillis();
        for (JSONObject c : u.coupons) {
            if (c.getIntValue("status") == 0 && Long.parseLong(c.getString("endTime")) < now) {
                c.put("status", 2);
            }
            if (!usableOnly || c.getIntValue("status") == 0) {
                list.add(c);
            }
        }
        return list;
    }

    private String shareCoupon(User u, Order o) throws Refusal {
        if (!u.id.equals(o.uid)) {
            throw new Refusal(403, "这不是您的订单", null);
        }
        if (o.status != 8) {
            throw new Refusal(400, "订单支付后才能分享领券", null);
        }
        if (o.shared) {
            throw new Refusal(400, "该订单的优惠券已领取", null);
        }
        o.shared = true;
        long now = System.currentTimeMillis();
        JSONObject c = new JSONObject(true);
        c.put("userCouponId", ++seq);
        c.put("uid", Integer.parseInt(u.id));
        c.put("couponId", 1);
        c.put("couponSum", "5.00");
        c.put("couponCondition", 20);
        c.put("beginTime", String.valueOf(now));
        c.put("endTime", String.valueOf(now + 30 * DAY));
        c.put("status", 0);
        c.put("gainTime", String.valueOf(now));
        c.put("createTime", String.valueOf(now));
        c.put("modifyTime", String.valueOf(now));
        u.coupons.add(0, c);
        return c.getString("couponSum");
    }

    // ---------------------------------------------------------------- payments

    private JSONObject paySign(User u, Map<String, String> f) throws Refusal {
        int plat = num(f, "payPlatType"), type = num(f, "type");
        if (plat < 1 || plat > 3) {
            throw new Refusal(400, "不支持的支付方式", null);
        }
        Payment p = new Payment();
        p.uid = u.id;
        p.type = type;
        if (type == 1) {
            Order o = order(f);
            if (!u.id.equals(o.uid)) {
                throw new Refusal(403, "这不是您的订单", null);
            }
            if (o.status != 4) {
                throw new Refusal(400, o.status == 8 ? "订单已支付" : "订单尚未到支付状态", null);
            }
            p.orderId = o.id;
            p.amount = userTotal(o);
        } else if (type == 2 || type == 3) {
            if (type == 2) {
                p.level = num(f, "level");
                if (p.level != 2 && p.level != 3) {
                    throw new Refusal(400, "会员等级无效", null);
                }
                if (vipTier(p.level) <= vipTier(u.rank)) {
                    throw new Refusal(400, "您已是该等级或更高等级的会员", null);
                }
            }
            p.amount = new BigDecimal(num(f, "money")).setScale(2);
            if (p.amount.signum() <= 0) {
                throw new Refusal(400, "金额无效", null);
            }
            if (plat == 1) {
                throw new Refusal(400, "请选择支付宝或微信支付", null);
            }
        } else {
            throw new Refusal(400, "支付类型无效", null);
        }
        JSONObject info = new JSONObject(true);
        if (plat == 1) {
            if (p.amount.compareTo(available(u)) > 0) {
                throw new Refusal(402, "余额不足", null);
            }
            take(u, p.amount);
            settle(p, true);
            info.put("sign", "");
            info.put("yaobaPayStatus", 2);
            return info;
        }
        p.tradeNo = "P" + System.currentTimeMillis() + (++seq);
        payments.put(p.tradeNo, p);
        String subject = type == 1 ? "车费" : type == 2 ? "会员" : "充值";
        if (plat == 2) {
            String content = "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + p.tradeNo
                    + "&subject=" + subject + "&total_amount=" + money(p.amount);
            info.put("sign", content + "&sign=" + sha256(content));
        } else {
            info.put("appid", "standin");
            info.put("partnerid", "standin");
            info.put("prepayid", p.tradeNo);
            info.put("noncestr", hex(8));
            info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.put("package", "Sign=WXPay");
            info.put("sign", sha256("appid=standin&noncestr=" + info.getString("noncestr") + "&package=Sign=WXPay"
                    + "&partnerid=standin&prepayid=" + p.tradeNo + "&timestamp=" + info.getString("timestamp"))
                    .toUpperCase(Locale.ROOT));
        }
        return info;
    }

    /** The app's VIP ranks in order: 1 ordinary, 3 the 999 plan, 2 the 5000 plan (the top). */
    private static int vipTier(int rank) {
        return rank == 2 ? 3 : rank == 3 ? 2 : rank;
    }

    void settle(Payment p, boolean fromBalance) {
        User u = users.get(p.uid);
        if (p.type == 2) {
            if (vipTier(p.level) > vipTier(u.rank)) {
                u.rank = p.level;
            }
        } else if (p.type == 3) {
            u.recharge = u.recharge.add(p.amount);
            u.totalRecharge = u.totalRecharge.add(p.amount);
            stream(u, 1, 2, p.amount, false);
        } else {
            Order o = orders.get(p.orderId);
            stream(u, o.type == 2 ? 8 : 7, 2, p.amount, true);
            if (o.coupon != null) {
                o.coupon.put("status", 1);
            }
            o.status = 8;
            o.payStatus = 1;
            o.paidTime = System.currentTimeMillis();
            o.modified = o.paidTime;
            User driver = users.get(o.driver);
            BigDecimal gross = new BigDecimal(o.bill.getString("totalPrice"));
            driver.income = driver.income.add(gross);
            driver.totalIncome = driver.totalIncome.add(gross);
            stream(driver, o.type == 2 ? 10 : 2, 2, gross, false);
        }
    }

    // ---------------------------------------------------------------- driver

    private String driverRegist(Map<String, String> f, Map<String, byte[]> files) throws Refusal {
        User u = user(f);
        List<String> missing = new ArrayList<>();
        for (String k : new String[]{"name", "idCard", "city", "cityCode", "firstDraw", "carRegistDate", "carStyle",
                "plateNumber", "carOwner"}) {
            String v = f.get(k);
            boolean date = k.equals("firstDraw") || k.equals("carRegistDate");
            if (v == null || v.trim().isEmpty() || date && (!v.matches("\\d+") || Long.parseLong(v) <= 0)) {
                missing.add(k);
            }
        }
        for (String k : new String[]{"picOfDriverLicence", "picOfDriverLicenceBack", "picOfDriverPermit",
                "picOfDriverPermitBack"}) {
            if (files.get(k) == null || files.get(k).length == 0) {
                missing.add(k);
            }
        }
        if (!missing.isEmpty()) {
            u.driverStatus = 2;
            throw new Refusal(400, "注册资料不完整，缺少: " + String.join(", ", missing), null);
        }
        JSONObject car = new JSONObject(true);
        car.put("driverName", f.get("name").trim());
        car.put("plateNumber", f.get("plateNumber").trim());
        car.put("carType", f.get("carStyle").trim());
        car.put("carOwner", f.get("carOwner").trim());
        car.put("city", f.get("city").trim());
        u.car = car;
        u.username = car.getString("driverName");
        u.driverStatus = 3;
        return "3";
    }

    private JSONObject carInfo(User u) throws Refusal {
        if (u.car == null) {
            throw new Refusal(404, "您还没有登记车辆", null);
        }
        return u.car;
    }

    private String carOperation(User u, int status) throws Refusal {
        driver(u);
        if (status != 1 && status != 2) {
            throw new Refusal(400, "状态无效（1 收车，2 出车）", null);
        }
        u.duty = status;
        return String.valueOf(status);
    }

    private static void driver(User u) throws Refusal {
        if (u.driverStatus != 3) {
            throw new Refusal(403, "您还不是认证司机", null);
        }
    }

    private JSONObject driverIndex(User u) {
        long today = startOfToday();
        int count = 0;
        BigDecimal income = ZERO;
        for (Order o : orders.values()) {
            if (u.id.equals(o.driver) && o.grabTime >= today && o.status != 5 && o.status != 6) {
                count++;
            }
            if (u.id.equals(o.driver) && o.status == 8 && o.paidTime >= today) {
                income = income.add(new BigDecimal(o.bill.getString("totalPrice")));
            }
        }
        JSONObject j = new JSONObject(true);
        j.put("score", score(u));
        j.put("orderNum", String.valueOf(count));
        j.put("account", money(income));
        return j;
    }

    private static String score(User u) {
        if (u.scores.isEmpty()) {
            return "5.0";
        }
        double sum = 0;
        for (int s : u.scores) {
            sum += s;
        }
        return String.format(Locale.ROOT, "%.1f", sum / u.scores.size());
    }

    // ---------------------------------------------------------------- rides

    private JSONArray preCharge(Map<String, String> f) throws Refusal {
        String city = f.get("cityCode");
        if (Tables.city(city) == null) {
            throw new Refusal(400, "该城市暂未开通服务", null);
        }
        int distance = num(f, "distance"), duration = num(f, "duration"), carType = num(f, "carType");
        if (distance < 0 || duration < 0 || carType < 1 || carType > 3) {
            throw new Refusal(400, "参数无效", null);
        }
        JSONArray list = new JSONArray();
        for (int type = 1; type <= 2; type++) {
            if (carType == 3 || carType == type) {
                list.add(cost(city, type, distance, duration, ZERO));
            }
        }
        return list;
    }

    /** A fare by the city's table: start price (first 2 km), km beyond, minutes, km beyond 15, service, toll. */
    private static JSONObject cost(String city, int carType, int meters, int minutes, BigDecimal toll) {
        String[] fare = Tables.fare(city, carType);
        BigDecimal km = new BigDecimal(meters).divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP);
        BigDecimal start = new BigDecimal(fare[2]);
        BigDecimal mileage = new BigDecimal(fare[3]).multiply(km.subtract(Tables.START_KM).max(BigDecimal.ZERO));
        BigDecimal slow = new BigDecimal(fare[4]).multiply(new BigDecimal(minutes));
        BigDecimal longPrice = new BigDecimal(fare[5]).multiply(km.subtract(Tables.LONG_KM).max(BigDecimal.ZERO));
        BigDecimal service = new BigDecimal(fare[6]);
        BigDecimal total = start.add(mileage).add(slow).add(longPrice).add(service).add(toll);
        JSONObject j = new JSONObject(true);
        j.put("chargeType", carType);
        j.put("totalPrice", money(total));
        j.put("startPrice", money(start));
        j.put("mileagePrice", money(mileage));
        j.put("slowPrice", money(slow));
        j.put("longPrice", money(longPrice));
        j.put("nightPrice", money(ZERO));
        j.put("servicePrice", money(service));
        j.put("couponPrice", money(ZERO));
        j.put("tollPrice", money(toll));
        j.put("oilSubsidy", money(ZERO));
        j.put("mileage", km.toPlainString());
        j.put("timediff", minutes);
        return j;
    }

    /** The fare of the trip as driven: the tracked distance (else start to end) and the minutes since boarding. */
    private JSONObject tripCost(Order o, BigDecimal toll) {
        int distance = o.track > 0 ? (int) Math.round(o.track) : meters(o.latStart, o.longStart, o.latEnd, o.longEnd);
        int minutes = o.boardTime == 0 ? 0 : (int) ((System.currentTimeMillis() - o.boardTime) / MINUTE);
        return cost(o.city, o.type, distance, minutes, toll);
    }

    private String createOrder(User u, Map<String, String> f) throws Refusal {
        Order current = currentOrder(u);
        if (current != null && u.id.equals(current.uid) && current.status != 5) {
            throw new Refusal(400, current.status == 4 ? "您有未支付的订单" : "您有进行中的订单", null);
        }
        Order o = new Order();
        o.type = num(f, "type");
        o.city = f.get("cityCode");
        if (o.type != 1 && o.type != 2) {
            throw new Refusal(400, "车型无效", null);
        }
        if (Tables.city(o.city) == null) {
            throw new Refusal(400, "该城市暂未开通服务", null);
        }
        o.placeStart = req(f, "addrStart");
        o.placeEnd = req(f, "addrEnd");
        try {
            o.preCharge = money(new BigDecimal(req(f, "preCharge").replaceAll("[^0-9.]", "")));
        } catch (NumberFormatException e) {
            throw new Refusal(400, "参数 preCharge 无效", null);
        }
        o.longStart = dbl(f, "longStart");
        o.latStart = dbl(f, "latStart");
        o.longEnd = dbl(f, "longEnd");
        o.latEnd = dbl(f, "latEnd");
        o.created = o.modified = System.currentTimeMillis();
        String begin = f.get("beginTime");
        o.isAppoint = begin != null && begin.matches("\\d+") && Long.parseLong(begin) > o.created ? 1 : 0;
        o.beginTime = o.isAppoint == 1 ? begin : String.valueOf(o.created);
        o.uid = u.id;
        o.id = String.valueOf(100001 + orders.size());
        orders.put(o.id, o);
        for (User d : users.values()) {
            if (d.driverStatus == 3 && d.duty == 2 && d.posTime > 0 && !d.id.equals(u.id) && currentOrder(d) == null
                    && meters(d.lat, d.lng, o.latStart, o.longStart) <= NEAR_METERS) {
                notice(d, 1, o);
            }
        }
        return o.id;
    }

    private JSONArray nearbyOrders(User u, Map<String, String> f) throws Refusal {
        driver(u);
        position(u, f);
        List<Order> near = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.status == 1 && !u.id.equals(o.uid) && meters(u.lat, u.lng, o.latStart, o.longStart) <= NEAR_METERS) {
                near.add(o);
            }
        }
        final User d = u;
        Collections.sort(near, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return meters(d.lat, d.lng, a.latStart, a.longStart) - meters(d.lat, d.lng, b.latStart, b.longStart);
            }
        });
        JSONArray list = new JSONArray();
        for (Order o : near) {
            list.add(orderJson(o, u));
        }
        return list;
    }

    private JSONObject grab(User u, Order o) throws Refusal {
        driver(u);
        if (u.id.equals(o.uid)) {
            throw new Refusal(400, "不能接自己的订单", null);
        }
        if (o.status != 1) {
            throw new Refusal(400, "订单已被抢或已取消", null);
        }
        if (currentOrder(u) != null) {
            throw new Refusal(400, "您有未完成的订单", null);
        }
        o.driver = u.id;
        o.status = 2;
        o.grabTime = o.modified = System.currentTimeMillis();
        notice(users.get(o.uid), 2, o);
        return orderJson(o, u);
    }

    private JSONObject modifyOrderStatus(User u, Order o, int status) throws Refusal {
        if (!u.id.equals(o.driver)) {
            throw new Refusal(403, "这不是您的订单", null);
        }
        if (status != o.status) {
            if (status == 3 && o.status == 2) {
                o.boardTime = System.currentTimeMillis();
                o.hasLast = u.posTime > 0;
                o.lastLat = u.lat;
                o.lastLng = u.lng;
                notice(users.get(o.uid), 3, o);
            } else if (!(status == 9 && o.status == 3)) {
                throw new Refusal(400, "当前订单状态不允许此操作", null);
            }
            o.status = status;
            o.modified = System.currentTimeMillis();
        }
        return orderJson(o, u);
    }

    private JSONObject billForDriver(User u, Order o) throws Refusal {
        if (!u.id.equals(o.driver)) {
            throw new Refusal(403, "这不是您的订单", null);
        }
        if (o.bill != null) {
            return o.bill;
        }
        if (o.status != 3 && o.status != 9) {
            throw new Refusal(400, "行程尚未开始", null);
        }
        return tripCost(o, ZERO);
    }

    private String confirmBill(User u, Order o, String toll) throws Refusal {
        if (!u.id.equals(o.driver)) {
            throw new Refusal(403, "这不是您的订单", null);
        }
        if (o.status != 3 && o.status != 9) {
            throw new Refusal(400, o.status == 4 || o.status == 8 ? "账单已确认" : "行程尚未开始", null);
        }
        BigDecimal fee;
        try {
            fee = toll == null || toll.trim().isEmpty() ? ZERO : new BigDecimal(toll.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, "附加费无效", null);
        }
        if (fee.signum() < 0) {
            throw new Refusal(400, "附加费无效", null);
        }
        o.bill = tripCost(o, fee);
        o.status = 4;
        o.modified = System.currentTimeMillis();
        notice(users.get(o.uid), 4, o);
        return o.bill.getString("totalPrice");
    }

    private JSONObject billForUser(User u, Order o) throws Refusal {
        if (!u.id.equals(o.uid)) {
            throw new Refusal(403, "这不是您的订单", null);
        }
        if (o.status != 4 && o.status != 8) {
            throw new Refusal(400, "账单尚未生成", null);
        }
        if (o.status == 4 && o.coupon == null) {
            BigDecimal gross = new BigDecimal(o.bill.getString("totalPrice"));
            for (Object c : coupons(u, true)) {
                JSONObject coupon = (JSONObject) c;
                if (gross.compareTo(new BigDecimal(coupon.getIntValue("couponCondition"))) >= 0 && (o.coupon == null
                        || coupon.getBigDecimal("couponSum").compareTo(o.coupon.getBigDecimal("couponSum")) > 0)) {
                    o.coupon = coupon;
                }
            }
        }
        JSONObject fee = new JSONObject(true);
        fee.putAll(o.bill);
        fee.put("couponPrice", money(o.coupon == null ? ZERO : o.coupon.getBigDecimal("couponSum")));
        fee.put("totalPrice", money(userTotal(o)));
        JSONObject j = new JSONObject(true);
        j.put("balance", money(available(u)));
        j.put("carOrderFee", fee);
        return j;
    }

    private static BigDecimal userTotal(Order o) {
        BigDecimal gross = new BigDecimal(o.bill.getString("totalPrice"));
        return o.coupon == null ? gross : gross.subtract(o.coupon.getBigDecimal("couponSum")).max(ZERO);
    }

    private String evaluate(User u, Order o, Map<String, String> f) throws Refusal {
        // Both clients send the stars times 20 (20 to 100).
        int role = role(u, o), score = num(f, "evalScore") / 20;
        if (o.status != 4 && o.status != 8) {
            throw new Refusal(400, "订单未完成，不能评价", null);
        }
        if (score < 1 || score > 5) {
            throw new Refusal(400, "评分须为1到5星", null);
        }
        if (role == 1 ? o.ratedByUser : o.ratedByDriver) {
            throw new Refusal(400, "您已评价过该订单", null);
        }
        if (role == 1) {
            o.ratedByUser = true;
            users.get(o.driver).scores.add(score);
        } else {
            o.ratedByDriver = true;
        }
        return "";
    }

    private JSONArray marchList(User u, int type) {
        List<Order> list = new ArrayList<>(orders.values());
        Collections.reverse(list);
        JSONArray result = new JSONArray();
        for (Order o : list) {
            if (type == 2 ? u.id.equals(o.driver) : u.id.equals(o.uid)) {
                result.add(orderJson(o, null));
            }
        }
        return result;
    }

    private String modifyDestination(User u, Order o, Map<String, String> f) throws Refusal {
        role(u, o);
        if (o.status != 1 && o.status != 2 && o.status != 3 && o.status != 9) {
            throw new Refusal(400, "当前订单状态不能修改目的地", null);
        }
        double lng = dbl(f, "longitude"), lat = dbl(f, "latitude");
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180 || (lat == 0 && lng == 0)) {
            throw new Refusal(400, "位置无效", null);
        }
        o.placeEnd = req(f, "newAddr");
        o.longEnd = lng;
        o.latEnd = lat;
        o.modified = System.currentTimeMillis();
        return "";
    }

    /** 1 for the passenger of the order, 2 for its driver. */
    private static int role(User u, Order o) throws Refusal {
        if (u.id.equals(o.driver)) {
            return 2;
        }
        if (u.id.equals(o.uid)) {
            return 1;
        }
        throw new Refusal(403, "这不是您的订单", null);
    }

    /**
     * What a cancel costs: a passenger cancels free while waiting or while the driver comes, and pays
     * the city's fee once the driver is in place; a driver pays the fee once he has taken the order.
     */
    private static BigDecimal cancelFee(Order o, int role) throws Refusal {
        String fee = Tables.city(o.city)[2];
        if (role == 1 && (o.status == 1 || o.status == 2)) {
            return ZERO;
        }
        if (role == 1 && o.status == 3 || role == 2 && (o.status == 2 || o.status == 3)) {
            return new BigDecimal(fee);
        }
        throw new Refusal(400, "当前订单状态不能取消", null);
    }

    private JSONObject cancel(User u, Order o, String reason) throws Refusal {
        int role = role(u, o);
        BigDecimal paid = cancelFee(o, role).min(available(u));
        if (paid.signum() > 0) {
            take(u, paid);
            stream(u, o.type == 2 ? 8 : 7, 2, paid, true);
            User other = users.get(role == 1 ? o.driver : o.uid);
            if (role == 1) {
                other.income = other.income.add(paid);
                other.totalIncome = other.totalIncome.add(paid);
                stream(other, o.type == 2 ? 10 : 2, 2, paid, false);
            } else {
                other.reward = other.reward.add(paid);
                other.totalReward = other.totalReward.add(paid);
                stream(other, 3, 2, paid, false);
            }
        }
        o.status = role == 1 ? 6 : 5;
        o.cancelDes = reason == null ? "" : reason;
        o.cancelPrice = paid;
        o.cancelTime = o.modified = System.currentTimeMillis();
        o.acked = o.driver == null;
        if (o.driver != null) {
            notice(users.get(role == 1 ? o.driver : o.uid), role == 1 ? 6 : 5, o);
        }
        return orderJson(o, u);
    }

    private String confirmCancel(Order o) throws Refusal {
        if (o.status != 5 && o.status != 6) {
            throw new Refusal(400, "订单未被取消", null);
        }
        o.acked = true;
        return "";
    }

    private JSONObject orderJson(Order o, User viewer) {
        BigDecimal gross = o.bill == null ? ZERO : new BigDecimal(o.bill.getString("totalPrice"));
        JSONObject j = new JSONObject(true);
        j.put("orderId", o.id);
        j.put("uid", o.uid);
        j.put("uidDriver", o.driver == null ? "" : o.driver);
        j.put("type", o.type);
        j.put("ruleId", o.city);
        j.put("placeStart", o.placeStart);
        j.put("placeEnd", o.placeEnd);
        j.put("longStart", o.longStart);
        j.put("latStart", o.latStart);
        j.put("longEnd", o.longEnd);
        j.put("latEnd", o.latEnd);
        j.put("status", o.status);
        j.put("cancelDes", o.cancelDes);
        j.put("beginTime", o.beginTime);
        j.put("cancelTime", o.cancelTime == 0 ? "" : String.valueOf(o.cancelTime));
        j.put("feeCancel", o.cancelPrice);
        j.put("feeOrder", gross);
        j.put("feeService", o.bill == null ? ZERO : new BigDecimal(o.bill.getString("servicePrice")));
        j.put("payStatus", o.payStatus);
        j.put("createTime", o.created);
        j.put("modifyTime", o.modified);
        j.put("isAppoint", o.isAppoint);
        boolean fromViewer = viewer != null && viewer.posTime > 0 && o.status == 1;
        j.put("distance", String.valueOf(fromViewer ? meters(viewer.lat, viewer.lng, o.latStart, o.longStart)
                : meters(o.latStart, o.longStart, o.latEnd, o.longEnd)));
        j.put("preCharge", o.preCharge);
        j.put("userReward", money(ZERO));
        j.put("orderPriceUser", money(o.bill == null ? ZERO : userTotal(o)));
        j.put("orderPriceDriver", money(gross));
        j.put("cancelPrice", money(o.cancelPrice));
        return j;
    }

    private void notice(User to, int bizCode, Order o) {
        if (to == null || to.pushId == null) {
            return;
        }
        JSONObject extras = new JSONObject(true);
        extras.put("bizCode", bizCode);
        extras.put("orderId", o.id);
        extras.put("uidDriver", o.driver == null ? "" : o.driver);
        push.send(to.pushId, NOTICES[bizCode], extras);
    }

    // ---------------------------------------------------------------- hotels

    private JSONArray hotels(String name) {
        String key = name == null ? "" : name.trim();
        JSONArray list = new JSONArray();
        for (String[] h : Tables.HOTELS) {
            if (h[1].contains(key) || h[2].contains(key)) {
                BigDecimal min = null;
                for (String[] r : Tables.ROOMS) {
                    if (r[1].equals(h[0]) && (min == null || new BigDecimal(r[6]).compareTo(min) < 0)) {
                        min = new BigDecimal(r[6]);
                    }
                }
                JSONObject j = new JSONObject(true);
                j.put("hotelId", Integer.parseInt(h[0]));
                j.put("hotelName", h[1]);
                j.put("hotelAddname", h[2]);
                j.put("hotelCover", "upload/hotel/" + h[0] + ".png");
                j.put("hotelType", Integer.parseInt(h[3]));
                j.put("freeParking", Integer.parseInt(h[4]));
                j.put("hotelAddr", h[5]);
                j.put("status", 1);
                j.put("createTime", String.valueOf(started));
                j.put("modifyTime", String.valueOf(started));
                j.put("price", min == null ? "0.00" : money(min));
                list.add(j);
            }
        }
        return list;
    }

    private JSONArray rooms(int hotelId) throws Refusal {
        if (Tables.hotel(hotelId) == null) {
            throw new Refusal(404, "酒店不存在", null);
        }
        JSONArray list = new JSONArray();
        for (String[] r : Tables.ROOMS) {
            if (r[1].equals(String.valueOf(hotelId))) {
                JSONObject j = new JSONObject(true);
                j.put("roomsId", Integer.parseInt(r[0]));
                j.put("hotelId", hotelId);
                j.put("roomName", r[2]);
                j.put("roomCover", "upload/room/" + r[0] + ".png");
                j.put("roomSize", r[3]);
                j.put("roomBedtype", r[4]);
                j.put("wifi", Integer.parseInt(r[5]));
                j.put("price", r[6]);
                list.add(j);
            }
        }
        return list;
    }

    private String createHotelOrder(User u, Map<String, String> f) throws Refusal {
        String[] hotel = Tables.hotel(num(f, "hotelId"));
        String[] room = Tables.room(num(f, "roomsId"));
        if (hotel == null) {
            throw new Refusal(404, "酒店不存在", null);
        }
        if (room == null || !room[1].equals(hotel[0])) {
            throw new Refusal(400, "该酒店没有这个房型", null);
        }
        long begin = lng(f, "beginDate"), end = lng(f, "endDate");
        long span = end - begin;
        long nights = span / DAY + (span % DAY > DAY / 2 ? 1 : 0);
        if (nights < 1) {
            throw new Refusal(400, "离店日期须晚于入住日期", null);
        }
        int count = num(f, "roomsNum");
        if (count < 1) {
            throw new Refusal(400, "房间数须大于0", null);
        }
        String name = req(f, "linkmanName"), phone = req(f, "linkmanPhone");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(400, "联系电话格式不正确", null);
        }
        JSONObject j = new JSONObject(true);
        j.put("hotelOrderId", "H" + (++seq));
        j.put("hotelName", hotel[1]);
        j.put("hotelAddress", hotel[5]);
        j.put("roomName", room[2]);
        j.put("beginDate", String.valueOf(begin));
        j.put("endDate", String.valueOf(end));
        j.put("roomsNum", count);
        j.put("price", money(new BigDecimal(room[6]).multiply(new BigDecimal(nights * count))));
        j.put("linkmanName", name);
        j.put("linkmanPhone", phone);
        j.put("createTime", String.valueOf(System.currentTimeMillis()));
        u.hotelOrders.add(0, j);
        return j.getString("hotelOrderId");
    }

    // ---------------------------------------------------------------- helpers

    private User user(Map<String, String> f) throws Refusal {
        User u = users.get(req(f, "uid"));
        if (u == null) {
            throw new Refusal(404, "用户不存在", null);
        }
        return u;
    }

    private Order order(Map<String, String> f) throws Refusal {
        Order o = orders.get(req(f, "orderId"));
        if (o == null) {
            throw new Refusal(404, "订单不存在", null);
        }
        return o;
    }

    private static String phone(String phone) throws Refusal {
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            throw new Refusal(400, "手机号格式不正确", null);
        }
        return phone.trim();
    }

    private static String req(Map<String, String> f, String key) throws Refusal {
        String v = f.get(key);
        if (v == null || v.isEmpty()) {
            throw new Refusal(400, "缺少参数 " + key, null);
        }
        return v;
    }

    private static int num(Map<String, String> f, String key) throws Refusal {
        try {
            return Integer.parseInt(req(f, key).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, "参数 " + key + " 无效", null);
        }
    }

    private static long lng(Map<String, String> f, String key) throws Refusal {
        try {
            return Long.parseLong(req(f, key).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, "参数 " + key + " 无效", null);
        }
    }

    private static double dbl(Map<String, String> f, String key) throws Refusal {
        try {
            return Double.parseDouble(req(f, key).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, "参数 " + key + " 无效", null);
        }
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Great-circle distance in metres. */
    static int meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : d) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
