// Stand-in for the Alipay pay library (a payment service: it needs the pay app and the makers'
// servers, which are not here): written from this app's callers. payV2 answers as if the user
// cancelled: resultStatus "6001", nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
