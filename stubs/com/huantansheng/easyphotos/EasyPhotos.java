// Stand-in for the EasyPhotos picker (com.huantansheng.easyphotos), not the real library.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /**
     * showCamera and useWidth are ignored here; the real EasyPhotos album adds a camera entry when
     * showCamera is true.
     */
    public static Builder createAlbum(Activity activity, boolean showCamera, boolean useWidth, ImageEngine engine) {
        return new Builder(activity, engine);
    }

    public static class Builder {
        private final Activity activity;
        private final ImageEngine engine;
        private int count = 1;
        private boolean video;

        Builder(Activity activity, ImageEngine engine) {
            this.activity = activity;
            this.engine = engine;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        /** This picker has no camera, so it shares no file and needs no authority. */
        public Builder setFileProviderAuthority(String authority) {
            return this;
        }

        /** Lists videos instead of pictures. */
        public Builder onlyVideo() {
            video = true;
            return this;
        }

        public void start(SelectCallback callback) {
            AlbumActivity.callback = callback;
            AlbumActivity.engine = engine;
            activity.startActivity(new Intent(activity, AlbumActivity.class)
                    .putExtra(AlbumActivity.EXTRA_COUNT, count)
                    .putExtra(AlbumActivity.EXTRA_VIDEO, video));
        }
    }
}
