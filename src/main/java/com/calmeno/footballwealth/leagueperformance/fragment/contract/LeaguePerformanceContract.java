/*
 * Ties together the three roles of the league performance screen. The presenter's dataP calls the
 * model's dataM, and the listener passed there delivers the outcome back through the view: dataV
 * receives the list and finishRefreshV ends the refresh state.
 */
package com.calmeno.footballwealth.leagueperformance.fragment.contract;

import com.calmeno.footballwealth.leagueperformance.fragment.bean.LeaguePerformanceBean;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

/**
 *  Description 联赛表现
 */

public interface LeaguePerformanceContract {
   interface LeaguePerformanceView extends BaseMvpView{
       void dataV(List<LeaguePerformanceBean> data);
       void finishRefreshV();
   }
   interface LeaguePerformancePresenter{
       void dataP(int otherUserId, int gameType, boolean isFirst);
   }
   interface LeaguePerformanceModel{
       void dataM(int otherUserId, int gameType, MvpHttpResultListener<Result<List<LeaguePerformanceBean>>, LeaguePerformanceView> resultListener);
   }
}
