/*
 * Declares Model, Presenter and View interfaces for each home area, grouped per screen in threes.
 * A presenter call takes the screen's arguments and hands them to the model method with the same
 * prefix. That model call also carries an MvpHttpResultListener typed by the Result payload and
 * the view. The view then receives the unwrapped payload through its V method. Each view extends
 * BaseMvpView, and list screens add callbacks for ending a refresh and for reporting the last
 * page.
 */
package com.calmeno.footballwealth.home.contract;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.bean.CompetitionBean;
import com.calmeno.footballwealth.home.bean.GodUserListBean;
import com.calmeno.footballwealth.home.bean.HomeBean;
import com.calmeno.footballwealth.home.bean.LeagueLibraryBean;
import com.calmeno.footballwealth.home.bean.MineFragmentBean;
import com.calmeno.footballwealth.home.bean.PostHotBean;
import com.calmeno.footballwealth.home.bean.RealTimeInfoBean;
import com.calmeno.footballwealth.home.bean.UserRankingListBean;
import com.calmeno.footballwealth.setting.bean.AppVersionInfo;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

/**
 * @描述 主页契约类
 */

public interface HomeContract {
    interface HomeModel {
        void versionsData(MvpHttpResultListener<Result<AppVersionInfo>, HomeView> resultListener);
    }

    interface HomePresenter {
        void versionsData();
    }

    interface HomeView extends BaseMvpView {
        void versionsData(AppVersionInfo versionInfo);
    }

    interface HomeFragmentModel {
        void postHotM(int page, MvpHttpResultListener<Result<PostHotBean>, HomeFragmentView> resultListener);

        void homeAllDataM(MvpHttpResultListener<Result<HomeBean>, HomeFragmentView> resultListener);

        void pageRecommendGodVoM(int page, MvpHttpResultListener<Result<GodUserListBean>, HomeFragmentView> resultListener);
    }

    interface HomeFragmentPresenter {
        void postHotP(int page);

        /**
         * isRefresh is not passed to homeAllDataM, so the presenter has to hold it and hand it
         * back through homeAllDataV.
         */
        void homeAllDataP(boolean isRefresh);

        void pageRecommendGodVoP(int page);
    }

    interface HomeFragmentView extends BaseMvpView {
        void pageRecommendGodVoV(GodUserListBean godUserListBean);

        void postHotV(PostHotBean postHotBean);

        void homeAllDataV(HomeBean homeBean, boolean isRefresh);

        void finishRefreshOrLoad();
    }

    interface HomeViewPagerModel {
        /**
         * Both filter ints go straight into the model call, and the result is the same nested list
         * type that HomeBean.userRankList holds.
         */
        void userRankingListM(int leagueType, int winRateType, MvpHttpResultListener<Result<List<List<UserRankingListBean>>>, HomeViewPagerView> resultListener);
    }

    interface HomeViewPagerPresenter {
        void userRankingListP(int leagueType, int winRateType);
    }

    interface HomeViewPagerView extends BaseMvpView {
        void userRankingListV(List<List<UserRankingListBean>> list);
    }

    /**
     * The community container has no calls of its own, and its three interfaces declare no
     * members.
     */
    interface CommunityFragmentModel {

    }

    interface CommunityFragmentPresenter {

    }

    interface CommunityFragmentView extends BaseMvpView {

    }

    interface CommunityViewPagerFragmentModel {

        /**
         * The model takes tags as one String while the presenter receives a List<String>, so the
         * presenter must turn the list into a single string before calling it.
         */
        void communityHotOrTimeM(int flag, String tags, int page, MvpHttpResultListener<Result<PageResult<BuyPostsBean>>,
                CommunityViewPagerFragmentView> resultListener);
    }

    interface CommunityViewPagerFragmentPresenter {

        void communityHotOrTimeP(int flag, List<String> tags, int page);
    }

    interface CommunityViewPagerFragmentView extends BaseMvpView {
        /**
         * The view gets only the list, and the last-page state reaches it separately through
         * isLastPage, so a presenter splits each page result across two calls.
         */
        void communityHotOrTimeV(List<BuyPostsBean> buyPostsBeans);

        void finishRefresh();

        void isLastPage(boolean isLastPage);

        /**
         * Lets the presenter ask the view for its first-load state instead of tracking that state
         * itself.
         */
        boolean getIsFirstV();
    }

    interface MineFragmentModel {
        void infoForMeM(MvpHttpResultListener<Result<MineFragmentBean>, MineFragmentView> resultListener);
    }

    interface MineFragmentPresenter {
        /**
         * isRefresh has no counterpart in infoForMeM or infoForMeV, and the view's only refresh
         * hook is finishRefreshV.
         */
        void infoForMeP(boolean isRefresh);
    }

    interface MineFragmentView extends BaseMvpView {
        void infoForMeV(MineFragmentBean mineFragmentBean);

        void finishRefreshV();
    }

    interface LeagueLibraryModel {
        void LeagueLibraryM(int gameTypeId, MvpHttpResultListener<Result<List<LeagueLibraryBean>>, LeagueLibraryView> resultListener);
    }

    interface LeagueLibraryPresenter {
        void LeagueLibraryP(int gameTypeId);
    }

    interface LeagueLibraryView extends BaseMvpView {
        void LeagueLibraryV(List<LeagueLibraryBean> leagueLibraryBeans);
    }

    interface RealTimeInfoModel {
        void realTimeInfoM(int page, MvpHttpResultListener<Result<PageResult<RealTimeInfoBean>>, RealTimeInfoView> resultListener);
    }

    interface RealTimeInfoPresenter {
        void realTimeInfoP(int page);
    }

    interface RealTimeInfoView extends BaseMvpView {
        /**
         * As with the community list, the model returns a PageResult, but the view takes a plain
         * list plus a separate isLastPage call.
         */
        void realTimeInfoV(List<RealTimeInfoBean> realTimeInfoBeans);

        void finishRefresh();

        void isLastPage(boolean isLastPage);
    }

    interface CompetitionModel {
        void competitionM(MvpHttpResultListener<Result<List<CompetitionBean>>, CompetitionView> resultListener);
    }

    interface CompetitionPresenter {
        void competitionP();
    }

    interface CompetitionView extends BaseMvpView {
        void competitionV(List<CompetitionBean> competitionBeans);

        void finishRefresh();
    }


}
