package com.calmeno.footballwealth.share.ppw;

/**
 * One entry of the share dialog: shareId picks the platform (0 QQ, 1 QZone, 2 WeChat, 3 Moments,
 * 4 Weibo, 5 dynamic, 6 copy link), shareTitle is its label and shareContent the hint shown when
 * the platform's app is missing.
 */
public class ShareDialogAdapterBean {

    private int shareId;
    private String shareTitle;
    private String shareContent;

    public ShareDialogAdapterBean(int shareId, String shareTitle, String shareContent) {
        this.shareId = shareId;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
    }

    public int getShareId() {
        return shareId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }
}
