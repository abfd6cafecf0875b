// Stand-in for the Alipay SDK's PayTask. Paying needs Alipay and its servers: payV2 answers not paid
// (resultStatus "4000") unless a test's own call to setPaidForTest(true) makes it answer "9000" with a result that
// names the order's out_trade_no.
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static boolean sPaid;

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once, with no pay screen.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!sPaid) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "Alipay is not available");
            return result;
        }
        String order = orderInfo == null ? "" : orderInfo;
        try {
            order = URLDecoder.decode(order, "UTF-8");
        } catch (Exception e) {
            // not URL-encoded: read it as it is
        }
        Matcher m = Pattern.compile("\"out_trade_no\"\\s*:\\s*\"([^\"]*)\"").matcher(order);
        result.put("resultStatus", "9000");
        // Only the code and out_trade_no come back, with no sign, unlike Alipay's signed result.
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\""
                + (m.find() ? m.group(1) : "") + "\"}}");
        result.put("memo", "");
        return result;
    }
}
