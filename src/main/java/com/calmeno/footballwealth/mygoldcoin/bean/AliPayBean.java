/*
 * Carries the reply to an Alipay order request: an order number, later used to query payment
 * status, and the pay parameters string.
 */
package com.calmeno.footballwealth.mygoldcoin.bean;

public class AliPayBean {

    /**
     * orderNo : string
     * payParams : string
     */

    private String orderNo;
    private String payParams;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }
}
