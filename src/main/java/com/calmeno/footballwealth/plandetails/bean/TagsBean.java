package com.calmeno.footballwealth.plandetails.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One badge of a plan's author. The server's itemType picks the badge: 1 a winning streak of total
 * plans, 2 "last total, won redNum".
 */
public class TagsBean implements MultiItemEntity {

    private int itemType;
    private int total;
    private int redNum;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getTotal() {
        return total;
    }

    public int getRedNum() {
        return redNum;
    }
}
