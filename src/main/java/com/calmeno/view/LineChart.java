/*
 * Custom View that plots a row of points on three fixed levels: a positive value sits near the
 * top, a negative one near the bottom and zero at half the height. A host supplies values with
 * setDataY, calls getViewWidth while measuring to set the spacing between points, and calls
 * invalidateView to redraw. Each onDraw paints the dashed guide lines, then the connecting line
 * with its gradient fill, then the circles so they cover the line's vertices. The size cached in
 * onSizeChanged is read by every drawing step.
 */
package com.calmeno.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calmeno.ushare.R;
import com.calmeno.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    //点与点之间间隔距离
    private float xSize = 100;
    private Paint xyBgLinePaint;//X,Y 轴路径画笔
    private float xylinewidth;  //线条宽度
    private Paint xyTextPaint;  //x,y 轴的文字画笔
    private float xytextsize;     //文字大小
    private Paint xyCirclePaint;//点的画笔
    private Paint linePaint;    //画线画笔
    private Paint bgPaint;
    //底色线的颜色
    private int xyBglinecolor = getResources().getColor(R.color.common_color_bg_e5e5e5_color);
    //原点的颜色
    private int xyCirclecolor = getResources().getColor(R.color.common_color_bg_e74c5b_color);
    //画线的颜色
    private int lineredcolor = getResources().getColor(R.color.common_color_text_e74c5b_color);
    //X,Y轴文字颜色
    private int xytextcolor = getResources().getColor(R.color.common_color_text_6b6b6c_color);
    /**
     * Only the number of entries and their text height are used: three entries give three dashed
     * guide lines.
     */
    private String[] textY = {"红", "和", "黑"}; //Y轴的文字说明
    private float width;                        //控件宽度
    private float height;                       //控件高度
    private float circleRadius;                 //点的半径
    private float paddingLeft;                  //距离左边的边距
    private float paddingRight;                 //距离右边的边距
    private float paddingTop;                   //距离顶部的边距
    private float paddingButton;                //距离底部的边距

    /**
     * Public and static, so a change affects every LineChart; beyond this many points the spacing
     * stays fixed and the view grows wider instead.
     */
    public static int maxNumber =33;     //界面最大显示的点数
    /**
     * Moves top points up and bottom points down by this amount; at 0 they sit one radius inside
     * the top and bottom padding.
     */
    private float errorY = 0;                   //Y方向的偏移

    private String text = "最新";             //点关注点的旁边的文字
    private float textSize;                     //最新文字的大小

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        initPaint();
    }

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(final Context context, AttributeSet attrs, int defStyle) {
        final TypedArray array = context.obtainStyledAttributes(attrs, com.calmeno.footballwealth.jisu.R.styleable.ChartView, defStyle, 0);
        // getDimension returns pixels, so all these sizes already follow screen density.
        xylinewidth = this.getResources().getDimension(R.dimen.common_dp_1);
        xytextsize = this.getResources().getDimension(R.dimen.common_dp_10);
        paddingTop = this.getResources().getDimension(R.dimen.common_dp_4);
        paddingLeft = this.getResources().getDimension(R.dimen.common_dp_8);
        paddingRight = this.getResources().getDimension(R.dimen.common_dp_4);
        paddingButton = this.getResources().getDimension(R.dimen.common_dp_4);
        circleRadius = this.getResources().getDimension(R.dimen.common_dp_5);
        textSize = this.getResources().getDimension(R.dimen.common_dp_7);
        array.recycle();
    }

    private void initPaint() {
        //灰色底部线条
        xyBgLinePaint = new Paint();
        xyBgLinePaint.setAntiAlias(true);
        xyBgLinePaint.setStrokeWidth(xylinewidth);
        xyBgLinePaint.setColor(xyBglinecolor);
        DashPathEffect effects = new DashPathEffect(new float[]{10, 10}, 0);
        xyBgLinePaint.setPathEffect(effects);
        //x,y的文字
        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setColor(xytextcolor);
        //点的颜色
        xyCirclePaint = new Paint();
        xyCirclePaint.setAntiAlias(true);
        xyCirclePaint.setColor(xyCirclecolor);
        //画线的画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setColor(lineredcolor);
        linePaint.setStyle(Paint.Style.STROKE);
        //背景图，直接先写死先
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(lineredcolor);
        bgPaint.setStyle(Paint.Style.FILL);


    }

    private Path linePath;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drawing reads these cached fields rather than getWidth and getHeight; both stay 0 until
        // the first size change.
        width = this.getWidth();
        height = this.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawYText(canvas);
        drawBg(canvas);
        drawPoint(canvas);
    }

    //绘制Y坐标各档位对应的背景虚线
    private void drawYText(Canvas canvas) {
        // Reset every frame because drawPoint switches this shared paint to the smaller label
        // size.
        xyTextPaint.setTextSize(xytextsize);
        Rect rect = getTextBounds(textY[0], xyTextPaint);
        float heightText = rect.height();
        // Spreads the lines over the height left after padding and one text height. Example:
        // height 100, paddings 4 and text height 10 give (100 - 4 - 4 - 10) / 2 = 41, and the loop
        // places lines at 9, 50 and 91, so the middle line lands on height / 2.
        float xSpace = (height - paddingTop - paddingButton - heightText) / (textY.length - 1);
        for (int i = 0; i < textY.length; i++) {
            rect = getTextBounds(textY[i], xyTextPaint);
            float y = i * xSpace + rect.height() + paddingTop - rect.height() / 2;
            //绘制x,y轴底部的线
            canvas.drawLine(paddingLeft, y, width - paddingRight, y, xyBgLinePaint);
        }
    }

    //Y坐标上面对应的值为1为-1,为零
    private List<Integer> yValue = new ArrayList<>();

    //绘制点的
    private void drawPoint(Canvas canvas) {
        // When StringUtils reports the list empty, no points are drawn.
        if (StringUtils.isEmpty(yValue)) {
            return;
        }
        for (int i = 0; i < yValue.size(); i++) {
            // Points start at the left padding and step right by xSize; the y rule matches drawBg,
            // so each circle lands on a vertex of the line.
            float x = i * xSize + paddingLeft;
            float y = 0;
            if (yValue.get(i) > 0) {
                // One radius below the top padding keeps the circle inside the view; the negative
                // case mirrors this at the bottom.
                y = paddingTop + circleRadius - errorY;
                xyCirclePaint.setColor(this.getResources().getColor(R.color.common_color_bg_e74c5b_color));
            } else if (yValue.get(i) < 0) {
                y = height - paddingButton - circleRadius + errorY;
                xyCirclePaint.setColor(this.getResources().getColor(R.color.common_color_bg_d2d0d0_color));
            } else {
                y = height / 2;
                xyCirclePaint.setColor(this.getResources().getColor(R.color.common_color_bg_0f9958_color));
            }
            canvas.drawCircle(x, y, circleRadius, xyCirclePaint);
            //获取点是最后一个
            if (i == yValue.size() - 1) {
                xyTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_color_text_909599_color));
                Rect rect = getTextBounds(text, xyTextPaint);
                xyTextPaint.setTextSize(textSize);
                float offsize = (circleRadius);
                if (yValue.get(yValue.size() - 1) >= 0) {
                    canvas.drawText(text, x - rect.width() / 2 + offsize / 2, y + rect.height() + offsize, xyTextPaint);
                } else {
                    canvas.drawText(text, x - rect.width() / 2 + offsize / 2, y - rect.height(), xyTextPaint);
                }
            }
        }
    }

    /*
    绘制下面渐进式的图片
     */
    private void drawBg(Canvas canvas) {
        if (StringUtils.isEmpty(yValue)) {
            return;
        }
        // The Path is created once and reset on each draw, so frames reuse it instead of
        // allocating.
        if (linePath == null) {
            linePath = new Path();
        }
        linePath.reset();

        // The first value starts the path with moveTo and each later one adds a straight segment.
        for (int i = 0; i < yValue.size(); i++) {
            if (yValue.get(i) > 0) {
                float y = paddingTop + circleRadius - errorY;
                if (i == 0) {
                    linePath.moveTo(i * xSize + paddingLeft, y);
                } else {
                    linePath.lineTo(i * xSize + paddingLeft, y);
                }
            } else if (yValue.get(i) < 0) {
                float y = height - paddingButton - circleRadius + errorY;
                if (i == 0) {
                    linePath.moveTo(i * xSize + paddingLeft, y);
                } else {
                    linePath.lineTo(i * xSize + paddingLeft, y);
                }
            } else {
                float y = height / 2;
                if (i == 0) {
                    linePath.moveTo(i * xSize + paddingLeft, y);
                } else {
                    linePath.lineTo(i * xSize + paddingLeft, y);
                }
            }
        }
        //画路径
        canvas.drawPath(linePath, linePaint);

        // The line is stroked before these segments are added, so the edges to the middle line are
        // filled but never drawn. The closed shape runs from the last point to height / 2, back to
        // the left padding and up to the first point, filling the area between the data line and
        // the middle line.
        linePath.lineTo((yValue.size() - 1) * xSize + paddingLeft, height / 2);
        linePath.lineTo(0 + paddingLeft, height / 2);
        linePath.close();
        //底部的渐变色
        bgPaint.setStyle(Paint.Style.FILL);
        // The gradient spans the drawable height, and the repeated 0.5 stop makes a hard colour
        // change at the middle: fill above the middle line uses the first two colours, fill below
        // the last two.
        LinearGradient shader = new LinearGradient(0, paddingTop, 0, height - paddingButton, new int[]{
                ContextCompat.getColor(getContext(), R.color.common_color_bg_8ffa6af_color),
                ContextCompat.getColor(getContext(), R.color.common_color_bg_8fff3f5_color),
                ContextCompat.getColor(getContext(), R.color.common_color_bg_8afefefe_color),
                ContextCompat.getColor(getContext(), R.color.common_color_bg_8ad2d0d0_color)},
                new float[]{
                        0,
                        0.5f,
                        0.5f,
                        1,
                }, Shader.TileMode.CLAMP);
        bgPaint.setShader(shader);
        canvas.drawPath(linePath, bgPaint);
    }

    /**
     * Keeps the caller's list reference and does not redraw; values are read by sign only, so 5
     * draws like 1. Spacing changes only in getViewWidth and a redraw only comes from
     * invalidateView.
     */
    public void setDataY(List<Integer> list) {
        this.yValue = list;
    }

    public int getViewWidth(int measureWidth) {

        if (StringUtils.isNoEmpty(yValue)) {
            // Up to maxNumber points are stretched to fill the width. Example: width 340, paddings
            // 8 and 4 and radius 5 leave 323, so 20 points get xSize 323 / 19 = 17 and the last
            // sits at x 331.
            if (yValue.size() <= maxNumber) { //数据小于等于 固定数字33
                if (yValue.size() == 1) {
                    xSize = 1;
                } else {
                    xSize = (measureWidth - paddingLeft - paddingRight - circleRadius) / (yValue.size() - 1);
                }
            } else {
                // Beyond maxNumber the spacing of maxNumber gaps is kept and the returned width
                // grows: 66 points with 323 usable px give xSize about 9.79 and width (int)(8 +
                // 9.79 * 66) = 654.
                xSize = (measureWidth - paddingLeft - paddingRight - circleRadius) / (maxNumber);
                measureWidth = (int) (paddingLeft + xSize * yValue.size());
            }
        }
        // With no data, xSize is left unchanged and the measured width comes back as is.
        return measureWidth;
    }

    public void invalidateView() {
        invalidate();
    }

    //获取文字宽度和高度
    private Rect getTextBounds(String text, Paint xyTextPaints) {
        Rect rect = new Rect();
        xyTextPaints.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }
}
