/*
 * Copies the resultStatus, result and memo entries out of the map the payment SDK returns so
 * callers can read them through getters; other keys are ignored, and a missing key or a null map
 * leaves that field null.
 */
package com.calmeno.zqcf.pay.alipay;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;

public class PayResult {

    @Nullable
    private String resultStatus;
    @Nullable
    private String result;
    @Nullable
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        // Each known key is matched exactly, so the order of keys in the map does not matter.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }
    @Nullable
    public String getResultStatus() {
        return resultStatus;
    }
    @Nullable
    public String getMemo() {
        return memo;
    }
    @Nullable
    public String getResult() {
        return result;
    }
}
