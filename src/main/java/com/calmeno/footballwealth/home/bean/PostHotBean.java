/*
 * Wraps one page of BuyPostsBean items with an isLastPage flag. postHotM returns it on its own and
 * HomeBean carries it as postList, so one type serves both the first load and later pages.
 */
package com.calmeno.footballwealth.home.bean;

import java.util.List;

public class PostHotBean {
    /**
     * isLastPage : false
     * list : []
     */

    private boolean isLastPage;
    private List<BuyPostsBean> list;

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public List<BuyPostsBean> getList() {
        return list;
    }

    public void setList(List<BuyPostsBean> list) {
        this.list = list;
    }

}
