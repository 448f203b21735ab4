/*
 * Adapts Glide to ImageWatcher's loader interface, so each picture the viewer asks for is loaded
 * from its uri straight into the given view.
 */
package com.zalvevan.four.utils.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

/** ImageWatcher's picture loader on Glide. */
public class GlideSimpleLoader implements ImageWatcherHelper.Loader {

    @Override
    public void load(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
