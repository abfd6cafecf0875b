/*
 * Copies the two entries of a pay result map into fields. A missing key leaves its field null, and
 * the map itself is not kept.
 */
package com.zenlerel.novel.wxapi;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2: resultStatus "9000" means paid, and result is the
 * signed answer to hand to the server.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
