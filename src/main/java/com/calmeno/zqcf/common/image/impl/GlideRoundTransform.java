/*
 * Glide transformation that crops to the centre and then rounds the corners. The radius is
 * converted from dp to pixels once, when the object is constructed.
 */
package com.calmeno.zqcf.common.image.impl;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 居中裁剪后加圆角，圆角大小以 dp 给出
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.calmeno.zqcf.common.image.impl.GlideRoundTransform";

    private final int radiusPx;

    public GlideRoundTransform(Context context, int dp) {
        // For example, 4 dp at density 2.75 gives round(11.0) = 11 px, and 3 dp at density 1.5
        // gives round(4.5) = 5 px.
        this.radiusPx = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A radius of 0 or less, for example from roundedCorners(0), returns only the crop.
        if (radiusPx <= 0) {
            return cropped;
        }
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        // Keys use the pixel radius, so the same dp on screens of different density is cached
        // separately.
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }
}
