/*
 * Lets the user pick one picture once storage permission is granted, cuts its centred square into
 * a 3 x 3 grid of tiles, shows them, and writes them as PNG files to a new Pictures folder. The
 * tiles field links the two buttons: showTiles fills it, and saveTiles works only once it is set.
 * Picking another picture replaces the tiles, so a save always writes the latest cut.
 */
package com.zalvevan.four.ui.mime.grid;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.ActivityNineGridBinding;
import com.zalvevan.four.utils.VTBStringUtils;
import com.zalvevan.four.utils.utils.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Cuts the centred square of one picked picture into nine tiles, shown 3 x 3, and saves them.
 */
public class NineGridActivity extends BaseActivity<ActivityNineGridBinding, BasePresenter> {

    /**
     * Null until a picture decodes; saveTiles checks it so that saving before a pick is refused.
     */
    private List<Bitmap> tiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_nine_grid);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {
        binding.btnPick.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.btn_pick:
                pickPicture();
                break;
            case R.id.btn_save:
                saveTiles();
                break;
        }
    }

    private void pickPicture() {
        // The album opens only if every requested storage permission is granted; a refusal does
        // nothing further here.
        PermissionUtils.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true,
                VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.OnPermissionResult() {
                    @Override
                    public void onResult(boolean isAllGranted) {
                        if (isAllGranted) {
                            // setCount(1) limits the album to one picture, so only the first
                            // result is ever used.
                            EasyPhotos.createAlbum(NineGridActivity.this, false, true, new GlideEngine())
                                    .setCount(1)
                                    .setFileProviderAuthority("com.cjhcyihj.dnjcj.fileprovider")
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginalImg) {
                                            // A null or empty result leaves the current tiles
                                            // untouched.
                                            if (resultPhotos != null && resultPhotos.size() > 0) {
                                                showTiles(resultPhotos.get(0).path);
                                            }
                                        }
                                    });
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void showTiles(String path) {
        // decodeFile gives null for files it cannot read as images; the toast reports this and the
        // existing tiles stay.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            showToast("图片读取失败");
            return;
        }
        // The field is replaced before the grid is filled, so the tiles shown and the tiles saved
        // are the same set.
        tiles = cut(bitmap);
        // The grid's nine children are the tiles in reading order.
        for (int i = 0; i < 9; i++) {
            ((ImageView) binding.glGrid.getChildAt(i)).setImageBitmap(tiles.get(i));
        }
    }

    /**
     * The centred square of the picture as nine equal tiles, row by row from the top left.
     */
    public static List<Bitmap> cut(Bitmap bitmap) {
        // The square's side is the shorter edge and the offsets centre it. For 1200 x 900 this
        // gives side 900, left 150, top 0 and tile 300, so tile 5 (row 1, col 2) starts at x 750,
        // y 300.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        // Integer division drops the remainder: a 1000-pixel side gives 333-pixel tiles, leaving
        // the last pixel column and row unused.
        int tile = side / 3;
        List<Bitmap> list = new ArrayList<>();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                list.add(Bitmap.createBitmap(bitmap, left + col * tile, top + row * tile, tile, tile));
            }
        }
        return list;
    }

    private void saveTiles() {
        // Saving before a successful pick only shows a prompt.
        if (tiles == null) {
            showToast("请先选择图片");
            return;
        }
        // Each save gets a fresh folder named with the current time, so earlier saves are not
        // overwritten.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "NineGrid_" + System.currentTimeMillis());
        dir.mkdirs();
        try {
            for (int i = 0; i < tiles.size(); i++) {
                // Files are numbered 1 to 9 in the same reading order that cut returns.
                File file = new File(dir, (i + 1) + ".png");
                // try-with-resources closes each stream before the file's path is passed to
                // updateGallery.
                try (OutputStream out = new FileOutputStream(file)) {
                    tiles.get(i).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                VTBStringUtils.updateGallery(mContext, file.getAbsolutePath());
            }
            showToast("已保存到相册");
        } catch (IOException e) {
            showToast("保存失败");
        }
    }
}
