// Stand-in for album (com.yanzhenjie.album.util.AlbumFileUtils.getFolderSize()): the size of the
// image caches the settings screen clears (Glide's disk cache and the album thumbnail folder), as
// text in megabytes, e.g. "0M" or "3.25M".
package com.yanzhenjie.album.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.app.album.data.ThumbnailBuilder;

import java.io.File;
import java.util.Locale;

public class AlbumFileUtils {

    public static String getFolderSize() {
        Context context = application();
        if (context == null) {
            return "0M";
        }
        long bytes = size(Glide.getPhotoCacheDir(context)) + size(new ThumbnailBuilder(context).mCacheDir);
        if (bytes == 0) {
            return "0M";
        }
        return String.format(Locale.US, "%.2fM", bytes / (1024f * 1024f));
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /** The method takes no context, so the running application is looked up. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
