/*
 * Screen with two swipeable tabs of league performance for one user. start puts the user id in the
 * intent; initData reads it back, builds the page adapter with it, links the ViewPager to the
 * sliding tabs and selects the tab given by showType. The back icon finishes the activity.
 */
package com.calmeno.footballwealth.leagueperformance;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.leagueperformance.adapter.LeaguePerformancePageAdapter;
import com.calmeno.zqcf.basemvp.act.BaseSwipeBackActivity;

/**
 * 类描述：联赛业绩
 */
public class LeaguePerformanceActivity extends BaseSwipeBackActivity {

    private ImageView ivBack;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;

    /**
     * Launches the screen for the given user id, passed as the "otherUserId" extra that initData
     * reads.
     */
    public static void start(Context context, int otherUserId) {
        Intent intent = new Intent(context, LeaguePerformanceActivity.class);
        intent.putExtra("otherUserId", otherUserId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.league_performance_iv_back);
        slidingTabLayout = findViewById(R.id.league_performance_stl);
        viewPager = findViewById(R.id.league_performance_vp);
    }

    /**
     * Nothing in this class assigns showType, so it stays 0 and the first tab is shown.
     */
    private int showType;
    private int otherUserId;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            otherUserId = getIntent().getIntExtra("otherUserId", 0);
        }
        LeaguePerformancePageAdapter leaguePerformancePageAdapter = new LeaguePerformancePageAdapter(getSupportFragmentManager(), otherUserId);
        viewPager.setAdapter(leaguePerformancePageAdapter);
        // A limit equal to the page count (2) keeps both sport pages alive when the user switches
        // tabs, so neither is rebuilt.
        viewPager.setOffscreenPageLimit(leaguePerformancePageAdapter.getCount());
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setCurrentTab(showType);
        slidingTabLayout.onPageSelected(showType);
        viewPager.setCurrentItem(showType);
        ivBack.setOnClickListener(view -> finish());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_league_performance;
    }
}
