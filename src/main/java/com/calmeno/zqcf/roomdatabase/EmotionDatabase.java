/*
 * Keeps one Room database for the emotion cache per process. It is built lazily on the first
 * getInstance call and reached only through the DAO it returns.
 */
package com.calmeno.zqcf.roomdatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.calmeno.zqcf.roomdatabase.dao.EmotionDao;
import com.calmeno.zqcf.roomdatabase.entity.EmotionEntity;

@Database(entities = {EmotionEntity.class}, version = 1, exportSchema = false)
public abstract class EmotionDatabase extends RoomDatabase {
    private static final String DB_NAME = "zqcf_emotion.db";
    private static volatile EmotionDatabase mInstance;

    public abstract EmotionDao emotionDao();

    public static EmotionDatabase getInstance(Context context) {
        if (mInstance == null) {
            synchronized (EmotionDatabase.class) {
                if (mInstance == null) {
                    // Building from the application context keeps the singleton from holding an
                    // Activity. The second null check inside the lock stops two threads that both
                    // passed the first check from building two databases.
                    mInstance = Room.databaseBuilder(context.getApplicationContext(), EmotionDatabase.class, DB_NAME).build();
                }
            }
        }
        return mInstance;
    }
}
