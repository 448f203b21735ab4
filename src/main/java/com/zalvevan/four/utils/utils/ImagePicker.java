package com.zalvevan.four.utils.utils;

import android.app.Activity;

import com.zhihu.matisse.Matisse;

public class ImagePicker {

    /**
     * Opens the picker for up to max pictures; the chosen uris come back to the activity's
     * onActivityResult with request code 23. capture (a camera entry) is not offered by this picker.
     */
    public static void getImagesPath(Activity activity, int max, boolean capture) {
        Matisse.from(activity).maxSelectable(max).forResult(23);
    }
}
