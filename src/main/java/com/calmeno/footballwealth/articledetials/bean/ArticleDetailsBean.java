package com.calmeno.footballwealth.articledetials.bean;

/**
 * One article of article/detail: its title and its text.
 */
public class ArticleDetailsBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
