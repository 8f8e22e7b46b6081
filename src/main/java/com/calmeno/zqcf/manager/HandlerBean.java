/*
 * Carries one int code as a HandlerManager message payload; the default is 0.
 */
package com.calmeno.zqcf.manager;

public class HandlerBean {

    private int handlerCode;

    public HandlerBean() {
    }

    public HandlerBean(int handlerCode) {
        this.handlerCode = handlerCode;
    }

    public int getHandlerCode() {
        return handlerCode;
    }

}
