/*
 * Holds the user settings that SettingModel.userConfigInfoM delivers inside its Result: a push
 * setting stored as an int and a thirdInfo string.
 */
package com.calmeno.footballwealth.setting.bean;

public class UserConfigInfoBean {
 
    /**
     * Kept as an int, not a boolean. Nothing in this class gives meaning to its values.
     */
    private int enablePush;
    private String thirdInfo;
 
    public int getEnablePush() {
        return enablePush;
    }
 
    public void setEnablePush(int enablePush) {
        this.enablePush = enablePush;
    }
 
    public String getThirdInfo() {
        return thirdInfo;
    }
 
    public void setThirdInfo(String thirdInfo) {
        this.thirdInfo = thirdInfo;
    }
 
}
