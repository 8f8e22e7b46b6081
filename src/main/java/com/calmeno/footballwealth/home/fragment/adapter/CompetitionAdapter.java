/*
 * Binds one match per row: league, kick-off time, status text, team names, card counts, half-time
 * corner text and a score or "VS". The integer state drives the colours and the score: a positive
 * state turns the status text red, while -1 or any positive state shows the real score in red. For
 * example, state 2 gives red status and score, state -1 gives grey status with a red score, and
 * state 0 gives grey status with a grey "VS".
 */
package com.calmeno.footballwealth.home.fragment.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.home.bean.CompetitionBean;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.utils.StringUtils;

/**
 * 对阵
 */
public class CompetitionAdapter extends BaseQuickAdapter<CompetitionBean, BaseViewHolder> {

    public CompetitionAdapter() {
        super(R.layout.adapter_competition);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompetitionBean item) {
        // Only positive states count as in progress here; -1 still gets the grey status colour.
        if (item.getState() > 0) {
            // 进行中
            helper.setTextColor(R.id.adapter_competition_tv_amidithion, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_e74c5b_color));
        } else {
            // 默认灰色
            helper.setTextColor(R.id.adapter_competition_tv_amidithion, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_909599_color));
        }
        // getColor must be a string Color.parseColor accepts, such as "#RRGGBB", or that call
        // throws IllegalArgumentException. Each card count is hidden with GONE when it is zero,
        // while the half-time corner text uses setVisible, which makes it INVISIBLE and keeps its
        // space when empty.
        helper.setText(R.id.adapter_competition_tv_league, item.getLeague())  // 联赛
                .setTextColor(R.id.adapter_competition_tv_league, Color.parseColor(item.getColor()))  // 联赛颜色
                .setText(R.id.adapter_competition_tv_time, item.getHmd())  // 比赛时间
                .setText(R.id.adapter_competition_tv_amidithion, item.getStateDesc())  // 比赛状态
                .setText(R.id.adapter_competition_tv_left_name, item.getHome())  // 主队
                .setText(R.id.adapter_competition_tv_right_name, item.getAway())  // 客队
                .setText(R.id.adapter_competition_tv_left_red_brand, item.getRed1() + "")  // 主队红牌
                .setText(R.id.adapter_competition_tv_left_yellow_brand, item.getYellow1() + "")  // 主队黄牌
                .setText(R.id.adapter_competition_tv_right_red_brand, item.getRed2() + "")  // 客队红牌
                .setText(R.id.adapter_competition_tv_right_yellow_brand, item.getYellow2() + "")  // 客队黄牌
                .setGone(R.id.adapter_competition_tv_left_red_brand, item.getRed1() > 0)  // 主队红牌
                .setGone(R.id.adapter_competition_tv_left_yellow_brand, item.getYellow1() > 0)  // 主队黄牌
                .setGone(R.id.adapter_competition_tv_right_red_brand, item.getRed2() > 0)  // 客队红牌
                .setGone(R.id.adapter_competition_tv_right_yellow_brand, item.getYellow2() > 0)  // 客队黄牌
                .setText(R.id.adapter_competition_tv_half_corner_score, item.getBcStr())  // 半角
                .setVisible(R.id.adapter_competition_tv_half_corner_score, StringUtils.isNoEmpty(item.getBcStr()));  // 半角
        // A state of -1 is treated as started for the score, but not for the status colour above.
        // States such as 0 or anything below -1 show "VS".
        if (item.getState() == -1 || item.getState() > 0) {
            // 已开赛
            helper.setText(R.id.adapter_competition_tv_score, item.getHomeScore() + "-" + item.getAwayScore());  // 比分
            helper.setTextColor(R.id.adapter_competition_tv_score, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_e74c5b_color));
        } else {
            // 未开赛
            helper.setText(R.id.adapter_competition_tv_score, "VS");
            helper.setTextColor(R.id.adapter_competition_tv_score, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_9f9f9f_color));
        }
    }
}
