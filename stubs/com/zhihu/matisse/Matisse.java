// Stand-in for the Matisse picker (com.zhihu.matisse), not the real library.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.AlbumActivity;

import java.util.List;

/** Multi-pick of pictures on EasyPhotos' album screen, answered through onActivityResult. */
public class Matisse {
    private final Activity activity;
    private int max = 1;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse maxSelectable(int max) {
        this.max = max;
        return this;
    }

    /**
     * Starts the AlbumActivity imported here with a count extra, while the real Matisse's
     * forResult opens its own MatisseActivity.
     */
    public void forResult(int requestCode) {
        AlbumActivity.callback = null;
        AlbumActivity.engine = (context, uri, imageView) -> Glide.with(context).load(uri).into(imageView);
        activity.startActivityForResult(new Intent(activity, AlbumActivity.class)
                .putExtra(AlbumActivity.EXTRA_COUNT, max), requestCode);
    }

    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(AlbumActivity.EXTRA_URIS);
    }
}
