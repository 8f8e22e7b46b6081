/*
 * Collects static helpers for an Android app. They check Android versions and all-files storage
 * access, turn a file path into a media content Uri, and render views, a NestedScrollView or every
 * item of a RecyclerView adapter into bitmaps that can be stacked vertically. They also colour or
 * make clickable @user ranges and web URLs in text, open links in an external browser, and
 * classify the screen as large from its pixel size. The bitmap helpers feed each other:
 * bitmapByView and bitmapByRecyclerView produce pieces that mergeBitmapTopBottomByBitmap stacks
 * and then recycles. The atUserListSpannable overloads all funnel into one base method, and
 * resolveUrlLogic sends link clicks to sendBrowser.
 */
package com.calmeno.zqcf.common.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.LruCache;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.zqcf.common.R;
import com.calmeno.zqcf.common.span.CommonAtUserSpan;
import com.calmeno.zqcf.common.span.CommonLinkSpan;
import com.calmeno.zqcf.javabean.post.AtUserBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;

public class CommonUtils {

    /**
     * Fixed set of keys, filled once in the static block, that isArrayByKey checks against; only
     * the keys are ever read.
     */
    private static Map<String, String> mapArray = new HashMap<>();

    static {
        mapArray.put("file_list", "file_list");
        mapArray.put("excludeIds", "excludeIds");
    }

    /**
     * Returns true when the value's string form is exactly "[]", or is bracketed and parses as a
     * JSON array; a parse failure is logged and gives false, as does null.
     */
    @Deprecated
    public static boolean isArray(String keyStr, Object objectValue) {
        if (objectValue != null) {
            String item = String.valueOf(objectValue);
            if ("[]".equals(item)) {
                return true;
            }
            // Only bracketed strings reach the JSON parser: "[1,2]" parses and returns true, while
            // "[a" fails the endsWith test at once.
            if (item.startsWith("[") && item.endsWith("]")) {
                try {
                    new JSONArray(item);
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 定向数组检测
     */
    public static boolean isArrayByKey(Object target) {
        // Looks the object up by key equality in mapArray, so only "file_list" or "excludeIds"
        // give true; null and any other value give false.
        return target != null && mapArray.containsKey(target);
    }

    /////////////////////////
    //程序退出
    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /////////////////////////
    //版本检测
    public static boolean android6() {
        // Each androidN check is true on that Android release and on every later one, comparing
        // the running SDK level with that release's version code.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean android7() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean android8() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean android9() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean android10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean android11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Below Android 11 there is no separate all-files grant, so this returns true; from Android 11
     * on it reflects whether the user has granted this app all-files access.
     */
    public static boolean android11AllFilePermission() {
        if (android11()) {
            return Environment.isExternalStorageManager();
        }
        return true;
    }

    /**
     * Opens the all-files access settings screen for this app, with the result reported back to
     * the Activity under requestCode; a null or non-Activity context does nothing. If the
     * app-specific intent throws, for example because no activity handles it, the general
     * all-files access screen is opened instead.
     */
    public void requestAndroid11FilePermission(Context context, int requestCode){
        if (context==null || !(context instanceof Activity)){
            return;
        }
        Activity activity=(Activity)context;
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.addCategory("android.intent.category.DEFAULT");
            // The "package:" Uri, e.g. "package:com.example.app", narrows the settings screen to
            // this one app.
            intent.setData(Uri.parse(String.format("package:%s", activity.getPackageName())));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static boolean android12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean android12L() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2;
    }

    public static boolean android13() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean android14() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }
    public static boolean android15() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    //过时=>有两个android11()
    @Deprecated
    public static boolean androidQ() {
        // Returns true on Android 11 and later without asking about storage mode. On Android 10
        // (SDK above P) it depends on isExternalStorageLegacy, so an app running with legacy
        // external storage gets false.
        if (androidR()) {
            return true;
        }
        return android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P && !Environment.isExternalStorageLegacy();
    }

    @Deprecated
    public static boolean androidR() {
        // Strictly greater than Q, so this gives the same answer as android11(); androidS likewise
        // matches android12().
        return Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q;
    }

    @Deprecated
    public static boolean androidS() {
        return Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R;
    }

    @Deprecated
    public static boolean androidRByAllFile() {
        // Needs both Android 11 or later and the all-files grant, unlike
        // android11AllFilePermission, which returns true on older releases.
        return androidR() && Environment.isExternalStorageManager();
    }

    /**
     * 根据真实地址转换为uri
     */
    public static Uri getImageContentUri(Context context, String path) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path},
                null
        );
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            uri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (new File(path).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /////////////////////////
    //状态栏
    public static int getStatusBarHeight(Context context) {
        // Reads the platform dimen resource "status_bar_height" by name; returns 0 if the resource
        // is missing or the lookup throws.
        int statusBarHeight = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /////////////////////////
    //上下文处理
    public static Context getFixedContext(Context context) {
        // Below Android 6 the context is wrapped in a ContextThemeWrapper carrying its own theme;
        // from Android 6 on the same context is returned unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new ContextThemeWrapper(context, context.getTheme());
        }
        return context;
    }

    /////////////////////////
    //截图 => 分享
    public static Bitmap loadBitmapFromViewByCanvas(View view) {
        // Returns null for a view that has not been laid out yet (zero width or height). RGB_565
        // has no alpha channel, so any area the view leaves unpainted shows the white fill.
        int width = view.getWidth();
        int height = view.getHeight();
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            //透明底填充白色
            canvas.drawColor(Color.WHITE);
            // Laying the view out at (0,0) with its own size puts its content at the bitmap
            // origin; it also moves the view to the top-left of its parent until the next layout
            // pass.
            view.layout(0, 0, width, height);
            view.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Takes a snapshot of each view with bitmapByView and stacks the first above the second; the
     * merge recycles both snapshots.
     */
    public static Bitmap mergeBitmapTopBottom(View views1, View views2) {
        Bitmap bitmap1 = bitmapByView(views1);
        Bitmap bitmap2 = bitmapByView(views2);
        return mergeBitmapTopBottomByBitmap(bitmap1, bitmap2);
    }

    /**
     * Captures the whole scroll content, not only the visible part, because height1 sums every
     * child's height: one 3000px child in a 1200px-high scroll view gives a 3000px top image.
     * Before drawing, each child's background is set to the app's page colour, and this change
     * stays on those views. The result is width1 wide, so a wider second view is cut off at
     * width1.
     */
    public static Bitmap mergeBitmapTopBottomByScrollView(NestedScrollView scrollView, View views2) {
        int width1 = scrollView.getWidth();
        int width2 = views2.getWidth();
        int height2 = views2.getHeight();
        //合成高度
        int height1 = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height1 = height1 + scrollView.getChildAt(i).getHeight();
            //设置背景色
            scrollView.getChildAt(i).setBackgroundColor(ContextCompat.getColor(scrollView.getContext(), R.color.common_color_bg_f1f3f5_color));
        }
        Bitmap topBitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.RGB_565);
        Canvas topCanvas = new Canvas(topBitmap);
        //透明底填充白色
        topCanvas.drawColor(Color.WHITE);
        // Laying the scroll view out at the full content height lets draw() render every child
        // instead of only the viewport.
        scrollView.layout(0, 0, width1, height1);
        scrollView.draw(topCanvas);
        Bitmap bottomBitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.RGB_565);
        Canvas bottomCanvas = new Canvas(bottomBitmap);
        //透明底填充白色
        bottomCanvas.drawColor(Color.WHITE);
        views2.layout(0, 0, width2, height2);
        views2.draw(bottomCanvas);
        int height = height1 + height2;
        Bitmap resultBitmap = Bitmap.createBitmap(width1, height, Bitmap.Config.RGB_565);
        Canvas resultCanvas = new Canvas(resultBitmap);
        Rect rect1 = new Rect(0, 0, width1, height1);
        Rect rect2 = new Rect(0, 0, width2, height2);
        // rect3 puts the bottom bitmap directly below the top one, starting at y = height1; source
        // and destination sizes match, so nothing is scaled.
        Rect rect3 = new Rect(0, height1, width2, height);
        resultCanvas.drawBitmap(topBitmap, rect1, rect1, null);
        resultCanvas.drawBitmap(bottomBitmap, rect2, rect3, null);
        // The intermediate bitmaps are recycled once copied, so only resultBitmap remains usable.
        topBitmap.recycle();
        bottomBitmap.recycle();
        return resultBitmap;
    }

    /**
     * Renders every adapter item offscreen with bitmapByRecyclerView and stacks the given view
     * below it; the result is null when the list yields no image.
     */
    public static Bitmap mergeBitmapTopBottomByRecyclerView(RecyclerView recyclerView, View views2) {
        Bitmap bitmap1 = bitmapByRecyclerView(recyclerView);
        Bitmap bitmap2 = bitmapByView(views2);
        return mergeBitmapTopBottomByBitmap(bitmap1, bitmap2);
    }

    /**
     * For each adapter position, builds a new ViewHolder, binds it, measures and lays it out, and
     * draws it into its own ARGB_8888 bitmap. It then sums the item heights into one tall RGB_565
     * bitmap. That bitmap is filled with the RecyclerView's background only when the background is
     * a plain ColorDrawable, and the items are drawn into it top to bottom. Returns null when
     * there is no adapter or the summed height is 0. Holders are created and bound directly rather
     * than taken from the RecyclerView's pool.
     */
    public static Bitmap bitmapByRecyclerView(RecyclerView recyclerView) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            final int size = adapter.getItemCount();
            int height = 0;
            final Paint paint = new Paint();
            int itemHeightHeight = 0;

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;

            final LruCache<Integer, Bitmap> bitmapCache = new LruCache<Integer, Bitmap>(cacheSize);

            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // The width is forced to the RecyclerView's width and the height is left
                // UNSPECIFIED, so each item takes its natural height; a wrap_content row of 180px
                // measures 180.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec
                        .EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                Bitmap drawingCache = Bitmap.createBitmap(holder.itemView.getWidth(), holder.itemView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(drawingCache);
                holder.itemView.draw(canvas);
                if (drawingCache != null) {
                    bitmapCache.put(i, drawingCache);

                }
                itemHeightHeight += holder.itemView.getMeasuredHeight();
            }

            if (itemHeightHeight <= 0) {
                return null;
            }
            // The big bitmap uses the RecyclerView's measured width, while the items were measured
            // with getWidth; the two agree once the list has been laid out.
            bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), itemHeightHeight, Bitmap.Config.RGB_565);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = recyclerView.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmapCache.get(i);
                if (bitmap != null) {
                    // height is the running y offset: items 120px and 80px tall land at y=0 and
                    // y=120. Each item bitmap is recycled as soon as it has been copied in.
                    bigCanvas.drawBitmap(bitmap, 0f, height, paint);
                    height += bitmap.getHeight();
                    bitmap.recycle();
                }
            }
        }
        return bigBitmap;
    }

    /**
     * Draws the view at its current size onto a white RGB_565 bitmap. Unlike
     * loadBitmapFromViewByCanvas there is no size check, so the view must already be laid out with
     * non-zero width and height, which createBitmap requires.
     */
    public static Bitmap bitmapByView(View views1) {
        int width1 = views1.getWidth();
        int height1 = views1.getHeight();
        Bitmap bitmap1 = Bitmap.createBitmap(width1, height1, Bitmap.Config.RGB_565);
        Canvas canvas1 = new Canvas(bitmap1);
        //透明底填充白色
        canvas1.drawColor(Color.WHITE);
        views1.layout(0, 0, width1, height1);
        views1.draw(canvas1);
        return bitmap1;
    }

    /**
     * Returns null if either bitmap is null. Otherwise it stacks bitmap1 above bitmap2 in a new
     * bitmap as wide as bitmap1 and as tall as both: 1080x2000 over 1080x300 gives 1080x2300. Both
     * inputs are recycled, so callers must not use them afterwards.
     */
    public static Bitmap mergeBitmapTopBottomByBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        if (bitmap1 == null || bitmap2 == null) {
            return null;
        }
        int width1 = bitmap1.getWidth();
        int height1 = bitmap1.getHeight();
        int width2 = bitmap2.getWidth();
        int height2 = bitmap2.getHeight();
        int height = height1 + height2;
        Bitmap resultBitmap = Bitmap.createBitmap(width1, height, Bitmap.Config.RGB_565);
        Canvas resultCanvas = new Canvas(resultBitmap);
        Rect rect1 = new Rect(0, 0, width1, height1);
        Rect rect2 = new Rect(0, 0, width2, height2);
        Rect rect3 = new Rect(0, height1, width2, height);
        resultCanvas.drawBitmap(bitmap1, rect1, rect1, null);
        resultCanvas.drawBitmap(bitmap2, rect2, rect3, null);
        bitmap1.recycle();
        bitmap2.recycle();
        return resultBitmap;
    }

    /////////////////////////
    //文本资源处理
    public static Spannable atUserListSpannable(Context context, String contentStr, List<AtUserBean> atUserBeanList) {
        // The overloads all funnel into the base method: textColor 0 selects the default mention
        // colour, addStart 0 leaves the offsets unshifted, and a null listener means colour only.
        return atUserListSpannable(context, contentStr, atUserBeanList, null);
    }

    public static Spannable atUserListSpannable(Context context, String contentStr, List<AtUserBean> atUserBeanList, CommonAtUserSpan.CommonAtUserListener atUserListener) {
        return atUserListSpannable(context, 0, 0, contentStr, atUserBeanList, atUserListener);
    }

    //只做颜色处理
    public static Spannable atUserListSpannable(Context context, int addStart, String contentStr, List<AtUserBean> atUserBeanList) {
        // A null string gives an empty Spannable rather than null, whereas the Spannable overloads
        // pass a null Spannable straight through.
        if (contentStr != null) {
            return atUserListSpannable(context, 0, addStart, contentStr, atUserBeanList, null);
        }
        return new SpannableString("");
    }

    //带用户点击监听
    public static Spannable atUserListSpannable(Context context, int textColor, int addStart, String contentStr, List<AtUserBean> atUserBeanList, CommonAtUserSpan.CommonAtUserListener atUserListener) {
        if (contentStr != null) {
            Spannable spannable = new SpannableString(contentStr);
            return atUserListSpannable(context, textColor, addStart, spannable, atUserBeanList, atUserListener);
        }
        return new SpannableString("");
    }

    //只做颜色处理
    public static Spannable atUserListSpannable(Context context, int addStart, Spannable spannable, List<AtUserBean> atUserBeanList) {
        return atUserListSpannable(context, 0, addStart, spannable, atUserBeanList, null);
    }

    //基础逻辑，基础使用
    public static Spannable atUserListSpannable(Context context, int textColor, int addStart, Spannable spannable, List<AtUserBean> atUserBeanList, CommonAtUserSpan.CommonAtUserListener atUserListener) {
        // Shifts each mention's start and end by addStart, so offsets stored for a body can still
        // be used when the text has a prefix: start 0 and end 5 with addStart 3 cover characters 3
        // to 8. Null items, and ranges outside 0..length or with start after end, are skipped. The
        // given Spannable is changed in place and returned; a null or empty list leaves it
        // untouched.
        if (spannable != null && atUserBeanList != null && atUserBeanList.size() > 0) {
            int lastStart;
            int lastEnd;
            final int stringLength = spannable.length();
            for (AtUserBean item : atUserBeanList) {
                if (item != null) {
                    lastStart = item.getStart() + addStart;
                    lastEnd = item.getEnd() + addStart;
                    if (lastStart >= 0 && lastStart <= lastEnd && lastEnd <= stringLength) {
                        //未指定颜色时使用默认颜色
                        if (textColor == 0) {
                            // textColor is a colour resource id resolved through
                            // ContextCompat.getColor, not an ARGB value, so 0 means unset. Once it
                            // has been replaced with the default resource, the replacement stays
                            // for the rest of the loop.
                            textColor = R.color.common_color_text_4a74ff_color;
                        }
                        //点击事件
                        if (atUserListener != null && item.getId() != 0) {
                            // A mention is clickable only when a listener is given and the user id
                            // is non-zero; otherwise it is only coloured. With
                            // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the mention's start joins
                            // the span, while text inserted right after it does not.
                            spannable.setSpan(new CommonAtUserSpan(item, ContextCompat.getColor(context, textColor), atUserListener), lastStart, lastEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, textColor)), lastStart, lastEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
        return spannable;
    }

    /**
     * Wraps each Patterns.WEB_URL match in a CommonLinkSpan coloured from the urlColor resource;
     * clicking one opens the matched text through sendBrowser. A null context or null or empty
     * text returns an empty Spannable.
     */
    public static Spannable resolveUrlLogic(Context context, String contentStr, int urlColor) {
        if (context != null && contentStr != null && contentStr.length() > 0) {
            Matcher matcher = Patterns.WEB_URL.matcher(contentStr);
            Spannable spannable = new SpannableString(contentStr);
            final int allLength = spannable.length();
            int matchStart;
            int matchEnd;
            while (matcher.find()) {
                matchStart = matcher.start();
                matchEnd = matcher.end();
                if (matchStart >= 0 && matchStart < matchEnd && matchEnd <= allLength) {
                    CharSequence charSequence = spannable.subSequence(matchStart, matchEnd);
                    spannable.setSpan(new CommonLinkSpan(ContextCompat.getColor(context, urlColor), charSequence, new CommonLinkSpan.CommonLinkSpanListener() {
                        @Override
                        public void onClickLinkUrl(CharSequence linkUrl) {
                            if (context != null && linkUrl != null) {
                                String spanUrl = linkUrl.toString();
                                if (!spanUrl.startsWith("http")) {
                                    spanUrl = "https://" + spanUrl;
                                }
                                CommonUtils.sendBrowser(context, spanUrl);
                            }
                        }
                    }), matchStart, matchEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            return spannable;
        }
        return new SpannableString("");
    }

    /////////////////////////
    //联网、浏览器处理
    //使用系统浏览器打开链接
    public static void sendBrowser(Context context, String url) {
        if (context != null) {
            try {
                // Starts the intent only when some activity can handle it, so nothing happens on a
                // device with no browser; exceptions from parsing or starting are logged and
                // swallowed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 手机中是否设置有：选择某应用启动链接
     */
    public static boolean hasPreferredApplication(Context context, Intent intent) {
        // Asks which activity would handle the intent by default. If it belongs to the "android"
        // package, which is the system's chooser, no preferred app is set and the result is false.
        // Any failure, including no activity resolving at all, leaves the default true.
        boolean hasPreferred = true;
        try {
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            hasPreferred = !"android".equals(resolveInfo.activityInfo.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasPreferred;
    }

    /////////////////////////
    //大屏幕
    /**
     * 屏幕判断是否为大屏幕
     */
    public static boolean isLargeScreen(Context context) {
        // Checks the short side of the screen: height in landscape, width in portrait. It must
        // exceed 1600px, so a 2560x1600 landscape screen gives false. Returns false when a
        // dimension is unavailable (-1) or an error occurs.
        boolean sizeLarge = false;
        try {
            int width = getScreenWidth(context);
            int height = getScreenHeight(context);
            if (width != -1 && height != -1) {
                if (CommonUtils.isScreenOrientationLand(context)) {
                    sizeLarge = height > 1600;
                } else {
                    sizeLarge = width > 1600;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sizeLarge;
    }

    /**
     * In landscape the values are swapped, so width is always the portrait-orientation width. The
     * result is true when that width lies strictly between 920 and 1700px: 1080 gives true, 1800
     * gives false. Unlike isLargeScreen, it defaults to true when dimensions are unavailable or an
     * error occurs.
     */
    public static boolean autoSizeBaseOnWidth(Context context) {
        boolean sizeLarge = true;
        try {
            float width = getScreenWidth(context);
            float height = getScreenHeight(context);
            if (width != -1 && height != -1) {
                if (CommonUtils.isScreenOrientationLand(context)) {
                    float temp = width;
                    width = height;
                    height = temp;
                }
                sizeLarge = 920f < width && width < 1700f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sizeLarge;
    }

    //横屏竖屏判断
    public static boolean isScreenOrientationLand(Context context) {
        if (context != null) {
            // Any orientation other than portrait, including undefined, counts as landscape; a
            // null context counts as portrait.
            if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the pixel width of the current window's bounds on Android 11 and later, or of the
     * real display including system bars below that; gives -1 for a null context or a missing
     * window manager.
     */
    public static int getScreenWidth(Context context) {
        if (context != null) {
            WindowManager appWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (appWindowManager != null) {
                Point screenPoint = new Point();
                //android11（api 30）
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return appWindowManager.getCurrentWindowMetrics().getBounds().width();
                } else {
                    appWindowManager.getDefaultDisplay().getRealSize(screenPoint);
                    return screenPoint.x;
                }
            }
        }
        return -1;
    }

    /**
     * Height counterpart of getScreenWidth, with the same -1 fallback.
     */
    public static int getScreenHeight(Context context) {
        if (context != null) {
            WindowManager appWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (appWindowManager != null) {
                Point screenPoint = new Point();
                //android11（api 30）
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return appWindowManager.getCurrentWindowMetrics().getBounds().height();
                } else {
                    appWindowManager.getDefaultDisplay().getRealSize(screenPoint);
                    return screenPoint.y;
                }
            }
        }
        return -1;
    }

    public static boolean isSizeScreen(Context context) {
        // Unlike isLargeScreen it ignores orientation, so a phone in landscape that is 2400px wide
        // also counts.
        return getScreenWidth(context) > 1600;
    }
}
