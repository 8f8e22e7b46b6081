package com.calmeno.footballwealth.othercenter.bean;

import java.util.List;

/**
 * A user's centre header of userHome/infoForOther: name, avatar, fan and follow counts, whether the
 * signed-in user follows them (isFollow 1) and the leagues they are good at.
 */
public class OtherCenterBean {

    private String username;
    private String userPoster;
    private int fansNum;
    private int followNum;
    private int isFollow;
    private List<String> goodAtCompetitionStrList;

    public String getUsername() {
        return username;
    }

    public String getUserPoster() {
        return userPoster;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public List<String> getGoodAtCompetitionStrList() {
        return goodAtCompetitionStrList;
    }
}
