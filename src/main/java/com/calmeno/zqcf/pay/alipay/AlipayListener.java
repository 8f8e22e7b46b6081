package com.calmeno.zqcf.pay.alipay;

/**
 * Callbacks from PayUtils.alipay, posted to the main thread. status is the raw resultStatus;
 * payFailed may receive null.
 */
public interface AlipayListener {

    /**
     * 支付成功
     *
     * @param orderId 订单id
     * @param status  支付结果状态码
     */
    void paySucceed(String orderId, String status);


    /**
     * 取消支付
     *
     * @param orderId 订单id
     * @param status  支付结果状态码
     */
    void payCancel(String orderId, String status);


    /**
     * 支付失败
     *
     * @param orderId 订单id
     * @param status  支付结果状态码
     */
    void payFailed(String orderId, String status);
}
