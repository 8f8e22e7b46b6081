/*
 * Holds one guide page's background drawable resource id, which is fixed when the item is
 * constructed.
 */
package com.calmeno.ui.bean;

/**
 * 引导页的一页：背景图片资源
 */
public class CommunalGuideItem {
    private final int drawableId;

    public CommunalGuideItem(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
