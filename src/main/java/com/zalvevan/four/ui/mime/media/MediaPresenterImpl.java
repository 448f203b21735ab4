/*
 * Queries device photos, videos or audio through FilesQuery on an IO thread and hands the
 * resulting list to the MediaView on the main thread. A LoadingDialog appears when the
 * subscription starts and is dismissed when the stream ends. The context given at construction is
 * used both for the queries and, cast to an Activity, for the dialog's fragment manager.
 */
package com.zalvevan.four.ui.mime.media;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zalvevan.four.entitys.FilesEntity;
import com.zalvevan.four.utils.utils.FilesQuery;
import com.zalvevan.four.widget.view.LoadingDialog;
import com.viterbi.common.base.BasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MediaPresenterImpl extends BasePresenter<MediaView> implements MediaPresenter {

    /**
     * Must be an Activity, because onSubscribe casts it to reach the fragment manager for the
     * loading dialog.
     */
    private Context context;

    public MediaPresenterImpl(MediaView view, Context context) {
        super(view);
        this.context = context;
    }


    @Override
    public void loadFiles(int fileType) {
        LoadingDialog dialog = new LoadingDialog();
        // just(1) only starts the chain and its value is ignored; map does the real work, and
        // subscribeOn moves that work to the IO scheduler.
        Observable.just(1).map(new Function<Integer, List<FilesEntity>>() {
                    @Override
                    public List<FilesEntity> apply(Integer integer) throws Exception {
                        List<FilesEntity> entityList = new ArrayList<>();
                        // 0 selects photos and 1 selects videos; every other value selects audio,
                        // so an unknown type falls back to audio rather than failing.
                        if (fileType == 0) {
                            entityList.addAll(FilesQuery.getPhoto(context));
                        } else if (fileType == 1) {
                            entityList.addAll(FilesQuery.getVideo(context));
                        } else {
                            entityList.addAll(FilesQuery.getAudio(context));
                        }
                        return entityList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FilesEntity>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onSubscribe runs on the thread that calls loadFiles, before the query
                        // starts, so the dialog is already showing while the IO work runs.
                        dialog.showDialog(((Activity) context).getFragmentManager(), ("  "));
                    }

                    @Override
                    public void onNext(@NonNull List<FilesEntity> entityList) {
                        // When view is null the loaded list is dropped.
                        if (view != null) {
                            view.showAll(entityList);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("-----error", String.valueOf(e.getLocalizedMessage()));
                        if (view != null) {
                            dialog.dismissDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // just emits exactly one list, so onComplete follows that single onNext
                        // and closes the dialog after the list is shown.
                        dialog.dismissDialog();
                    }
                });
    }
}
