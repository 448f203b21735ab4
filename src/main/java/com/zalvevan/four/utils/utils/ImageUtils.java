/*
 * Wraps a filesystem path in a file-scheme uri.
 */
package com.zalvevan.four.utils.utils;

import android.net.Uri;

import java.io.File;

public class ImageUtils {

    public static Uri getUriFromPath(String path) {
        return Uri.fromFile(new File(path));
    }
}
