/*
 * Lets the user pick contacts, photos or videos and sends a chosen file over Wi-Fi to a receiver
 * whose network is read from a scanned QR code. Tapping a tile records the kind in type, asks for
 * the needed permissions and opens AffirmTransferActivity. A message with what 1 puts pathOne into
 * path and opens the QR scanner. The scan result is split into SSID and key, the phone joins that
 * network, and connectServer submits a FileSendTask with the receiver's address to App.threadPool.
 * The task reports back through one TransferListener, which moves every event onto the UI thread
 * to drive the shared progress dialog and, when the batch completes, writes history chosen by
 * type.
 */
package com.zalvevan.four.ui.mime.transfers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.common.App;
import com.zalvevan.four.databinding.ActivitySelectFileMoreBinding;
import com.zalvevan.four.dialog.ProgressDialog;
import com.zalvevan.four.entitys.HistoryListInfo;
import com.zalvevan.four.entitys.PhoneNameInfo;
import com.zalvevan.four.entitys.SelectFileInfo;
import com.zalvevan.four.ui.mime.main.fra.OneFile1MainFragment;
import com.zalvevan.four.ui.mime.main.fra.OneFile2MainFragment;
import com.zalvevan.four.ui.mime.main.fra.OneFile3MainFragment;
import com.zalvevan.four.ui.mime.transfers.listener.TransferListener;
import com.zalvevan.four.ui.mime.transfers.task.FileSendTask;
import com.zalvevan.four.ui.mime.transfers.task.FileTransfer;
import com.zalvevan.four.utils.TjqUtil;
import com.zalvevan.four.utils.VTBStringUtils;
import com.zalvevan.four.utils.WifiLManager;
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

public class SelectFileMoreActivity extends BaseActivity<ActivitySelectFileMoreBinding, BasePresenter> {
    private OneFile1MainFragment oneFile1MainFragment;

    private OneFile2MainFragment oneFile2MainFragment;
    private OneFile3MainFragment oneFile3MainFragment;

    private WifiManager wifiManager;

    private String pathOne;

    private List<SelectFileInfo> infoList;

    private ProgressDialog.Builder builder;
    private ProgressDialog dialog;

    private String pathLinkman;

    private List<String> pathImage, pathVideo, pathAudio, pathApp;
    private String TAG = "SelectFileMoreActivity";
    /**
     * Absolute paths that connectServer turns into transfers; the handler replaces the contents
     * with the single pathOne before each scan, so one scan sends one file.
     */
    private List<String> path;
    /**
     * Only the latest send is kept here; starting another send overwrites both task and
     * taskFuture.
     */
    private FileSendTask task;
    private Future taskFuture;
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; a cancelled scan, or one with no data, is ignored.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        wifiManager.startScan();
                        // The decoded QR text is expected to carry both the SSID and the key that
                        // connectWifi splits apart.
                        String scanResult = CameraScan.parseScanResult(result.getData());
                        connectWifi(scanResult);
                    }
                }
            });
    private final int CODE_CHOOSE_FILE = 119;

    /**
     * FileSendTask runs on App.threadPool, so every callback hands its work to runOnUiThread
     * before touching the dialog or builder.
     */
    private final TransferListener onTransferChangeListener = new TransferListener() {

        @Override
        public void onStarted(FileTransfer fileTransfer) {
            runOnUiThread(() -> showSendingDialog());
        }

        // Called for every transfer from showSendComplete, so each history entry is written once
        // the batch completes.
        private void saveHistory(FileTransfer fileTransfer) {
            // Contact sends only read and log the stored contact history; no entry is added here.
            // type is read when the batch completes, so it reflects the tile tapped most recently.
            if (type == 1)//联系人
            {
                List<PhoneNameInfo> userList = Paper.book().read("HistoryListInfoFile3", new ArrayList<PhoneNameInfo>());
                for (PhoneNameInfo userBean : userList) {
                    Log.i(TAG, "联系人list:" + userBean.toString());
                }
            } else {
                // The pattern gives a four-digit year and a zero-padded month and day with Chinese
                // unit characters, for example month 3 day 5 becomes "03月05日".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                String date = simpleDateFormat.format(System.currentTimeMillis());
                HistoryListInfo historyListInfo = new HistoryListInfo(date, fileTransfer.getFilePath());
                /* 添加数据*/
                if (type == 0) {
                    TjqUtil.HistoryPathAdd("HistoryListInfoFile1", historyListInfo);

                } else {
                    TjqUtil.HistoryPathAdd("HistoryListInfoFile2", historyListInfo);

                }
                Log.i(TAG + "type:" + type, "保存历史记录数据 time:" + historyListInfo.getTimeData() + "\tpath:" + historyListInfo.getPathLeft());


                // The File1 book is read back for logging whichever book was just written.
                List<HistoryListInfo> listDataList = Paper.book().read("HistoryListInfoFile1", new ArrayList<HistoryListInfo>());

                for (HistoryListInfo userBean : listDataList) {
                    Log.i(TAG + "type:" + type, "历史记录list:" + userBean.toString());
                }
            }

        }

        @Override
        public void onProgress(FileTransfer fileTransfer, long elapsedSeconds, int percentageCompleted, double speed, long remainingTime, double averageSpeed, long averageRemainingTime) {
            // Only percentageCompleted reaches the dialog; for example 42 sets the bar to 42, and
            // the speed and time figures are dropped.
            runOnUiThread(() -> updateProgress(percentageCompleted));
        }

        @Override
        public void onFailed(FileTransfer fileTransfer, Exception e) {
            runOnUiThread(() -> showSendFailed(e));
        }

        // Each transfer in the batch is reported individually, so the dialog is updated once per
        // transfer with the same exception.
        @Override
        public void onBatchFailed(List<FileTransfer> fileTransfers, Exception e) {
            // Reusing onFailed means each entry posts its own UI update, and the last one leaves
            // the dialog in the failed state.
            for (FileTransfer fileTransfer : fileTransfers) {
                onFailed(fileTransfer, e);
            }
        }

        @Override
        public void onCompleted(FileTransfer fileTransfer) {
            runOnUiThread(() -> onCompletedUi());

        }

        @Override
        public void onBatchCompleted(List<FileTransfer> fileTransfers) {
            runOnUiThread(() -> showSendComplete(fileTransfers));
        }

        @Override
        public void onPaused(FileTransfer fileTransfer) {
            runOnUiThread(() -> logFileReceive(fileTransfer));
        }

        @Override
        public void onCancelled(FileTransfer fileTransfer) {
            // Cancellation closes the dialog instead of showing a final title.
            runOnUiThread(() -> dialog.dismiss());
        }

        private void onCompletedUi() {
            if (!isFinishing()) {
                isDestroyed();
            }
        }

        private void showSendingDialog() {
            // The dialog is created once in initView and reused, so the title and progress are
            // reset here to clear the previous send's state.
            builder.setTitle("正在发送");
            builder.setProgress(0);
            dialog.show();
        }

        private void updateProgress(int progress) {
            // Progress can arrive after the user leaves; the guard stops updates to a builder
            // whose activity is going away.
            if (isFinishing() || isDestroyed()) return;
            builder.setProgress(progress);
        }

        private void logFileReceive(FileTransfer fileTransfer) {
            if (isFinishing() || isDestroyed()) return;
            Log.e("fileReceive--->", fileTransfer.toString());
        }

        private void showSendFailed(Exception e) {
            // The error is logged before the guard so it is recorded even when the activity is
            // finishing.
            Log.e("fileTransfer--->", e.toString());
            if (isFinishing() || isDestroyed()) return;
            builder.setTitle("发送失败");
            // On failure the bar is filled to 100 and the title alone tells the outcome.
            builder.setProgress(100);
        }

        private void showSendComplete(List<FileTransfer> fileTransfers) {
            if (isFinishing() || isDestroyed()) return;
            builder.setProgress(100);
            builder.setTitle("发送完成");
            // History is written only here, after the whole batch succeeds; a failed batch records
            // nothing.
            for (FileTransfer fileTransfer : fileTransfers) {
                saveHistory(fileTransfer);
            }
        }
    };

    /**
     * Holds the three file fragments in the order 1, 2, 3.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * 0 for photos and videos, 1 for contacts; set on each tile tap and read later by saveHistory.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_select_file_more);
    }

    private boolean isPhotoOk = false;

    @Override
    public void initView() {
        // Taken from the application context so the service does not keep a reference to the
        // activity.
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The builder is kept alongside the dialog because the transfer callbacks change title and
        // progress through the builder.
        builder = new ProgressDialog.Builder(mContext);
        dialog = builder.create();
        builder.setCancelListener(this);

        infoList = new ArrayList<>();
        oneFile1MainFragment = OneFile1MainFragment.newInstance();
        oneFile2MainFragment = OneFile2MainFragment.newInstance();
        oneFile3MainFragment = OneFile3MainFragment.newInstance();
        mFragmentList.add(oneFile1MainFragment);
        mFragmentList.add(oneFile2MainFragment);
        mFragmentList.add(oneFile3MainFragment);
        MainPager2Adapter mainPager2Adapter = new MainPager2Adapter(mContext, mFragmentList);

        path = new ArrayList<>();

        pathLinkman = "联系人列表:\n\r";
        pathImage = new ArrayList<>();
        pathVideo = new ArrayList<>();
        pathAudio = new ArrayList<>();
        pathApp = new ArrayList<>();
        CoreManager.getInstance().register(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClickCallback(View view) {
        // Each tile sets type before asking for permissions, so type changes even if the user then
        // denies them.
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.constrain_files://联系人
                type = 1;
                PermissionUtils.requestPermissions(mContext, true, true, "",
                        "当前功能需要使用通讯录权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new PermissionUtils.OnPermissionResult() {
                            @Override
                            public void onResult(boolean allHave) {
                                if (allHave) {
                                    Bundle bundle = new Bundle();
                                    // type_select marks the selection mode: 1 for contacts, 2 for
                                    // video, and the photo tile passes no bundle at all.
                                    bundle.putInt("type_select", 1);
                                    skipAct(AffirmTransferActivity.class, bundle);
                                }
                            }
                        }, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
                break;
            case R.id.constrain_picture://照片
                type = 0;
                PermissionUtils.requestPermissions(mContext, true, true, "",
                        "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new PermissionUtils.OnPermissionResult() {
                            @Override
                            public void onResult(boolean allHave) {
                                if (allHave) {
                                    skipAct(AffirmTransferActivity.class);
                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.constrain_video://视频
                type = 0;
                PermissionUtils.requestPermissions(mContext, true, true, "",
                        "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new PermissionUtils.OnPermissionResult() {
                            @Override
                            public void onResult(boolean allHave) {
                                if (allHave) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type_select", 2);
                                    skipAct(AffirmTransferActivity.class, bundle);
                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindEvent() {
        // Routes every click declared in the layout binding to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cm and callback are only set on the Android 10+ path once a scan has been handled, so
        // both stay null otherwise.
        if (callback != null && cm != null) {
            cm.unregisterNetworkCallback(callback);
            // Passing null returns the whole process to the default network; without it sockets
            // opened later would stay pinned to the receiver's network.
            cm.bindProcessToNetwork(null);
        }
    }

    private ConnectivityManager cm;
    private ConnectivityManager.NetworkCallback callback;

    private void connectServer(String host) {
        // The sender name sent to the receiver is the saved "username", or "Unknown" if none was
        // ever saved.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        List<FileTransfer> fileTransfers = new ArrayList<>();
        List<File> selectedFiles = new ArrayList<>();

        // Using the same index keeps selectedFiles and fileTransfers aligned, one transfer per
        // path.
        for (int i = 0; i < path.size(); i++) {
            selectedFiles.add(new File(path.get(i)));
            fileTransfers.add(new FileTransfer(selectedFiles.get(i)));
            fileTransfers.get(i).setRemoteId(prefs.getString("username", "Unknown"));
        }

        // With an empty path nothing is submitted and no dialog or message appears.
        if (selectedFiles.size() > 0) {
            Log.i(TAG, "File to be sent：" + fileTransfers);
            task = new FileSendTask(fileTransfers, host, onTransferChangeListener);
            taskFuture = App.threadPool.submit(task);
        }
    }

    private void connectWifi(String wifiInfo) {
        wifiManager.startScan();
        Log.e("-------------------", "wifiInfo: -->" + wifiInfo);
        // info[0] is taken as the SSID and info[1] as the WPA key.
        String[] info = WifiLManager.getSSidAndShareKey(wifiInfo);
        // Built for every scan but only used on the pre-Android 10 branch.
        WifiConfiguration configuration = WifiLManager.createWifiConfig(info[0], info[1]);
        Log.e("-------------------", "addNetworkwifi: -->" + info[0] + "  " + info[1]);
        // From Android 10 an app joins a network through a request with a WifiNetworkSpecifier
        // instead of adding a saved configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String SSID = info[0];
            String key = info[1];
            WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();
            builder.setSsid(SSID);
            builder.setWpa2Passphrase(key);
            WifiNetworkSpecifier specifier = builder.build();

            NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
            requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            requestBuilder.setNetworkSpecifier(specifier);
            NetworkRequest request = requestBuilder.build();
            // Taken from the application context, the same service that onDestroy later uses to
            // unregister.
            cm = (ConnectivityManager) VTBApplication.getInstance().getBaseContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // A specifier network does not become the default, so the process is bound
                        // to it for FileSendTask's sockets to use this link.
                        cm.bindProcessToNetwork(network);
                        List<InetAddress> list = cm.getLinkProperties(network).getDnsServers();
                        // The first DNS server of the joined network is treated as the receiver's
                        // address.
                        InetAddress dns = list.get(0);
                        String host = dns.getHostAddress();
                        connectServer(host);
                        super.onAvailable(network);
                    }
                };
                // The request stays active until onDestroy unregisters the callback.
                cm.requestNetwork(request, callback);
            }
        } else {
            // The receiver is the gateway of the hotspot, read once the phone has joined it.
            boolean isSuccess = false;
            // addNetwork returns the new network id; only a positive id is enabled, and true asks
            // the system to prefer it over other networks.
            int addNetwork = wifiManager.addNetwork(configuration);
            Log.e("-------------------", "addNetwork: -->" + addNetwork);
            if (addNetwork > 0) {
                isSuccess = wifiManager.enableNetwork(addNetwork, true);
            }
            Log.e("-------------------", "isSuccess-" + "-" + isSuccess);
            if (isSuccess) {
                // The joined network's id is handed on so the receiver's address can be read and
                // passed to connectServer.
                WifiLManager.whenJoined(mContext, addNetwork, this::connectServer);
            } else {
                ToastUtils.showShort("无法连接到热点请手动连接");
            }
        }
    }

    /**
     * Only what 1 is handled: it runs the permission checks, then starts the scan-and-send flow.
     */
    private android.os.Handler handler = new android.os.Handler(message -> {
        switch (message.what) {
            case 1:
                PermissionUtils.requestPermissions(this.mContext, true, true, "", "当前功能需要使用存储和定位权限,点击确定获取", true,
                        VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.OnPermissionResult() {
                            @Override
                            public void onResult(boolean allHave) {
                                if (allHave) {
                                    // Wi-Fi must already be on, because the scan result is used to
                                    // join a network straight away.
                                    if (wifiManager.isWifiEnabled()) {
                                        // Without a chosen file the user is only told to pick one
                                        // and no scan starts.
                                        if (!StringUtils.isEmpty(pathOne)) {
                                            // The chosen file is what connectServer sends.
                                            path.clear();
                                            path.add(pathOne);
                                            wifiManager.startScan();
                                            launcher.launch(new Intent(mContext, CaptureActivity.class));
                                        } else {
                                            ToastUtils.showShort(getString(R.string.file_picker));
                                        }
                                    } else {
                                        ToastUtils.showLong(getString(R.string.open_wifi));
                                        // Wi-Fi is switched on but the scan does not start; the
                                        // flow has to be triggered again.
                                        WifiLManager.openWifi(mContext);
                                    }
                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);


                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    });
}
