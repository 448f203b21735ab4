/*
 * Builds the first main page: a circular gauge of free internal storage, three child list pages in
 * a ViewPager2 kept in step with three radio buttons, and buttons that lead to receiving, sending
 * or the profile screen. initView computes the gauge, creates the children and wires the pager and
 * the buttons. The page callback and the shared check listener drive each other, so each side
 * avoids feeding back into the other. Receiving needs location services on Android Q and later,
 * and then storage, location and contact permissions.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.databinding.FraMainOneBinding;
import com.zalvevan.four.ui.mime.main.MainActivity;
import com.zalvevan.four.ui.mime.transfers.ReceiverActivity;
import com.zalvevan.four.ui.mime.transfers.SelectFileMoreActivity;
import com.zalvevan.four.utils.TjqUtil;
import com.zalvevan.four.utils.VTBStringUtils;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageTag;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.viterbi.common.utils.PermissionUtils;
import com.viterbi.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Description:第一个的Fragment
 */
public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {

    /**
     * The index matches the pager position (left 0, center 1, right 2), so onPageSelected can look
     * a button up by position.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Kept as fields so that onResume can ask each child to reload.
     */
    private OneFile1MainFragment oneFile1MainFragment;
    private OneFile2MainFragment oneFile2MainFragment;
    private OneFile3MainFragment oneFile3MainFragment;

    private List<String> path;
    private List<String> pathImage;
    private List<String> pathVideo;
    private List<String> pathAudio;
    private List<String> pathApp;
    private String pathLinkman;


    //管理手机内存
    //获取手机内存总大小
    private long getMemoryTotal(){
        // Sizes come from the file system holding the data directory. Total bytes are block count
        // times block size, so 15,625,000 blocks of 4096 bytes give 64,000,000,000.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizeLong = statFs.getBlockSizeLong();
        long blockCountLong = statFs.getBlockCountLong();
        return  blockCountLong*blockSizeLong;
    }
    //获取手机剩余内存大小
    private long getLeftMemory(){
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizeLong = statFs.getBlockSizeLong();
        // Counts only the blocks available to apps, and that is what the gauge shows as free.
        long blockCountLong = statFs.getAvailableBlocksLong();
        return  blockCountLong*blockSizeLong;
    }

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    private void showGradiantView(){
        long leftMemory=getLeftMemory();
        long total=getMemoryTotal();
        // The ratio is taken in double and then truncated to an int percent, so 25,600,000,000
        // free of 64,000,000,000 gives 40. The same percent is also shown as text below.
        binding.circleProgressView.setProgress((int)(leftMemory/(double)total*100),1500);
        binding.circleProgressView.setBackWidth(32);
        binding.circleProgressView.setProgWidth(30);
        binding.tvSize100.setText((int)(leftMemory/(double)total*100)+"%");
        // Dividing by 1,000,000,000 in long arithmetic gives decimal gigabytes rounded down, so
        // the example above reads 25GB of 64GB.
        binding.tvRamSize.setText("可用"+leftMemory/1000000000+"GB / "+total/1000000000+"GB");
    }

    @Override
    public void initView() {
        showGradiantView();
        oneFile1MainFragment=OneFile1MainFragment.newInstance();
        oneFile2MainFragment=OneFile2MainFragment.newInstance();
        oneFile3MainFragment=OneFile3MainFragment.newInstance();
        mFragmentList.add(oneFile1MainFragment);
        mFragmentList.add(oneFile2MainFragment);
        mFragmentList.add(oneFile3MainFragment);
        MainPager2Adapter mainPagerAdapter = new MainPager2Adapter(mContext, mFragmentList);
        // With three pages, a limit of three lets the pager build every child and not only the
        // visible one.
        binding.vpSpread.setOffscreenPageLimit(3);
        binding.vpSpread.setAdapter(mainPagerAdapter);
        radioButtons.add(binding.rbLeft);
        radioButtons.add(binding.rbCenter);
        radioButtons.add(binding.rbRight);
        binding.vpSpread.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = radioButtons.get(position);
                // The listener is removed while checking so that the change does not call
                // setCurrentItem back for the page already selected. It is restored afterwards.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        // One listener serves all three buttons and tells them apart by id.
        binding.rbLeft.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbCenter.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbRight.setOnCheckedChangeListener(onCheckedChangeListener);

        path=new ArrayList<>();
        pathLinkman="联系人列表:\n\r";
        pathImage=new ArrayList<>();
        pathVideo=new ArrayList<>();
        pathAudio=new ArrayList<>();
        pathApp=new ArrayList<>();

        CoreManager.getInstance().showInContainer(getActivity(),binding.container5);
    }

    /**
     * 监听导航
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
            (buttonView, isChecked) -> {
                // Unchecking the previous button also fires the listener with false, and that call
                // is ignored.
                if (isChecked) {
                    switch (buttonView.getId()) {
                        case R.id.rb_left:
                            binding.vpSpread.setCurrentItem(0);
                            break;
                        case R.id.rb_center:
                            binding.vpSpread.setCurrentItem(1);
                            break;
                        case R.id.rb_right:
                            binding.vpSpread.setCurrentItem(2);
                            break;
                    }
                }
            };

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_file_get:
                //接收文件：接收者
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TjqUtil.isOPen(mContext)) {
                    // On Android Q and later, when isOPen reports false, this tap only opens the
                    // intent from openGPS with request code 3000. The permission request happens
                    // on a tap where the check passes.
                    startActivityForResult(TjqUtil.openGPS(mContext),3000);
                } else {
                    PermissionUtils.requestPermissions(mContext, true, true, "",
                            "当前功能需要使用存储和定位和通讯录权限,点击确定获取", true,
                            VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.OnPermissionResult() {
                                @Override
                                public void onResult(boolean isAllGranted) {
                                    // The receiver screen opens only when all five permissions are
                                    // granted; a refusal does nothing further.
                                    if (isAllGranted) {
                                        skipAct(ReceiverActivity.class);
                                    }
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS);
                }
                break;
            case R.id.iv_file_push:
                //发送文件：发送者
                skipAct(SelectFileMoreActivity.class);
                break;
            // The host context is assumed to be MainActivity; any other host makes the cast throw.
            case R.id.iv_to_mine:
                ((MainActivity) mContext).toMine();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A child that has not built its view yet (first resume, or a child the pager never
        // showed) is skipped: its results would arrive later with no view or adapter. It loads
        // its own data when its view is built. Anything thrown here shows a syncing toast.
        try{
            if (oneFile1MainFragment.getView() != null) oneFile1MainFragment.readPhoto();
            if (oneFile2MainFragment.getView() != null) oneFile2MainFragment.readVideo();
            if (oneFile3MainFragment.getView() != null) oneFile3MainFragment.initData();
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.show("后台同步数据中...");
        }

        // Reports to CoreManager that page one is showing, after the children's reloads have been
        // started.
        CoreManager.getInstance().onPageResume(getActivity(), PageTag.PAGE_ONE);
    }

    private ActivityResultLauncher launcher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if(result.getResultCode()==Activity.RESULT_OK){
                Intent data=result.getData();
            }
        }
    });

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

}
