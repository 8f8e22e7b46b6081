/*
 * Declares the three roles of the fans and follow list screen: a view that shows pages and stops
 * the refresh indicators, a presenter that the view calls with type, user id and page, and a model
 * that fetches a page and reports to a result listener bound to the view.
 */
package com.calmeno.footballwealth.fansandfollow.fragment.contract;

import com.calmeno.footballwealth.fansandfollow.bean.FansAndFollowBean;
import com.calmeno.zqcf.basemvp.MvpHttpResultListener;
import com.calmeno.zqcf.basemvp.view.BaseMvpView;
import com.calmeno.zqcf.http.result.PageResult;
import com.calmeno.zqcf.http.result.Result;

import java.util.List;

public interface FansAndFollowContract {

  interface FansAndFollowView extends BaseMvpView{
      //加载列表
      void FansAndFollowV(List<FansAndFollowBean> fansAndFollowBeans);
      //是否到了最后一页
      void isLastPage(boolean hasMorePages);
      //完成刷新
      void finishRefresh();
  }

  //接收需求
  interface FansAndFollowPresenter {
      //加载列表
      void FansAndFollowP(int type,int otherUserId,int pageNum);
  }

  interface FansAndFollowModel {
      //加载列表
      void FansAndFollowM(int type, int otherUserId, int pageNum, MvpHttpResultListener<Result<PageResult<FansAndFollowBean>>, FansAndFollowView> listener);
  }
}
