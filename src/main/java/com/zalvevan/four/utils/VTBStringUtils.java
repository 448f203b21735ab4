package com.zalvevan.four.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class VTBStringUtils {

    /** The text shown when permissions were refused. */
    public static String getPersmissionsPrompt(Context context) {
        return "权限被拒绝，部分功能无法使用，请到设置中打开权限";
    }

    /** Asks the media scanner to add the file, so the gallery shows it. */
    public static void updateGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
