/*
 * Declares the Retrofit GET endpoints that the model classes call. Each method returns an RxJava 3
 * Observable of the server's Result wrapper, and the paged endpoints take pageNum and pageSize
 * query parameters supplied by the callers.
 */
package com.calmeno.footballwealth.home.fragment.model;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.bean.CompetitionBean;
import com.calmeno.footballwealth.home.bean.GodUserListBean;
import com.calmeno.footballwealth.home.bean.HomeBean;
import com.calmeno.footballwealth.home.bean.LeagueLibraryBean;
import com.calmeno.footballwealth.home.bean.MineFragmentBean;
import com.calmeno.footballwealth.home.bean.PostHotBean;
import com.calmeno.footballwealth.home.bean.RealTimeInfoBean;
import com.calmeno.footballwealth.home.bean.UserRankingListBean;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Query values are sent as given, so the callers choose the page sizes: 5 for recommended users,
 * and 10 for hot posts, news and community posts. userRankingList returns a list of lists, and
 * communityHotOrTime takes excludeIds as one string.
 */
public interface HomeApi {

    /**
     * 首页全部数据
     */
    @GET("homePage/all")
    Observable<Result<HomeBean>> homeData();
    /**
     * 首页推荐大神
     */
    @GET("homePage/pageRecommendGodVo")
    Observable<Result<GodUserListBean>> pageRecommendGodVo(@Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize);
    /**
     * 精选推荐
     */
    @GET("homePage/postHot")
    Observable<Result<PostHotBean>> postHot(@Query("pageNum") int pageNum,
                                                 @Query("pageSize") int pageSize);

    /**
     * 赛事列表
     */
    @GET("match/list")
    Observable<Result<List<CompetitionBean>>> competitionData();


    /**
     * 用户排行榜
     */
    @GET("homePage/userRankingList")
    Observable<Result<List<List<UserRankingListBean>>>> userRankingList(@Query("leagueType") int leagueType,
                                                                               @Query("winRateType") int winRateType);

    /**
     * 联赛库
     */
    @GET("league/list")
    Observable<Result<List<LeagueLibraryBean>>> leagueLibraryData(@Query("areaId") int areaId);

    /**
     * 资讯列表
     */
    @GET("article/pageList")
    Observable<Result<PageResult<RealTimeInfoBean>>> realTimeInfoData(@Query("pageNum") int pageNum,
                                                                             @Query("pageSize") int pageSize);

    /**
     * 社区：文章列表
     */
    @GET("post/list")
    Observable<Result<PageResult<BuyPostsBean>>> communityHotOrTime(@Query("dataType") int dataType,
                                                                           @Query("excludeIds") String excludeIds,
                                                                           @Query("pageNum") int pageNum,
                                                                           @Query("pageSize") int pageSize);


    /**
     * 我的页面数据
     */
    @GET("userHome/infoForMe")
    Observable<Result<MineFragmentBean>> infoForMe();
}
