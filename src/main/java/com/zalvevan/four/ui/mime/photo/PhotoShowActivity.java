/*
 * Shows the photos of the public or private album in a three-column grid, lets the user add
 * pictures from a gallery picker, and opens a full-screen viewer on tap. The album comes from the
 * "type" extra. onResume asks PhotoPresenterImpl to reload it, and showList replaces the grid.
 * Picked images come back through onActivityResult. There, insertImagesSync resolves each URI to a
 * file path off the main thread, stores a PhotosEntity through the DAO, and reloads the album
 * after every insert.
 */
package com.zalvevan.four.ui.mime.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.dao.MyDatabase;
import com.zalvevan.four.dao.PhotosEntityDao;
import com.zalvevan.four.databinding.ActivityPhotoShowBinding;
import com.zalvevan.four.entitys.PhotosEntity;
import com.zalvevan.four.ui.adapter.PhotoAdapter;
import com.zalvevan.four.utils.VTBStringUtils;
import com.zalvevan.four.utils.utils.GlideSimpleLoader;
import com.zalvevan.four.utils.utils.ImagePicker;
import com.zalvevan.four.utils.utils.ImageUtils;
import com.zalvevan.four.utils.utils.SDCardUtil;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.utils.PermissionUtils;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.zhihu.matisse.Matisse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PhotoShowActivity extends BaseActivity<ActivityPhotoShowBinding, PhotoPresenter> implements PhotoView {

    private PhotoAdapter adapter;
    private PhotosEntityDao dao;
    /**
     * Handed to the adapter at construction and read by the tap handler to build the viewer's URI
     * list.
     */
    private List<PhotosEntity> list;
    private ImageWatcherHelper iwHelper;
    /**
     * Album key from the launch intent; "public" selects the public album, and any other value is
     * treated as "privacy".
     */
    private String type;
    /**
     * Only results with this request code are inserted as photos; code 1 is accepted but does
     * nothing, and other codes are ignored.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
        binding.layoutAdd.setOnClickListener(this);
        adapter.setOnItemClickLitener((view, position, item) -> {
            List<Uri> uris = new ArrayList<>();
            // Builds one URI per entry, in list order, so the viewer can page through the whole
            // album.
            for (int i = 0; i< list.size(); i++){
                uris.add(ImageUtils.getUriFromPath(list.get(i).getPath()));
            }
            // Only the tapped cell's ImageView is registered, under its adapter position, which
            // the viewer uses as the image to open from.
            SparseArray<ImageView> shown = new SparseArray<>();
            shown.put(position, view.findViewById(R.id.iv_photo));
            iwHelper.show(shown.get(position), shown, uris);
        });
    }

    @Override
    public void initView() {
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        // Must not be null, because initView, onResume and the insert callback all call
        // type.equals; PrivacyActivity and PrivacyPhotoActivity pass "privacy" in the bundle given
        // to skipAct.
        type = getIntent().getStringExtra("type");
        if (type.equals("public")) {
            binding.tvTitle.setText("公开相册");
        } else {
            binding.tvTitle.setText("私密相册");
        }
        createPresenter(new PhotoPresenterImpl(this, mContext));
        // A second DAO on the activity side, used only to insert picked photos; reads go through
        // the presenter.
        dao = MyDatabase.getPhotoDatabase(mContext).photosEntityDao();
        list = new ArrayList<>();
        adapter = new PhotoAdapter(mContext, list, R.layout.photo_item);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        binding.ry.setLayoutManager(manager);
        binding.ry.setAdapter(adapter);
        binding.ry.addItemDecoration(new ItemDecorationPading(5));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_photo_show);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_add:
                // Both storage permissions are requested; the picker opens only if they are
                // granted, and a refusal does nothing further.
                PermissionUtils.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), granted -> {
                    if (granted) {
                        callGallery();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
        }
    }

    private void callGallery(){
        // Picks through ImagePicker; the chosen images are handled in onActivityResult.
        ImagePicker.getImagesPath(mContext,9, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the picker closes, so the grid
        // reflects inserts made in the meantime.
        if (type.equals("public")) {
            presenter.loadPhotos("public");
        } else {
            presenter.loadPhotos("privacy");
        }
    }

    @Override
    public void showList(List<PhotosEntity> photosEntityList) {
        if (photosEntityList != null) {
            adapter.addAllAndClear(photosEntityList);
        }
    }

    public void hideLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an intent are ignored.
        if (resultCode == Activity.RESULT_OK && data!=null){
            switch (requestCode){
                case 1:
                    break;
                case REQUEST_CODE_CHOOSE:
                    insertImagesSync(data);
                    break;
            }
        }
    }

    private void insertImagesSync(final Intent data) {
        // Shown before the work starts and hidden in either onError or onComplete.
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                try {
                    // URI-to-path resolution runs on the IO thread; each path is emitted on its
                    // own, so it is stored as soon as it is resolved.
                    for (Uri photoUri: Matisse.obtainResult(data)){
                        emitter.onNext(SDCardUtil.getFilePathByUri(mContext, photoUri));
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String path) {
                       PhotosEntity p = new PhotosEntity();
                       // The row's type follows the album being shown, with anything other than
                       // "public" stored as "privacy", matching the reload in onResume.
                       if (type.equals("public")){
                           p.setType("public");
                       }else {
                           p.setType("privacy");
                       }
                       p.setPath(path);
                       // insert runs on the main thread, since observeOn moved onNext there; the
                       // reload is queued after the insert returns, so the new row is part of its
                       // result.
                       dao.insert(p);
                       presenter.loadPhotos(type);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoadingDialog();
                        showToast("图片插入失败:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }
                });
    }
}
