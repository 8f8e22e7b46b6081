/*
 * Hosts two child list fragments in one container, one created with data type 0 (the heat tab) and
 * one with data type 1 (the time tab), and switches between them by hiding both and showing the
 * chosen one in a single child transaction. Children are created only when their tab is first
 * selected, and are recovered by tag in initView. A pull on the outer refresh layout refreshes
 * every child created so far, and each child calls loadFinish when its request ends, which stops
 * the outer refresh animation. onClickRefresh scrolls the children to the top, expands the app bar
 * and starts that same refresh, unless a child is loading more.
 */
package com.calmeno.footballwealth.home.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.presenter.CommunityFragmentPresenterImpl;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.zqcf.basemvp.fragment.BaseMvpFragment;
import com.calmeno.zqcf.common.utils.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CommunityFragment extends BaseMvpFragment<HomeContract.CommunityFragmentView,CommunityFragmentPresenterImpl> implements HomeContract.CommunityFragmentView {

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }


    private ImageView ivTip;
    private TextView tvHeat;
    private TextView tvTime;
    private SmartRefreshLayout smartRefreshLayout;
    private AppBarLayout appBarLayout;
    private CommunityViewPagerFragment heatFragment;
    private CommunityViewPagerFragment timeFragment;

    @Override
    protected void initView() {
        ivTip = ((ImageView) findViewById(R.id.adapter_community_heard_iv_bg));
        tvHeat = ((TextView) findViewById(R.id.adapter_community_heard_tv_heat));
        tvTime = ((TextView) findViewById(R.id.adapter_community_heard_tv_time));
        smartRefreshLayout = ((SmartRefreshLayout) findViewById(R.id.community_srl));
        appBarLayout = ((AppBarLayout) findViewById(R.id.community_appbar));
        // Looking children up by the same tags showFragment uses picks up instances the child
        // fragment manager already holds, so showFragment reuses them instead of adding a second
        // copy under the same tag.
        heatFragment = (CommunityViewPagerFragment) getChildFragmentManager().findFragmentByTag("community_heat");
        timeFragment = (CommunityViewPagerFragment) getChildFragmentManager().findFragmentByTag("community_time");
    }

    @Override
    protected void initData() {

        // A separate, larger tip image is used when CommonUtils.isSizeScreen returns true for this
        // context.
        if(CommonUtils.isSizeScreen(getContext())){
            ivTip.setImageResource(R.mipmap.home_square_tip_icon_big);
        }else{
            ivTip.setImageResource(R.mipmap.home_square_tip_icon);
        }

        // The heat tab is selected each time initData runs.
        showFragment(1);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only children that already exist are refreshed; the time child stays null until
                // its tab is first opened, so a pull before that reloads only the heat list.
                if(heatFragment!=null){
                    heatFragment.refresh();
                }
                if(timeFragment!=null){
                    timeFragment.refresh();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvHeat.setOnClickListener(this);
        tvTime.setOnClickListener(this);
    }

    @Override
    protected CommunityFragmentPresenterImpl onCreatePresenter() {
        return new CommunityFragmentPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_community;
    }


    @Override
    public void onClickRefresh() {
        super.onClickRefresh();
        // Does nothing until views are bound and the fragment is resumed; it also returns early
        // while either child is loading more, so a tap does not start a refresh on top of a
        // pending page request.
        if(smartRefreshLayout!=null&&isOnResume()&&appBarLayout!=null){

            if(heatFragment!=null&&heatFragment.getLoading()){
                return;
            }

            if(timeFragment!=null&&timeFragment.getLoading()){
                return;
            }

            if(heatFragment!=null){
                heatFragment.scrollTo();
            }

            if(timeFragment!=null){
                timeFragment.scrollTo();
            }
            // The header is expanded without animation before autoRefresh, which fires the outer
            // refresh listener and so calls refresh on each existing child.
            appBarLayout.setExpanded(true, false);
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDelayClick(View view) {
        super.onDelayClick(view);

        // Taps reach this switch because initListener registered this fragment as the click
        // listener for both tab labels.
        switch (view.getId()){

            case R.id.adapter_community_heard_tv_heat:

                showFragment(1);

                break;
            case R.id.adapter_community_heard_tv_time:

                showFragment(2);

                break;
        }
    }

    /**
     * Gives the chosen tab the selected background, colour and bold weight, and the other tab the
     * unselected background, colour and normal weight.
     */
    private void selectState(TextView currentTextView,TextView hintTextView){

        currentTextView.setBackgroundResource(R.drawable.shape_bg_line_e74c5b_fill_fbedee_r4);
        currentTextView.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_e74c5b_color));
        currentTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        hintTextView.setBackgroundResource(R.drawable.shape_bg_line_eeeeee_fill_ffffff_r4);
        hintTextView.setTextColor(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_2e3133_color));
        hintTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

    }

    /**
     * Position 1 is the heat tab and 2 the time tab; any other value hides nothing and commits an
     * empty transaction.
     */
    private void showFragment(int position){


        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        switch (position){
            case 1:

                // Hiding both children before showing one keeps at most one of them visible in
                // community_fl.
                hideFragment(transaction);
                if(heatFragment==null){
                    // Data type 0 and tag community_heat match the lookup in initView; the time
                    // branch below uses 1 and community_time the same way.
                    heatFragment = CommunityViewPagerFragment.newInstance(0);
                    transaction.add(R.id.community_fl,heatFragment,"community_heat");
                }
                transaction.show(heatFragment);
                selectState(tvHeat,tvTime);
                break;
            case 2:
                hideFragment(transaction);
                if(timeFragment==null){
                    timeFragment = CommunityViewPagerFragment.newInstance(1);
                    transaction.add(R.id.community_fl,timeFragment,"community_time");
                }
                transaction.show(timeFragment);
                selectState(tvTime,tvHeat);
                break;
        }

        // commitAllowingStateLoss lets a tab switch go ahead even after state has been saved, at
        // the cost of that transaction possibly not being restored.
        transaction.commitAllowingStateLoss();

    }

    /**
     * Each child is checked for null because either one may not have been created yet.
     */
    private void hideFragment(FragmentTransaction transaction){


        if(transaction!=null){

            if(heatFragment!=null){
                transaction.hide(heatFragment);
            }
            if(timeFragment!=null){
                transaction.hide(timeFragment);
            }

        }

    }

    /**
     * Called from a child's finishRefresh; when both children are refreshing, the first one to
     * finish stops the animation.
     */
    public void loadFinish(){

        if(smartRefreshLayout!=null){
            smartRefreshLayout.finishRefresh();
        }

    }


}
