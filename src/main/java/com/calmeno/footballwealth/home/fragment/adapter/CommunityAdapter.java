/*
 * Binds one community plan post per row: a background chosen by the post's level, the author's
 * avatar, the text fields, a horizontal tag strip and a nested list of its games. The game list
 * starts with only the first game, and an expand flag stored on that first game bean decides
 * whether every game is shown. Rows are recycled, so convert rebuilds both nested lists on every
 * bind and reads the expand state back from the bean. Tapping a game opens the post's plan
 * details, and tapping the expand control swaps the nested list between one game and all of them.
 */
package com.calmeno.footballwealth.home.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.bean.GameListBean;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.footballwealth.plandetails.adapter.PlanDetailsTagAdapter;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.calmeno.zqcf.common.recycler.base.CommonBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区方案列表
 */
public class CommunityAdapter extends CommonBaseQuickAdapter<BuyPostsBean, BaseViewHolder> {

    public CommunityAdapter() {
        // Every row inflates the same layout, so each view id used in convert must exist in it.
        super(R.layout.public_adapter_community);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuyPostsBean item) {

        // 设置背景
        int consRedLevel = item.getConsRedLevel();
        // Level 1 maps to the mipmap bg_three and level 3 to the drawable bg_one. Any other value,
        // including 0 or negatives, falls back to a plain white background so a recycled row never
        // keeps another post's background.
        if (consRedLevel == 1) {
            helper.setBackgroundRes(R.id.adapter_community_iv_bg, R.mipmap.bg_three);
        } else if (consRedLevel == 2) {
            helper.setBackgroundRes(R.id.adapter_community_iv_bg, R.drawable.bg_two);
        } else if (consRedLevel == 3) {
            helper.setBackgroundRes(R.id.adapter_community_iv_bg, R.drawable.bg_one);
        } else {
            helper.setBackgroundRes(R.id.adapter_community_iv_bg, com.calmeno.ushare.R.color.common_color_bg_white_color);
        }

        // 加载头像
        CommonImageLoader.loadUserIcon(mContext, item.getUserPoster(), (ImageView) helper.getView(R.id.adapter_community_iv_user_photo));
        // Registers the avatar as a child-click view, so taps on it reach whatever
        // OnItemChildClickListener the host sets on this adapter rather than the row's item click.
        helper.addOnClickListener(R.id.adapter_community_iv_user_photo);

        // 基本数据
        helper.setText(R.id.adapter_mine_tv_content, item.getTitle())  // 标题
                .setText(R.id.adapter_community_tv_user_name, item.getUsername())  // 昵称
                .setText(R.id.adapter_mine_tv_time, item.getPostCreateTime())  // 发布时间
                .setText(R.id.adapter_mine_tv_people_number, item.getViews() + "人")  // 查看人数
                .setText(R.id.adapter_mine_tv_type, "查看  |  " + item.getGameTypeStr())  // 方案类型
                .setText(R.id.adapter_community_tv_percentage, item.getRecent10Sr())  // 命中率
                .setGone(R.id.adapter_community_tv_jsc, StringUtils.isNoEmpty(item.getRecent10Sr()))  // 近期命中率
                .setText(R.id.adapter_mine_tv_money, item.getFee() + "金币")
                .setText(R.id.adapter_mine_tv_money_two, item.getFee() + "金币");
        // Both money views hold the same fee text, but only the second one, with the separator
        // view, is shown, while the for-sale tag and the chapter mark stay hidden.
        helper.setGone(R.id.adapter_mine_tv_for_sale, false)  // 是否是待售
                .setGone(R.id.adapter_mine_iv_chapter, false)  // 章
                .setGone(R.id.adapter_mine_tv_money, false)
                .setGone(R.id.adapter_mine_v_ten, true)
                .setGone(R.id.adapter_mine_tv_money_two, true);

        // 标签列表
        RecyclerView lzRecyclerView = helper.getView(R.id.adapter_community_rv_lz);
        // A new layout manager and tag adapter are set on each bind, so a recycled row shows this
        // post's tags and not the previous post's.
        lzRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lzRecyclerView.setAdapter(new PlanDetailsTagAdapter(item.getTags()));

        // 赛程列表
        RecyclerView mRecyclerView = helper.getView(R.id.adapter_mine_rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Holds only the first game and backs the collapsed state; the child-click listener below
        // captures it to collapse the list again.
        List<GameListBean> itemBeans = new ArrayList<>();
        MineItemAdapter mineItemAdapter = new MineItemAdapter();
        mRecyclerView.setAdapter(mineItemAdapter);
        // Any game row opens the details of the whole post, not of the tapped game.
        mineItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (item != null) {
                    PlanDetailsActivity.start(mContext, item.getPostId());
                }
            }
        });
        // 默认只显示第一场，展开后显示全部
        if (StringUtils.isNoEmpty(item.getGameList())) {
            // The expand flag lives on this first game bean, which stays in the post's list, so
            // the open or closed state survives scrolling and rebinding. For a post with 3 games
            // and the flag off, one row is shown; with it on, all 3 are. If the first entry is
            // null, no data is set on the nested adapter.
            GameListBean gameListBean = item.getGameList().get(0);
            itemBeans.add(gameListBean);
            if (gameListBean != null) {
                if (gameListBean.isExpand()) {
                    // setSession receives the full game count (3 in the example) in both branches,
                    // even when only one game is displayed.
                    mineItemAdapter.setSession(item.getGameList().size());
                    mineItemAdapter.setNewData(item.getGameList());
                } else {
                    mineItemAdapter.setSession(item.getGameList().size());
                    mineItemAdapter.setNewData(itemBeans);
                }
            }
        }
        mineItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Always reads position 0, whichever row was clicked, because the flag is on the
                // first game. This works since itemBeans.get(0) and getGameList().get(0) are the
                // same bean, so the first row is the same object in either data set.
                GameListBean gameListBean = (GameListBean) adapter.getItem(0);
                if (gameListBean == null) {
                    return;
                }
                // Only the expand control toggles the state; other child clicks do nothing. The
                // flag is flipped before the data is swapped, so a later rebind shows the same
                // state.
                if (view.getId() == R.id.adapter_mine_item_tv_expand) {
                    if (gameListBean.isExpand()) {
                        gameListBean.setExpand(false);
                        mineItemAdapter.setNewData(itemBeans);
                    } else {
                        gameListBean.setExpand(true);
                        mineItemAdapter.setNewData(item.getGameList());
                    }
                }
            }
        });

    }
}
