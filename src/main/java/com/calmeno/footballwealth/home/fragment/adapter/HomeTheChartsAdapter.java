/*
 * Binds a ranking list in which every row holds a list of users, each drawn into one of three
 * fixed slots (first, second, third) of the same layout. convert picks which slots show from the
 * list size and switches all slots between the streak layout and the plain layout according to
 * type. It then walks the list and fills the slot matching each index, with setBg for the
 * background and text colours and setShoppingCart for the on-sale badge. type is shared state set
 * through setType and read on every bind, so it must be set before rows are bound or the rows
 * rebound afterwards. Tapping a filled slot opens OtherCenterActivity for that user with
 * leagueType.
 */
package com.calmeno.footballwealth.home.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.home.bean.UserRankingListBean;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.othercenter.OtherCenterActivity;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.common.image.CommonImageLoader;

import java.util.List;

public class HomeTheChartsAdapter extends BaseQuickAdapter<List<UserRankingListBean>, BaseViewHolder> {
    /**
     * Ranking mode read on every bind; 1 selects the streak layout, and any other value, including
     * the default 0, selects the plain one with the total-count text.
     */
    private int type;
    /**
     * Passed unchanged to OtherCenterActivity.start when a slot is tapped.
     */
    private int leagueType;

    public HomeTheChartsAdapter(int leagueType) {
        // Every row inflates the same layout, which already contains all three slots.
        super(R.layout.adapter_home_the_charts);
        this.leagueType = leagueType;
    }


    /**
     * BaseQuickAdapter reuses holders, so this resets slot visibility, colours and click listeners
     * on each bind rather than relying on what a recycled row last showed.
     */
    @Override
    protected void convert(BaseViewHolder holder, List<UserRankingListBean> item) {
        //最后一行显示分隔线
        if (holder.getLayoutPosition() == (getData().size() - 1)) {
            // With BaseViewHolder.setGone, true makes the view VISIBLE and false makes it GONE, so
            // the divider shows only on the row at the last data position.
            holder.setGone(R.id.adapter_home_the_charts_v_line_ten, true);
        } else {
            holder.setGone(R.id.adapter_home_the_charts_v_line_ten, false);
        }
        if (StringUtils.isNoEmpty(item)) {
            // setVisible(false) makes the slots INVISIBLE rather than GONE, so hidden slots keep
            // their space and filled ones stay in place. The size checks below then reveal as many
            // slots as there are entries: a list of two shows slots one and two and leaves slot
            // three as an empty gap. A list of more than three entries matches none of the checks
            // and leaves all three invisible.
            holder.setVisible(R.id.adapter_home_the_charts_cl_one, false);
            holder.setVisible(R.id.adapter_home_the_charts_cl_two, false);
            holder.setVisible(R.id.adapter_home_the_charts_cl_three, false);
            if (item.size() == 1) {
                // For a single entry, setGone(true) makes slot one VISIBLE.
                holder.setGone(R.id.adapter_home_the_charts_cl_one, true);
            } else if (item.size() == 2) {
                holder.setVisible(R.id.adapter_home_the_charts_cl_one, true);
                holder.setVisible(R.id.adapter_home_the_charts_cl_two, true);
            } else if (item.size() == 3) {
                holder.setVisible(R.id.adapter_home_the_charts_cl_one, true);
                holder.setVisible(R.id.adapter_home_the_charts_cl_two, true);
                holder.setVisible(R.id.adapter_home_the_charts_cl_three, true);
            }
            // Switches all three slots at once: in mode 1 the cl_lz streak containers are shown
            // and the ll_lz containers removed, and in other modes the reverse. The per-slot
            // setGone on cl_lz below runs later and overrides this, hiding the streak container
            // for a user whose streak is 0.
            if (type == 1) {
                //连中
                holder.setGone(R.id.adapter_home_the_charts_cl_lz, true)
                        .setGone(R.id.adapter_home_the_charts_cl_lz_two, true)
                        .setGone(R.id.adapter_home_the_charts_cl_lz_three, true)
                        .setGone(R.id.adapter_home_the_charts_ll_lz, false)
                        .setGone(R.id.adapter_home_the_charts_ll_lz_two, false)
                        .setGone(R.id.adapter_home_the_charts_ll_lz_three, false);
            } else {
                holder.setGone(R.id.adapter_home_the_charts_cl_lz, false)
                        .setGone(R.id.adapter_home_the_charts_cl_lz_two, false)
                        .setGone(R.id.adapter_home_the_charts_cl_lz_three, false)
                        .setGone(R.id.adapter_home_the_charts_ll_lz, true)
                        .setGone(R.id.adapter_home_the_charts_ll_lz_two, true)
                        .setGone(R.id.adapter_home_the_charts_ll_lz_three, true);
            }
            // Index 1 fills slot two, index 2 fills slot three, and any other index fills slot
            // one.
            for (int i = 0; i < item.size(); i++) {
                UserRankingListBean content = item.get(i);
                // A null entry leaves its slot's views as they were.
                if (content == null) {
                    continue;
                }
                if (i == 1) {
                    //按等级设置背景
                    setBg(holder, content.getConsRedLevel(),
                            R.id.adapter_home_the_charts_iv_bg_two,
                            R.id.adapter_home_the_charts_tv_uer_name_two,
                            R.id.adapter_home_the_charts_tv_jq_two,
                            R.id.adapter_home_the_charts_tv_sl_day_two,
                            R.id.adapter_home_the_charts_tv_sl_two);
                    //头像
                    CommonImageLoader.loadUserIconRoundedCorners(mContext, content.getPoster(), (ImageView) holder.getView(R.id.adapter_home_the_charts_iv_uer_photo_two));
                    // Ranking and counts are joined with an empty string so the CharSequence
                    // overload of setText is used, because an int argument would be read as a
                    // string resource id. In slot two the number is always drawn in the neutral
                    // colour, and the medal icon shows only when the ranking is exactly 2. The
                    // streak container shows only when type is 1 and getConsRed() is above 0, so
                    // type 1 with a streak of 0 hides it. The on-sale layout's visibility is set
                    // here before setShoppingCart restyles it. Outside mode 1, the sl_day text is
                    // then overwritten with the total count.
                    holder.setText(R.id.adapter_home_the_charts_tv_number_two, content.getRanking() + "")
                            .setTextColor(R.id.adapter_home_the_charts_tv_number_two, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_c5c5c8_color))
                            //金、银、铜牌
                            .setGone(R.id.adapter_home_the_charts_iv_number_two, content.getRanking() == 2)
                            //名字
                            .setText(R.id.adapter_home_the_charts_tv_uer_name_two, StringUtils.isNoEmpty(content.getUsername()) ? StringUtils.cutOutText(content.getUsername(), 6) : "")
                            //待售订单数量
                            .setText(R.id.adapter_home_the_charts_tv_onSaleNum_two, content.getOnSaleNum() + "")
                            //连中背景赛事
                            .setText(R.id.adapter_home_the_charts_tv_bg_lz_number_two, content.getConsRed() + "")
                            //近期战绩
                            .setText(R.id.adapter_home_the_charts_tv_jq_two, content.getMaxWinRateStr())
                            //胜率
                            .setText(R.id.adapter_home_the_charts_tv_sl_two, content.getSr())
                            //待售订单布局
                            .setGone(R.id.adapter_home_the_charts_ll_onSaleNum_two, content.getOnSaleNum() > 0)
                            //连中背景赛事布局
                            .setGone(R.id.adapter_home_the_charts_cl_lz_two, type == 1 && content.getConsRed() > 0);
                    //购物车
                    setShoppingCart(holder, content, R.id.adapter_home_the_charts_ll_onSaleNum_two, R.id.adapter_home_the_charts_iv_gwc_two, R.id.adapter_home_the_charts_tv_onSaleNum_two);

                    //type = 1 连中
                    if (type != 1) {
                        //总数
                        holder.setText(R.id.adapter_home_the_charts_tv_sl_day_two, content.getTotalNumStr());
                    }
                    // The listener is replaced on every bind and captures this entry, so a
                    // recycled slot opens the user it now shows.
                    holder.getView(R.id.adapter_home_the_charts_cl_two).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OtherCenterActivity.start(mContext, content.getUserId(), leagueType);
                        }
                    });
                } else if (i == 2) {
                    //按等级设置背景
                    setBg(holder, content.getConsRedLevel(),
                            R.id.adapter_home_the_charts_iv_bg_three,
                            R.id.adapter_home_the_charts_tv_uer_name_three,
                            R.id.adapter_home_the_charts_tv_jq_three,
                            R.id.adapter_home_the_charts_tv_sl_day_three,
                            R.id.adapter_home_the_charts_tv_sl_three);
                    //头像
                    CommonImageLoader.loadUserIconRoundedCorners(mContext, content.getPoster(), (ImageView) holder.getView(R.id.adapter_home_the_charts_iv_uer_photo_three));
                    // Same steps as slot two, except the number takes the highlight colour and the
                    // medal shows only when the ranking is 3; any other ranking gets the neutral
                    // colour and no medal.
                    holder.setText(R.id.adapter_home_the_charts_tv_number_three, content.getRanking() + "")
                            .setTextColor(R.id.adapter_home_the_charts_tv_number_three, content.getRanking() == 3
                                    ? ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_ff9e78_color)
                                    : ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_c5c5c8_color))
                            //金、银、铜牌
                            .setGone(R.id.adapter_home_the_charts_iv_number_three, content.getRanking() == 3)
                            //名字
                            .setText(R.id.adapter_home_the_charts_tv_uer_name_three, StringUtils.isNoEmpty(content.getUsername()) ? StringUtils.cutOutText(content.getUsername(), 6) : "")
                            //待售订单数量
                            .setText(R.id.adapter_home_the_charts_tv_onSaleNum_three, content.getOnSaleNum() + "")
                            //连中背景赛事
                            .setText(R.id.adapter_home_the_charts_tv_bg_lz_number_three, content.getConsRed() + "")
                            //近期战绩
                            .setText(R.id.adapter_home_the_charts_tv_jq_three, content.getMaxWinRateStr())
                            //胜率
                            .setText(R.id.adapter_home_the_charts_tv_sl_three, content.getSr())
                            //待售订单布局
                            .setGone(R.id.adapter_home_the_charts_ll_onSaleNum_three, content.getOnSaleNum() > 0)
                            //连中背景赛事布局
                            .setGone(R.id.adapter_home_the_charts_cl_lz_three, type == 1 && content.getConsRed() > 0);
                    //购物车
                    setShoppingCart(holder, content, R.id.adapter_home_the_charts_ll_onSaleNum_three, R.id.adapter_home_the_charts_iv_gwc_three, R.id.adapter_home_the_charts_tv_onSaleNum_three);
                    //type = 1 连中
                    if (type != 1) {
                        //总数
                        holder.setText(R.id.adapter_home_the_charts_tv_sl_day_three, content.getTotalNumStr());
                    }
                    // Rebound on each bind for the same recycling reason as slot two.
                    holder.getView(R.id.adapter_home_the_charts_cl_three).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OtherCenterActivity.start(mContext, content.getUserId(), leagueType);
                        }
                    });
                } else {
                    //按等级设置背景
                    setBg(holder, content.getConsRedLevel(),
                            R.id.adapter_home_the_charts_iv_bg_one,
                            R.id.adapter_home_the_charts_tv_uer_name,
                            R.id.adapter_home_the_charts_tv_jq,
                            R.id.adapter_home_the_charts_tv_sl_day,
                            R.id.adapter_home_the_charts_tv_sl);
                    //头像
                    CommonImageLoader.loadUserIconRoundedCorners(mContext, content.getPoster(), (ImageView) holder.getView(R.id.adapter_home_the_charts_iv_uer_photo));
                    // Slot one highlights the number and shows the medal only for ranking 1. For
                    // example, an entry with ranking 4 at index 0 gets the neutral colour and no
                    // medal.
                    holder.setText(R.id.adapter_home_the_charts_tv_number_one, content.getRanking() + "")
                            .setTextColor(R.id.adapter_home_the_charts_tv_number_one, content.getRanking() == 1
                                    ? ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_ffc41f_color)
                                    : ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_c5c5c8_color))
                            //金、银、铜牌
                            .setGone(R.id.adapter_home_the_charts_iv_number_one, content.getRanking() == 1)
                            //名字
                            .setText(R.id.adapter_home_the_charts_tv_uer_name, StringUtils.isNoEmpty(content.getUsername()) ? StringUtils.cutOutText(content.getUsername(), 6) : "")
                            //待售订单数量
                            .setText(R.id.adapter_home_the_charts_tv_onSaleNum, content.getOnSaleNum() + "")
                            //连中背景赛事
                            .setText(R.id.adapter_home_the_charts_tv_bg_lz_number, content.getConsRed() + "")
                            //近期战绩
                            .setText(R.id.adapter_home_the_charts_tv_jq, content.getMaxWinRateStr())
                            //胜率
                            .setText(R.id.adapter_home_the_charts_tv_sl, content.getSr())
                            //待售订单布局
                            .setGone(R.id.adapter_home_the_charts_ll_onSaleNum, content.getOnSaleNum() > 0)
                            //连中背景赛事布局
                            .setGone(R.id.adapter_home_the_charts_cl_lz, type == 1 && content.getConsRed() > 0);
                    //购物车
                    setShoppingCart(holder, content, R.id.adapter_home_the_charts_ll_onSaleNum, R.id.adapter_home_the_charts_iv_gwc, R.id.adapter_home_the_charts_tv_onSaleNum);

                    //type = 1 连中
                    if (type != 1) {
                        //总数
                        holder.setText(R.id.adapter_home_the_charts_tv_sl_day, content.getTotalNumStr());
                    }
                    // Replaced on each bind so a recycled first slot opens the user now shown in
                    // it.
                    holder.getView(R.id.adapter_home_the_charts_cl_one).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OtherCenterActivity.start(mContext, content.getUserId(), leagueType);
                        }
                    });
                }

            }
        }
    }

    /**
     * 购物车共同方法
     */
    private void setShoppingCart(BaseViewHolder holder, final UserRankingListBean content, int onSaleNumLayoutId
            , int cartIconId,
                                 int onSaleNumTextId) {
        // Only restyles the badge when something is on sale. With a count of 0 nothing is touched
        // here, and the badge is already gone because convert set its visibility from the same
        // count.
        if (content.getOnSaleNum() > 0) {
            // Level 3, the animated background chosen in setBg, gets the plain cart icon on a
            // light background with accent text. Every other level gets the white icon on a
            // gradient with white text.
            if (content.getConsRedLevel() != 3) {
                holder.setImageResource(cartIconId, R.mipmap.home_gou_wu_che_white_icon)
                        .setBackgroundRes(onSaleNumLayoutId, R.drawable.shape_gradient_bg_fill__fa7d6f_e74c5b_r2)
                        .setTextColor(onSaleNumTextId, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_white_color));
            } else {
                holder.setImageResource(cartIconId, R.mipmap.home_gou_wu_che_icon)
                        .setBackgroundRes(onSaleNumLayoutId, R.drawable.shape_bg_fill_fbedee_r2)
                        .setTextColor(onSaleNumTextId, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_bg_e74c5b_color));
            }
        }
    }

    /**
     * @param bgLevel                                        连红等级
     * @param adapter_home_the_charts_iv_bg                  背景图
     * @param adapter_home_the_charts_tv_uer_name            名字
     * @param adapter_home_the_charts_tv_jq                  近期战绩
     * @param adapter_home_the_charts_tv_sl_day              全部时间文字
     * @param adapter_home_the_charts_tv_sl                  胜率
     */
    private void setBg(BaseViewHolder holder, int bgLevel, int adapter_home_the_charts_iv_bg, int adapter_home_the_charts_tv_uer_name, int adapter_home_the_charts_tv_jq, int adapter_home_the_charts_tv_sl_day, int adapter_home_the_charts_tv_sl) {
        // All four text colours and the background visibility are reset to defaults first, so a
        // recycled slot that last showed a level-3 user does not keep its white text; only level 3
        // overrides them afterwards. The background is shown here and hidden again only for levels
        // outside 1 to 3. For example, level 0 ends with no background and the default colours.
        holder.setGone(adapter_home_the_charts_iv_bg, true);
        //名字
        holder.setTextColor(adapter_home_the_charts_tv_uer_name, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_2e3133_color));
        //近期战绩
        holder.setTextColor(adapter_home_the_charts_tv_jq, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_909599_color));
        //全部
        holder.setTextColor(adapter_home_the_charts_tv_sl_day, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_909599_color));
        //胜率
        holder.setTextColor(adapter_home_the_charts_tv_sl, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_f21646_color));
        if (bgLevel == 1) {
            // Level 1 uses the image named bg_two and level 2 the one named bg_one.
            holder.setImageResource(adapter_home_the_charts_iv_bg, R.mipmap.adapter_home_the_charts_bg_two);
        } else if (bgLevel == 2) {
            holder.setImageResource(adapter_home_the_charts_iv_bg, R.mipmap.adapter_home_the_charts_bg_one);
        } else if (bgLevel == 3) {
            //动图背景,名字
            holder.setTextColor(adapter_home_the_charts_tv_uer_name, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_white_color));
            //近期战绩
            holder.setTextColor(adapter_home_the_charts_tv_jq, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_2e3133_color));
            //全部
            holder.setTextColor(adapter_home_the_charts_tv_sl_day, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_2e3133_color));
            //胜率
            holder.setTextColor(adapter_home_the_charts_tv_sl, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_white_color));
            // Level 3 loads an animated image into the background view through loadGif instead of
            // a static image, and only this level switches the text colours set above.
            CommonImageLoader.loadGif(mContext, R.drawable.adapter_home_the_charts_bg, (ImageView) holder.getView(adapter_home_the_charts_iv_bg));
        } else {
            // Any level other than 1, 2 or 3 hides the background view.
            holder.setGone(adapter_home_the_charts_iv_bg, false);
        }
    }

    /**
     * 排行类型
     */
    public void setType(int type) {
        // Only stores the value; rows already bound keep their old layout until the adapter
        // rebinds them.
        this.type = type;
    }
}
