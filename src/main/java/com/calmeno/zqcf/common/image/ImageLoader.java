/*
 * Entry point of the image loader. with creates a fresh LoaderOptions for each request, and
 * LoaderOptions.into calls loadOptions to run it.
 */
package com.calmeno.zqcf.common.image;

import android.content.Context;

import com.calmeno.zqcf.common.image.impl.GlideLoader;

/**
 * 图片加载入口：ImageLoader.with(context).load(...)....into(imageView)，
 * 参数收集在 LoaderOptions 中，由加载策略（GlideLoader）执行。
 */
public class ImageLoader {
    static final int DEFAULT_CORNERS_RADIUS = 4;//roundedCorners() 的默认圆角，dp

    private ImageLoader() {
    }

    public static LoaderOptions with(Context context) {
        return new LoaderOptions(context);
    }

    static void loadOptions(LoaderOptions options) {
        // A new GlideLoader is created for every load, using the context stored in the options.
        ILoaderStrategy strategy = new GlideLoader(options.context);
        strategy.loadImage(options);
    }
}
