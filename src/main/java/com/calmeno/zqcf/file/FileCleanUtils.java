/*
 * Clears Glide's caches and empties folders on disk.
 */
package com.calmeno.zqcf.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 清理缓存
 */
public class FileCleanUtils {

    //清理 Glide 的磁盘缓存（当前线程，需在子线程调用）和内存缓存（主线程）
    public static void cleanGlideSize(Context context) {
        if (context == null) {
            return;
        }
        Glide glide = Glide.get(context);
        // clearDiskCache blocks while it deletes files, and Glide throws if it is called on the
        // main thread.
        glide.clearDiskCache();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
        } else {
            // clearMemory has to run on the main thread, so when called from a worker thread it is
            // posted there and runs later.
            new Handler(Looper.getMainLooper()).post(glide::clearMemory);
        }
    }

    //删除文件夹里的所有文件，文件夹本身保留
    public static void deleteFolderFile(File folder) {
        if (folder == null || !folder.exists()) {
            return;
        }
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Sub-folders are emptied first because File.delete fails on a folder that isn't
                // empty; failed deletes are ignored.
                deleteFolderFile(file);
            }
            file.delete();
        }
    }
}
