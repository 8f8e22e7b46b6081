/*
 * Turns one LoaderOptions description into a single Glide request and starts it. loadImage picks
 * one image source, folds size, decode format, shape, placeholder, cache and rotation settings
 * into one RequestOptions, and then either loads into an ImageView or hands a Bitmap to the
 * options' callback through toBitmap. The Context given to the constructor is used both for
 * Glide.with and for the rounded-corner transform. The two cache-clearing methods have empty
 * bodies.
 */
package com.calmeno.zqcf.common.image.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calmeno.zqcf.common.image.ILoaderStrategy;
import com.calmeno.zqcf.common.image.LoaderOptions;

public class GlideLoader implements ILoaderStrategy {

    private Context mContext;

    public GlideLoader(Context context) {
        this.mContext = context;
    }

    @Override
    public void loadImage(final LoaderOptions options) {
        RequestManager requestManager = Glide.with(mContext);
        // Sources are checked in a fixed priority: uri first, then a non-empty url, then a nonzero
        // drawable resource id, then file. Only the first one set is used.
        RequestBuilder<Drawable> requestBuilder = null;
        if (options.uri != null) {
            requestBuilder = requestManager.load(options.uri);
        } else if (!TextUtils.isEmpty(options.url)) {
            requestBuilder = requestManager.load(options.url);
        } else if (options.drawableResId != 0) {
            requestBuilder = requestManager.load(options.drawableResId);
        } else if (options.file != null) {
            requestBuilder = requestManager.load(options.file);
        }
        // With no source set, an empty string is loaded so the builder is never null and the rest
        // of the method runs unchanged.
        if (requestBuilder == null) {
            requestBuilder = requestManager.load("");
        }
        int targetWidth = -1;
        int targetHeight = -1;
        // The size override depends only on targetHeight, and the width is copied as given. For
        // example, height 200 and width 300 give override(300, 200), while height 0 gives no
        // override and Glide sizes the image from its target.
        if (options.targetHeight > 0) {
            targetHeight = options.targetHeight;
            targetWidth = options.targetWidth;
        }
        Bitmap.Config config = options.config;
        RequestOptions requestOptions = new RequestOptions();
        // Each setter's return value is discarded, so every setting relies on this new
        // RequestOptions being changed in place.
        requestOptions.dontAnimate();
        if (targetHeight > 0) {
            requestOptions.override(targetWidth, targetHeight);
        }
        if (config != null) {
            // Only RGB_565 maps to PREFER_RGB_565; any other config, for example ALPHA_8, maps to
            // PREFER_ARGB_8888.
            requestOptions.format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        }
        boolean isCenterInside = options.isCenterInside;
        if (isCenterInside) {
            requestOptions.centerInside();
        }
        if (options.isCircle) {
            // The bordered circle is used only when both borderColor and borderWidth differ from
            // -1; otherwise a plain CircleCrop is applied.
            if (options.borderColor != -1 && options.borderWidth != -1) {
                requestOptions.apply(RequestOptions.bitmapTransform(new GlideCircleTransformWithBorder(options.borderWidth, options.borderColor)));
            } else {
                requestOptions.apply(RequestOptions.bitmapTransform(new CircleCrop()));
            }
        }
        if (options.isRoundedCorners) {
            requestOptions.transform(new GlideRoundTransform(mContext, options.cornersRadius));
        }
        if (options.errorResId != 0) {
            requestOptions.error(options.errorResId);
        }
        if (options.placeholderResId != 0) {
            requestOptions.placeholder(options.placeholderResId);
        }
        float bitmapAngle = options.bitmapAngle;
        // skipLocalCache turns off the disk cache, and skipNetCache is passed to skipMemoryCache.
        boolean _skipDiskCache = options.skipLocalCache;
        boolean _skipMemoryCache = options.skipNetCache;
        float degrees = options.degrees;
        requestOptions.skipMemoryCache(_skipMemoryCache);
        if (_skipDiskCache) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (degrees != 0) {
            // The angle is truncated to whole degrees, so 90.7 becomes Rotate(90).
            requestOptions.transform(new Rotate((int) degrees));
        }
        // An ImageView target wins over the callback. If the target is not an ImageView and there
        // is no callback, the request is built but never started.
        if (options.targetView instanceof ImageView) {
            requestBuilder.apply(requestOptions).into((ImageView) options.targetView);
        } else if (options.callBack != null) {
            requestBuilder.apply(requestOptions).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    options.callBack.onBitmapLoaded(toBitmap(resource));
                }
            });
        }
    }

    /**
     * A BitmapDrawable with a bitmap returns that same bitmap. Any other drawable is drawn into a
     * new ARGB_8888 bitmap sized from its intrinsic size, with each side clamped to at least 1, so
     * a drawable reporting -1 by -1 gives a 1x1 bitmap.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void clearMemoryCache() {
    }

    @Override
    public void clearDiskCache() {
    }
}
