/*
 * Declares the Retrofit call that sends a GET to userHome/goodAtCompetition with otherUserId and
 * gameType as query parameters and emits the wrapped list of LeaguePerformanceBean as an RxJava
 * Observable.
 */
package com.calmeno.footballwealth.leagueperformance.fragment.model;

import com.calmeno.footballwealth.leagueperformance.fragment.bean.LeaguePerformanceBean;
import com.calmeno.zqcf.http.result.Result;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 *  Description 联赛表现
 */

public interface LeaguePerformanceModelApi {
    @GET("userHome/goodAtCompetition")
    Observable<Result<List<LeaguePerformanceBean>>> data(@Query("otherUserId")int otherUserId, @Query("gameType")int gameType);
}
