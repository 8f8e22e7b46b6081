/*
 * Shows one paid plan post: it reads the post id from the launching intent, asks the presenter for
 * details, and fills a header, a tag strip, a league strip and a list of game tables from the
 * returned bean. Three fields kept from that bean, showContent, onSale and gameType, choose
 * between the unlocked content, the on-sale pay area with a countdown and the halted-sales area,
 * and also set each table row's item type. The countdown runs through HandlerManager: the activity
 * registers under SPECIAL_COLUMN_DETAILS_WHAT with a timestamp tag, each tick posts a delayed
 * message, and disposeHandleMessage redraws and reposts while time remains. Buying goes pay
 * button, pricing request, order dialog, purchase request, then a details reload.
 */
package com.calmeno.footballwealth.plandetails;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.footballwealth.alldialog.OrderDialog;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.leagueperformance.LeaguePerformanceActivity;
import com.calmeno.footballwealth.login.LoginActivity;
import com.calmeno.footballwealth.othercenter.OtherCenterActivity;
import com.calmeno.footballwealth.othercenter.adapter.OtherProficientInTheLeagueAdapter;
import com.calmeno.footballwealth.plandetails.adapter.PlanDetailsAdapter;
import com.calmeno.footballwealth.plandetails.adapter.PlanDetailsTagAdapter;
import com.calmeno.footballwealth.plandetails.bean.GameTableInfoBean;
import com.calmeno.footballwealth.plandetails.bean.GameTablesBean;
import com.calmeno.footballwealth.plandetails.bean.PlanDetailsBean;
import com.calmeno.footballwealth.plandetails.bean.PricingBean;
import com.calmeno.footballwealth.plandetails.bean.TagsBean;
import com.calmeno.footballwealth.plandetails.contract.PlanDetailsContract;
import com.calmeno.footballwealth.plandetails.presenter.PlanDetailsPresenterImpl;
import com.calmeno.utils.StringUtils;
import com.calmeno.utils.dialog.DialogFactoryUtils;
import com.calmeno.zqcf.basemvp.act.BaseMvpActivity;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.common.image.CommonImageLoader;
import com.calmeno.zqcf.common.utils.CommonDateUtils;
import com.calmeno.zqcf.manager.HandlerBean;
import com.calmeno.zqcf.manager.HandlerListener;
import com.calmeno.zqcf.manager.HandlerManager;
import com.calmeno.zqcf.utils.UserUtils;
import com.calmeno.zqcf.common.constant.BaseConstantValue;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Also implements HandlerListener so that the countdown's delayed messages come back here through
 * disposeHandleMessage.
 */
public class PlanDetailsActivity extends BaseMvpActivity<PlanDetailsContract.PlanDetailsView, PlanDetailsPresenterImpl> implements PlanDetailsContract.PlanDetailsView, HandlerListener {
    //--------------------------------------------------------------------------------------通用
    private int postId;
    /**
     * Author id from the last details response, used to open the profile and league-performance
     * screens; it stays 0 until details arrive.
     */
    private int userId;
    //是否显示内容：1 显示内容
    private int showContent;
    //商品上架状态：0 下架，1 上架
    private int onSale;
    //游戏类型
    private int gameType;
    /**
     * Remaining sale time in milliseconds; the default of 3,605,000 ms is replaced in planDetailsV
     * before any countdown is drawn.
     */
    private long specialColumnCountDown = 60 * 60 * 1000 + 5000;
    /**
     * One tick in milliseconds: both the amount taken off each step and the delay before the next
     * message.
     */
    private long countDown = 1000;
    /**
     * Registration tag for this instance, set in initData; messages are only acted on when their
     * objectTime equals it, and the same value is used to unregister.
     */
    private long activityIdentificationMillis = 0;
    /**
     * Created on the first pricing response and reused after that.
     */
    private OrderDialog orderDialog;
    /**
     * Boxed server-side "now" and sale-stop times, set only on the on-sale branch of planDetailsV.
     */
    private Long currTimestamp;
    private Long saleStopTimestamp;
    //--------------------------------------------------------------------------------------通用
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private PlanDetailsAdapter planDetailsAdapter;

    //--------------------------------------------------------------------------------------头部加载
    private TextView tvYGTip;
    private ImageView ivBack;
    private ConstraintLayout clTitle;
    private TextView tvName;
    private TextView tvBZBT;
    private ImageView ivPhoto;
    private TextView tvTitleContent;
    private TextView tvGoldNumber;
    private TextView tvTime;
    private TextView tvLookNumber;
    private TextView tvLook;
    private ConstraintLayout clPay;//显示购买标签布局
    private TextView tvPay;//购买
    private View vBG;
    private TextView tvLockTip;//显示锁定按钮
    private TextView tvLockTipTwo;//显示锁定按钮
    private ConstraintLayout clSC;
    private OtherProficientInTheLeagueAdapter otherProficientInTheLeagueAdapter;
    private RecyclerView rvSC;
    private View vTen;
    //--------------------------------------------------------------------------------------头部

    //--------------------------------------------------------------------------------------在售布局
    //方案在售
    private ConstraintLayout clZaiShou;
    private RecyclerView rvTag;
    private PlanDetailsTagAdapter planDetailsTagAdapter;
    private TextView tvBZT;
    private TextView tvHour;//时
    private TextView tvMinute;//分
    private TextView tvSecond;//秒
    private RelativeLayout rlBg;
    //--------------------------------------------------------------------------------------在售布局

    //--------------------------------------------------------------------------------------停售布局
    //停售布局
    private ConstraintLayout clHaltTheSales;
    private TextView tvRvListTitle;
    //--------------------------------------------------------------------------------------停售布局

    //--------------------------------------------------------------------------------------锁定布局
    //锁定布局
    private ConstraintLayout clContent;
    //--------------------------------------------------------------------------------------锁定布局

    public static void start(Context context, int postId) {
        Intent intent = new Intent(context, PlanDetailsActivity.class);
        // This key must match the one read back in initData; a missing extra leaves postId at 0.
        intent.putExtra("POST_ID", postId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_plan_details;
    }

    @Override
    protected PlanDetailsPresenterImpl onCreatePresenter() {
        return new PlanDetailsPresenterImpl();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops any pending tick so the countdown pauses while hidden; onResume restarts it from a
        // fresh server time.
        HandlerManager.getInstance().removeMessages(BaseConstantValue.SPECIAL_COLUMN_DETAILS_WHAT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the order dialog is still open, pricing is fetched again, and getPricingV's reuse
        // branch updates the balance shown.
        if (UserUtils.isLogin()) {
            if (orderDialog != null && orderDialog.isShowing()) {
                //重新获取当前购买的方案价格
                getPresenter().getPricingP(postId);
            }
        }
        // isFirst is cleared by planDetailsV, so this only runs after details have loaded once; it
        // restarts the countdown for a locked post that is still on sale.
        if (!isFirst) {
            if (showContent == 0) {
                if (onSale == 1) {
                    getPresenter().serversNowTimeMillisP(postId);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //- 移除消息通道
        HandlerManager.getInstance().removeListener(BaseConstantValue.SPECIAL_COLUMN_DETAILS_WHAT, activityIdentificationMillis);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.plan_details_srl);
        recyclerView = findViewById(R.id.plan_details_rv_list);
        ivBack = findViewById(R.id.plan_details_iv_back);
        tvYGTip = findViewById(R.id.plan_details_tv_yg_tip);
        rlBg = findViewById(R.id.plan_details_rl_bg);
        tvRvListTitle = findViewById(R.id.plan_details_tv_rv_list_title);
        clZaiShou = findViewById(R.id.plan_details_cl_zai_shou);
        clPay = findViewById(R.id.plan_details_cl_pay);
        clHaltTheSales = findViewById(R.id.plan_details_cl_halt_the_sales);
        tvTitleContent = findViewById(R.id.plan_details_tv_title_content);
        tvTime = findViewById(R.id.plan_details_tv_time);
        tvLookNumber = findViewById(R.id.plan_details_tv_look_number);
        tvLook = findViewById(R.id.plan_details_tv_look);
        tvName = findViewById(R.id.plan_details_tv_name);
        tvBZBT = findViewById(R.id.plan_details_tv_bzbt);
        tvGoldNumber = findViewById(R.id.plan_details_tv_gold_number);
        ivPhoto = findViewById(R.id.plan_details_iv_photo);
        rvTag = findViewById(R.id.lan_details_rv_tag);
        tvBZT = findViewById(R.id.plan_details_tv_bzt);
        tvHour = findViewById(R.id.plan_details_tv_time_hour);
        tvMinute = findViewById(R.id.plan_details_tv_time_minute);
        tvSecond = findViewById(R.id.plan_details_tv_time_second);
        clContent = findViewById(R.id.plan_details_cl_content);
        clTitle = findViewById(R.id.plan_details_cl_title);
        vBG = findViewById(R.id.plan_details_v_bg);
        tvPay = findViewById(R.id.plan_details_tv_pay);
        tvLockTip = findViewById(R.id.plan_details_tv_lock_tip);
        tvLockTipTwo = findViewById(R.id.plan_details_tv_halt_the_sales_title);
        clSC = findViewById(R.id.plan_details_cl_sc);
        rvSC = findViewById(R.id.plan_details_rv_sc);
        vTen = findViewById(R.id.plan_details_v_ten);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            postId = getIntent().getIntExtra("POST_ID", 0);
        }
        // The current time serves as a tag that tells this instance apart from others registered
        // for the same message id.
        activityIdentificationMillis = System.currentTimeMillis();
        //- 添加消息通道
        HandlerManager.getInstance().addListener(this, BaseConstantValue.SPECIAL_COLUMN_DETAILS_WHAT, activityIdentificationMillis);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapters start with no data and are filled later through setNewData.
        planDetailsAdapter = new PlanDetailsAdapter(null);
        recyclerView.setAdapter(planDetailsAdapter);

        rvTag.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        planDetailsTagAdapter = new PlanDetailsTagAdapter(null);
        rvTag.setAdapter(planDetailsTagAdapter);

        //擅长联赛
        rvSC.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        otherProficientInTheLeagueAdapter = new OtherProficientInTheLeagueAdapter(1);
        rvSC.setAdapter(otherProficientInTheLeagueAdapter);
        otherProficientInTheLeagueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LeaguePerformanceActivity.start(getContext(), userId);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the same post; the presenter ends the spinner through
                // finishRefresh.
                getPresenter().planDetailsP(postId, false);
            }
        });
    }

    @Override
    protected void network() {
        super.network();
        showLoading();
        // isFirst is true for the first load and false once any details response has been shown.
        getPresenter().planDetailsP(postId, isFirst);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        clTitle.setOnClickListener(this);
        clSC.setOnClickListener(this);
    }

    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        // Clicks come here from the listeners set to this in initListener.
        switch (v.getId()) {
            case R.id.plan_details_iv_back:
                finish();
                break;
            case R.id.plan_details_tv_pay:
                // A logged-out user is sent to login with no pricing request, so the order dialog
                // cannot open.
                if (UserUtils.isLogin()) {
                    getPresenter().getPricingP(postId);
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.plan_details_cl_title:
                OtherCenterActivity.start(getContext(), userId);
                break;
            case R.id.plan_details_cl_sc:
                LeaguePerformanceActivity.start(getContext(), userId);
                break;
            default:
                break;
        }
    }

    @Override
    public void planDetailsV(PlanDetailsBean planDetailsBean) {
        List<String> goodAtCompetitionStrList = planDetailsBean.getGoodAtCompetitionStrList();
        // The league strip is only made visible here; an empty or missing list leaves it in
        // whatever state it already had.
        if (StringUtils.isNoEmpty(goodAtCompetitionStrList)) {
            clSC.setVisibility(View.VISIBLE);
            vTen.setVisibility(View.GONE);
            otherProficientInTheLeagueAdapter.setNewData(goodAtCompetitionStrList);
        }
        // Marks the first load as done, which lets onResume restart the countdown later.
        isFirst = false;
        tvLockTip.setText(planDetailsBean.getGameShowStr());
        tvLockTipTwo.setText(planDetailsBean.getGameShowStr());
        userId = planDetailsBean.getUserId();
        tvName.setText(planDetailsBean.getUsername());
        CommonImageLoader.loadUserIcon(getContext(), planDetailsBean.getUserPoster(), ivPhoto);
        tvTitleContent.setText(planDetailsBean.getTitle());
        tvYGTip.setText(planDetailsBean.getContent());
        tvGoldNumber.setText(planDetailsBean.getFee() + "");
        tvLookNumber.setText(planDetailsBean.getViews() + "人");
        tvTime.setText(planDetailsBean.getCreateTimeStr());
        tvLook.setText("查看" + "  |  " + planDetailsBean.getGameDesc());
        List<TagsBean> tags = planDetailsBean.getTags();
        if (StringUtils.isNoEmpty(tags)) {
            rvTag.setVisibility(View.VISIBLE);
            planDetailsTagAdapter.setNewData(tags);
        } else {
            rvTag.setVisibility(View.GONE);
        }
        if (StringUtils.isNoEmpty(planDetailsBean.getIsMissReturnStr())) {
            tvBZBT.setVisibility(View.VISIBLE);
            tvBZT.setVisibility(View.VISIBLE);
            tvBZBT.setText(planDetailsBean.getIsMissReturnStr());
            tvBZT.setText(planDetailsBean.getIsMissReturnStr());
        } else {
            tvBZBT.setVisibility(View.GONE);
            tvBZT.setVisibility(View.GONE);
        }
        // gameType and onSale are kept in fields because onResume and the item-type mapping below
        // read them.
        gameType = planDetailsBean.getGameType();
        onSale = planDetailsBean.getOnSale();
        //显示内容

        showContent = planDetailsBean.getShowContent();
        // Unlocked content hides all three purchase areas; for type 2 the background is set to a
        // fixed height from the common_dp_120 dimension.
        if (showContent == 1) {
            //显示内容
            tvYGTip.setVisibility(View.VISIBLE);
            clPay.setVisibility(View.GONE);
            clZaiShou.setVisibility(View.GONE);
            clHaltTheSales.setVisibility(View.GONE);
            if (gameType == 2) {
                tvRvListTitle.setVisibility(View.VISIBLE);
                rlBg.setVisibility(View.VISIBLE);
                vBG.setBackgroundResource(R.drawable.shape_gradient_bg_line_f7f7f7_fill_fff4f6_ffffff_r6_two);
                ViewGroup.LayoutParams layoutParams = vBG.getLayoutParams();
                layoutParams.height = (int) getContext().getResources().getDimension(com.calmeno.ushare.R.dimen.common_dp_120);
                vBG.setLayoutParams(layoutParams);
            }

        } else {
            //不显示内容
            if (gameType == 2) {
                // While locked, the type 2 background is stretched to fill its parent instead of
                // using the fixed height.
                vBG.setBackgroundResource(R.drawable.shape_gradient_bg_line_f7f7f7_fill_fff4f6_ffff8f9_ffffff_r6);
                ViewGroup.LayoutParams layoutParams = vBG.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                vBG.setLayoutParams(layoutParams);
            }
            tvYGTip.setVisibility(View.GONE);
            //付费
            if (onSale == 1) {
                //在售上架
                clPay.setVisibility(View.VISIBLE);
                clZaiShou.setVisibility(View.VISIBLE);
                if (gameType == 2) {
                    tvRvListTitle.setVisibility(View.VISIBLE);
                    rlBg.setVisibility(View.VISIBLE);
                }
                // Remaining time is stop minus now, e.g. 1,000,000 − 400,000 = 600,000 ms;
                // showColumnCountDownText(true) then takes one tick off and draws 599,000 ms. With
                // a zero now, the ticking branch resyncs from CommonParam's server time.
                currTimestamp = planDetailsBean.getCurrTimestamp();
                saleStopTimestamp = planDetailsBean.getSaleStopTimestamp();
                specialColumnCountDown = saleStopTimestamp - currTimestamp;
                //专栏倒时
                showColumnCountDownText(currTimestamp != 0);
            } else {
                //停售
                clHaltTheSales.setVisibility(View.VISIBLE);
                if (gameType == 2) {
                    tvRvListTitle.setVisibility(View.VISIBLE);
                    rlBg.setVisibility(View.VISIBLE);
                }
            }
        }
        // Without table info the content area and the list are left unchanged.
        GameTableInfoBean gameTableInfo = planDetailsBean.getGameTableInfo();
        if (gameTableInfo != null) {
            clContent.setVisibility(View.VISIBLE);
            // gameType is replaced by the table info's own type, so the title, the item-type
            // mapping and the stored field follow it from here on.
            gameType = gameTableInfo.getGameType();
            List<GameTablesBean> gameTables = gameTableInfo.getGameTables();
            if (gameType == 2) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder("竞足");
                stringBuilder.append("过关");
                // The color span covers the last two characters, which are the ones appended on
                // the line before.
                stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_e74c5b_color)), stringBuilder.length() - 2, stringBuilder.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append("[" + gameTableInfo.getGameStrandStr() + "]");
                stringBuilder.append(gameTableInfo.getLotteryNumStr());
                // The second span is as long as the lottery-number string, so it colors exactly
                // the text just appended.
                stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.calmeno.ushare.R.color.common_color_text_e74c5b_color)), stringBuilder.length() - gameTableInfo.getLotteryNumStr().length(), stringBuilder.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append("注");
                tvRvListTitle.setText(stringBuilder);
            }
            if (StringUtils.isNoEmpty(gameTables)) {
                //可以设置类型的标题
                for (GameTablesBean gameTablesBean : gameTables) {
                    // Unlocked rows map type 3 to 0, type 4 to 1, and type 2 or any other to 2;
                    // locked rows map type 2 to 3, type 4 to 5, and any other to 4.
                    if (showContent == 1) {
                        //显示内容
                        if (gameType == 3) {
                            //在售
                            gameTablesBean.setItemType(0);
                        } else if (gameType == 2) {
                            //详情列表 竞足在售
                            gameTablesBean.setItemType(2);
                        } else if (gameType == 4) {
                            //详情列表 篮球在售
                            gameTablesBean.setItemType(1);
                        } else {
                            //默认值
                            gameTablesBean.setItemType(2);
                        }
                    } else {
                        if (gameType == 2) {
                            //锁定
                            gameTablesBean.setItemType(3);
                        } else if (gameType == 4) {
                            gameTablesBean.setItemType(5);
                        } else {
                            //暂时设置默认值
                            gameTablesBean.setItemType(4);
                        }
                    }

                }
            }
            // Replaces the list even when gameTables is empty or null.
            planDetailsAdapter.setNewData(gameTables);
        }
    }

    @Override
    public void getPricingV(PricingBean pricingBean) {
        // The first response builds the dialog with balance and price, and its callback buys the
        // post; later responses only reshow it and update the balance, leaving the price from the
        // first build.
        if (orderDialog == null) {
            orderDialog = DialogFactoryUtils.orderDialog(getContext(), pricingBean.getBalanceCoins(), pricingBean.getCoins(), new OrderDialog.OrderCallback() {
                @Override
                public void callBack() {
                    getPresenter().buyPostP(postId);
                }
            });
        } else {
            if (!orderDialog.isShowing()) {
                orderDialog.show();
            }
            orderDialog.setBalanceCoins(pricingBean.getBalanceCoins());

        }
    }

    @Override
    public void buyPostV() {
        // After a purchase the details are reloaded, so the server's new showContent decides
        // whether the content unlocks.
        if (orderDialog != null) {
            orderDialog.dismiss();
            getPresenter().planDetailsP(postId, false);
        }
    }

    @Override
    public void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void serversNowTimeMillisV(long serversNowTimeMillis) {
        // A non-zero server time becomes the current time and the countdown is rebuilt from it.
        // Zero falls back to ticking.
        if (serversNowTimeMillis != 0) currTimestamp = serversNowTimeMillis;
        showColumnCountDownText(serversNowTimeMillis != 0);
    }

    @Override
    public void disposeHandleMessage(int what, long objectTime, HandlerBean handlerBean) {
        // Both the message id and the registration tag must match, so ticks meant for another
        // instance are ignored.
        if (what == BaseConstantValue.SPECIAL_COLUMN_DETAILS_WHAT && objectTime == activityIdentificationMillis) {
            showColumnCountDownText(false);
        }
    }

    //在售方案的文本
    private void showColumnCountDownText(boolean isCurrTimestamp) {
        // Global server time from CommonParam, used to catch up when it has moved past
        // currTimestamp.
        long serversNowTimeMillis = CommonParam.getInstance().getServersNowTimeMillis();
        // True recomputes from the stored times minus one tick; false steps down by one tick
        // unless the server time has moved ahead, e.g. currTimestamp 5,000, server 8,000, stop
        // 20,000 gives currTimestamp 8,000 and 20,000 − 8,000 − 1,000 = 11,000 ms.
        if (isCurrTimestamp) {
            //使用服务器时间戳
            specialColumnCountDown = saleStopTimestamp - currTimestamp - countDown;
        } else {
            //使用计时的方式
            //如果当前时间不小于服务器时间
            if (currTimestamp >= serversNowTimeMillis) {
                // currTimestamp is not moved forward while ticking, so any later server time past
                // it triggers a resync in the other branch.
                specialColumnCountDown -= countDown;
            } else {
                currTimestamp = serversNowTimeMillis;
                specialColumnCountDown = saleStopTimestamp - currTimestamp - countDown;
            }
        }
        // At zero or below nothing is redrawn and no new message is posted, so the countdown stops
        // with its last shown value.
        if (specialColumnCountDown > 0) {
            tvHour.setText(CommonDateUtils.hour(specialColumnCountDown));
            tvMinute.setText(CommonDateUtils.minute(specialColumnCountDown));
            tvSecond.setText(CommonDateUtils.second(specialColumnCountDown));
            // Schedules the next tick one countDown later; it comes back through
            // disposeHandleMessage, which calls this method again with false.
            HandlerManager.getInstance().sendEmptyMessageDelayedBySecondTime(BaseConstantValue.SPECIAL_COLUMN_DETAILS_WHAT, countDown);
        }
    }

}
