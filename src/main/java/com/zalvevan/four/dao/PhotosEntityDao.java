/*
 * Room queries for PhotosEntity: read all rows of one type in ascending id order, or insert one
 * row.
 */
package com.zalvevan.four.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.zalvevan.four.entitys.PhotosEntity;

import java.util.List;

@Dao
public interface PhotosEntityDao {
    @Query("SELECT * FROM PhotosEntity WHERE type = :type ORDER BY id")
    List<PhotosEntity> queryByType(String type);

    @Insert
    void insert(PhotosEntity entity);
}
