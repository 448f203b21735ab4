/*
 * Serves an in-memory list of picture files as MediaStore image rows in tests. install registers
 * it under the media store authority, add appends a file and returns a content uri whose id is its
 * one-based position, and query builds rows from whichever columns are asked for. Writes and
 * deletes change nothing.
 */
package com.zalvevan.four;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for the phone's media store (the host has none): the pictures added here, listed
 * under MediaStore.Images with their _id, _data and _display_name, in the order added.
 */
public class MediaStoreProvider extends ContentProvider {
    private final List<File> pictures = new ArrayList<>();

    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Adds a picture and returns its content uri, as the media store gives it. */
    public Uri add(File picture) {
        pictures.add(picture);
        // Ids are one-based positions: the third picture added gets id 3, which matches the row
        // index id - 1 that query reads.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictures.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Uris outside the image table get an empty cursor that still has the requested columns.
        if (!uri.getPath().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath())) {
            return cursor;
        }
        // Any uri other than the table itself is read as a single item whose trailing segment is
        // the id, and only that row is returned.
        boolean one = !uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        for (int id = 1; id <= pictures.size(); id++) {
            if (one && ContentUris.parseId(uri) != id) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.MediaColumns._ID: row[i] = id; break;
                    case MediaStore.MediaColumns.DATA: row[i] = pictures.get(id - 1).getPath(); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = pictures.get(id - 1).getName(); break;
                    // Any other requested column, such as a sort or date field, reads as 0 so
                    // callers still find it.
                    default: row[i] = 0;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
