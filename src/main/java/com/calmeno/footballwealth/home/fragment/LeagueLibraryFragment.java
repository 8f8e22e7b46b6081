/*
 * Three-column league browser: a fixed list of six areas on the left, the countries the presenter
 * returns for the chosen area in the centre, and that country's leagues on the right. initData
 * builds the areas and adapters, network loads the first area, and choosing another area asks the
 * presenter again. LeagueLibraryV refills the centre, selects its first country and shows that
 * country's leagues. Choosing a country only swaps the right column, using data already loaded.
 */
package com.calmeno.footballwealth.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.footballwealth.home.bean.LeagueLibraryBean;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.adapter.LeagueLibraryFragmentCenterAdapter;
import com.calmeno.footballwealth.home.fragment.adapter.LeagueLibraryFragmentLeftAdapter;
import com.calmeno.footballwealth.home.fragment.adapter.LeagueLibraryFragmentRightAdapter;
import com.calmeno.footballwealth.home.fragment.adapter.LeagueLibraryNameBean;
import com.calmeno.footballwealth.home.fragment.presenter.LeagueLibraryPresenterImpl;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.basemvp.fragment.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * League library: areas on the left, the countries of the chosen area in the centre (league/list
 * by areaId), and the leagues of the chosen country on the right.
 */
public class LeagueLibraryFragment extends BaseMvpFragment<HomeContract.LeagueLibraryView, LeagueLibraryPresenterImpl> implements HomeContract.LeagueLibraryView {

    public static LeagueLibraryFragment newInstance() {
        return new LeagueLibraryFragment();
    }

    private RecyclerView rvLeft;
    private RecyclerView rvCenter;
    private RecyclerView rvRight;
    private LeagueLibraryFragmentLeftAdapter leftAdapter;
    private LeagueLibraryFragmentCenterAdapter centerAdapter;
    private LeagueLibraryFragmentRightAdapter rightAdapter;
    /**
     * Filled in initData; the ids 0 to 5 are the areaId values sent to the presenter.
     */
    private List<LeagueLibraryNameBean> areas = new ArrayList<>();
    /**
     * The area on screen; it starts as the first area's id and is compared on each tap so that the
     * same area is not loaded twice.
     */
    private int areaId;

    @Override
    protected LeagueLibraryPresenterImpl onCreatePresenter() {
        return new LeagueLibraryPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_league_library;
    }

    @Override
    protected void initView() {
        rvLeft = findViewById(R.id.league_library_rv_left);
        rvCenter = findViewById(R.id.league_library_rv_center);
        rvRight = findViewById(R.id.league_library_rv_right);
    }

    @Override
    protected void initData() {
        // Clearing first keeps the list at six entries if initData runs again.
        areas.clear();
        areas.add(new LeagueLibraryNameBean(0, "国际"));
        areas.add(new LeagueLibraryNameBean(1, "欧洲"));
        areas.add(new LeagueLibraryNameBean(2, "美洲"));
        areas.add(new LeagueLibraryNameBean(3, "亚洲"));
        areas.add(new LeagueLibraryNameBean(4, "非洲"));
        areas.add(new LeagueLibraryNameBean(5, "大洋洲"));
        areaId = areas.get(0).getId();

        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        leftAdapter = new LeagueLibraryFragmentLeftAdapter();
        centerAdapter = new LeagueLibraryFragmentCenterAdapter();
        rightAdapter = new LeagueLibraryFragmentRightAdapter();
        // The left list starts with a spacer header, so its first area sits at layout position 1,
        // the row the adapter highlights first.
        leftAdapter.setHeaderView(getLayoutInflater().inflate(R.layout.public_heard_view_ten_layout, null));
        rvLeft.setAdapter(leftAdapter);
        rvCenter.setAdapter(centerAdapter);
        rvRight.setAdapter(rightAdapter);
        leftAdapter.setNewData(areas);

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LeagueLibraryNameBean item = (LeagueLibraryNameBean) adapter.getItem(position);
                // A tap on the area already shown returns here, with no loading dialog and no
                // request.
                if (item == null || item.getId() == areaId) {
                    return;
                }
                areaId = item.getId();
                // position counts data items, while the selection is a layout position, so the
                // header count is added: with one spacer header, the third area (position 2) is
                // selected as 3.
                leftAdapter.setSelectPosition(position + leftAdapter.getHeaderLayoutCount());
                leftAdapter.notifyDataSetChanged();
                showLoadingDialog();
                getPresenter().LeagueLibraryP(areaId);
            }
        });

        centerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LeagueLibraryBean item = (LeagueLibraryBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // No header offset here: the centre adapter has no header view, so the data
                // position is the selection.
                centerAdapter.setSelectPosition(position);
                centerAdapter.notifyDataSetChanged();
                // The right column comes from the tapped country's own leagueList, without a
                // request.
                rightAdapter.setNewData(item.getLeagueList());
                rvRight.scrollToPosition(0);
            }
        });
    }

    @Override
    public void network() {
        super.network();
        showLoading();
        getPresenter().LeagueLibraryP(areaId);
    }

    @Override
    public void LeagueLibraryV(List<LeagueLibraryBean> leagueLibraryBeans) {
        // The selection is reset to the first row, the country whose leagues the right column is
        // about to show.
        centerAdapter.setSelectPosition(0);
        centerAdapter.setNewData(leagueLibraryBeans);
        // An empty reply also clears the right column, so leagues of the previous area do not
        // remain beside an empty centre.
        if (StringUtils.isEmpty(leagueLibraryBeans)) {
            rightAdapter.setNewData(new ArrayList<>());
            showEmpty();
        } else {
            rightAdapter.setNewData(leagueLibraryBeans.get(0).getLeagueList());
        }
        // Both columns go back to the top, so a new area starts at its first country and first
        // league.
        rvCenter.scrollToPosition(0);
        rvRight.scrollToPosition(0);
    }
}
