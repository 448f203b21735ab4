// Stand-in for ImageWatcher's helper (com.github.ielse.imagewatcher), not the real library.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** The app only creates the helper and shows nothing through it, so it keeps nothing. */
public class ImageWatcherHelper {

    /** Draws one picture of the full-screen viewer. */
    public interface Loader {
        void load(Context context, Uri uri, ImageView imageView);
    }

    public static ImageWatcherHelper with(Activity activity, Loader loader) {
        return new ImageWatcherHelper();
    }
}
