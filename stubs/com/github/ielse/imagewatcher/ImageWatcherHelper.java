// Stand-in for ImageWatcher's helper (com.github.ielse.imagewatcher), not the real library.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import java.util.List;

/** Shows one picture full screen, drawn by the loader; Back or a tap closes it (no zoom, no swipe). */
public class ImageWatcherHelper {
    private final Activity activity;
    private final Loader loader;

    /** Draws one picture of the full-screen viewer. */
    public interface Loader {
        void load(Context context, Uri uri, ImageView imageView);
    }

    private ImageWatcherHelper(Activity activity, Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** Shows the picture of urlList at the position that i has in imageGroupList. */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView full = new ImageView(activity);
        full.setBackgroundColor(Color.BLACK);
        full.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(full);
        loader.load(activity, urlList.get(imageGroupList.keyAt(imageGroupList.indexOfValue(i))), full);
        dialog.show();
    }
}
