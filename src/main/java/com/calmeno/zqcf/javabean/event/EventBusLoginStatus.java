/*
 * Event that carries a login status code plus two int flags, one for the new-user popup and one
 * for a new registration.
 */
package com.calmeno.zqcf.javabean.event;

public class EventBusLoginStatus {
    public EventBusLoginStatus(){
    }

    /**
     * The two flags stay 0 unless the three-argument constructor or the setters fill them.
     */
    public EventBusLoginStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Arguments follow the field order statusCode, isNewUserPopup, newRegUser. All three are plain
     * ints, so swapping them still compiles and silently mixes up the values.
     */
    public EventBusLoginStatus(int statusCode,int isNewUserPopup , int newRegUser) {
        this.statusCode = statusCode;
        this.isNewUserPopup = isNewUserPopup;
        this.newRegUser = newRegUser;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    private int statusCode;

    /*是否显示新用户弹窗*/
    private int isNewUserPopup;

    public int getIsNewUserPopup() {
        return isNewUserPopup;
    }

    public void setIsNewUserPopup(int isNewUserPopup) {
        this.isNewUserPopup = isNewUserPopup;
    }

    public int getNewRegUser() {
        return newRegUser;
    }

    public void setNewRegUser(int newRegUser) {
        this.newRegUser = newRegUser;
    }

    /*是否是新用户*/
    private int newRegUser;
}
