/*
 * Shows one article's title and body. start() puts an integer article id into the launching
 * Intent, and initData reads it back into articleDetailsId. network() shows the loading state and
 * asks the presenter to fetch that id, so it relies on initData having already stored it. The
 * presenter later calls articleDetailsV with the parsed article to fill the two text views.
 */
package com.calmeno.footballwealth.articledetials;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeno.footballwealth.articledetials.bean.ArticleDetailsBean;
import com.calmeno.footballwealth.articledetials.contract.ArticleDetailsContract;
import com.calmeno.footballwealth.articledetials.presenter.ArticleDetailsPresenterImpl;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.zqcf.basemvp.act.BaseMvpActivity;

public class ArticleDetailsActivity extends BaseMvpActivity<ArticleDetailsContract.ArticleDetailsView, ArticleDetailsPresenterImpl> implements ArticleDetailsContract.ArticleDetailsView {

    /**
     * The same Intent extra key is used to write the id in start() and to read it in initData.
     */
    private static String ARTICLE_DETAILS_ID = "articleDetailsId";

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvContent;
    // data参数
    private int articleDetailsId;

    public static void start(Context context, int articleDetailsId) {
        Intent intent = new Intent(context, ArticleDetailsActivity.class);
        intent.putExtra(ARTICLE_DETAILS_ID, articleDetailsId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_article_details;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.article_details_iv_back);
        tvTitle = findViewById(R.id.article_details_tv_title);
        tvContent = findViewById(R.id.article_details_tv_content);
    }

    @Override
    protected void initData() {
        if (null != getIntent()) {
            // If the extra is missing, the id becomes -1, and network() still sends that value to
            // the presenter unchanged.
            articleDetailsId = getIntent().getIntExtra(ARTICLE_DETAILS_ID, -1);
        }
    }

    @Override
    protected void network() {
        super.network();
        showLoading();
        getPresenter().articleDetailsP(articleDetailsId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity itself is the listener, so taps on the back icon reach onDelayClick rather
        // than a separate handler.
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void onDelayClick(View v) {
        super.onDelayClick(v);
        switch (v.getId()) {
            case R.id.article_details_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void articleDetailsV(ArticleDetailsBean data) {
            // data is never null here, because the shown presenter calls this only after checking
            // it.
            tvTitle.setText(data.getTitle());
            tvContent.setText(data.getContent());
    }

    @Override
    protected ArticleDetailsPresenterImpl onCreatePresenter() {
        return new ArticleDetailsPresenterImpl();
    }


}
