package com.calmeno.footballwealth.systemmessage.bean;

/**
 * One system notice of userHome/sysMsg: its title, text and the time it was sent, as display text.
 */
public class SystemMessageBean {

    private String title;
    private String content;
    private String createTimeStr;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
