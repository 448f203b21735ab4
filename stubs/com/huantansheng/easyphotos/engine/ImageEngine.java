// Stand-in for EasyPhotos' ImageEngine (com.huantansheng.easyphotos), not the real library.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Draws one thumbnail of the picker. */
public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
