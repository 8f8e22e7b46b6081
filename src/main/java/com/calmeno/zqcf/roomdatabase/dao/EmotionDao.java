/*
 * Room DAO for the emotion_cache table: clear it, insert or replace a row by id, and read the
 * content of one id. deleteAndInsert joins the clear and the insert so readers never see the table
 * empty between them.
 */
package com.calmeno.zqcf.roomdatabase.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.calmeno.zqcf.roomdatabase.entity.EmotionEntity;

@Dao
public abstract class EmotionDao {

    @Query("DELETE FROM emotion_cache")
    public abstract void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(EmotionEntity entity);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT content FROM emotion_cache WHERE id = :id")
    public abstract String queryContent(int id);

    //清空后写入，在同一个事务中
    @Transaction
    public void deleteAndInsert(EmotionEntity entity) {
        // Room runs both calls in one transaction, so a failed insert rolls back the delete too.
        deleteAll();
        insert(entity);
    }
}
