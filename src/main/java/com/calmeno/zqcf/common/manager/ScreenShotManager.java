/*
 * Watches the MediaStore image tables on internal and external storage and reports new screenshots
 * to one listener. start records a start time and registers two content observers. On each change,
 * an observer checks for a listener and for permission, then handleContentChange reads the newest
 * image row, and handleMediaRowData filters it by time, path keywords, duplicates and file
 * existence before calling onAlbumChange. setApplication must come before start, or no observer is
 * registered. stop unregisters both observers and resets the time and path list, and destroy also
 * drops the context and listener.
 */
package com.calmeno.zqcf.common.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;

import com.calmeno.zqcf.permission.PermissionHelper;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class ScreenShotManager {

    private static volatile ScreenShotManager mManager;
    private Context mApplicationContext;
    /**
     * This flag starts as true and is passed to the listener as the second argument of
     * onAlbumChange.
     */
    private boolean isForegroundApp = true;
    /**
     * Holds milliseconds since the epoch from start, and 0 after stop; rows taken before it are
     * ignored.
     */
    private long mStartTime;
    private ScreenShotListener mListener;
    private MediaContentObserver mInternalObserver;
    private MediaContentObserver mExternalObserver;
    private String[] MEDIA_PROJECTIONS = new String[]{
            Media.DATA, Media.DATE_TAKEN,
            Media.WIDTH,
            Media.HEIGHT
    };
    /**
     * Each entry is matched as a substring of the lower-cased file path.
     */
    private String[] KEYWORDS = {
            "Screenshots",
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap",
            "snap",
            "截屏",
    };
    /**
     * Paths already reported, kept in insertion order and bounded by checkCallback.
     */
    private List<String> sHasCallbackPaths = new LinkedList<String>();

    private ScreenShotManager() {
    }

    public synchronized static ScreenShotManager getInstance() {
        if (mManager == null) {
            synchronized (ScreenShotManager.class) {
                if (mManager == null) {
                    mManager = new ScreenShotManager();
                }
            }
        }
        return mManager;
    }

    /**
     * Only the first context is kept, and later calls do nothing until destroy clears it.
     */
    public synchronized void setApplication(Context applicationContext) {
        if (mApplicationContext == null) {
            synchronized (ScreenShotManager.class) {
                if (mApplicationContext == null) {
                    mApplicationContext = applicationContext;
                }
            }
        }
    }

    public void setListener(ScreenShotListener listener) {
        this.mListener = listener;
    }

    public void setForeground(boolean isForeground) {
        setForeground(isForeground, false);
    }

    public void setForeground(boolean isForeground, boolean isIgnoreCheckTime) {
        this.isForegroundApp = isForeground;
    }

    public void destroy() {
        stop();
        mApplicationContext = null;
        mListener = null;
    }

    public void start() {
        // Clearing the list lets a path reported in an earlier session be reported again.
        sHasCallbackPaths.clear();
        mStartTime = System.currentTimeMillis();
        // Both observers also watch descendant URIs. new Handler() binds to the calling thread's
        // Looper, so start must run on a thread that has one.
        if (mApplicationContext != null) {
            // 内部存储器内容观察者
            mInternalObserver = new MediaContentObserver(new Handler());
            // 注册内容观察者
            mApplicationContext.getContentResolver().registerContentObserver(
                    Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
        }
        if (mApplicationContext != null) {
            // 外部存储器内容观察者
            mExternalObserver = new MediaContentObserver(new Handler());
            // 注册内容观察者
            mApplicationContext.getContentResolver().registerContentObserver(
                    Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
        }
    }

    /**
     * Calling stop when nothing is registered only resets the fields.
     */
    public void stop() {
        // 注销内容观察者
        if (mInternalObserver != null && mApplicationContext != null) {
            mApplicationContext.getContentResolver().unregisterContentObserver(
                    mInternalObserver);
        }
        mInternalObserver = null;
        // 注销内容观察者
        if (mExternalObserver != null && mApplicationContext != null) {
            mApplicationContext.getContentResolver().unregisterContentObserver(
                    mExternalObserver);
        }
        mExternalObserver = null;
        mStartTime = 0;
        sHasCallbackPaths.clear();
    }

    /**
     * 屏幕截图内容观察者类
     */
    private class MediaContentObserver extends ContentObserver {

        MediaContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Without a listener, changes are ignored. When PermissionHelper.hasPermissions with
            // argument 2 is false, the listener gets onHasPermissionsStorage(false) and no query
            // runs.
            if (mListener != null) {
                if (PermissionHelper.hasPermissions(mApplicationContext, 2)) {
                    handleContentChange(uri, ScreenShotManager.this.isForegroundApp);
                } else {
                    mListener.onHasPermissionsStorage(false);
                }
            }
        }
    }

    private void handleContentChange(Uri uri, boolean needCallback) {
        Cursor cursor = null;
        try {
            // On API 30 and above, the newest row is fetched through Bundle query arguments
            // (DATE_ADDED descending, limit 1, offset 0) and always from EXTERNAL_CONTENT_URI.
            // Older versions query the changed uri and append "limit 1" to the sort order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle queryArgs = new Bundle();
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION, null);
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, null);
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{Media.DATE_ADDED});
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, 0);
                cursor = mApplicationContext.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, MEDIA_PROJECTIONS, queryArgs, null);
            } else {
                cursor = mApplicationContext.getContentResolver().query(uri, MEDIA_PROJECTIONS, null, null, Media.DATE_ADDED + " desc limit 1");
            }
            if (cursor != null && cursor.moveToFirst()) {
                // 获取各列的索引
                int dataIndex = cursor.getColumnIndex(Media.DATA);
                int dateTakenIndex = cursor.getColumnIndex(Media.DATE_TAKEN);
                int widthIndex = cursor.getColumnIndex(Media.WIDTH);
                int heightIndex = cursor.getColumnIndex(Media.HEIGHT);
                // 获取行数据
                String data = cursor.getString(dataIndex);
                long dateTaken = cursor.getLong(dateTakenIndex);
                // The width and height column indexes, not their values, are passed on, and
                // handleMediaRowData does not use them.
                handleMediaRowData(data, dateTaken, widthIndex, heightIndex, needCallback);
            }
        } catch (Exception e) {
            // Any failure in the query or row reading is printed and dropped, and the finally
            // block still closes the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Runs the screenshot, duplicate and file-existence checks in that order; the duplicate check
     * also records the path. A path that passes all three goes to the listener.
     */
    private void handleMediaRowData(String data, long dateTaken, int width, int height, boolean needCallback) {
        if (checkScreenShot(data, dateTaken)) {
            boolean isCallback = checkCallback(data);
            if (isCallback) {
                return;
            }
            boolean isExist = fileExist(data);
            if (!isExist) {
                return;
            }
            mListener.onAlbumChange(data, needCallback);
        } else {
            return;
        }
    }

    /**
     * 判断指定的路径和时间戳是否符合截屏的规则
     */
    private boolean checkScreenShot(String data, long dateTaken) {
        // The units are guessed from digit counts. If mStartTime is 1000000000000 (13 digits, ms)
        // and dateTaken is 1000000005 (10 digits, s), dateTaken becomes 1000000005000.
        String start = mStartTime + "";
        String dateTakenStr = dateTaken + "";
        // 时间戳为秒时换算成毫秒
        if (start.length() > dateTakenStr.length()) {
            dateTaken = dateTaken * 1000;
        }
        if (dateTaken < mStartTime) {
            return false;
        }
        // Rows taken more than 10000 ms ago are rejected; for example, a row taken 12000 ms ago
        // returns false.
        long duration = System.currentTimeMillis() - dateTaken;
        if (duration > 10000) {
            return false;
        }
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        data = data.toLowerCase();
        for (String keyWork : KEYWORDS) {
            if (data.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指定的Path图片是否已经被回调过，避免同一张截图多次回调
     */
    private boolean checkCallback(String imagePath) {
        // A return of true means the path was already reported and must be skipped.
        if (sHasCallbackPaths.contains(imagePath)) {
            return true;
        }
        // 大于20的时候移除5个头部元素，避免列表数量过大而占用较多内存
        if (sHasCallbackPaths.size() >= 20) {
            for (int i = 0; i < 5; i++) {
                sHasCallbackPaths.remove(0);
            }
        }
        sHasCallbackPaths.add(imagePath);
        // 不存在需要回调
        return false;
    }

    /**
     * 判断指定的图片是否存在
     */
    public boolean fileExist(String imagePath) {
        // A null path counts as missing.
        if (imagePath != null) {
            File file = new File(imagePath);
            return file.exists();
        }
        return false;
    }

    /**
     * In the shown code, onHasPermissionsStorage is only ever called with false.
     */
    public interface ScreenShotListener {

        void onAlbumChange(String path, boolean isForeground);

        void onHasPermissionsStorage(boolean hasPermissions);

    }

}
