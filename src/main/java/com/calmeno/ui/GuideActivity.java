/*
 * Shows a three-page image walkthrough in a ViewPager and then lets the user continue to
 * HomeActivity. onCreate reads an optional push Parcelable from the intent, fills the page list
 * and finds the dot indicators, and only after that attaches the adapter and page listener.
 * Selecting page 0 or 1 widens the matching dot. Selecting page 2 hides the dot row and reveals
 * the continue button, which opens HomeActivity with the same Parcelable and finishes this screen.
 */
package com.calmeno.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.footballwealth.home.HomeActivity;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.ui.bean.CommunalGuideItem;
import com.calmeno.zqcf.basemvp.OnDelayClickListener;
import com.calmeno.zqcf.common.utils.CommonUtils;
import com.calmeno.zqcf.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewpager;
    private List<CommunalGuideItem> Beans;
    private LinearLayout mLinearLayout;
    private TextView mExpression;
    //引导页小圆点
    private ImageView ivDotOne, ivDotTwo, ivDotThree;
    /**
     * Push payload that is passed on to HomeActivity unchanged. It is null when start() received
     * none.
     */
    private Parcelable pushBean;

    /**
     * A null context is ignored. FLAG_ACTIVITY_NEW_TASK allows a start from a non-Activity
     * context, and the extra is written only when pushBean is non-null.
     */
    public static void start(Context mContext, Parcelable pushBean ){
        if ( mContext != null ) {
            Intent intent = new Intent(mContext, GuideActivity.class);
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ) ;
            if ( pushBean != null ) {
                intent.putExtra("PUSH_BEAN_KEY", pushBean);
            }
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        Beans = new ArrayList<>();
        pushBean = getIntent().getParcelableExtra("PUSH_BEAN_KEY");
        //控件引用
        setContentView(R.layout.activity_guide);
        mViewpager = findViewById(R.id.viewpager);
        mLinearLayout = findViewById(R.id.main_linear);
        //体验一下
        mExpression = findViewById(R.id.expression);
        mExpression.setVisibility(View.GONE);
        mExpression.setOnClickListener(new OnDelayClickListener(v -> {
            HomeActivity.start(this, pushBean);
            finish();
        }));
        //初始化
        init();
        //适配
        mViewpager.setAdapter(new GuidePageAdapter());
        //滑动监听
        mViewpager.addOnPageChangeListener(this);
        //设置状态栏
        StatusBarUtils.setStatusBar(this, false, true);
    }

    /**
     * Adapter that creates one full-page image view per CommunalGuideItem and uses the inflated
     * view itself as the page key.
     */
    private class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the list that init() fills before onCreate sets the adapter, so the count is
            // always 3.
            return Beans.size();
        }

        @Override
        public Object instantiateItem( ViewGroup container, int position) {
            // The view is inflated with a null parent and then added by hand, because PagerAdapter
            // requires instantiateItem to add the page to the container itself.
            View view = LayoutInflater.from(GuideActivity.this).inflate(R.layout.adapter_guide_item, null);
            ImageView mImageView = view.findViewById(R.id.guide_item_iv_icon);
            mImageView.setBackgroundResource(Beans.get(position).getDrawableId());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned, which isViewFromObject matches
            // by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 pass the selected dot first to setState. Position 2 hides the dot row
        // and shows the continue button instead. Swiping back from page 2 runs setState, which
        // restores the row and hides the button again. The listener is attached after the adapter,
        // so page 0's dots keep their layout look until the first page change.
        switch (position) {
            case 0:
                setState(ivDotOne, ivDotTwo, ivDotThree);
                break;
            case 1:
                setState(ivDotTwo, ivDotOne, ivDotThree);
                break;
            case 2:
                mLinearLayout.setVisibility(View.GONE);
                mExpression.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void init() {
        initDate();
        initPots();
    }

    private void initDate() {
        // Both branches add the same three pages in the same order and differ only in image size
        // variant.
        if(CommonUtils.isSizeScreen(this)){
            CommunalGuideItem item1 = new CommunalGuideItem(R.mipmap.app_guide_one_icon_big);
            Beans.add(item1);
            CommunalGuideItem item2 = new CommunalGuideItem(R.mipmap.app_guide_two_icon_big);
            Beans.add(item2);
            CommunalGuideItem item3 = new CommunalGuideItem(R.mipmap.app_guide_three_icon_big);
            Beans.add(item3);
        }else{
            CommunalGuideItem item1 = new CommunalGuideItem(R.mipmap.app_guide_one_icon);
            Beans.add(item1);
            CommunalGuideItem item2 = new CommunalGuideItem(R.mipmap.app_guide_two_icon);
            Beans.add(item2);
            CommunalGuideItem item3 = new CommunalGuideItem(R.mipmap.app_guide_three_icon);
            Beans.add(item3);
        }
    }

    //初始化小圆点
    private void initPots() {
        ivDotOne = findViewById(R.id.guide_iv_one);
        ivDotTwo = findViewById(R.id.guide_iv_two);
        ivDotThree = findViewById(R.id.guide_iv_three);
    }

    /**
     * The first argument is the selected dot: it gets the line shape and a 16dp width, while the
     * other two get the dot shape and 8dp. getDimension returns pixels, so at a density of 2.0
     * these become 32px and 16px, truncated to int.
     */
    private void setState(ImageView oneIv, ImageView twoIv, ImageView threeIv) {
        mLinearLayout.setVisibility(View.VISIBLE);
        mExpression.setVisibility(View.GONE);
        oneIv.setBackgroundResource(R.drawable.shape_guide_dot_line);
        twoIv.setBackgroundResource(R.drawable.shape_guide_dot_dot);
        threeIv.setBackgroundResource(R.drawable.shape_guide_dot_dot);
        ViewGroup.LayoutParams mLayoutParams = oneIv.getLayoutParams();
        int width = (int) getResources().getDimension(com.calmeno.ushare.R.dimen.common_dp_16);
        mLayoutParams.width = width;
        oneIv.setLayoutParams(mLayoutParams);

        ViewGroup.LayoutParams mLayoutParams2 = twoIv.getLayoutParams();
        int width2 = (int) getResources().getDimension(com.calmeno.ushare.R.dimen.common_dp_8);
        mLayoutParams2.width = width2;
        twoIv.setLayoutParams(mLayoutParams2);

        ViewGroup.LayoutParams mLayoutParams3 = threeIv.getLayoutParams();
        int width3 = (int) getResources().getDimension(com.calmeno.ushare.R.dimen.common_dp_8);
        mLayoutParams3.width = width3;
        threeIv.setLayoutParams(mLayoutParams3);
    }
}
