/*
 * Glide bitmap transformation that crops to a circle and, when borderWidth is positive, strokes a
 * ring on top of it. equals, hashCode and updateDiskCacheKey all use both the border width and the
 * color. Glide builds its memory and disk cache keys from these, so each border style is cached on
 * its own.
 */
package com.calmeno.zqcf.common.image.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆形裁剪并描一圈边框（边框宽度为像素）
 */
public class GlideCircleTransformWithBorder extends BitmapTransformation {
    private static final String ID = "com.calmeno.zqcf.common.image.impl.GlideCircleTransformWithBorder";

    private final int borderWidth;
    private final int borderColor;

    public GlideCircleTransformWithBorder(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The ring is drawn below directly onto this cropped bitmap, so it covers the outer pixels
        // of the image.
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // A zero or negative width, such as -1, returns the plain circle.
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float size = Math.min(circle.getWidth(), circle.getHeight());
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the ring inside the bitmap. For example, size 100 and width 4 give radius 48,
            // painting from 46 to 50.
            new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, size / 2f - borderWidth / 2f, paint);
        }
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransformWithBorder)) {
            return false;
        }
        GlideCircleTransformWithBorder other = (GlideCircleTransformWithBorder) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Must agree with equals; if one of the fields were left out, transforms with different
        // borders could share a cache entry.
        return (ID.hashCode() * 31 + borderWidth) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing this text changes the disk cache keys, so results cached earlier are no longer
        // found.
        messageDigest.update((ID + borderWidth + "_" + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
