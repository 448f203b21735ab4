/*
 * Reads the photo records of one album type from the local photo database and passes them to the
 * PhotoView. Each loadPhotos call runs its query on a single background thread and delivers the
 * list on the main thread through showList. The DAO is opened once, in the constructor, from the
 * context given there.
 */
package com.zalvevan.four.ui.mime.photo;

import android.content.Context;
import android.util.Log;

import com.zalvevan.four.dao.MyDatabase;
import com.zalvevan.four.dao.PhotosEntityDao;
import com.zalvevan.four.entitys.PhotosEntity;
import com.viterbi.common.base.BasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class PhotoPresenterImpl extends BasePresenter<PhotoView> implements PhotoPresenter {

    private PhotosEntityDao dao;

    public PhotoPresenterImpl(PhotoView view, Context context) {
        super(view);
        // Obtained the same way PhotoShowActivity obtains its DAO, and that activity inserts the
        // rows queried here.
        dao = MyDatabase.getPhotoDatabase(context).photosEntityDao();
    }

    @Override
    public void loadPhotos(final String type) {
        // One thread, so loads finish in the order asked: PhotoShowActivity reloads after each
        // inserted picture, and an earlier, shorter list must not arrive last.
        Observable.just(1).map(new Function<Integer, List<PhotosEntity>>() {
            @Override
            public List<PhotosEntity> apply(Integer integer) throws Exception {
                // type is matched exactly as given; PhotoShowActivity passes "public" or
                // "privacy".
                return dao.queryByType(type);
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PhotosEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<PhotosEntity> entityList) {
                        // If view is null the list is discarded.
                        if (view != null) {
                            view.showList(entityList);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only logged, so the view keeps showing its previous list.
                        Log.e("-----error", String.valueOf(e.getLocalizedMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
