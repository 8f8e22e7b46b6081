/*
 * Draws one game row of a post's nested list. Row 0 also carries the header: the total game count
 * and, when there is more than one game, an expand toggle whose clicks go to the child click
 * listener the parent adapter sets. The parent must call setSession with the full game count
 * before supplying data, because the header count and the last-row check both read it. Team names
 * and logos are ordered by matchType.
 */
package com.calmeno.footballwealth.home.fragment.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.home.bean.GameListBean;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.calmeno.zqcf.common.recycler.base.CommonBaseQuickAdapter;

public class MineItemAdapter extends CommonBaseQuickAdapter<GameListBean, BaseViewHolder> {
    /**
     * Total games in the post, not the number of rows shown: a collapsed list of 3 games shows 1
     * row but keeps this at 3.
     */
    private int session;

    public MineItemAdapter() {
        super(R.layout.adapter_mine_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameListBean item) {
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.adapter_mine_item_tv_chang, "共" + session + "场")
                    .setGone(R.id.adapter_mine_item_tv_chang, true);
            helper.setGone(R.id.adapter_mine_item_v_line, false);
            // addOnClickListener routes toggle taps to the parent's child click listener.
            if (session > 1) {
                helper.setGone(R.id.adapter_mine_item_tv_expand, true)
                        .addOnClickListener(R.id.adapter_mine_item_tv_expand);
                TextView textView = helper.getView(R.id.adapter_mine_item_tv_expand);
                // Expanded hides the count, shows the divider and labels the toggle 收起赛事 with an
                // up arrow; collapsed shows the count and labels it 更多赛事 with a down arrow.
                if (item.isExpand()) {
                    helper.setGone(R.id.adapter_mine_item_v_line, true);
                    helper.setGone(R.id.adapter_mine_item_tv_chang, false);
                    textView.setText("收起赛事");
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ash_shang_jian_tou_icon);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to the intrinsic size first or the icon would not show.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    textView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    helper.setText(R.id.adapter_mine_item_tv_chang, "共" + session + "场")
                            .setGone(R.id.adapter_mine_item_tv_chang, true);
                    textView.setText("更多赛事");
                    Drawable drawable1 = ContextCompat.getDrawable(mContext, R.mipmap.ash_xia_jian_tou_icon);
                    drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(),
                            drawable1.getIntrinsicHeight());
                    textView.setCompoundDrawables(null, null, drawable1, null);
                }
            } else {
                helper.setGone(R.id.adapter_mine_item_tv_expand, false);
            }
        } else {
            helper.setGone(R.id.adapter_mine_item_v_line, true);
            helper.setGone(R.id.adapter_mine_item_tv_chang, false)
                    .setGone(R.id.adapter_mine_item_tv_expand, false);
        }
        // The last row hides its divider. With session 1 that is row 0 itself; in a collapsed list
        // of 3 no row has index 2, so row 0 keeps the divider it hid in the header branch.
        if (helper.getLayoutPosition() == session - 1) {
            helper.setGone(R.id.adapter_mine_item_v_line, false);
        }

        helper.setText(R.id.adapter_mine_item_tv_league_name, item.getLeagueName() + " |");
        // matchType 2 lists the away side first and loads its logo into the home_photo view; other
        // values keep home first. Both names go through StringUtils.cutOutText with a limit of 7.
        if (item.getMatchType()==2){
            helper.setText(R.id.adapter_mine_item_tv_name,
                    StringUtils.cutOutText(item.getAwayName(), 7) + " vs "+StringUtils.cutOutText(item.getHomeName(), 7) );
            CommonImageLoader.loadGameIcon(mContext, item.getAwayLogo(), (ImageView) helper.getView(R.id.adapter_mine_item_tv_home_photo));
            CommonImageLoader.loadGameIcon(mContext, item.getHomeLogo(), (ImageView) helper.getView(R.id.adapter_mine_item_tv_away_photo));
        }else {
            CommonImageLoader.loadGameIcon(mContext, item.getHomeLogo(), (ImageView) helper.getView(R.id.adapter_mine_item_tv_home_photo));
            CommonImageLoader.loadGameIcon(mContext, item.getAwayLogo(), (ImageView) helper.getView(R.id.adapter_mine_item_tv_away_photo));
            helper.setText(R.id.adapter_mine_item_tv_name,
                    StringUtils.cutOutText(item.getHomeName(), 7) + " vs "+StringUtils.cutOutText(item.getAwayName(), 7) );
        }
    }

    public void setSession(int session) {
        this.session = session;
    }
}
