/*
 * Turns transfer callbacks into updates of a shared progress dialog and, on success, registers the
 * received file with the device media store. Every callback moves its work onto the activity's UI
 * thread before it touches the dialog, because Android views may only be changed there. The caller
 * supplies the dialog, its builder and a ProgressViewModel whose task is resumed when a pause is
 * reported. Batch callbacks reuse the single-file handlers.
 */
package com.zalvevan.four.ui.mime.transfers.task;

import android.app.Activity;
import android.provider.MediaStore;
import android.util.Log;

import com.zalvevan.four.dialog.ProgressDialog;
import com.zalvevan.four.ui.mime.transfers.listener.TransferListener;
import com.zalvevan.four.utils.MediaFile;
import com.zalvevan.four.utils.ProgressViewModel;
import com.zalvevan.four.utils.VTBStringUtils;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.MediaStoreUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * A transfer listener that shows receive progress in a dialog and adds received files to the gallery
 */
public class GalleryUploadListener implements TransferListener {
    private ProgressDialog dialog;
    private ProgressDialog.Builder builder;
    Activity activity;
    ProgressViewModel progressModel;

    /**
     * @param  model  传递flie的viewmodel
     * @param  dialog  弹窗
     * @param  builder  弹窗的Builder
     * @param  activity  Activity实例
     */
    public GalleryUploadListener(
            ProgressViewModel model,
            Activity activity,
            ProgressDialog.Builder builder,
            ProgressDialog dialog
    ) {
        super();
        this.progressModel = model;
        this.activity = activity;
        this.dialog = dialog;
        this.builder = builder;
    }

    private  void  updateProgress(int progress){
        builder.setProgress(progress);
    }
    /**
     * Resumes the shared task, sets the receiving title and shows the dialog; onPaused calls this.
     */
    private void showReceiving(){

        progressModel.task.resume();
        builder.setTitle("正在接收");
        dialog.show();
    }
    private void showFailure(){
        builder.setTitle("接收失败,请重新发送");
    }
    //刷新图库显示获取的图片
    private  void handleSuccess(FileTransfer file){
        // The success title and 100% are set first, so they stay even if the media store step
        // below throws.
        builder.setTitle("接收成功");
        builder.setProgress(100);
            LogUtil.log("文件路径-->"+file.getFilePath());
        try {
            // The type lookup picks one of three routes: images go through
            // MediaStore.Images.Media.insertImage with the file name as title and no description,
            // videos through MediaStoreUtil.insertVideo, and any other type through
            // VTBStringUtils.updateGallery.
            if (MediaFile.isImageFileType(MediaFile.getFileType(file.getFilePath()).fileType)) {
                try {
                    File allFile = new File(file.getFilePath());
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), allFile.getAbsolutePath(),
                            allFile.getName(),  null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (MediaFile.isVideoFileType(MediaFile.getFileType(file.getFilePath()).fileType)) {
                MediaStoreUtil.insertVideo(activity,file.getFilePath());
            }else {
               VTBStringUtils.updateGallery(activity,file.getFilePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onFailed(FileTransfer file, Exception e) {
        Log.e("------",e.toString());
        // The exception is only logged; the user sees a generic retry message.
        activity.runOnUiThread(this::showFailure);

    }

    @Override
    public void onProgress(FileTransfer file, long elapsedSeconds, int percentageCompleted, double speed, long remainingTime, double averageSpeed, long averageRemainingTime) {

        // The integer percentage goes straight to the builder; speed and time arguments are
        // ignored.
        activity.runOnUiThread(()->updateProgress(percentageCompleted));

    }

    @Override
    public void onStarted(FileTransfer file) {

        activity.runOnUiThread(()->{

        });

    }

    @Override
    public void onBatchFailed(List<FileTransfer> files, Exception e) {
        // Only the first file of the batch is passed on, so one failure message appears per batch.
        onFailed(files.get(0),e);
    }

    @Override
    public void onCompleted(FileTransfer file) {

        activity.runOnUiThread(()->handleSuccess(file));

    }

    @Override
    public void onPaused(FileTransfer file) {
        activity.runOnUiThread(this::showReceiving);
    }


    @Override
    public void onCancelled(FileTransfer file) {
        activity.runOnUiThread(()->{

        });
    }


    @Override
    public void onBatchCompleted(List<FileTransfer> files) {
        // Each file runs the full success path, so every file in the batch is inserted into the
        // gallery one after another.
        for (FileTransfer file:files) {
            onCompleted(file);
        }
    }

}
