/*
 * Binds a plan's match rows into list cards, choosing a layout from each row's item type and
 * filling in header text, team logos, option values and result styling. convert branches once on
 * the view type. Types 0 and 1 fill a card with two option cells. Type 2 fills a grid of option
 * values plus two marker icons. Types 3 to 5 fill only the header and logos, and type 5 also gets
 * a second background and icon. The private helpers turn the row's single result code into a stamp
 * image and into the background of each cell the row marks as chosen, so a chosen cell's colour
 * follows the match result. Each option cell is given a background and text colour in both its
 * chosen and unchosen case, because a recycled holder would otherwise keep the previous row's
 * look.
 */
package com.calmeno.footballwealth.plandetails.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.plandetails.bean.GameOptBean;
import com.calmeno.footballwealth.plandetails.bean.GameTablesBean;
import com.calmeno.utils.StringUtils;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.calmeno.zqcf.common.recycler.base.CommonBaseMultiItemQuickAdapter;

import java.util.List;

public class PlanDetailsAdapter extends CommonBaseMultiItemQuickAdapter<GameTablesBean, BaseViewHolder> {

    /**
     * Types 0 and 1 share one layout, and types 4 and 5 share another. The two types in each pair
     * differ only in the extra background and icon set in convert. Keeping them as separate view
     * types means RecyclerView never rebinds a holder of one type as the other, so styling set for
     * type 1 or 5 never has to be undone.
     */
    public PlanDetailsAdapter(List<GameTablesBean> data) {
        super(data);

        addItemType(0, R.layout.adapter_plan_details_zero);
        addItemType(1, R.layout.adapter_plan_details_zero);
        addItemType(2, R.layout.adapter_plan_details_two);
        addItemType(3, R.layout.adapter_plan_details_three);
        addItemType(4, R.layout.adapter_plan_details_four);
        addItemType(5, R.layout.adapter_plan_details_four);


    }

    @Override
    protected void convert(BaseViewHolder helper, GameTablesBean item) {

        // Read once for both branches. When it is null the option cells are not written, but the
        // header, logos and (for types 0 to 2) the stamp still are.
        GameOptBean gameOpt = item.getGameOpt();

        switch (helper.getItemViewType()) {

            case 0:
            case 1:

                //阿斯登维拉 VS 福尔汉姆
                helper.setText(R.id.adapter_plan_details_zero_tv_team_name,item.getTeamNameScoreStr());

                // The tip is shown only for a non-empty remark; otherwise it is hidden (setGone
                // with false sets the view to GONE), so a recycled card does not keep an earlier
                // row's tip.
                if(StringUtils.isNoEmpty(item.getRemark())){
                    helper.setText(R.id.adapter_plan_details_zero_tv_tip,item.getRemark())
                            .setGone(R.id.adapter_plan_details_zero_tv_tip,true);
                }else{
                    helper.setGone(R.id.adapter_plan_details_zero_tv_tip,false);
                }

                helper.setText(R.id.adapter_plan_details_zero_tv_time,item.getMatchTime())//10月24日 周四 03:00
                        .setText(R.id.adapter_plan_details_zero_tv_league,item.getLeagueName());//英超

                // matchType 2 swaps the home and away sides
                if(item.getMatchType() == 2){
                    CommonImageLoader.loadGameIcon(mContext,item.getAwayLogo(),((ImageView)helper.getView(R.id.adapter_plan_details_zero_iv_home_icon)));
                    CommonImageLoader.loadGameIcon(mContext,item.getHomeLogo(),((ImageView)helper.getView(R.id.adapter_plan_details_zero_iv_away_icon)));
                    // Each name is passed through StringUtils.cutOutText with a limit of 7 before
                    // display, in both the swapped and unswapped order.
                    helper.setText(R.id.adapter_plan_details_zero_tv_home_name, StringUtils.cutOutText(item.getAwayName(),7))
                            .setText(R.id.adapter_plan_details_zero_tv_away_name, StringUtils.cutOutText(item.getHomeName(),7));
                }else{
                    CommonImageLoader.loadGameIcon(mContext,item.getHomeLogo(),((ImageView)helper.getView(R.id.adapter_plan_details_zero_iv_home_icon)));
                    CommonImageLoader.loadGameIcon(mContext,item.getAwayLogo(),((ImageView)helper.getView(R.id.adapter_plan_details_zero_iv_away_icon)));
                    helper.setText(R.id.adapter_plan_details_zero_tv_home_name, StringUtils.cutOutText(item.getHomeName(),7))
                            .setText(R.id.adapter_plan_details_zero_tv_away_name, StringUtils.cutOutText(item.getAwayName(),7));

                }

                if (gameOpt != null) {
                    // When the sides are swapped, the option cells swap with them, and each cell
                    // is styled by the check flag of the value it shows. For example, with
                    // awayInstantChecked 1, homeInstantChecked 0 and result 3, the home-position
                    // cell shows awayInstant with the result-3 fill and white text. The
                    // away-position cell shows homeInstant with the plain line background and dark
                    // text.
                    if(item.getMatchType() == 2){//让球下盘

                        helper.setText(R.id.adapter_plan_details_zero_tv_home_content, gameOpt.getAwayInstant())
                                .setText(R.id.adapter_plan_details_zero_tv_away_content, gameOpt.getHomeInstant());

                        if (gameOpt.getAwayInstantChecked() == 1) {//选中客队为1
                            // setColorThree writes only the background, which is why the white
                            // text colour is set on the next line.
                            setColorThree(helper,R.id.adapter_plan_details_zero_tv_home_content,item.getResult());

                            helper.setTextColor(R.id.adapter_plan_details_zero_tv_home_content, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_white_color));

                        } else {
                            // The unchosen path writes the background as well as the text colour,
                            // replacing any filled background left from an earlier row bound to
                            // this holder.
                            helper.setBackgroundRes(R.id.adapter_plan_details_zero_tv_home_content, R.drawable.shape_bg_line_f5f7fa_br4_bl4);
                            helper.setTextColor(R.id.adapter_plan_details_zero_tv_home_content, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_2e3133_color));

                        }

                        if (gameOpt.getHomeInstantChecked() == 1) {//选中主队为1
                            setColorThree(helper,R.id.adapter_plan_details_zero_tv_away_content,item.getResult());
                            helper.setTextColor(R.id.adapter_plan_details_zero_tv_away_content, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_white_color));
                        } else {
                            helper.setBackgroundRes(R.id.adapter_plan_details_zero_tv_away_content, R.drawable.shape_bg_line_f5f7fa_br4_bl4);
                            helper.setTextColor(R.id.adapter_plan_details_zero_tv_away_content, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_2e3133_color));
                        }
                    }else{

                        // No swap: each side's value sits in its own-side cell and follows its own
                        // check flag.
                        helper.setText(R.id.adapter_plan_details_zero_tv_home_content, gameOpt.getHomeInstant());
                        helper.setText(R.id.adapter_plan_details_zero_tv_away_content, gameOpt.getAwayInstant());

                        if (gameOpt.getHomeInstantChecked() == 1) {
                            setColorThree(helper,R.id.adapter_plan_details_zero_tv_home_content,item.getResult());
                            helper.setTextColor(R.id.adapter_plan_details_zero_tv_home_content, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_white_color));
                        } else {
                            helper.setBackgroundRes(R.id.adapter_plan_details_zero_tv_home_content, R.drawable.shape_bg_line_f5f7fa_br4_bl4);
                            helper.setTextColor(R.id.adapter_plan_details_zero_tv_home_content, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_2e3133_color));
                        }

                        if (gameOpt.getAwayInstantChecked() == 1) {
                            setColorThree(helper,R.id.adapter_plan_details_zero_tv_away_content,item.getResult());
                            helper.setTextColor(R.id.adapter_plan_details_zero_tv_away_content, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_white_color));
                        } else {
                            helper.setBackgroundRes(R.id.adapter_plan_details_zero_tv_away_content, R.drawable.shape_bg_line_f5f7fa_br4_bl4);
                            helper.setTextColor(R.id.adapter_plan_details_zero_tv_away_content, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_2e3133_color));
                        }
                    }
                }

                // As for type 2, the stamp is set or hidden even without options.
                setResuleCharper(helper, item.getResult());

                //让球上盘
                if (helper.getItemViewType() == 1) {
                    // Only type 1 replaces the card background. Type 0 sets just the icon and
                    // keeps the layout's own background, which is enough because type-1 holders
                    // are never rebound as type 0.
                    helper.setBackgroundRes(R.id.adapter_plan_details_zero_cl, R.drawable.shape_gradient_bg_line_f7f7f7_fill_eaf1ff_ffffff_r6);
                    helper.setImageResource(R.id.adapter_plan_details_zero_iv_icon, R.mipmap.plan_details_blue_bg_icon);
                } else {
                    helper.setImageResource(R.id.adapter_plan_details_zero_iv_icon, R.mipmap.plan_details_red_bg_icon);
                }

                break;
            case 2:
            case 3:
            case 4:
            case 5:
                //阿斯登维拉 VS 福尔汉姆
                helper.setText(R.id.adapter_plan_details_four_tv_name,item.getTeamNameScoreStr());
                helper.setText(R.id.adapter_plan_details_four_tv_time, item.getMatchTime())//10月24日 周四 03:00
                        .setText(R.id.adapter_plan_details_four_tv_league, item.getLeagueName());//英超


                // Logos follow the same matchType 2 swap as in the two-cell card. Team names are
                // not set in this branch.
                if(item.getMatchType() == 2){
                    CommonImageLoader.loadGameIcon(mContext,item.getAwayLogo(),((ImageView)helper.getView(R.id.adapter_plan_details_four_iv_home_photo)));
                    CommonImageLoader.loadGameIcon(mContext,item.getHomeLogo(),((ImageView)helper.getView(R.id.adapter_plan_details_four_iv_away_photo)));
                }else{
                    CommonImageLoader.loadGameIcon(mContext, item.getHomeLogo(), ((ImageView) helper.getView(R.id.adapter_plan_details_four_iv_home_photo)));
                    CommonImageLoader.loadGameIcon(mContext, item.getAwayLogo(), ((ImageView) helper.getView(R.id.adapter_plan_details_four_iv_away_photo)));
                }


                // Only type 2 fills option values and the stamp. Types 3 and 4 stop after the
                // header and logos, and type 5 only adds its background and icon.
                if (helper.getItemViewType() == 2) {

                    if (gameOpt != null) {
                        // Appending an empty string passes each value as text, so a number is
                        // displayed rather than being taken as a string resource id. rqGoal is
                        // shown but never styled as chosen.
                        helper.setText(R.id.adapter_plan_details_two_tv_two, gameOpt.getSf3() + "")//胜赔
                                .setText(R.id.adapter_plan_details_two_tv_three, gameOpt.getSf1() + "")//平赔
                                .setText(R.id.adapter_plan_details_two_tv_four, gameOpt.getSf0() + "")//负赔
                                .setText(R.id.adapter_plan_details_two_tv_five, gameOpt.getRqGoal() + "")
                                .setText(R.id.adapter_plan_details_two_tv_six, gameOpt.getRq3() + "")//让胜赔
                                .setText(R.id.adapter_plan_details_two_tv_seven, gameOpt.getRq1() + "")//让平赔
                                .setText(R.id.adapter_plan_details_two_tv_eight, gameOpt.getRq0() + "")//让负赔
                                .setGone(R.id.adapter_plan_details_two_iv_dan, gameOpt.getDanSf() == 1)
                                .setGone(R.id.adapter_plan_details_two_iv_dan_rq, gameOpt.getDanRq() == 1);


                        // The first three cells use setColorOne with plain colour resources, and
                        // the three rq cells use setColorTwo with drawables. For example,
                        // sf3Checked 1 with result 2 gives tv_two the result-2 colour and white
                        // text. sf1Checked 0 gives tv_three the line background and dark text.
                        setColorOne(helper, gameOpt.getSf3Checked(), R.id.adapter_plan_details_two_tv_two,item.getResult());
                        setColorOne(helper, gameOpt.getSf1Checked  (), R.id.adapter_plan_details_two_tv_three,item.getResult());
                        setColorOne(helper, gameOpt.getSf0Checked  (), R.id.adapter_plan_details_two_tv_four,item.getResult());
                        setColorTwo(helper, gameOpt.getRq3Checked(), R.id.adapter_plan_details_two_tv_six,item.getResult());
                        setColorTwo(helper, gameOpt.getRq1Checked(), R.id.adapter_plan_details_two_tv_seven,item.getResult());
                        setColorTwo(helper, gameOpt.getRq0Checked(), R.id.adapter_plan_details_two_tv_eight,item.getResult());

                    }

                    // Called even when gameOpt is null, so the stamp always reflects this row's
                    // result. Types 3 to 5 never touch the stamp view.
                    setResuleCharper(helper,item.getResult());


                }else if (helper.getItemViewType() == 5) {
                    helper.setBackgroundRes(R.id.adapter_plan_details_four_cl, R.drawable.shape_gradient_bg_line_f7f7f7_fill_eaf1ff_ffffff_r6);
                    helper.setImageResource(R.id.adapter_plan_details_four_iv_icon, R.mipmap.plan_details_blue_bg_icon);
                }
                break;
        }
    }

    /**
     * Maps the result code to a stamp image: 1, 2 and 3 each have their own icon. Any other value,
     * including 0 or a negative number, hides the stamp. The view is first made visible and only
     * hidden in the final branch, so every call leaves it in one definite state whatever the
     * recycled holder showed before.
     */
    private static void setResuleCharper(BaseViewHolder helper, int result) {

        helper.setGone(R.id.adapter_plan_details_zero_iv_chapter, true);

        if (result == 1) {
            helper.setImageResource(R.id.adapter_plan_details_zero_iv_chapter, R.mipmap.chapter_zhong_icon);
        } else if (result == 2) {
            helper.setImageResource(R.id.adapter_plan_details_zero_iv_chapter, R.mipmap.chapter_wei_zhong_icon);
        } else if (result == 3) {
            helper.setImageResource(R.id.adapter_plan_details_zero_iv_chapter, R.mipmap.chapter_he_icon);
        } else {
            helper.setGone(R.id.adapter_plan_details_zero_iv_chapter, false);
        }
    }



    /**
     * For a chosen cell (stateCode 1) the background colour is picked from the result and the text
     * turns white. Result 1 and any value outside 1 to 3 share the same colour, so a chosen cell
     * with no known result looks like a result-1 cell. An unchosen cell gets the line drawable and
     * dark text. Any stateCode other than 1 counts as unchosen.
     */
    private void setColorOne(BaseViewHolder helper, int stateCode, int checkId, int result) {

        if (stateCode == 1) {
            if(result == 1){
                helper.setBackgroundRes(checkId, com.calmeno.ushare.R.color.common_color_bg_e74c5b_color);
            }else if(result == 2){
                helper.setBackgroundRes(checkId, com.calmeno.ushare.R.color.common_color_bg_8a9299_color);
            }else if(result == 3){
                helper.setBackgroundRes(checkId, com.calmeno.ushare.R.color.common_color_bg_04bd2c_color);
            }else{
                helper.setBackgroundRes(checkId, com.calmeno.ushare.R.color.common_color_bg_e74c5b_color);
            }

            helper.setTextColor(checkId, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_white_color));

        } else {
            helper.setBackgroundRes(checkId, R.drawable.shape_bg_line_f5f7fa)
                    .setTextColor(checkId, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_2e3133_color));

        }

    }

    /**
     * Works like setColorOne but uses the same three fill drawables as setColorThree, again with
     * result 1 and unknown values sharing one fill. Its unchosen background is the same drawable
     * used for unchosen cells in the two-cell card.
     */
    private void setColorTwo(BaseViewHolder helper, int stateCode, int checkId, int result) {
        if (stateCode == 1) {
            if(result == 1){
                helper.setBackgroundRes(checkId, R.drawable.shape_bg_fill_e74c5b_bl4_br4);
            }else if(result == 2){
                helper.setBackgroundRes(checkId, R.drawable.shape_bg_fill_8a9299_bl4_br4);
            }else if(result == 3){
                helper.setBackgroundRes(checkId, R.drawable.shape_bg_fill_04bd2c_bl4_br4);
            }else{
                helper.setBackgroundRes(checkId, R.drawable.shape_bg_fill_e74c5b_bl4_br4);
            }
            helper.setTextColor(checkId, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_white_color));

        } else {
            helper.setBackgroundRes(checkId, R.drawable.shape_bg_line_f5f7fa_br4_bl4)
                    .setTextColor(checkId, ContextCompat.getColor(mContext, com.calmeno.ushare.R.color.common_color_text_2e3133_color));
        }
    }

    /**
     * Takes no chosen flag: callers invoke it only for cells already known to be chosen, and they
     * set the white text colour themselves. A result outside 1 to 3 falls back to the same fill as
     * result 1.
     */
    private void setColorThree(BaseViewHolder helper,int checkId,int resultCode){

        if(resultCode == 1){
            helper.setBackgroundRes(checkId, R.drawable.shape_bg_fill_e74c5b_bl4_br4);
        }else if(resultCode == 2){
            helper.setBackgroundRes(checkId, R.drawable.shape_bg_fill_8a9299_bl4_br4);
        }else if(resultCode == 3){
            helper.setBackgroundRes(checkId, R.drawable.shape_bg_fill_04bd2c_bl4_br4);
        }else{
            helper.setBackgroundRes(checkId, R.drawable.shape_bg_fill_e74c5b_bl4_br4);
        }

    }

}
