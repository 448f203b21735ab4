/*
 * Builds the second main page, which only routes taps to file transfer, a public album, a media
 * library behind storage permissions, a private album and the profile screen. The private album
 * reads the "pwd" preferences file. With no stored password it opens the setup screen; otherwise
 * it opens PrivacyPhotoActivity and passes on the stored "tishi" value.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.FraMainTwoBinding;
import com.zalvevan.four.ui.mime.main.MainActivity;
import com.zalvevan.four.ui.mime.media.MediaShowActivity;
import com.zalvevan.four.ui.mime.photo.PhotoShowActivity;
import com.zalvevan.four.ui.mime.photo.PrivacyActivity;
import com.zalvevan.four.ui.mime.photo.PrivacyPhotoActivity;
import com.zalvevan.four.ui.mime.transfers.SelectFileActivity;
import com.zalvevan.four.utils.VTBStringUtils;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageTag;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionUtils;

/**
 *
 * Description:第二个的Fragment
 */
public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {
    /**
     * Assigned only when the private album tile is tapped, and read again on each such tap.
     */
    private SharedPreferences sp;
    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        CoreManager.getInstance().fillContainer(getActivity(),binding.container);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_two_file_receipt://文件传输
                skipAct(SelectFileActivity.class);
                break;
            case R.id.iv_two_file_receipt2://公共相册
                Bundle extras=new Bundle();
                // PhotoShowActivity receives "public" under the "type" key.
                extras.putString("type","public");
                skipAct(PhotoShowActivity.class,extras);
                break;
            case R.id.iv_two_file_receipt3://公共资源库
                // Type 0 is the only value passed to startMedia here.
                startMedia(0);
                break;
            case R.id.iv_two_file_receipt4://隐私相册
                // An empty or missing "pwd" means no password has been set, so the setup screen
                // opens.
                sp=getBaseActivity().getSharedPreferences("pwd",Context.MODE_PRIVATE);
                String password=sp.getString("pwd","");
                if(password.equals("")){
                    skipAct(PrivacyActivity.class);
                }else{
                    // extras was declared in an earlier case. It is in scope here but unassigned
                    // on this path, so it must get a new Bundle before use.
                    extras=new Bundle();
                    // The stored "tishi" value, or "" when it is absent, is passed on under the
                    // same key.
                    extras.putString("tishi",sp.getString("tishi",""));
                    skipAct(PrivacyPhotoActivity.class,extras);
                }
                break;
            // The host context is assumed to be MainActivity; any other host makes the cast throw.
            case R.id.iv_to_mine:
                ((MainActivity) mContext).toMine();
                break;
        }
    }

    /**
     * type reaches MediaShowActivity unchanged, and only once every requested storage permission
     * is granted.
     */
    private void startMedia(int type) {
        PermissionUtils.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true,
                    VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.OnPermissionResult() {
                        @Override
                        public void onResult(boolean isAllGranted) {
                            if (isAllGranted) {
                                MediaShowActivity.startActivity(mContext,type);
                            }
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports page two to CoreManager on each resume.
        CoreManager.getInstance().onPageResume(getActivity(), PageTag.PAGE_TWO);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

}
