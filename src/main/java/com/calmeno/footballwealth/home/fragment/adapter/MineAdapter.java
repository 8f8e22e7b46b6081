/*
 * Binds each post row in the list. BuyPostsBean fields fill the text views, and the onSale and
 * result values choose the badge, the stamp, the backgrounds and the content's right margin. A
 * nested RecyclerView lists the post's games through a fresh MineItemAdapter. That list starts
 * with only the first game unless that game's expand flag is set, and tapping the expand toggle
 * flips the flag and swaps the nested data between the one-game list and the full list. Tapping
 * any game opens the post's detail page.
 */
package com.calmeno.footballwealth.home.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.bean.GameListBean;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.common.recycler.base.CommonBaseQuickAdapter;

import java.util.ArrayList;

public class MineAdapter extends CommonBaseQuickAdapter<BuyPostsBean, BaseViewHolder> {
    /**
     * Content view of the row being bound; it is reassigned on each convert call so its layout
     * params can be read for the margin change.
     */
    private TextView tvContent;

    public MineAdapter() {
        super(R.layout.adapter_mine);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyPostsBean item) {
        RecyclerView rvList = (RecyclerView) helper.getView(R.id.adapter_mine_rv_list);
        tvContent = helper.getView(R.id.adapter_mine_tv_content);

        // Margin changes below are written straight into these params: 10dp when a badge sits at
        // the right, 60dp when the result stamp is shown.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        helper.setText(R.id.adapter_mine_tv_content, item.getTitle())
                .setText(R.id.adapter_mine_tv_time, item.getPostCreateTime())
                .setText(R.id.adapter_mine_tv_time, item.getPostCreateTime())
                .setText(R.id.adapter_mine_tv_people_number, item.getViews() + "人")
                .setText(R.id.adapter_mine_tv_type, "查看  |  " + item.getGameTypeStr())
                .setText(R.id.adapter_mine_tv_money, item.getFee() + "金币");

        // setGone(id, true) makes the view visible and false removes it, so adapter_mine_v_ten
        // appears only when onSaleLast is exactly 1.
        if (item.getOnSaleLast() == 1) {
            helper.setGone(R.id.adapter_mine_v_ten, true);
        } else {
            helper.setGone(R.id.adapter_mine_v_ten, false);
        }

        // onSale == 1 shows the 在售 badge, hides the stamp and tints the row and the nested list;
        // any other value shows the stamp on a white row.
        if (item.getOnSale() == 1) {

            layoutParams.rightMargin = (int) mContext.getResources().getDimension(com.calmeno.ushare.R.dimen.common_dp_10);
            helper.setBackgroundRes(R.id.adapter_mine_cl, com.calmeno.ushare.R.color.common_color_bg_fcedee_color);
            helper.setGone(R.id.adapter_mine_tv_for_sale, true)
                    .setGone(R.id.adapter_mine_iv_chapter, false)
                    .setText(R.id.adapter_mine_tv_for_sale, "在售")
                    .setBackgroundRes(R.id.adapter_mine_tv_for_sale, R.drawable.shape_bg_fill_e74c5b_r4)
                    .setBackgroundRes(R.id.adapter_mine_rv_list, com.calmeno.ushare.R.color.common_color_bg_adf2e4e8_color);
        } else {
            helper.setBackgroundRes(R.id.adapter_mine_cl, com.calmeno.ushare.R.color.common_color_bg_white_color);
            helper.setBackgroundRes(R.id.adapter_mine_rv_list, com.calmeno.ushare.R.color.common_color_bg_f3f4f7_color);
            helper.setGone(R.id.adapter_mine_tv_for_sale, false)
                    .setGone(R.id.adapter_mine_iv_chapter, true);
            // 60dp keeps the title clear of the visible stamp; the fallback branch below sets it
            // back to 10dp.
            layoutParams.rightMargin = (int) mContext.getResources().getDimension(com.calmeno.ushare.R.dimen.common_dp_60);
            // Result values 1, 3 and 2 each pick a different stamp image; any other value, such as
            // 0, hides the stamp and shows the 停售 badge on a yellow shape instead.
            if (item.getResult() == 1) {
                helper.setImageResource(R.id.adapter_mine_iv_chapter, R.mipmap.chapter_zhong_icon);
            } else if (item.getResult() == 3) {
                helper.setImageResource(R.id.adapter_mine_iv_chapter, R.mipmap.chapter_he_icon);
            } else if (item.getResult() == 2) {
                helper.setImageResource(R.id.adapter_mine_iv_chapter, R.mipmap.chapter_wei_zhong_icon);
            } else {
                layoutParams.rightMargin = (int) mContext.getResources().getDimension(com.calmeno.ushare.R.dimen.common_dp_10);
                helper.setGone(R.id.adapter_mine_tv_for_sale, true)
                        .setGone(R.id.adapter_mine_iv_chapter, false)
                        .setText(R.id.adapter_mine_tv_for_sale, "停售")
                        .setBackgroundRes(R.id.adapter_mine_tv_for_sale, R.drawable.shape_bg_fill_fcd832_r4);
            }
        }
        // A new layout manager and nested adapter are made on every bind, so listeners and data
        // never carry over from the post this view showed before.
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        MineItemAdapter mineItemAdapter = new MineItemAdapter();
        rvList.setAdapter(mineItemAdapter);
        // Every game row opens the detail page of the enclosing post; the tapped position is
        // ignored and only item's postId is used.
        mineItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (item != null) {
                    PlanDetailsActivity.start(mContext, item.getPostId());
                }
            }
        });
        // collapsed state shows only the first game
        ArrayList<GameListBean> gameListBeans = new ArrayList<>();

        // When StringUtils.isNoEmpty rejects the game list, no data is set and the nested list
        // stays empty. setSession always gets the full size, so the header count stays correct
        // while collapsed: with 3 games collapsed, one row shows 共3场 and the expand toggle.
        if (StringUtils.isNoEmpty(item.getGameList())) {
            GameListBean gameListBean = item.getGameList().get(0);
            gameListBeans.add(gameListBean);
            if (gameListBean != null) {
                if (gameListBean.isExpand()) {
                    mineItemAdapter.setSession(item.getGameList().size());
                    mineItemAdapter.setNewData(item.getGameList());
                } else {
                    mineItemAdapter.setSession(item.getGameList().size());
                    mineItemAdapter.setNewData(gameListBeans);
                }
            }
        }
        mineItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only row 0 registers the expand toggle, so this bean is the first game. Its
                // expand flag is read again whenever this row is rebound, and setNewData redraws
                // the nested rows.
                GameListBean gameListBean = (GameListBean) adapter.getItem(position);
                if (gameListBean != null) {
                    if (view.getId() == R.id.adapter_mine_item_tv_expand) {
                        if (gameListBean.isExpand()) {
                            gameListBean.setExpand(false);
                            mineItemAdapter.setNewData(gameListBeans);
                        } else {
                            gameListBean.setExpand(true);
                            mineItemAdapter.setNewData(item.getGameList());
                        }
                    }
                }
            }
        });

    }


}
