// Stand-in for EasyPhotos' album screen (com.huantansheng.easyphotos), not the real library.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Lists the phone's pictures (or videos) in a 3-column grid; a tap toggles a choice up to the
 * count, 确定 hands the choices on: to the callback, or (callback null, Matisse) as the result's
 * uri list.
 */
public class AlbumActivity extends Activity {
    public static final String EXTRA_COUNT = "count";
    static final String EXTRA_VIDEO = "video";
    public static final String EXTRA_URIS = "uris";
    // Handed over by the builder that starts this screen.
    public static SelectCallback callback;
    public static ImageEngine engine;

    private final ArrayList<Photo> photos = new ArrayList<>();
    private final ArrayList<Photo> chosen = new ArrayList<>();
    private int count;
    private TextView title;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        load(getIntent().getBooleanExtra(EXTRA_VIDEO, false)
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        title = new TextView(this);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> confirm());
        LinearLayout bar = new LinearLayout(this);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);

        int size = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(AlbumActivity.this);
                iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Photo p = photos.get(position);
                iv.setAlpha(chosen.contains(p) ? 0.4f : 1f);
                engine.loadPhoto(AlbumActivity.this, p.uri, iv);
                return iv;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(photos.get(position)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void load(Uri base) {
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA};
        // Runs the MediaStore query on the main thread inside onCreate, and the grid shows nothing
        // until every row has been read.
        try (Cursor c = getContentResolver().query(base, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                photos.add(new Photo(c.getString(1), ContentUris.withAppendedId(base, c.getLong(0)), c.getString(2)));
            }
        }
    }

    private void toggle(Photo p) {
        if (!chosen.remove(p) && chosen.size() < count) {
            chosen.add(p);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        title.setText("已选 " + chosen.size() + "/" + count);
    }

    private void confirm() {
        if (callback != null) {
            // isOriginal is always false here, whereas EasyPhotos reports whether the user ticked
            // its original-image option.
            callback.onResult(chosen, false);
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            for (Photo p : chosen) {
                uris.add(p.uri);
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_URIS, uris));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (callback != null) {
            callback.onCancel();
        }
        super.onBackPressed();
    }
}
