package com.zalvevan.four.utils.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** A new file under Pictures/<packageName> for an edited picture. */
    public static File genEditFile(String packageName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), packageName);
        dir.mkdirs();
        return new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
    }
}
