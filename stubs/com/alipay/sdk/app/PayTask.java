// Stand-in for Alipay SDK's PayTask: no Alipay service exists here, so every payment answers "unpaid".
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Answers in Alipay's result map form (resultStatus, memo, result). An empty order string is a
     * parameter error (4001); any other order is left unpaid (6001), since nothing can pay it here.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4001");
            result.put("memo", "order info is empty");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "Alipay payment service is not available here; the order was not paid");
        }
        result.put("result", "");
        return result;
    }
}
