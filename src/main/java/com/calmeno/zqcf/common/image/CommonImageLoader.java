/*
 * Static helpers that load images into views or callbacks, each fixing the shape, the loading
 * drawable and the error drawable for one kind of picture. Most go through the ImageLoader
 * builder: load, an optional circle or roundedCorners call, then error and placeholder, then into.
 * The GIF, center-crop and callback helpers call Glide directly, and Glide.with ties each of those
 * requests to the given context's lifecycle. No state is kept between calls. Two helpers turn a
 * local path into a content Uri when the Android Q check passes and leave addresses starting with
 * "http" as strings.
 */
package com.calmeno.zqcf.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.image.impl.GlideRoundTransform;
import com.calmeno.zqcf.common.utils.CommonUtils;
import com.calmeno.zqcf.file.FileFileUtils;

public class CommonImageLoader {


    /**
     * 通过url获得drawable
     */
    public static void drawableByUrl(Context context, String url, CustomTarget<Drawable> customTarget) {
        // The drawable goes to customTarget rather than to a view, so the caller handles it in
        // onResourceReady and must drop its reference in onLoadCleared.
        Glide.with(context)
                .load(url)
                .into(customTarget);
    }


    /**
     * 通过url获得bitmap
     */
    public static void bitmapByUrl(Context context, String url, CustomTarget<Bitmap> customTarget) {
        // asBitmap makes Glide decode to a Bitmap, so an animated source yields only a still
        // frame.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(customTarget);

    }

    /**
     * 加载用户头像（圆形）
     *
     * @param context          Context对象
     * @param imageUrl         图片Url
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadUserIcon(Context context, String imageUrl, T imageView) {
        // circle() shape, with the person-center drawable used both while loading and on failure,
        // so an empty or broken URL still shows that default.
        ImageLoader.with(context)
                .load(imageUrl)
                .circle()
                .error(R.mipmap.common_common_person_center)
                .placeholder(R.mipmap.common_common_person_center)
                .into(imageView);
    }

    /**
     * 加载用户图像 有圆角加工
     *
     * @param context          Context对象
     * @param url         图片Url
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadUserIconRoundedCorners(Context context, String url, T imageView) {
        // Same defaults as loadUserIcon, but with roundedCorners(10) in place of circle(); the
        // number is passed straight to the builder.
        ImageLoader.with(context)
                .load(url)
                .error(R.mipmap.common_common_person_center)
                .placeholder(R.mipmap.common_common_person_center)
                .roundedCorners(10)
                .into(imageView);
    }

    /**
     * 加载圆形图片 指定错误图片
     *
     * @param context          Context对象
     * @param imageUrl         图片Url
     * @param imageView        图片加载控件
     * @param errorImage       错误及占位图片
     */
    public static <T extends ImageView> void loadCircle(Context context, String imageUrl, T imageView, int errorImage) {
        // The caller's errorImage is used both as the loading drawable and on failure.
        ImageLoader.with(context)
                .load(imageUrl)
                .circle()
                .error(errorImage)
                .placeholder(errorImage)
                .into(imageView);
    }

    /**
     * 加载圆形本地图片
     *
     * @param context          Context对象
     * @param localImage         图片localImage
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadCircle(Context context, int localImage, T imageView) {
        // No error drawable is set, and the placeholder is the same resource being loaded, so the
        // view shows that image from the start.
        ImageLoader.with(context)
                .load(localImage)
                .circle()
                .placeholder(localImage)
                .into(imageView);
    }

    /**
     * 加载方型图片,没有默认图片
     *
     * @param context          Context对象
     * @param imageUrl         图片Url
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadSquareImageByNoDefault(Context context, String imageUrl, T imageView) {
        // Bare load: no shape, loading drawable or error drawable is set.
        ImageLoader.with(context)
                .load(imageUrl)
                .into(imageView);
    }

    /**
     * 加载方型图片,没有默认图片，圆角
     *
     * @param context          Context对象
     * @param imageUrl         图片Url
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadSquareImageByNoDefaultRoundedCorners(Context context, String imageUrl, T imageView) {
        // roundedCorners(7) with no loading or error drawable.
        ImageLoader.with(context)
                .load(imageUrl)
                .roundedCorners(7)
                .into(imageView);
    }

    /**
     * 加载圆形图片,没有默认图片
     *
     * @param context          Context对象
     * @param imageUrl         图片Url
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadCircleIconByNoDefault(Context context, String imageUrl, T imageView) {
        // circle() only, with nothing shown while loading or on failure.
        ImageLoader.with(context)
                .load(imageUrl)
                .circle()
                .into(imageView);
    }

    /**
     * 加载方型图片
     *
     * @param context          Context对象
     * @param imageUrl         图片Url
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadSquareImage(Context context, String imageUrl, T imageView) {
        // The no-argument roundedCorners() leaves the radius to the builder. The error drawable
        // differs from the placeholder, so a failed load looks different from one still in
        // progress.
        ImageLoader.with(context)
                .load(imageUrl)
                .roundedCorners()
                .error(R.mipmap.common_square_image_no_exist)
                .placeholder(R.mipmap.common_square_icon)
                .into(imageView);
    }

    /**
     * 加载方型图片
     *
     * @param context          Context对象
     * @param resId         资源图片
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadSquareImage(Context context, int resId, T imageView) {
        // Resource-id twin of the URL overload, with the same options.
        ImageLoader.with(context)
                .load(resId)
                .roundedCorners()
                .error(R.mipmap.common_square_image_no_exist)
                .placeholder(R.mipmap.common_square_icon)
                .into(imageView);
    }

    /**
     * myEmotion模块的图片加载
     * @param context          Context对象
     * @param resId         资源图片
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void emotionLoadImage(Context context, int resId, T imageView) {
        // Uses the loading-error drawable for both states, while the String overload below uses
        // the square-icon pair.
        ImageLoader.with(context)
                .load(resId)
                .error(R.mipmap.emotion_user_image_act_loading_error)
                .placeholder(R.mipmap.emotion_user_image_act_loading_error)
                .into(imageView);
    }

    /**
     * myEmotion模块的图片加载
     * @param context          Context对象
     * @param imageUrl         图片url
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void emotionLoadImage(Context context, String imageUrl, T imageView) {
        ImageLoader.with(context)
                .load(imageUrl)
                .error(R.mipmap.common_square_image_no_exist)
                .placeholder(R.mipmap.common_square_icon)
                .into(imageView);
    }

    /***
     * 加载显示为中心剪切后的图片
     */
    public static <T extends ImageView> void emotionLoadAsImageCenterCrop(Context context, String imageUrl, T imageView) {
        // Calls Glide directly with centerCrop, so the image fills the view and the excess on its
        // longer side is cut off.
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .error(R.mipmap.common_square_image_no_exist)
                .placeholder(R.mipmap.common_square_icon)
                .into(imageView);
    }

    /***
     * 以动态图方式加载图片
     */
    public static <T extends ImageView> void loadAsGifImage(Context context, String imageUrl, T imageView) {
        // asGif accepts only GIF data, so a still-image URL fails to decode and shows the error
        // drawable.
        Glide.with(context)
                .asGif()
                .load(imageUrl)
                .error(R.mipmap.common_square_image_no_exist)
                .placeholder(R.mipmap.common_square_icon)
                .into(imageView);
    }

    /***
     * 以动态图方式加载中心剪切后的图片，缓存转换后的资源
     */
    public static <T extends ImageView> void loadCenterCropImageGif(Context context, String imageUrl, T imageView) {
        // Any null argument skips the request, and the view keeps its current drawable.
        // DiskCacheStrategy.RESOURCE stores only the decoded, transformed result on disk rather
        // than the downloaded data. No placeholder is set, only the error drawable.
        if (context != null && imageUrl != null && imageView != null) {
            Glide.with(context)
                    .asGif()
                    .load(imageUrl)
                    .centerCrop()
                    .apply(
                            RequestOptions
                                    .diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                                    .error(R.mipmap.common_square_image_no_exist)
                    )
                    .into(imageView);
        }
    }

    public static <T extends ImageView> void loadCenterCropImageGif(Context context, int imageUrl, T imageView) {
        // An int resource id cannot be null, so only context and imageView are checked.
        if (context != null && imageView != null) {
            Glide.with(context)
                    .asGif()
                    .load(imageUrl)
                    .centerCrop()
                    .apply(
                            RequestOptions
                                    .diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                                    .error(R.mipmap.common_square_image_no_exist)
                    )
                    .into(imageView);
        }
    }

    public static <T extends ImageView> void loadCenterCropRoundImageGif(Context context, String imageUrl, T imageView, int dp) {
        if (context != null && imageUrl != null && imageView != null) {
            if (CommonUtils.androidQ() && imageUrl != null && !imageUrl.startsWith("http")) {
                Glide.with(context)
                        .asGif()
                        .load(CommonUtils.getImageContentUri(context, imageUrl))
                        .centerCrop()
                        .apply(
                                RequestOptions
                                        .diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                                        .transform(new GlideRoundTransform(context, dp))
                                        .error(R.mipmap.common_square_image_no_exist)
                        )
                        .into(imageView);
            } else {
                // Network addresses, and any path when the Android Q check is false, are loaded
                // from the string as given, with the same options.
                Glide.with(context)
                        .asGif()
                        .load(imageUrl)
                        .centerCrop()
                        .apply(
                                RequestOptions
                                        .diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                                        .transform(new GlideRoundTransform(context, dp))
                                        .error(R.mipmap.common_square_image_no_exist)
                        )
                        .into(imageView);
            }
        }
    }

    /**
     * Resource-id variant with no Uri branch, because a resource id needs no conversion.
     */
    public static <T extends ImageView> void loadCenterCropRoundImageGif(Context context, int gif, T imageView, int dp) {
        if (context != null && imageView != null) {

                Glide.with(context)
                        .asGif()
                        .load(gif)
                        .centerCrop()
                        .apply(
                                RequestOptions
                                        .diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                                        .transform(new GlideRoundTransform(context, dp))
                                        .error(R.mipmap.common_square_image_no_exist)
                        )
                        .into(imageView);

        }
    }

    /**
     * 通过手机加载用户头像
     *
     * @param context          Context对象
     * @param filePath         图片Url
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadUserIconByPhone(Context context, String filePath, T imageView) {
        // Same options as loadUserIcon. filePath reaches the builder unchanged, without the
        // Android Q Uri conversion that loadAlbum does.
        ImageLoader.with(context)
                .load(filePath)
                .circle()
                .error(R.mipmap.common_common_person_center)
                .placeholder(R.mipmap.common_common_person_center)
                .into(imageView);
    }

    /**
     * 加载矩形图片
     *
     * @param context          Context对象
     * @param url         图片Url
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadRectangle(Context context, String url, T imageView) {
        // No shape, loading drawable or error drawable is set.
        ImageLoader.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载圆角矩形图片
     *
     * @param context          Context对象
     * @param url         图片Url
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadRectangleRadio(Context context, String url, T imageView) {
        // roundedCorners(4), with the default-rectangle drawable for both loading and failure.
        ImageLoader.with(context)
                .load(url)
                .roundedCorners(4)
                .error(R.mipmap.common_default_rectangle_icon)
                .placeholder(R.mipmap.common_default_rectangle_icon)
                .into(imageView);
    }

    /**
     * 加载指定圆角的矩形图片
     *
     * @param context          Context对象
     * @param url         图片Url
     * @param imageView        图片加载控件
     * @param radiusDp         圆角大小
     */
    public static <T extends ImageView> void loadRectangleRadio(Context context, String url, T imageView,int radiusDp) {
        // Radius comes from the caller, and no loading or error drawable is set.
        ImageLoader.with(context)
                .load(url)
                .roundedCorners(radiusDp)
                .into(imageView);
    }
    /**
     * Same chain as loadRectangle, with no options.
     */
    public static <T extends ImageView> void loadGameIcon(Context context, String url, T imageView) {
        ImageLoader.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载方形图标 指定默认图片
     *
     * @param context      Context对象
     * @param url          图片Url
     * @param imageView    图片加载控件
     * @param defaultImage 错误及占位图片
     */
    public static <T extends ImageView> void loadSquareIcon(Context context, String url, T imageView, int defaultImage) {
        // defaultImage serves both as placeholder and on failure.
        ImageLoader.with(context)
                .load(url)
                .error(defaultImage)
                .placeholder(defaultImage)
                .into(imageView);
    }

    /***
     * 加载对应资源的动态图,context或控件为空则不进行实际加载操作
     */
    public static <T extends ImageView> void loadGif(Context context, int resId, T imageView) {
        // No placeholder or error drawable, so the view keeps its previous content until the GIF
        // decodes.
        if (context != null && imageView != null) {
            Glide.with(context)
                    .asGif()
                    .load(resId)
                    .into(imageView);
        }
    }
    /***
     * 加载对应url动态图,如果传递进去的参数为空则不进行实际加载操作
     */
    public static <T extends ImageView> void loadGif(Context context, String imageUrl, T imageView) {
        // Null context, URL or view skips the request. The square-icon pair covers loading and
        // failure.
        if (context != null && imageUrl != null && imageView != null) {
            Glide.with(context)
                    .asGif()
                    .load(imageUrl)
                    .error(R.mipmap.common_square_image_no_exist)
                    .placeholder(R.mipmap.common_square_icon)
                    .into(imageView);
        }
    }
    /***
     * 加载对应url图片，若为空则不加载
     */
    public static <T extends ImageView> void loadImageUnknownType(Context context, String imageUrl, T imageView) {
        // Without asGif or asBitmap, Glide picks the decoder from the data itself, so an animated
        // GIF plays and a still image shows normally. Null arguments skip the request.
        if (context != null && imageUrl != null && imageView != null) {
            Glide.with(context)
                    .load(imageUrl)
                    .error(R.mipmap.common_square_image_no_exist)
                    .placeholder(R.mipmap.common_square_icon)
                    .into(imageView);
        }
    }

    /**
     * 加载相册图片
     * imageUrl 是 android Q 外部公共存储区域 uri 类型
     *
     * @param context          Context对象
     * @param imageUrl         图片Uri
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadAlbumByAndroidQ(Context context, Uri imageUrl, T imageView) {
        // The Uri is loaded as passed, with roundedCorners(0) and the default-square drawable for
        // both states.
        ImageLoader.with(context)
                .load(imageUrl)
                .roundedCorners(0)
                .error(R.mipmap.common_default_square_icon)
                .placeholder(R.mipmap.common_default_square_icon)
                .into(imageView);
    }

    /**
     * 加载相册图片，android Q 上的本地路径转换为 uri 加载
     *
     * @param context          Context对象
     * @param imageUrl         图片Url
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadAlbum(Context context, String imageUrl, T imageView) {
        // A local path becomes a content Uri only when FileFileUtils.androidQ() is true. A null
        // imageUrl fails the check and is handed to the builder unchanged in the else branch.
        // context and imageView are not checked here.
        if (FileFileUtils.androidQ() && imageUrl != null && !imageUrl.startsWith("http")) {
            ImageLoader.with(context)
                    .load(FileFileUtils.getImageContentUri(context, imageUrl))
                    .roundedCorners(0)
                    .error(R.mipmap.common_default_square_icon)
                    .placeholder(R.mipmap.common_default_square_icon)
                    .into(imageView);
        } else {
            ImageLoader.with(context)
                    .load(imageUrl)
                    .roundedCorners(0)
                    .error(R.mipmap.common_default_square_icon)
                    .placeholder(R.mipmap.common_default_square_icon)
                    .into(imageView);
        }


    }

    /**
     * 加载特专栏方型图片
     *
     * @param context          Context对象
     * @param imageUrl         图片Url
     * @param imageView        图片加载控件
     */
    public static <T extends ImageView> void loadSpecialColumnSquareImage(Context context, String imageUrl, T imageView) {
        // roundedCorners(4), with the default-square drawable for loading and failure.
        ImageLoader.with(context)
                .load(imageUrl)
                .roundedCorners(4)
                .error(R.mipmap.common_default_square_icon)
                .placeholder(R.mipmap.common_default_square_icon)
                .into(imageView);
    }

    /**
     * Every other member is static, so instances carry no state.
     */
    public CommonImageLoader() {
    }

}
