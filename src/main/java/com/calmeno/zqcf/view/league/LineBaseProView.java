/*
 * Base View for horizontal progress bars. The constructor sets up five anti-aliased paints from
 * color resources and a 10sp text size. Each size change stores the size, derives bar thickness
 * and corner radius from the height, then calls init(). Subclasses draw from the protected fields
 * and place labels with getTextRect and getBaseline.
 */
package com.calmeno.zqcf.view.league;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.utils.Utils;

/**
 * 横向进度条的基类：准备画笔，尺寸确定后（onSizeChanged）记录宽高、算出进度条粗细和圆角，再调用 init()。
 * 子类在 onDraw 中按 progress / maxProgress * width 绘制。
 */
public class LineBaseProView extends View {

    protected Paint progressPaint = new Paint();//已完成进度
    protected Paint progressBgPaint = new Paint();//进度底色
    protected Paint progressButtonPaint = new Paint();//进度按钮
    protected Paint progressButtonFramePaint = new Paint();//进度按钮边框
    protected Paint textPaint = new Paint();

    /**
     * Set only in onSizeChanged, so both are zero until the first layout.
     */
    protected int width;
    protected int height;
    protected int progressSize;//进度条粗细
    protected float radius;//进度条圆角

    protected String text = "";
    protected float progress = 0;
    /**
     * Default scale: progress is measured against 100.
     */
    protected float maxProgress = 100;

    public LineBaseProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBaseProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Progress and button share the same red; the button frame and the text are white.
        initPaint(progressPaint, R.color.common_color_bg_f21646_color);
        initPaint(progressBgPaint, R.color.common_color_bg_f1f3f5_color);
        initPaint(progressButtonPaint, R.color.common_color_bg_f21646_color);
        initPaint(progressButtonFramePaint, R.color.common_color_white_color);
        initPaint(textPaint, R.color.common_color_white_color);
        // 10sp is converted to pixels with the display metrics, so the label follows the user's
        // font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    private void initPaint(Paint paint, int colorRes) {
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Thickness is 30% of the height by integer division. A 50px tall view gives 150 / 10 =
        // 15px and radius 7.5px, so the bar ends are fully round.
        progressSize = h * 3 / 10;
        radius = progressSize / 2f;
        // Called on every size change, not once, so subclass init() must cope with repeat calls.
        init();
    }

    /**
     * 宽高确定后调用，子类在这里按尺寸初始化
     */
    public void init() {
    }

    public int dp2px(float dp) {
        return Utils.dp2px(getContext(), dp);
    }

    //文字的边界
    public Rect getTextRect(String text) {
        // Always measures with textPaint, whichever paint draws the text. A null text throws on
        // text.length().
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    //文字在控件中垂直居中时的基线
    public float getBaseline(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their average from the middle
        // centres the glyphs. With height 40, ascent -10 and descent 3, baseline = 20 - (-7 / 2) =
        // 23.5. Valid only after onSizeChanged has set height.
        return height / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f;
    }
}
