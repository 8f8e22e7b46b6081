package com.calmeno.footballwealth.home.bean;

/**
 * One article of the news list (article/pageList). id opens the article's details.
 */
public class RealTimeInfoBean {

    /**
     * id : 1
     * title : 标题
     * poster : 封面图地址
     */

    private int id;
    private String title;
    private String poster;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }
}
