/*
 * Keeps one Room database over the PhotosEntity table and gives out its DAO. The database is built
 * on the first call and reused on every later call.
 */
package com.zalvevan.four.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zalvevan.four.entitys.PhotosEntity;

@Database(entities = {PhotosEntity.class}, version = 1, exportSchema = false)
public abstract class MyDatabase extends RoomDatabase {
    private static MyDatabase instance;

    public abstract PhotosEntityDao photosEntityDao();

    /** One database for the app; PhotoShowActivity inserts on the main thread, so that is allowed. */
    public static synchronized MyDatabase getPhotoDatabase(Context context) {
        if (instance == null) {
            // The application context keeps the long-lived instance from holding on to whatever
            // activity or service called first.
            instance = Room.databaseBuilder(context.getApplicationContext(), MyDatabase.class, "photos.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
