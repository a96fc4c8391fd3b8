/*
 * Receives JPush broadcasts and branches on the intent action. Registration ids, messages and
 * notification events are only logged. The exception is a custom message that carries an extra
 * JSON payload, which is turned into a NoticeEvent and handed to AppUtils.postEvent.
 */
package com.welvaza.yaoba.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.AppUtils;

import com.alibaba.fastjson.JSONObject;
import com.welvaza.yaoba.driver.working.bean.NoticeEvent;

import com.orhanobut.logger.Logger;

public class YaoBaReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Each action is compared with the constant on the left of equals, so a null action falls
        // through to the final logging branch instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Logger.d("[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.d("收到了自定义消息。消息内容是：" +
                    bundle.getString("cn.jpush.android.MESSAGE"));
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            Logger.d("收到了自定义附加内容：" + extra);
            if (extra != null) {
                // The extra string is parsed into a JSONObject, written back to a string and then
                // bound to NoticeEvent. Malformed JSON makes fastjson throw out of onReceive.
                NoticeEvent noticeEvent = JSONObject.parseObject(JSONObject.parseObject(extra).toJSONString(), NoticeEvent.class);
                AppUtils.postEvent(noticeEvent);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.d("收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.d("用户点击打开了通知");
        } else {
            Logger.d("Unhandled intent - " + intent.getAction());
        }
    }
}
