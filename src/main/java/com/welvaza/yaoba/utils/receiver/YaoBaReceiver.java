package com.welvaza.yaoba.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.AppUtils;

import com.alibaba.fastjson.JSONObject;
import com.welvaza.yaoba.driver.working.bean.NoticeEvent;

import log.Logger;

public class YaoBaReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Logger.debug("[MyReceiver] 接收Registration Id : " + regId, new Object[0]);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.debug("收到了自定义消息。消息内容是：" +
                    bundle.getString("cn.jpush.android.MESSAGE"), new Object[0]);
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            Logger.debug("收到了自定义附加内容：" + extra, new Object[0]);
            if (extra != null) {
                NoticeEvent noticeEvent = JSONObject.parseObject(JSONObject.parseObject(extra).toJSONString(), NoticeEvent.class);
                AppUtils.postEvent(noticeEvent);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.debug("收到了通知", new Object[0]);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.debug("用户点击打开了通知", new Object[0]);
        } else {
            Logger.debug("Unhandled intent - " + intent.getAction(), new Object[0]);
        }
    }
}
