/*
 * Shows the ranking chart for one tab: the leagueType from its arguments stays fixed, while three
 * period buttons (tvLZ, tvJ7, tvJ30) set type to 1, 2 or 3. Each button click, and each network()
 * call from the parent HomeFragment, goes through selectStateTwo. That method moves the button
 * background image, recolors the labels, passes the type to the adapter and asks the presenter for
 * the list. The presenter answers in userRankingListV, which replaces the horizontal chart and
 * scrolls it back to its first item.
 */
package com.calmeno.footballwealth.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.home.bean.UserRankingListBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.adapter.HomeTheChartsAdapter;
import com.calmeno.footballwealth.home.fragment.presenter.HomeViewPagerPresenterImpl;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.zqcf.basemvp.fragment.BaseMvpFragment;

import java.util.List;

public class HomeViewPagerFragment extends BaseMvpFragment<HomeContract.HomeViewPagerView, HomeViewPagerPresenterImpl> implements HomeContract.HomeViewPagerView {
    private RecyclerView rcTheCharts;
    private TextView tvLZ;
    private TextView tvJ7;
    private TextView tvJ30;
    /**
     * Tab code from HomeFragment; it stays 0, the ALL code, when no bundle is present.
     */
    private int leagueType;
    private HomeTheChartsAdapter homeTheChartsAdapter;
    private ImageView ivButtonBg;
    /**
     * Currently selected period, 1 to 3. It is kept across network() calls, so a parent refresh
     * reloads the same period.
     */
    private int type = 1;

    public static HomeViewPagerFragment newInstance(int leagueType) {
        HomeViewPagerFragment homeViewPagerFragment = new HomeViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("leagueType", leagueType);
        homeViewPagerFragment.setArguments(bundle);
        return homeViewPagerFragment;
    }

    @Override
    protected HomeViewPagerPresenterImpl onCreatePresenter() {
        return new HomeViewPagerPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_viewpager;
    }

    @Override
    protected void initView() {
        rcTheCharts = findViewById(R.id.home_viewpager_rv_the_charts);
        tvLZ = findViewById(R.id.home_viewpager_tv_lz);
        tvJ7 = findViewById(R.id.home_viewpager_tv_j7);
        tvJ30 = findViewById(R.id.home_viewpager_tv_j30);
        ivButtonBg = findViewById(R.id.home_viewpager_iv_button_bg);
    }

    @Override
    protected void initData() {
        if (getBundle() != null) {
            leagueType = getBundle().getInt("leagueType");
        }
        // The adapter receives leagueType when it is built, so the bundle must be read first.
        homeTheChartsAdapter = new HomeTheChartsAdapter(leagueType);
        rcTheCharts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcTheCharts.setAdapter(homeTheChartsAdapter);
        LeftAlignedSnapHelper linearSnapHelper = new LeftAlignedSnapHelper();
        // A snap helper is attached so scrolling the horizontal chart settles on an item.
        linearSnapHelper.attachToRecyclerView(rcTheCharts);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvLZ.setOnClickListener(this);
        tvJ7.setOnClickListener(this);
        tvJ30.setOnClickListener(this);
    }

    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        int id = v.getId();
        // Each button stores its period in type before selectStateTwo, so a later network() call
        // repeats the same choice.
        if (id == R.id.home_viewpager_tv_lz) {
            type = 1;
            selectStateTwo(tvLZ, tvJ7, tvJ30, type);
        } else if (id == R.id.home_viewpager_tv_j7) {
            type = 2;
            selectStateTwo(tvJ7, tvLZ, tvJ30, type);
        } else if (id == R.id.home_viewpager_tv_j30) {
            type = 3;
            selectStateTwo(tvJ30, tvLZ, tvJ7, type);
        }
    }

    private void selectStateTwo(TextView showSelect, TextView otherState1, TextView otherState2, int type) {
        //设置按钮背景
        if (type == 1) {
            // The background image follows the type: 1 left, 2 center, any other value right. Only
            // the selected label turns red; the other two turn white and lose any background.
            // Every call also sends a new request with the fixed leagueType and this type.
            ivButtonBg.setImageResource(R.mipmap.the_charts_left);
        } else if (type == 2) {
            ivButtonBg.setImageResource(R.mipmap.the_charts_center);
        } else {
            ivButtonBg.setImageResource(R.mipmap.the_charts_right);
        }
        showSelect.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_e74c5b_color));
        otherState1.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_white_color));
        otherState2.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_white_color));
        otherState1.setBackgroundResource(0);
        otherState2.setBackgroundResource(0);
        homeTheChartsAdapter.setType(type);
        getPresenter().userRankingListP(leagueType, type);
    }

    @Override
    public void network() {
        super.network();
        // The views are null until initView has run, and HomeFragment can call network() on a tab
        // before that; in that case nothing is requested. Example: if J7 was last tapped, type is
        // 2 and a parent refresh reloads the J7 list.
        if (tvLZ != null && tvJ7 != null && tvJ30 != null) {
            if (type == 1) {
                selectStateTwo(tvLZ, tvJ7, tvJ30, type);
            } else if (type == 2) {
                selectStateTwo(tvJ7, tvLZ, tvJ30, type);
            } else {
                selectStateTwo(tvJ30, tvLZ, tvJ7, type);
            }
        }
    }

    @Override
    public void userRankingListV(List<List<UserRankingListBean>> result) {
        // Goes back to the first item before the data is replaced, so a new period or a reload
        // starts at the beginning. Each inner list becomes one item of the horizontal chart.
        rcTheCharts.scrollToPosition(0);
        homeTheChartsAdapter.setNewData(result);
    }
}
