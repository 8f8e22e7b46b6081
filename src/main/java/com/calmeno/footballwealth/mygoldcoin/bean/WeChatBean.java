package com.calmeno.footballwealth.mygoldcoin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order of payOrder/createOrderForWxPay: orderNo is ours, the rest are the fields of
 * the WeChat pay request. The JSON name "package" is a Java keyword, so it is read into
 * packageValue.
 */
public class WeChatBean {

    private String orderNo;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageValue;
    private String sign;
    private String extData;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public String getExtData() {
        return extData;
    }
}
