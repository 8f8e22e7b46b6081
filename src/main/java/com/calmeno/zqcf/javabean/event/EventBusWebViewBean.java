/*
 * Event that holds a single int web type.
 */
package com.calmeno.zqcf.javabean.event;

public class EventBusWebViewBean {
    /**
     * Leaves webType at 0.
     */
    public EventBusWebViewBean() {
    }

    public EventBusWebViewBean(int webType) {
        this.webType = webType;
    }

    public int getWebType() {
        return webType;
    }

    public void setWebType(int webType) {
        this.webType = webType;
    }

    private int webType;
}
