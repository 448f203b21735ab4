/*
 * Builds the third main page, whose tiles lead either to an image editor or to NineGridActivity.
 * Editing takes three steps: storage permissions are requested for this fragment, a picker limited
 * to one photo is shown, and the chosen photo's path plus a new output file are passed to
 * EditImageActivity. ACTION_REQUEST_EDITIMAGE is passed as the request code. On each resume it
 * runs initEle and reports page three to CoreManager.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.Manifest;
import android.view.View;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.FraMainThreeBinding;
import com.zalvevan.four.ui.mime.grid.NineGridActivity;
import com.zalvevan.four.ui.mime.main.MainActivity;
import com.zalvevan.four.utils.VTBStringUtils;
import com.zalvevan.four.utils.utils.FileUtils;
import com.zalvevan.four.utils.utils.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageTag;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionUtils;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.io.File;
import java.util.ArrayList;

/**
 *
 * Description:第三个的Fragment
 */
public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {

    /**
     * Request code handed to EditImageActivity.start; any handling of the editor's result has to
     * match this value.
     */
    private final int ACTION_REQUEST_EDITIMAGE = 9;

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        CoreManager.getInstance().showInContainer(getActivity(),binding.container5);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            // The host context is assumed to be MainActivity; any other host makes the cast throw.
            case R.id.iv_to_mine:
                ((MainActivity) mContext).toMine();
                break;
            // These five tiles share one action and differ only in their id.
            case R.id.iv_three1:
            case R.id.iv_three2:
            case R.id.iv_three3:
            case R.id.iv_three4:
            case R.id.iv_three6:
                startEditImage();
                break;
            case R.id.iv_three5:
                skipAct(NineGridActivity.class);
                break;
        }
    }

    private void startEditImage(){
        // This page makes the request for the fragment itself, where the other pages pass the
        // context.
        PermissionUtils.requestPermissionsForFragment(this, true, true, "",
                "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.OnPermissionResult() {
                    @Override
                    public void onResult(boolean isAllGranted) {
                        // The picker opens only when both storage permissions are granted;
                        // otherwise nothing happens.
                        if (isAllGranted) {
                            // setCount(1) limits the pick to one photo. The authority given must
                            // match a FileProvider declared in the app manifest for content URIs
                            // to be built from it.
                            EasyPhotos.createAlbum(mContext,false,true, new GlideEngine())
                                    .setCount(1)
                                    .setFileProviderAuthority("com.cjhcyihj.dnjcj.fileprovider")
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginalImg) {
                                            // A null or empty selection does nothing. Otherwise
                                            // only the first photo is used, which matches the
                                            // count of one.
                                            if (resultPhotos != null && resultPhotos.size() > 0) {
                                                // The output file is generated from the package
                                                // name, and its absolute path is passed as the
                                                // editor's destination.
                                                File file  = FileUtils.genEditFile(mContext.getPackageName());
                                                EditImageActivity.start(mContext, resultPhotos.get(0).path, file.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE);
                                            }
                                        }
                                    });

                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
        initEle();
        CoreManager.getInstance().onPageResume(getActivity(), PageTag.PAGE_THREE);
    }

    public void initEle(){

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

}
