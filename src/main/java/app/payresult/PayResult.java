/*
 * Turns a payment outcome from one of three sources into a single success flag: a WeChat response,
 * an Alipay result map, or a plain status code. Each constructor stores its source and calls
 * updateSuccess, which checks the sources in turn. success stays false unless the stored source
 * signals success.
 */
package app.payresult;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Map;

public class PayResult {
    private BaseResp wechatResp;
    private Map<String, String> alipayResult;
    private int statusCode = -1;

    private boolean success;

    public boolean getSuccess() {
        return this.success;
    }

    public PayResult(BaseResp resp) {
        wechatResp = resp;
        updateSuccess();
    }

    public PayResult(Map<String, String> result) {
        alipayResult = result;
        updateSuccess();
    }

    public PayResult(int status) {
        statusCode = status;
        updateSuccess();
    }

    /**
     * Only the source given to the constructor is set, so at most one branch decides. WeChat
     * succeeds on ERR_OK, Alipay when resultStatus is "9000", and a status code when it equals 2.
     * A code of 0 or below, such as the default -1, leaves success false.
     */
    private void updateSuccess() {
        if (wechatResp != null) {
            if (wechatResp.errCode == BaseResp.ErrCode.ERR_OK) {
                this.success = true;
            }
            else {
                this.success = false;
            }
        }
        if (alipayResult != null) {
            if (alipayResult.get("resultStatus").equals("9000")) {
                this.success = true;
            }
            else {
                this.success = false;
            }
        }
        if (statusCode > 0) {
            if (statusCode == 2) {
                this.success = true;
            }
            else {
                this.success = false;
            }
        }
    }
}
