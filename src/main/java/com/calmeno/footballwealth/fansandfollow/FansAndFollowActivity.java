/*
 * Shows a two-tab pager of fan and follow lists for one user. start() puts a starting tab index
 * and a user id into the Intent. initData reads them, builds a pager adapter for that user, links
 * the tab strip, and selects the starting tab. It uses the views found in initView, so initView
 * must run first.
 */
package com.calmeno.footballwealth.fansandfollow;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmeno.footballwealth.fansandfollow.adapter.FansAndFollowViewPagerAdapter;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.zqcf.basemvp.act.BaseSwipeBackActivity;

public class FansAndFollowActivity extends BaseSwipeBackActivity {

    private static String TYPE = "type";


    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    // data参数
    private int type;
    // data参数
    private int otherUserId;

    public static void start(Context context, int type, int otherUserId) {
        Intent intent = new Intent(context, FansAndFollowActivity.class);
        intent.putExtra("START_ACTIVITY_PARAM_INT", type);
        intent.putExtra("OTHER_USER_ID", otherUserId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fans_and_follow;
    }

    @Override
    protected void initView() {
        slidingTabLayout = findViewById(R.id.fans_and_follow_stl);
        viewPager = findViewById(R.id.fans_and_follow_vp);
        findViewById(R.id.fans_and_follow_iv_black).setOnClickListener(view->finish());
    }

    @Override
    protected void initData() {
        if (null != getIntent()) {
            // A missing extra defaults to 0, the first tab. The adapter has only two pages, so
            // only 0 and 1 are valid values.
            type = getIntent().getIntExtra("START_ACTIVITY_PARAM_INT", 0);
            // A missing user id defaults to 0, which is passed unchanged into both fragments.
            otherUserId = getIntent().getIntExtra("OTHER_USER_ID", 0);
        }
        FansAndFollowViewPagerAdapter fansAndFollowViewPagerAdapter = new FansAndFollowViewPagerAdapter(getSupportFragmentManager(), otherUserId);
        viewPager.setAdapter(fansAndFollowViewPagerAdapter);
        // The limit equals the page count, which is 2, so neither fragment is destroyed when the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(fansAndFollowViewPagerAdapter.getCount());
        // The tab strip takes its tabs and titles from the pager's adapter, so the adapter is set
        // first.
        slidingTabLayout.setViewPager(viewPager);
        // The tab, the indicator and the pager are each set to the same index so all three show
        // the same starting page.
        slidingTabLayout.setCurrentTab(type);
        slidingTabLayout.onPageSelected(type);
        viewPager.setCurrentItem(type);
    }
}
