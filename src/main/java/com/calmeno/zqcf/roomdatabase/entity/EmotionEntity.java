/*
 * Room entity for the emotion_cache table. Writes and reads both use the fixed id CACHE_ID, and
 * each write clears the table first, so it holds at most one row.
 */
package com.calmeno.zqcf.roomdatabase.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 服务器表情分组的缓存：只有一行，content 为 List<AllEmojiBean> 的 JSON
 */
@Entity(tableName = "emotion_cache")
public class EmotionEntity {
    /**
     * Primary key that EmotionRepository uses for the single cache row, on both write and read.
     */
    public static final int CACHE_ID = 1;

    @PrimaryKey
    private int id;

    @NonNull
    @ColumnInfo(name = "content")
    private String content;

    public EmotionEntity(int id, @NonNull String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getContent() {
        return content;
    }
}
