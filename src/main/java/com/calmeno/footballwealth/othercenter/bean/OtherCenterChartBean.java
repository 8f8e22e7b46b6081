package com.calmeno.footballwealth.othercenter.bean;

import java.util.List;

/**
 * The hit-rate chart of userHome/postRates: showType 1 for the last 7 plans, 2 for the last 30;
 * list holds one point per plan (above 0 hit, below 0 missed, 0 push); totalNum, consRed (winning
 * streak) and rate (e.g. "66.67%") are the counters under it.
 */
public class OtherCenterChartBean {

    private int showType;
    private List<Integer> list;
    private int totalNum;
    private int consRed;
    private String rate;

    public int getShowType() {
        return showType;
    }

    public List<Integer> getList() {
        return list;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getConsRed() {
        return consRed;
    }

    public String getRate() {
        return rate;
    }
}
