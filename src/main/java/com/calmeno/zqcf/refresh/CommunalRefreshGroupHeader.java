/*
 * Footer-style view with the same layout, padding and background attribute as the load-more
 * footer. It reads the content-colour attribute but never applies it, and it blanks the content
 * text instead. The inflated img view serves as the progress view, and a detached ImageView fills
 * mArrowView.
 */
package com.calmeno.zqcf.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmeno.zqcf.common.R;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class CommunalRefreshGroupHeader extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {

    public CommunalRefreshGroupHeader(Context context) {
        this(context, null);
    }

    public CommunalRefreshGroupHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunalRefreshGroupHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommunalFooter);
        int cr_background = ta.getResourceId(R.styleable.CommunalFooter_cr_background, R.color.common_tran_color);
        // The colour read here is discarded, so the text keeps whatever colour the layout assigns.
        ta.getColor(R.styleable.CommunalFooter_cr_content_color, ContextCompat.getColor(context, R.color.common_color_text_909599_color));
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.common_refresh_footer_view, this);
        int dpPadding = SmartUtil.dp2px(10);
        setPadding(0, dpPadding, 0, dpPadding);
        LinearLayout mLayout = findViewById(R.id.communal_layout_refresh_footer_ll);
        mProgressView = findViewById(R.id.img);

        // The ImageView created here is never attached to the layout. It only makes mArrowView
        // non-null.
        if (mArrowView == null) {
            ImageView img = new ImageView(getContext());
            mArrowView = img;
        }
        if (mLayout != null) {
            mLayout.setBackgroundResource(cr_background);
        }

        TextView mHeaderText = findViewById(R.id.refresh_footer_tv_content);
        if (mHeaderText != null) {
            // The label is emptied here, and nothing in this class sets it again.
            mHeaderText.setText("");
        }
    }


    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns its argument without touching any view.
        return noMoreData;
    }
}
