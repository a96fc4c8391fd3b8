package com.welvaza.yaoba.user.taxi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static com.welvaza.yaoba.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

/**
 * The driver's side of a ride, played from another device: plain HTTP calls to the backend
 * stand-in. The driver signs in without a push id, registers a car (approved), goes on duty and
 * reports a position.
 */
final class Driver {
    final String uid;

    Driver(String phone, double lat, double lng) throws Exception {
        post("api/user/getVerifCode.do", "phone", phone);
        uid = ((JSONObject) post("api/user/login.do", "phone", phone, "verifCode", server().lastCode(phone)))
                .getString("userId");
        register();
        post("api/car/carOperation.do", "uid", uid, "status", "2");
        moveTo(lat, lng);
    }

    void moveTo(double lat, double lng) throws Exception {
        post("api/user/updataUserPosition.do", "uid", uid, "type", "2", "longitude", String.valueOf(lng),
                "latitude", String.valueOf(lat));
    }

    void grab(String orderId) throws Exception {
        post("api/car/grabCarOrder.do", "uid", uid, "orderId", orderId);
    }

    void onBoard(String orderId) throws Exception {
        post("api/car/modifyOrderStatus.do", "uid", uid, "orderId", orderId, "status", "3");
    }

    void bill(String orderId, String toll) throws Exception {
        post("api/car/confirmBill.do", "uid", uid, "orderId", orderId, "tollPrice", toll);
    }

    void cancel(String orderId) throws Exception {
        post("api/car/cancelCarOrder.do", "uid", uid, "orderId", orderId, "type", "2", "reason", "车坏了");
    }

    /** Posts a form and returns the envelope's data; anything but code 200 fails the test. */
    static Object post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        return send(path, "application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void register() throws Exception {
        String boundary = "driverform";
        StringBuilder body = new StringBuilder();
        String[] fields = {"uid", uid, "name", "张师傅", "idCard", "110101199003074578", "city", "北京市",
                "cityCode", "131", "firstDraw", "1262304000000", "carRegistDate", "1420070400000",
                "carStyle", "大众帕萨特", "plateNumber", "京A12345", "carOwner", "张师傅"};
        for (int i = 0; i < fields.length; i += 2) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
                    .append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
        }
        for (String picture : new String[]{"picOfDriverLicence", "picOfDriverLicenceBack", "picOfDriverPermit",
                "picOfDriverPermitBack"}) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(picture)
                    .append("\"; filename=\"").append(picture).append(".jpg\"\r\nContent-Type: image/jpeg\r\n\r\nJPEG\r\n");
        }
        body.append("--").append(boundary).append("--\r\n");
        send("api/user/driverRegist.do", "multipart/form-data; boundary=" + boundary,
                body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Object send(String path, String type, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server().url() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        OutputStream out = connection.getOutputStream();
        out.write(body);
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            answer.write(buffer, 0, n);
        }
        in.close();
        JSONObject envelope = JSON.parseObject(answer.toString("UTF-8"));
        assertEquals(path + ": " + envelope.getString("errorMsg"), 200, envelope.getIntValue("code"));
        return envelope.get("data");
    }
}
