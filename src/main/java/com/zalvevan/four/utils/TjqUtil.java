package com.zalvevan.four.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;

public class TjqUtil {

    /**
     * Appends item to the list stored under key. Synchronized because senders and the receiver
     * write from their own threads, and a read-modify-write must not lose an entry.
     */
    public static synchronized <T> void HistoryPathAdd(String key, T item) {
        List<T> list = Paper.book().read(key, new ArrayList<>());
        list.add(item);
        Paper.book().write(key, list);
    }

    /**
     * Writes text to a new .txt file in the app's files folder, named from name (':' is not
     * allowed in file names on shared storage, so it becomes '-'), and returns its path.
     */
    public static String createFile(Context context, String name, String text) {
        File file = new File(context.getFilesDir(), name.replace(':', '-') + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    /** Whether location is switched on (the local-only hotspot needs it). */
    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return LocationManagerCompat.isLocationEnabled(manager);
    }

    /** The intent to the location settings. */
    public static Intent openGPS(Context context) {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
