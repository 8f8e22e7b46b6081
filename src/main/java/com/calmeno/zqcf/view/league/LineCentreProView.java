/*
 * Draws a horizontal progress track with a rounded box, or an image, riding on it at the current
 * progress, plus a text label. Progress values, view size, track paints, text and text helpers
 * come from LineBaseProView. The constructor reads box size, corner radius, frame width and the
 * image flag from XML, and init() fills in any box size left at -1 from the view height. onDraw
 * clamps the box position, paints the background and the fill, then draws either the image with a
 * label beside it or a framed box with the label centred inside.
 */
package com.calmeno.zqcf.view.league;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calmeno.zqcf.common.R;

/**
 * 进度条--进度按钮 linecentreProView
 */
public class LineCentreProView extends LineBaseProView {

    /**
     * boxPaint fills the box and takes its colour from progressButtonPaint in init().
     * boxFramePaint takes progressButtonFramePaint's colour and is painted first and larger, so it
     * shows as a border.
     */
    protected Paint boxPaint = new Paint();
    protected Paint boxFramePaint = new Paint();

    protected int boxWidth;
    protected int boxRadius;
    protected int boxFrameWidth;

    private boolean imageShow;
    private int minWidth = dp2px(28);
    private int paddingLeft = dp2px(2);
    private int paddingRight = dp2px(4);

    public LineCentreProView(Context context) {
        this(context, null);
    }

    public LineCentreProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineCentreProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineCentreProView);
        // -1 marks box width and radius as unset so init() can derive them from the height. Frame
        // width defaults to 1px.
        boxWidth = typedArray.getDimensionPixelOffset(R.styleable.LineCentreProView_box_width, -1);
        boxRadius = typedArray.getDimensionPixelOffset(R.styleable.LineCentreProView_box_radius, -1);
        boxFrameWidth = typedArray.getDimensionPixelOffset(R.styleable.LineCentreProView_box_frame_width, 1);
        imageShow = typedArray.getBoolean(R.styleable.LineCentreProView_image_show, false);
        typedArray.recycle();
    }

    @Override
    public void init() {
        boxPaint.setAntiAlias(true);
        boxPaint.setColor(progressButtonPaint.getColor());
        boxFramePaint.setAntiAlias(true);
        boxFramePaint.setColor(progressButtonFramePaint.getColor());
        // With height 20, an unset box becomes 30 wide with radius 10, a pill whose ends are full
        // half-circles.
        if (boxWidth == -1) {
            boxWidth = height * 3 / 2;
        }
        if (boxRadius == -1) {
            boxRadius = height / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The box's left edge scales with progress/maxProgress over the full width. For example,
        // at full progress with width 300 and boxWidth 30 it is 300, which the check below pulls
        // back to 270.
        int progressButtonX = (int) (progress / maxProgress * width);
        // keep the box inside the view
        if (progressButtonX >= width - boxWidth) {
            progressButtonX = width - boxWidth;
        }
        int padding = (height - progressSize) / 2;
        canvas.drawRoundRect(new RectF(0, padding, width, padding + progressSize), radius, radius, progressBgPaint);
        // The fill stops at the box's horizontal centre, so the box sits on the end of the filled
        // part.
        canvas.drawRoundRect(new RectF(0, padding, progressButtonX + boxWidth / 2, padding + progressSize), radius, radius, progressPaint);
        if (imageShow) {
            drawImage(canvas, progressButtonX);
            // When the image is within minWidth (28dp) of the left edge, the label goes to its
            // right; otherwise it goes to its left.
            if (progressButtonX < minWidth) {
                drawRightText(canvas, progressButtonX);
            } else {
                drawLeftText(canvas, progressButtonX);
            }
        } else {
            // The frame is drawn first and the inset box on top, so only a ring of the frame
            // colour, boxFrameWidth wide, stays visible.
            drawBoxFrame(canvas, progressButtonX);
            drawBox(canvas, progressButtonX, boxFrameWidth);
            drawText(canvas, progressButtonX);
        }
    }

    public void drawBox(Canvas canvas, int startX, int pd) {
        // pd is already in pixels, so each edge moves in by pd.
        RectF newRect = new RectF(startX + pd, pd, startX + boxWidth - pd, height - pd);
        canvas.drawRoundRect(newRect, boxRadius, boxRadius, boxPaint);
    }

    public void drawBoxFrame(Canvas canvas, int startX) {
        RectF newRect = new RectF(startX, 0, startX + boxWidth, height);
        canvas.drawRoundRect(newRect, boxRadius, boxRadius, boxFramePaint);
    }

    public void drawText(Canvas canvas, int startX) {
        // Centres the text on the box's midpoint using the text's measured width.
        canvas.drawText(text, startX + boxWidth / 2 - (getTextRect(text).width() / 2), getBaseline(textPaint), textPaint);
    }

    public void drawLeftText(Canvas canvas, int startX) {
        // Both side-label methods overwrite textPaint's colour, and that colour stays set for
        // later draws.
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_color_white_color));
        canvas.drawText(text, startX - boxWidth - paddingRight, getBaseline(textPaint), textPaint);
    }

    public void drawRightText(Canvas canvas, int startX) {
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_color_text_f21646_color));
        canvas.drawText(text, startX + boxWidth + paddingLeft, getBaseline(textPaint), textPaint);
    }

    public void drawImage(Canvas canvas, int startX) {
        // The resource is decoded and rescaled on every draw. The bitmap's top-left sits at the
        // box position and the top of the view.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.league_integral_progress_img);
        bitmap = alterSizeBitmap(bitmap, dp2px(14.5f), dp2px(14.5f));
        canvas.drawBitmap(bitmap, startX, 0, boxFramePaint);
    }

    /********************** 下面属性是可变的 ************************/

    public Paint getBoxPaint() {
        return boxPaint;
    }

    /**
     * Replacing the paint does not invalidate, so the change shows on the next redraw.
     */
    public void setBoxPaint(Paint boxPaint) {
        this.boxPaint = boxPaint;
    }

    public int getBoxWidth() {
        return boxWidth;
    }

    public void setBoxWidth(int boxWidth) {
        this.boxWidth = boxWidth;
        invalidate();
    }

    public int getBoxRadius() {
        return boxRadius;
    }

    public void setBoxRadius(int boxRadius) {
        this.boxRadius = boxRadius;
        invalidate();
    }

    //缩放图片
    public Bitmap alterSizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        //计算出放大的倍数
        float widthscale = (float) newWidth / bitmap.getWidth();
        float heightscale = (float) newHeight / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(widthscale, heightscale);//放大缩小比例
        // The last argument turns on filtering for smoother scaling.
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBitmap;
    }
}
