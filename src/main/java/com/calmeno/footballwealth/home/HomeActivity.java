/*
 * Hosts the app's main screen: five bottom tabs (home, community, events, league library, mine)
 * that swap fragments inside one frame layout, plus startup work such as an optional grayscale
 * theme, push and crash-report setup, a push-driven jump to another screen and a version-update
 * check. initView binds the tab views, initData reads stored flags and the launch push payload and
 * shows tab 1, and tab clicks go through onDelayClick to showFragment. showFragment lazily adds
 * fragments, hides the rest and moves the selection highlight, using oldShowTag as shared state
 * between calls. The update path runs from network to versionsData, then a permission request,
 * then onActivityResult, and the version name and URL are kept in fields between those steps. A
 * second back press within two seconds finishes the activity.
 */
package com.calmeno.footballwealth.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.calmeno.app.AppSingleton;
import com.calmeno.footballwealth.fansandfollow.FansAndFollowActivity;
import com.calmeno.footballwealth.home.contract.HomeContract;
import com.calmeno.footballwealth.home.fragment.CommunityFragment;
import com.calmeno.footballwealth.home.fragment.CompetitionFragment;
import com.calmeno.footballwealth.home.fragment.HomeFragment;
import com.calmeno.footballwealth.home.fragment.LeagueLibraryFragment;
import com.calmeno.footballwealth.home.fragment.MineFragment;
import com.calmeno.footballwealth.home.fragment.RealTimeInfoFragment;
import com.calmeno.footballwealth.home.presenter.HomePresenterImpl;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.plandetails.PlanDetailsActivity;
import com.calmeno.footballwealth.setting.bean.AppVersionInfo;
import com.calmeno.footballwealth.share.UmengShareUtils;
import com.calmeno.utils.ToastUtils;
import com.calmeno.utils.Utils;
import com.calmeno.zqcf.basemvp.act.BaseMvpActivity;
import com.calmeno.zqcf.bugly.BuglyUtils;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.common.manager.ScreenShotManager;
import com.calmeno.zqcf.dialog.listener.VersionListener;
import com.calmeno.zqcf.http.RetrofitManager;
import com.calmeno.zqcf.javabean.PushBean;
import com.calmeno.zqcf.jpush.helper.utils.JpushUtils;
import com.calmeno.zqcf.manager.HandlerManager;
import com.calmeno.zqcf.permission.PermissionHelper;
import com.calmeno.zqcf.poolexecutor.ThreadPoolExecutorManager;
import com.calmeno.zqcf.utils.BaseSpUtils;
import com.calmeno.zqcf.utils.StatusBarUtils;
import com.calmeno.zqcf.utils.VersionUpdatingUtils;
import com.umeng.socialize.UMShareAPI;

@SuppressWarnings("unused")
public class HomeActivity extends BaseMvpActivity<HomeContract.HomeView, HomePresenterImpl>
        implements HomeContract.HomeView {


    /**
     * Extra key holding the tab number (1 to 5); only onNewIntent reads it, so a freshly created
     * instance still opens tab 1 from initData.
     */
    final static String HOME_ACTIVITY_SHOW_TYPE_KEY = "HOME_ACTIVITY_SHOW_TYPE_KEY";
    /**
     * Extra key for the Parcelable push payload; initData keeps it only when it is a PushBean.
     */
    private final static String PUSH_BEAN_KEY = "PUSH_BEAN_KEY";


    /**
     * 主页显示
     */
    private LinearLayout llHome;
    private TextView tvHome;
    private ImageView ivHome;

    /**
     * 社区显示
     */
    private LinearLayout llCommunity;
    private TextView tvCommunity;
    private ImageView ivCommunity;

    /**
     * 赛事显示
     */
    private LinearLayout llCompetition;
    private TextView tvCompetition;
    private ImageView ivCompetition;

    /**
     * 联赛库显示
     */
    private LinearLayout llLeagueLibrary;
    private TextView tvLeagueLibrary;
    private ImageView ivLeagueLibrary;

    /**
     * 我的显示
     */
    private LinearLayout llMine;
    private TextView tvMine;
    private ImageView ivMine;


    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always exceed the 2000 ms window.
     */
    private long mPressedTime = 0;

    /**
     * 选择之前的状态：1 主页，2 社区，3 赛事，4 联赛库，5 我的
     */
    private int oldShowTag = 1;

    /**
     * 碎片管理
     */
    private HomeFragment homeFragment;
    /**
     * Shown on tab 1 instead of homeFragment when httpProStatus is false; every fragment field
     * stays null until its tab is first shown, and hideFragment relies on null meaning never
     * added.
     */
    private RealTimeInfoFragment realTimeInfoFragment;
    private CommunityFragment communityFragment;
    private CompetitionFragment competitionFragment;
    private LeagueLibraryFragment leagueLibraryFragment;
    private MineFragment mineFragment;

    /**
     * Read once in initData; when false, the community tab is hidden and tab 1 shows
     * realTimeInfoFragment.
     */
    private boolean httpProStatus;

    /**
     * 版本更新所需要的参数
     */
    private String mVersionName;
    /**
     * Both values are stored in the update callback before the permission screen starts and are
     * read back in onActivityResult when that screen returns.
     */
    private String mDownloadUrl;

    /**
     * Push payload from the creating intent; startActivity acts on it after tab 1 is shown.
     */
    private PushBean pushBean;

    /**
     * Starts with no extras, so initData opens tab 1 and no push jump follows.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * The tab number only takes effect when an existing instance receives this intent in
     * onNewIntent.
     */
    public static void start(Context context, int showType) {
        if (context != null) {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra(HOME_ACTIVITY_SHOW_TYPE_KEY, showType);
            context.startActivity(intent);
        }
    }

    /**
     * A null parcelable just leaves the extra out, giving the same result as the plain start.
     */
    public static void start(Context context, Parcelable parcelable) {
        if (context != null) {
            Intent intent = new Intent(context, HomeActivity.class);
            if (parcelable != null) {
                intent.putExtra(PUSH_BEAN_KEY, parcelable);
            }
            context.startActivity(intent);
        }
    }


    @Override
    protected HomePresenterImpl onCreatePresenter() {
        return new HomePresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras without the tab key fall back to oldShowTag, which reselects the current tab and
        // so triggers the refresh that tabs 1, 2 and 5 do on reselection.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // 切换主界面导航页
                showFragment(bundle.getInt(HOME_ACTIVITY_SHOW_TYPE_KEY, oldShowTag));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Shared singletons are torn down before super.onDestroy; the home-open flag is cleared
        // here to undo the true set in initData.
        AppSingleton.getInstance().clearAppCallBacks();
        ThreadPoolExecutorManager.getInstance().shutdown();
        HandlerManager.getInstance().onDestroy();
        CommonParam.getInstance().setHomeOpen(false);
        ScreenShotManager.getInstance().destroy();
        super.onDestroy();
        // Runs after super.onDestroy, so the base teardown has finished when the share library is
        // told the process is ending.
        UmengShareUtils.onKillProcess(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both steps come ahead of super.onCreate so they are in place before the base class's
        // creation code runs.
        AppSingleton.getInstance().delayInitSdk();
        nightModeActivity = false;
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initView() {
        llHome = findViewById(R.id.home_ll_home);
        tvHome = findViewById(R.id.home_tv_home);
        ivHome = findViewById(R.id.home_iv_home);
        llCommunity = findViewById(R.id.home_ll_community);
        tvCommunity = findViewById(R.id.home_tv_community);
        ivCommunity = findViewById(R.id.home_iv_community);

        llCompetition = findViewById(R.id.home_ll_competition);
        tvCompetition = findViewById(R.id.home_tv_competition);
        ivCompetition = findViewById(R.id.home_iv_competition);
        llLeagueLibrary = findViewById(R.id.home_ll_league_library);
        tvLeagueLibrary = findViewById(R.id.home_tv_league_library);
        ivLeagueLibrary = findViewById(R.id.home_iv_league_library);

        llMine = findViewById(R.id.home_ll_mine);
        tvMine = findViewById(R.id.home_tv_mine);
        ivMine = findViewById(R.id.home_iv_mine);
    }



    @Override
    protected void initData() {
        //切换灰色
        if (BaseSpUtils.getShowHomeGrayTheme()) {
            // Saturation 0 removes all colour; drawing the decor view through a hardware layer
            // with this filter turns the whole window grayscale.
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            //饱和度调节值
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        if (getIntent() != null) {
            // Only the creating intent's push payload is read; onNewIntent looks at the tab key
            // only.
            Parcelable parcelable = getIntent().getParcelableExtra(PUSH_BEAN_KEY);
            if (parcelable != null && parcelable instanceof PushBean) {
                pushBean = (PushBean) parcelable;
            }
        }

        httpProStatus = BaseSpUtils.getHttpProStatus();
        if (!httpProStatus) {
            // With the community container gone, tab 2 cannot be clicked.
            llCommunity.setVisibility(View.GONE);
        }
        // Paired with setHomeOpen(false) in onDestroy.
        CommonParam.getInstance().setHomeOpen(true);
        //恢复推送
        JpushUtils.resumePush(getApplicationContext());
        //设置用户ID
        BuglyUtils.buglyUserId(getApplicationContext());
        ScreenShotManager.getInstance().setApplication(getContext());
        ScreenShotManager.getInstance().setForeground(true, true);
        //绑定推送唯一标识
        Utils.bindPushRegisterId(getContext());

        // Called only to create the RetrofitManager singleton early; the returned instance is not
        // kept.
        RetrofitManager.getInstance();

        /**
         * 默认显示第一个
         */
        showFragment(1);
        // Tab 1 is committed first, so any push target opens above it; the try/catch keeps a
        // failure there from ending initData.
        try {
            startActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 调用接口
     */
    @Override
    protected void network() {
        // The update check starts here, and the view callback versionsData(AppVersionInfo) handles
        // a non-null result.
        super.network();
        //升级接口
        getPresenter().versionsData();
    }

    /**
     * 单击事件
     */
    @Override
    protected void initListener() {
        super.initListener();
        // Every tab container sends its click to this activity, and onDelayClick maps it to a tab
        // number.
        llHome.setOnClickListener(this);
        llCommunity.setOnClickListener(this);
        llCompetition.setOnClickListener(this);
        llLeagueLibrary.setOnClickListener(this);
        llMine.setOnClickListener(this);
    }


    /**
     * 点击事件
     * 主界面导航点击事件
     */
    @Override
    protected void onDelayClick(View view) {
        super.onDelayClick(view);
        // Container ids map to tab numbers 1 to 5, the same numbering showFragment and setSelected
        // use.
        switch (view.getId()) {
            case R.id.home_ll_home:
                showFragment(1);
                break;
            case R.id.home_ll_community:
                showFragment(2);
                break;
            case R.id.home_ll_competition:
                showFragment(3);
                break;
            case R.id.home_ll_league_library:
                showFragment(4);
                break;
            case R.id.home_ll_mine:
                showFragment(5);
                break;
            default:
                break;
        }

    }

    /**
     * 根据对应的type显示对应的碎片跟标记提示
     *
     * @param type 1 主页，2 社区，3 赛事，4 联赛库，5 我的
     */
    private void showFragment(int type) {
        // One transaction per call: hide every created fragment, add the target on first use, show
        // it, then commit.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (type) {
            case 1:
                hideFragment(fragmentTransaction);
                if (httpProStatus) {
                    // Fragments are added once and then only hidden and shown, so each keeps its
                    // state across tab switches.
                    if (homeFragment == null) {
                        homeFragment = HomeFragment.newInstance();
                        fragmentTransaction.add(R.id.home_frame_layout, homeFragment);
                    }
                    fragmentTransaction.show(homeFragment);
                    setSelected(type);
                    // Reselecting the current tab refreshes it; on the first call from initData,
                    // oldShowTag is already 1, so a just-added homeFragment is refreshed at once.
                    if (type == oldShowTag) {
                        homeFragment.onClickRefresh();
                    }
                } else {
                    if (realTimeInfoFragment == null) {
                        realTimeInfoFragment = RealTimeInfoFragment.newInstance();
                        fragmentTransaction.add(R.id.home_frame_layout, realTimeInfoFragment);
                    }
                    fragmentTransaction.show(realTimeInfoFragment);
                    setSelected(type);
                }
                break;
            case 2:
                hideFragment(fragmentTransaction);
                if (communityFragment == null) {
                    communityFragment = CommunityFragment.newInstance();
                    fragmentTransaction.add(R.id.home_frame_layout, communityFragment);
                }
                fragmentTransaction.show(communityFragment);
                setSelected(type);
                // Same reselection refresh as tab 1; tabs 3 and 4 have none.
                if (type == oldShowTag) {
                    communityFragment.onClickRefresh();
                }
                break;
            case 3:
                hideFragment(fragmentTransaction);
                if (competitionFragment == null) {
                    competitionFragment = CompetitionFragment.newInstance();
                    fragmentTransaction.add(R.id.home_frame_layout, competitionFragment);
                }
                fragmentTransaction.show(competitionFragment);
                setSelected(type);
                break;
            case 4:
                hideFragment(fragmentTransaction);
                if (leagueLibraryFragment == null) {
                    leagueLibraryFragment = LeagueLibraryFragment.newInstance();
                    fragmentTransaction.add(R.id.home_frame_layout, leagueLibraryFragment);
                }
                fragmentTransaction.show(leagueLibraryFragment);
                setSelected(type);
                break;
            case 5:
                hideFragment(fragmentTransaction);
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    fragmentTransaction.add(R.id.home_frame_layout, mineFragment);
                }
                fragmentTransaction.show(mineFragment);
                setSelected(type);
                // The mine tab refreshes on every show: onClickRefresh when reselected, refresh
                // when coming from another tab.
                if (type == oldShowTag) {
                    mineFragment.onClickRefresh();
                } else {
                    mineFragment.refresh();
                }
                break;
            // An unknown type hides nothing and selects nothing, but it still reaches the
            // status-bar update and commit and is stored in oldShowTag.
            default:
                break;
        }
        // Only tab 5 gets a coloured status bar; every other tab resets it through setStatusBar.
        if (type == 5) {
            StatusBarUtils.setStatusBarColor(this, false, true, com.calmeno.ushare.R.color.common_color_bg_fbebed_color);
        } else {
            StatusBarUtils.setStatusBar(this, false, false, true);
        }
        // commitAllowingStateLoss does not throw if the activity's state was already saved, for
        // example when called from onNewIntent, but such a change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        // Must stay last: setSelected and the reselection checks above compare against the
        // previous tab.
        oldShowTag = type;
    }

    /**
     * 设置对应类别的标记样式
     *
     * @param type 1 主页，2 社区，3 赛事，4 联赛库，5 我的
     */
    private void setSelected(int type) {
        // Clears the previous tab's highlight using oldShowTag, which showFragment has not yet
        // updated; going from 1 to 3 clears home, then selects competition.
        switch (oldShowTag) {
            case 1:
                ivHome.setSelected(false);
                tvHome.setSelected(false);
                break;
            case 2:
                ivCommunity.setSelected(false);
                tvCommunity.setSelected(false);
                break;
            case 3:
                ivCompetition.setSelected(false);
                tvCompetition.setSelected(false);
                break;
            case 4:
                ivLeagueLibrary.setSelected(false);
                tvLeagueLibrary.setSelected(false);
                break;
            case 5:
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            default:
                break;
        }
        switch (type) {
            case 1:
                ivHome.setSelected(true);
                tvHome.setSelected(true);
                break;
            case 2:
                ivCommunity.setSelected(true);
                tvCommunity.setSelected(true);
                break;
            case 3:
                ivCompetition.setSelected(true);
                tvCompetition.setSelected(true);
                break;
            case 4:
                ivLeagueLibrary.setSelected(true);
                tvLeagueLibrary.setSelected(true);
                break;
            case 5:
                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
            default:
                break;
        }

    }


    /**
     * 隐藏对应的fragment
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // Hides every fragment created so far, including both tab 1 variants, so only the one
        // shown afterwards is visible.
        if (fragmentTransaction != null) {
            if (homeFragment != null) {
                fragmentTransaction.hide(homeFragment);
            }
            if (realTimeInfoFragment != null) {
                fragmentTransaction.hide(realTimeInfoFragment);
            }
            if (communityFragment != null) {
                fragmentTransaction.hide(communityFragment);
            }
            if (competitionFragment != null) {
                fragmentTransaction.hide(competitionFragment);
            }
            if (leagueLibraryFragment != null) {
                fragmentTransaction.hide(leagueLibraryFragment);
            }
            if (mineFragment != null) {
                fragmentTransaction.hide(mineFragment);
            }
        }
    }

    private void startActivity() throws Exception {
        if (pushBean != null) {
            // Push type 2, and the link type 8 (openType 2), open plan details by data id. Other
            // types open nothing and leave the user on the home tab.
            int mType = pushBean.getPushType();
            // The pushType picks the target: 1 opens fans and follow with the push's select type
            // and user id, 2 and 8 open plan details by data id, and anything else stays on home.
            switch (mType) {
                //进入fans＆follow
                case 1:
                    FansAndFollowActivity.start(getContext(), pushBean.getSelectType(), pushBean.getDataUserId());
                    break;
                    //进入详情
                case 2:
                case 8:
                    PlanDetailsActivity.start(getContext(), pushBean.getDataId());
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * 点击两次退出
     */
    @Override
    public void onBackPressed() {
        // With the last press at 4000 ms, a press at 5000 ms gives 1000, which is not over 2000,
        // so the activity finishes; a press at 7000 ms gives 3000, so the toast shows and the time
        // resets.
        long mNowTime = System.currentTimeMillis();//获取第一次按键时间
        if ((mNowTime - mPressedTime) > 2000) {//比较两次按键时间差
            ToastUtils.makeText(this, "再按一次退出程序");
            mPressedTime = mNowTime;
        } else {
            finish();
        }
    }

    @Override
    public void versionsData(AppVersionInfo appInfo) {
        // A null result shows nothing.
        if (appInfo != null) {
            VersionUpdatingUtils.version(this, appInfo.getUpdateState(), appInfo.getVersionNum(), appInfo.getContent(), appInfo.getDownloadUrl(), appInfo.getIsForcedUpdate(), false, new VersionListener() {
                @Override
                public void versionUpdate(String versionName, String downloadUrl) {
                    // The callback may come after the activity starts finishing; the guard avoids
                    // launching the permission screen from a dying activity.
                    if (!isFinishing()) {
                        mVersionName = versionName;
                        mDownloadUrl = downloadUrl;
                        PermissionHelper.startAct(getActivity(), 4);
                    }
                }
            });
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //版本更新
        if (PermissionHelper.onActivityResult(requestCode) && PermissionHelper.permissionsStatus(data)) {
            VersionUpdatingUtils.versionUpDatingDialog(getActivity(), mVersionName, mDownloadUrl);
            return;
        }
        //友盟授权回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void setIsFirst() {
        // Clears the isFirst flag inherited from the base activity; nothing in this class calls
        // it.
        isFirst = false;
    }
}
