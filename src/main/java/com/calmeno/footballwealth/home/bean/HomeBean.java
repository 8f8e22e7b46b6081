/*
 * Bundles the three home screen payloads that homeAllDataM returns together: a page of recommended
 * users, a page of posts and the nested ranking lists, each null until set.
 */
package com.calmeno.footballwealth.home.bean;

import java.util.List;

public class HomeBean {

    private GodUserListBean godUserList;
    private PostHotBean postList;
    /**
     * Each inner list is one ranking group, and the outer type matches what userRankingListM
     * returns.
     */
    private List<List<UserRankingListBean>> userRankList;

    public GodUserListBean getGodUserList() {
        return godUserList;
    }

    public void setGodUserList(GodUserListBean godUserList) {
        this.godUserList = godUserList;
    }

    public List<List<UserRankingListBean>> getUserRankList() {
        return userRankList;
    }

    public void setUserRankList(List<List<UserRankingListBean>> userRankList) {
        this.userRankList = userRankList;
    }

    public PostHotBean getPostList() {
        return postList;
    }

    public void setPostList(PostHotBean postList) {
        this.postList = postList;
    }
}
