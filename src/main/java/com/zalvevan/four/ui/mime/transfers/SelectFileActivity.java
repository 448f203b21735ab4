/*
 * Lets the user pick a video, scan a code holding hotspot credentials, join that hotspot and send
 * the file to the peer, then record each completed send in a history list for the selected tab.
 * The video picker stores path and posts message 1 to handler, which checks permissions, Wi-Fi and
 * path before launching the scanner. The scan result goes to connectWifi, which joins the network
 * in a way that depends on API level and hands a peer address to connectServer. connectServer
 * submits a FileSendTask to the app thread pool, and its listener moves every callback onto the UI
 * thread to drive the progress dialog and write history. The tab-driven type and phonePath are
 * read at completion, and cm and callback are released in onDestroy.
 */
package com.zalvevan.four.ui.mime.transfers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.StringUtils;
import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.dialog.ProgressDialog;
import com.zalvevan.four.common.App;
import com.zalvevan.four.databinding.ActivitySelectFileBinding;
import com.zalvevan.four.entitys.HistoryListInfo;
import com.zalvevan.four.entitys.PhoneNameInfo;
import com.zalvevan.four.ui.mime.main.fra.HistoryFragment;
import com.zalvevan.four.ui.mime.transfers.listener.TransferListener;
import com.zalvevan.four.ui.mime.transfers.task.FileSendTask;
import com.zalvevan.four.ui.mime.transfers.task.FileTransfer;
import com.zalvevan.four.utils.utils.GlideEngine;
import com.zalvevan.four.utils.TjqUtil;
import com.zalvevan.four.utils.VTBStringUtils;
import com.zalvevan.four.utils.WifiLManager;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.PermissionUtils;

import io.paperdb.Paper;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import me.rosuh.filepicker.config.FilePickerManager;

//选择文件
public class SelectFileActivity extends BaseActivity<ActivitySelectFileBinding, BasePresenter> {
    private String TAG = "SelectFileActivity";
    /**
     * The dialog is created once from this builder, and every later title and progress change goes
     * through the builder. The dialog itself is only shown and dismissed.
     */
    private ProgressDialog.Builder builder;
    private ProgressDialog dialog;
    /**
     * Set by the video picker, or by a file-picker result for request 119. The handler checks it
     * before scanning, and connectServer reads it. It must be non-null by then, because new
     * File(null) throws NullPointerException.
     */
    private String path;
    /**
     * Request code that onActivityResult compares before reading picker data.
     */
    private final int CODE_CHOOSE_FILE = 119;
    /**
     * Index order matches the pager's page order, so onPageSelected can use the page position
     * directly as a list index.
     */
    private List<RadioButton> radioButtons = new ArrayList();
    private List<Fragment> mFragmentList = new ArrayList();
    private HistoryFragment photoHistoryFragment;
    private HistoryFragment videoHistoryFragment;
    private HistoryFragment contactHistoryFragment;
    /**
     * Range 0..2, set only from the tab buttons' checked listener, and read when a send completes.
     */
    private int type =0;
    /**
     * Contact entry written under HistoryListInfoFile3 after a completed send on the third tab.
     * When it is null, that branch is skipped.
     */
    private PhoneNameInfo phonePath;
    private WifiManager wifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_select_file);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // Taken through the application context so the manager holds no reference to this
        // activity.
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //进度条dialog
        builder = new ProgressDialog.Builder(mContext);
        //通过builder 创建一个新的dialog
        dialog = builder.create();
        builder.setCancelListener(this);
        // Pages 0, 1 and 2 pair with rbLeft, rbCenter and rbRight and with type 0, 1 and 2.
        photoHistoryFragment = HistoryFragment.newInstance(1);
        videoHistoryFragment = HistoryFragment.newInstance(2);
        contactHistoryFragment = HistoryFragment.newInstance(3);
        mFragmentList.add(photoHistoryFragment);
        mFragmentList.add(videoHistoryFragment);
        mFragmentList.add(contactHistoryFragment);

        MainPager2Adapter mainPager2Adapter = new MainPager2Adapter(mContext, mFragmentList);
        // A limit of 3 keeps all three history pages alive, so switching tabs does not recreate
        // them.
        binding.vpSpread.setOffscreenPageLimit(3);
        binding.vpSpread.setAdapter(mainPager2Adapter);
        radioButtons.add(binding.rbLeft);
        radioButtons.add(binding.rbCenter);
        radioButtons.add(binding.rbRight);
        //页面滑动事件
        binding.vpSpread.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The listener is detached while the button is checked so that setChecked does not
                // re-enter onCheckedChanged and call setCurrentItem for the page already being
                // shown.
                RadioButton radioButton = radioButtons.get(position);
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);

            }
        });
        //设置监听
        binding.rbLeft.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbCenter.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbRight.setOnCheckedChangeListener(onCheckedChangeListener);
        CoreManager.getInstance().attach(this);
    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking events carry false and are ignored, so only the newly selected button
            // sets type and the page.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_left:
                        // type decides which history key a finished send is saved under: 0 gives
                        // HistoryListInfoFile1, 1 gives HistoryListInfoFile2, 2 gives
                        // HistoryListInfoFile3 when a contact (phonePath) is held, else HistoryListInfoFile2.
                        type = 0;
                        binding.vpSpread.setCurrentItem(0);
                        break;
                    case R.id.rb_center:
                        type = 1;
                        binding.vpSpread.setCurrentItem(1);
                        break;
                    case R.id.rb_right:
                        type = 2;
                        binding.vpSpread.setCurrentItem(2);
                        break;

                }
            }

        }
    };


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are assigned only on the Android 10+ branch of connectWifi. On older
        // versions they stay null and nothing is released here.
        if (callback != null) {
            if (cm != null) {
                //取消监听网络变化
                cm.unregisterNetworkCallback(callback);
                //取消回调时断开已连接的网络
                cm.bindProcessToNetwork(null);
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            // Asks for both contact permissions, then opens AffirmTransferActivity with
            // type_select 1. A denial leaves the screen unchanged.
            case R.id.constrain_files:
                //文件  读取通讯录
                PermissionUtils.requestPermissions(mContext, true, true, "",
                        "当前功能需要使用通讯录权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new PermissionUtils.OnPermissionResult() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type_select", 1);
                                    skipAct(AffirmTransferActivity.class, bundle);
                                }
                            }
                        }, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
                break;
            case R.id.constrain_picture:
                //图片  读取内存卡 需要存储卡权限
                PermissionUtils.requestPermissions(mContext, true, true, "",
                        "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new PermissionUtils.OnPermissionResult() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    // Storage permission granted: opens AffirmTransferActivity
                                    // with no extras.
                                    skipAct(AffirmTransferActivity.class);
                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.constrain_video:
                PermissionUtils.requestPermissions(mContext, true, true, "",
                        "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new PermissionUtils.OnPermissionResult() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    // Opens a video-only album. Only a successful selection
                                    // continues the send flow, and cancelling does nothing.
                                    EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance())
                                            .onlyVideo()
                                            .start(new SelectCallback() {
                                                @Override
                                                public void onCancel() {
                                                }

                                                @Override
                                                public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                                    // Only the first selected video is used. An empty
                                                    // result, or a first path whose file no longer
                                                    // exists, leaves path unchanged and starts nothing.
                                                    if (resultPhotos.size() > 0) {
                                                        //视频路径
                                                        boolean exists = new File(resultPhotos.get(0).path).exists();
                                                        if (exists) {
                                                            path = resultPhotos.get(0).path;
                                                            Log.i("tvFile", "" + resultPhotos.get(0).name);
                                                            // Posted through the main-thread handler so the next
                                                            // permission request runs after this picker callback
                                                            // has returned.
                                                            Message m = new Message();
                                                            m.what = 1;
                                                            handler.sendMessage(m);

                                                        }
                                                    }
                                                }
                                            });

                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                break;
        }
    }

    private ConnectivityManager cm;
    private ConnectivityManager.NetworkCallback callback;
    /**
     * Future returned by the thread pool for the current send task.
     */
    private Future taskFuture;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a non-OK result is ignored. Only the first picked path is
        // kept, and only if that file exists.
        if (requestCode == CODE_CHOOSE_FILE && resultCode == RESULT_OK) {
            //返回文件路径
            List<String> pickedPaths = FilePickerManager.INSTANCE.obtainData();
            if (!pickedPaths.isEmpty()) {
                boolean exists = new File(pickedPaths.get(0)).exists();
                if (exists) {
                    path = pickedPaths.get(0);
                }
            }

        }
    }

    /**
     * wifiInfo is the scanned code text. Element 0 of the split result is used as the SSID and
     * element 1 as the WPA2 passphrase.
     */
    private void connectWifi(String wifiInfo) {
        wifiManager.startScan();
        Log.e("-------------------", "wifiInfo: -->");
        // The scanned text is split into SSID and passphrase, which feed both the specifier on
        // newer systems and the saved configuration on older ones.
        String[] wifiInfos = WifiLManager.getSSidAndShareKey(wifiInfo);
        WifiConfiguration configuration = WifiLManager.createWifiConfig(wifiInfos[0], wifiInfos[1]);
        Log.e("-------------------", "addNetworkwifi: -->" + wifiInfos[0]);
        // From Android 10 the hotspot is requested through a WifiNetworkSpecifier, and the address
        // comes from onAvailable. Older versions add and enable a saved configuration and use its
        // DHCP gateway once joined.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();
            builder.setSsid(wifiInfos[0]);
            builder.setWpa2Passphrase(wifiInfos[1]);
            WifiNetworkSpecifier specifier = builder.build();
            NetworkRequest.Builder builders = new NetworkRequest.Builder();
            builders.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            // The request asks for an unrestricted, trusted Wi-Fi network matching the specifier,
            // so the system prompts the user to join that exact hotspot.
            builders.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            builders.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            builders.setNetworkSpecifier(specifier);
            NetworkRequest request = builders.build();


            // Obtained from the application context, so this callback and its bound network
            // outlive no particular view.
            cm = (ConnectivityManager) VTBApplication.getInstance().getBaseContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // onAvailable is delivered on a ConnectivityManager thread, not the main thread.
                // connectServer therefore builds and submits the task from that thread.
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        //将当前进程绑定至该网络
                        cm.bindProcessToNetwork(network);
                        //获取本机连接后设备的dns地址
                        LinkProperties properties = cm.getLinkProperties(network);
                        List<InetAddress> dnsServerList = properties.getDnsServers();
                        // The peer address is the first DNS server the hotspot link reports, so
                        // the file is sent to whichever host advertises itself as DNS on that
                        // network.
                        InetAddress dnsServerAddress = dnsServerList.get(0);
                        connectServer(dnsServerAddress.getHostAddress());

                        super.onAvailable(network);

                    }
                };
                //请求指定条件的网络
                cm.requestNetwork(request, callback);
            }

        } else {
            // addNetwork returns a network id, or -1 on failure. Only a positive id is enabled,
            // and passing true to enableNetwork disables other networks so the device moves to the
            // hotspot.
            int addNetwork = wifiManager.addNetwork(configuration);
            Log.e("-------------------", "addNetwork: -->" + addNetwork);
            boolean isSuccess = false;
            if (addNetwork > 0) {
                isSuccess = wifiManager.enableNetwork(addNetwork, true);
            }
            Log.e("-------------------", "isSuccess--" + isSuccess);
            if (isSuccess) {
                //加入热点后取其网关地址
                WifiLManager.whenJoined(mContext, addNetwork, this::connectServer);
            } else {
                // Joining failed, so the user is asked to connect to the hotspot by hand.
                ToastUtils.showShort("无法连接到热点请手动连接");
            }
        }

    }

    /**
     * Sends path to sendAddress on the shared pool. If the file is gone, nothing is submitted, no
     * dialog appears and the user gets no message.
     */
    private void connectServer(String sendAddress) {
        File file = new File(path);
        if (file.exists()) {

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            FileTransfer sendInfo = new FileTransfer(file);
            // The sender name comes from default preferences under "username", with "Unknown" used
            // when it has never been saved.
            sendInfo.setRemoteId(preferences.getString("username", "Unknown")); //username
            Log.i(TAG, "File to be sent：" + sendInfo);
            // The task reports through onTransferChangeListener from a pool thread, which is why
            // every listener method posts to the UI thread.
            task = new FileSendTask(sendInfo, sendAddress, onTransferChangeListener);
            taskFuture = App.threadPool.submit(task);
        }
    }

    private FileSendTask task;

    //内存设备的剩余内存
    private long getLeftMemory() {
        // Free bytes on the data partition are the block size times the available blocks, for
        // example 4096 × 1,000,000 = 4,096,000,000. Both factors are long, so the product does not
        // overflow int.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        return blockSize * availableBlocks;
    }

    /**
     * Total size is computed the same way with the full block count, for example 4096 × 2,000,000
     * = 8,192,000,000 bytes.
     */
    private long getMemoryTotal() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long blockCounts = statFs.getBlockCountLong();
        return blockCounts * blockSize;
    }

    //选好视频后申请权限，再扫码连接热点
    private Handler handler = new Handler(msg -> {
        // Message 1 is the only one handled. It is sent after a valid video has been chosen.
        if (msg.what == 1) {
            PermissionUtils.requestPermissions(mContext, true, true, "",
                    "当前功能需要使用存储和定位权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                    new PermissionUtils.OnPermissionResult() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                //是否打开wifi
                                if (wifiManager.isWifiEnabled()) {
                                    if (!StringUtils.isEmpty(path)) {
                                        wifiManager.startScan();
                                        // The scanner result comes back through launcher, not
                                        // onActivityResult.
                                        launcher.launch(new Intent(mContext, CaptureActivity.class));
                                    } else {
                                        ToastUtils.showShort(getString(R.string.file_picker));
                                    }
                                } else {
                                    ToastUtils.showLong(getString(R.string.open_wifi));
                                    WifiLManager.openWifi(mContext);
                                }
                            }
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    });
    /**
     * Registered during field initialisation, which meets the rule that result launchers must be
     * registered before the activity is started.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        // An OK result with no data intent carries no scan text, so the flow stops
                        // silently.
                        if (result.getData() == null) {
                            return;
                        }
                        //获取结果
                        wifiManager.startScan();
                        String wifiInfo = CameraScan.parseScanResult(result.getData());
                        // The raw scan text is passed on without checks, so it must be in the form
                        // getSSidAndShareKey expects.
                        connectWifi(wifiInfo);

                    }
                }
            });

    /**
     * Callbacks arrive on the send task's thread. Each one forwards to a UI-thread helper below,
     * and most of these helpers first check that the activity is still alive.
     */
    private final TransferListener onTransferChangeListener = new TransferListener() {
        @Override
        public void onStarted(FileTransfer fileTransfer) {
            // Shown before any progress arrives, so the dialog opens at 0%.
            runOnUiThread(() -> showSendingDialog());
        }

        @Override
        public void onProgress(FileTransfer fileTransfer, long elapsedSeconds, int percentageCompleted, double speed, long remainingTime, double averageSpeed, long averageRemainingTime) {
            //传输进度和传输速率
            runOnUiThread(() -> updateProgress(percentageCompleted));
        }

        @Override
        public void onFailed(FileTransfer fileTransfer, Exception e) {

            //传输失败
            runOnUiThread(() -> showSendFailure(e));
        }

        @Override
        public void onCancelled(FileTransfer fileTransfer) {
            // A cancelled send closes the dialog with no history entry.
            runOnUiThread(() -> dialog.dismiss());
        }

        @Override
        public void onCompleted(FileTransfer fileTransfer) {
            // Completion of a single file only reaches checkActivityState. History and the
            // finished title come from onBatchCompleted.
            runOnUiThread(() -> checkActivityState());
        }

        @Override
        public void onPaused(FileTransfer fileTransfer) {
            // A paused transfer is only logged.
            runOnUiThread(() -> logReceive(fileTransfer));
        }

        @Override
        public void onBatchCompleted(List<FileTransfer> list) {
            // Batch completion is shown and recorded once per transfer.
            for (FileTransfer fileTransfer : list) {
                // The enhanced for gives each iteration its own fileTransfer, so each posted
                // lambda records the transfer it was created for.
                runOnUiThread(() -> showSendComplete(fileTransfer));
            }
        }

        @Override
        public void onBatchFailed(List<FileTransfer> list, Exception e) {
            for (FileTransfer fileTransfer : list) {
                // Each file in a failed batch goes through onFailed, so the failure title is set
                // once per file.
                onFailed(fileTransfer, e);
            }
        }

        private void showSendingDialog() {
            // Title and progress are reset before showing, so a dialog reused from an earlier send
            // does not start at 100.
            builder.setTitle("正在发送");
            builder.setProgress(0);
            dialog.show();
        }

        private void showSendFailure(Exception e) {
            Log.e("fileTransfer--->", e.toString());
            // Failure leaves the dialog open at 100 with the failed title. The update is skipped
            // once the activity is finishing or destroyed.
            if (!isFinishing() && !isDestroyed()) {
                builder.setTitle("发送失败");
                builder.setProgress(100);
            }
        }

        private void showSendComplete(FileTransfer fileTransfer) {
            if (!isFinishing() && !isDestroyed()) {
                builder.setProgress(100);
                builder.setTitle("发送完成");
                if (type == 2 && phonePath != null){

                    // The contact entry is stored through TjqUtil.HistoryPathAdd. The list is then
                    // read back from the Paper book only to log it.
                    TjqUtil.HistoryPathAdd("HistoryListInfoFile3",phonePath);
                    List<PhoneNameInfo> list = Paper.book().read("HistoryListInfoFile3", new ArrayList<PhoneNameInfo>());
                    for (PhoneNameInfo phone : list
                    ) {
                        Log.i(TAG,"联系人list:"+phone.toString());
                    }

                }else {
                    // The date label uses the year-month-day pattern with Chinese unit characters,
                    // taken from the current time when the send completes.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    String date = sdf.format(System.currentTimeMillis());
                    HistoryListInfo historyListInfo = new HistoryListInfo(date,fileTransfer.getFilePath());
                    // Every send that is not on the third tab with a contact is recorded as a
                    // HistoryListInfo holding the date and the sent file path.
                    if (type ==0){
                        TjqUtil.HistoryPathAdd("HistoryListInfoFile1",historyListInfo);
                    }else {
                        TjqUtil.HistoryPathAdd("HistoryListInfoFile2",historyListInfo);
                    }
                    Log.i(TAG+"type:"+type,"保存历史记录数据 time:"+historyListInfo.getTimeData()+"\tpath:"+historyListInfo.getPathLeft());
                    // Reads HistoryListInfoFile1 for logging whatever key was just written, with
                    // an empty list as the default when nothing is stored.
                    List<HistoryListInfo> list = Paper.book().read("HistoryListInfoFile1", new ArrayList<HistoryListInfo>());
                    for (HistoryListInfo info : list) {
                        Log.i(TAG+"type:"+type,"历史记录list:"+info.toString());
                    }
                }

            }
        }

        // Progress updates are dropped once the activity is finishing or destroyed, because the
        // builder belongs to this activity.
        private void updateProgress(int progress) {
            if (!isFinishing() && !isDestroyed()) {
                builder.setProgress(progress);
            }
        }

        private void checkActivityState() {
            if (!isFinishing() && !isDestroyed()) {
            }
        }

        private void logReceive(FileTransfer fileTransfer) {
            // Logs the paused transfer only while the activity is still alive.
            if (!isFinishing() && !isDestroyed()) {
                Log.e("fileReceive--->", fileTransfer.toString());
            }
        }
    };
}
