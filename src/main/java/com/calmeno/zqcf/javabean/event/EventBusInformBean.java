/*
 * Event that carries a UserStatusCode and builds on the empty CommonEventBean base.
 */
package com.calmeno.zqcf.javabean.event;

import com.calmeno.zqcf.javabean.enumeration.UserStatusCode;

public class EventBusInformBean extends CommonEventBean{
    public EventBusInformBean()
    {
        super();
    }
    /**
     * The no-arg constructor leaves code null, so a receiver may get an event with no status.
     */
    public EventBusInformBean(UserStatusCode code) {
        this.code = code;
    }



    public UserStatusCode getCode() {
        return code;
    }

    public void setCode(UserStatusCode code) {
        this.code = code;
    }

    private UserStatusCode code;
}
