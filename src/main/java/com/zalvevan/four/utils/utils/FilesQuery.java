/*
 * Lists media files from the shared MediaStore tables. Each public getter passes its table's uri
 * and a numeric type tag (0 pictures, 1 videos, 2 audio) to one query helper, which turns every
 * row into a FilesEntity of path, display name and that tag.
 */
package com.zalvevan.four.utils.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalvevan.four.entitys.FilesEntity;

import java.util.ArrayList;
import java.util.List;

/** The phone's pictures, videos and audio from MediaStore, newest first. */
public class FilesQuery {

    public static List<FilesEntity> getPhoto(Context context) {
        return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0);
    }

    public static List<FilesEntity> getVideo(Context context) {
        return query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1);
    }

    public static List<FilesEntity> getAudio(Context context) {
        return query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 2);
    }

    private static List<FilesEntity> query(Context context, Uri uri, int type) {
        List<FilesEntity> list = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
        // Rows arrive sorted by modification time, latest first, and try-with-resources closes the
        // cursor even if reading a row throws.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor leaves the list empty rather than failing.
            while (cursor != null && cursor.moveToNext()) {
                list.add(new FilesEntity(cursor.getString(0), cursor.getString(1), type));
            }
        }
        return list;
    }
}
