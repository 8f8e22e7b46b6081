/*
 * Collects one image request's settings through chained setters, each of which returns this. into
 * stores the target view and hands the object to ImageLoader straight away. Settings made after
 * into therefore have no effect on that request.
 */
package com.calmeno.zqcf.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * 一次图片加载的参数，由 ImageLoader.with(context) 创建并链式设置，into(view) 时交给加载策略执行。
 * 字段由 ILoaderStrategy 的实现直接读取；数值 0（资源 id）和 -1（边框）表示未设置。
 */
public class LoaderOptions {
    final Context context;

    public Uri uri;
    public String url;
    public int drawableResId;
    public File file;
    public int targetWidth;
    public int targetHeight;
    public Bitmap.Config config;
    public boolean isCenterInside;
    public boolean isCircle;
    public boolean isRoundedCorners;
    public int cornersRadius;//圆角大小，单位 dp
    public boolean skipLocalCache;
    public boolean skipNetCache;
    public int borderColor = -1;
    public int borderWidth = -1;
    public int errorResId;
    public int placeholderResId;
    public float bitmapAngle;
    public float degrees;
    public View targetView;
    public BitmapCallBack callBack;

    /**
     * The constructor is package-private, so requests are created through ImageLoader.with.
     */
    LoaderOptions(Context context) {
        this.context = context;
    }

    /**
     * Each load overload sets only its own source field and leaves any source set by an earlier
     * call in place. Which one is used depends on the strategy that reads the fields.
     */
    public LoaderOptions load(String url) {
        this.url = url;
        return this;
    }

    public LoaderOptions load(int drawableResId) {
        this.drawableResId = drawableResId;
        return this;
    }

    public LoaderOptions load(Uri uri) {
        this.uri = uri;
        return this;
    }

    //圆形
    public LoaderOptions circle() {
        // circle and roundedCorners set separate flags, so calling both sets both of them.
        this.isCircle = true;
        return this;
    }

    //默认圆角
    public LoaderOptions roundedCorners() {
        // Uses ImageLoader.DEFAULT_CORNERS_RADIUS, which is 4 dp.
        return roundedCorners(ImageLoader.DEFAULT_CORNERS_RADIUS);
    }

    //指定圆角（dp），0 时只做居中裁剪
    public LoaderOptions roundedCorners(int radiusDp) {
        this.isRoundedCorners = true;
        this.cornersRadius = radiusDp;
        return this;
    }

    public LoaderOptions error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public LoaderOptions placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    //加载到控件，开始请求
    public <T extends ImageView> void into(T imageView) {
        // This must be the last call in the chain, because it starts the load at once.
        this.targetView = imageView;
        ImageLoader.loadOptions(this);
    }
}
