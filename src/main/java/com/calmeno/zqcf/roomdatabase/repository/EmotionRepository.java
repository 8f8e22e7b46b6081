/*
 * Lets callers replace or read the cached JSON without running database work themselves. Both
 * operations go onto one shared single-thread daemon executor, so they run in the order they were
 * submitted. A query submitted after deleteAndInsert therefore sees the new content. Database
 * exceptions are printed and swallowed, so a failed read reports null to the callback, which is
 * posted to the main thread.
 */
package com.calmeno.zqcf.roomdatabase.repository;

import android.content.Context;

import com.calmeno.zqcf.poolexecutor.MainThreadImpl;
import com.calmeno.zqcf.roomdatabase.EmotionDatabase;
import com.calmeno.zqcf.roomdatabase.dao.EmotionDao;
import com.calmeno.zqcf.roomdatabase.entity.EmotionEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 服务器表情分组 JSON 的本地缓存（Room，一行）。读写在单独的线程上依次执行，查询结果回到主线程。
 */
public class EmotionRepository {
    /**
     * Static, so every repository instance shares one queue. The daemon flag stops this thread
     * from keeping the JVM alive.
     */
    private static final ExecutorService DB_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "zqcf_emotion_db");
        thread.setDaemon(true);
        return thread;
    });

    private final EmotionDao mEmotionDao;

    public EmotionRepository(Context context) {
        mEmotionDao = EmotionDatabase.getInstance(context).emotionDao();
    }

    //替换缓存内容
    public void deleteAndInsert(String json) {
        // A null json is dropped rather than queued, because the content column is non-null.
        if (json == null) {
            return;
        }
        DB_EXECUTOR.execute(() -> {
            try {
                mEmotionDao.deleteAndInsert(new EmotionEntity(EmotionEntity.CACHE_ID, json));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //读取缓存内容，没有时回调 null
    public void query(CallBack callBack) {
        DB_EXECUTOR.execute(() -> {
            String content = null;
            try {
                content = mEmotionDao.queryContent(EmotionEntity.CACHE_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into a final local because the lambda below cannot capture content, which is
            // reassigned.
            String result = content;
            // With a null callback the read still runs, but nothing is delivered.
            if (callBack != null) {
                MainThreadImpl.getMainThread().post(() -> callBack.emotionCallBack(result));
            }
        });
    }

    public interface CallBack {
        void emotionCallBack(String content);
    }
}
