/*
 * Lets the user pick a file on one of three pager pages and send it to one receiver whose hotspot
 * details come from a scanned QR code. Pages one and two push a chosen path through savePath, and
 * page three is asked for its card path when start is pressed. Any page change clears path, so a
 * path picked on one page is not carried to another. Start checks permissions and Wi-Fi, opens the
 * scanner, and joins the hotspot through a network request on Android 10 and later or through
 * addNetwork below it, then hands a host address to connectServer. A FileSendTask runs on the app
 * thread pool and reports through a listener that drives the progress dialog and, on completion,
 * the history of the page recorded in sendPage.
 */
package com.zalvevan.four.ui.mime.transfers;

import android.Manifest;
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

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.dialog.ProgressDialog;
import com.zalvevan.four.common.App;
import com.zalvevan.four.databinding.ActivitySelectFileOneBinding;
import com.zalvevan.four.entitys.HistoryListInfo;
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
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.PermissionUtils;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/***
 * One to one data transfer activity
 * One shot transfer
 */
public class SelectFileOneActivity extends BaseActivity<ActivitySelectFileOneBinding, BasePresenter>
        implements OneFile1MainFragment.PathListener, OneFile2MainFragment.PathListener {
    private OneFile1MainFragment oneFile1MainFragment;
    private OneFile2MainFragment oneFile2MainFragment;
    private OneFile3MainFragment oneFile3MainFragment;
    private final int CODE_CHOOSE_FILE = 119;
    private final String TYPE = "type_select";
    List<RadioButton> radioButtons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    private FileSendTask task;
    private ProgressDialog.Builder builder;
    private ProgressDialog dialog;
    private Future taskFuture;
    private String TAG = SelectFileOneActivity.class.getSimpleName();
    /**
     * Path of the file to send. It is written by savePath, or read from the card page at start,
     * and reset to an empty string on every page change. connectServer reads it again once the
     * network is up, so it must still name the file at that moment.
     */
    private String path;
    private WifiManager wifiManager;
    /**
     * Set only on the Android 10 and later path; onDestroy uses it together with cm to release the
     * network request.
     */
    private ConnectivityManager.NetworkCallback callback;
    private ConnectivityManager cm;
    // The page whose file is being sent; its history book gets the entry.
    private int sendPage;

    /***
     * Click event
     * @param view
     */
    @Override
    public void onClickCallback(View view) {
        // Back and cancel close the screen. Start fixes sendPage from the visible page before
        // anything else, so the history entry goes to that page even if the user swipes during the
        // transfer.
        int id = view.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.btn_cancel) {
            finish();
        } else if (id == R.id.cv_start) {
            sendPage = binding.vpSpread.getCurrentItem();
            // Pages 0 and 1 rely on the path already pushed through savePath. Any other page reads
            // it from the card fragment now, and an empty result stops before permissions are
            // asked.
            switch (sendPage) {
                case 0:
                    break;
                case 1:
                    break;
                default:
                    path = oneFile3MainFragment.getCardPath();
                    if (path.isEmpty()) {
                        return;
                    }
            }
            // Storage and fine location are requested together; the callback goes on only when all
            // of them were granted.
            PermissionUtils.requestPermissions(mContext,true,true,"",
                    "当前功能需要使用存储和定位权限,点击确定获取",true,VTBStringUtils.getPersmissionsPrompt(mContext),
                    new PermissionUtils.OnPermissionResult() {
                        @Override
                        public void onResult(boolean all) {
                            if(!all){
                                return;
                            }
                            // With Wi-Fi off the flow ends after asking to turn it on, so start
                            // has to be pressed again. With Wi-Fi on but no path (null before any
                            // pick, or empty after a page change) only a hint is shown.
                            if (wifiManager.isWifiEnabled()) {
                                if (path != null && !path.isEmpty()) {
                                    wifiManager.startScan();
                                    launcher.launch(new Intent(mContext, CaptureActivity.class));
                                } else {
                                    ToastUtils.showShort(getString(R.string.file_picker));
                                }
                            } else {
                                ToastUtils.showLong(getString(R.string.open_wifi));
                                WifiLManager.openWifi(mContext);
                            }
                        }
                    },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }


    /***
     * Scan QR code to connect hotspot
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled scan or a result without data ends the flow without a message.
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    wifiManager.startScan();
                    String wifiInfo = CameraScan.parseScanResult(result.getData());
                    connectWifi(wifiInfo);
                }
            }
        }
    });


    /***
     * Connection hotspot
     * @param wifiInfo
     */
    private void connectWifi(String wifiInfo) {
        // The scanned text is split into two parts: index 0 feeds the SSID and index 1 the WPA2
        // passphrase. The legacy WifiConfiguration is built up front but is only used below
        // Android 10.
        wifiManager.startScan();
        Log.e("-------------------", "wifiInfo: -->received");
        String[] wifiinfo = WifiLManager.getSSidAndShareKey(wifiInfo);
        WifiConfiguration wifiConfiguration = WifiLManager.createWifiConfig(wifiinfo[0],
                wifiinfo[1]);
        Log.e("-------------------", "addNetworkwifi: -->" + wifiinfo[0]);
        // From Android 10 an app cannot add networks through addNetwork in the same way, so the
        // hotspot is requested with a WifiNetworkSpecifier and the system asks the user to
        // confirm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android 10.0
            WifiNetworkSpecifier.Builder specifierBuilder = new WifiNetworkSpecifier.Builder();
            specifierBuilder.setSsid(wifiinfo[0]);
            specifierBuilder.setWpa2Passphrase(wifiinfo[1]);
            WifiNetworkSpecifier wifiNetworkSpecifier = specifierBuilder.build();
            NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
            requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            requestBuilder.setNetworkSpecifier(wifiNetworkSpecifier);
            NetworkRequest request = requestBuilder.build();
            // Obtain a ConnectivityManager instance
            cm = (ConnectivityManager) VTBApplication.getInstance().getBaseContext().getApplicationContext()
                    .getSystemService(CONNECTIVITY_SERVICE);
            // The callback is kept in a field so onDestroy can unregister it. If cm is null,
            // nothing is requested and the send does not start.
            if (cm != null) {
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // Binding the whole process to this network makes the transfer socket use
                        // the hotspot instead of the default network. The first DNS server of the
                        // link is then used as the host to connect to.
                        cm.bindProcessToNetwork(network);
                        LinkProperties proper = cm.getLinkProperties(network);
                        InetAddress address = proper.getDnsServers().get(0);
                        connectServer(address.getHostAddress());
                        super.onAvailable(network);
                    }
                };
                cm.requestNetwork(request, callback);
            }
        } else {
            // The receiver is the gateway of the hotspot, read once the phone has joined it.
            boolean isSuccess = false;
            // addNetwork returns -1 on failure, and the check also treats id 0 as failure. For
            // example, a result of -1 leaves isSuccess false, and only a toast is shown.
            int addWifiID = wifiManager.addNetwork(wifiConfiguration);
            Log.e("-------------------", "addNetwork: -->" + addWifiID);
            if (addWifiID > 0) {
                isSuccess = wifiManager.enableNetwork(addWifiID, true);
            }
            Log.e("-------------------", "isSuccess--" + isSuccess);
            if (isSuccess) {
                WifiLManager.whenJoined(mContext, addWifiID, this::connectServer);
            } else {
                ToastUtils.showShort("无法连接到热点请手动连接");
            }
        }
    }


    /***
     * File transfer Service
     * @param host
     */
    private void connectServer(String host) {
        // Runs from the network callback or from whenJoined, so it reads path as it stands at that
        // moment. The remote id comes from the default preferences key username, or Unknown when
        // it is unset.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        File file = new File(path);
        FileTransfer fileTransfer = new FileTransfer(file);
        fileTransfer.setRemoteId(prefs.getString("username", "Unknown"));
        // If the file is missing, nothing is submitted and no dialog appears, because the dialog
        // is only shown from onStarted.
        if (file.exists()) {
            Log.i(TAG, "File to be sent：" + fileTransfer);
            task = new FileSendTask(fileTransfer, host, onTransferChangeListener);
            // The send runs on the shared pool off the UI thread, which is why the listener below
            // posts its UI work back with runOnUiThread.
            taskFuture = App.threadPool.submit(task);
        }
    }


    /***
     * Transfer status monitoring
     */
    private final TransferListener onTransferChangeListener = new TransferListener() {
        // Each completed file is posted separately, so a batch of two gives two history entries.
        @Override public void onBatchCompleted(List<FileTransfer> transfers) {
            for (FileTransfer ft : transfers) {
                runOnUiThread(()->this.showCompletion(ft));
            }
        }

        @Override public void onBatchFailed(List<FileTransfer> transfers, Exception e) {
            for (FileTransfer ft : transfers) {
                // onFailed itself switches to the UI thread, so this loop can call it directly
                // from the worker.
                this.onFailed(ft, e);
            }
        }

        @Override public void onStarted(FileTransfer fileTransfer) {
            runOnUiThread(()->this.showSending());
        }

        @Override public void onProgress(FileTransfer fileTransfer, long elapsedSeconds, int percentageCompleted,
                                         double speed, long remainingTime,
                                         double averageSpeed, long averageRemainingTime) {
            // Only the percentage reaches the dialog; the speed and time estimates are dropped.
            runOnUiThread(()->this.updateProgress(percentageCompleted));
        }

        @Override public void onCompleted(FileTransfer fileTransfer) {
            runOnUiThread(()->this.checkActive());
        }

        @Override public void onFailed(FileTransfer fileTransfer, Exception e) {
            runOnUiThread(()->this.showFailure(e));
        }

        @Override public void onPaused(FileTransfer fileTransfer) {
            // A paused transfer is only logged.
            runOnUiThread(()->this.logReceive(fileTransfer));
        }

        // Cancellation closes the dialog.
        @Override public void onCancelled(FileTransfer fileTransfer) {
            runOnUiThread(()->dialog.dismiss());
        }

        private void checkActive() {
            if (!isFinishing() && !isDestroyed()) {
            }
        }

        // The dialog object was created once in initView and is shown here. Later title and
        // progress changes go through the same builder, starting from zero.
        private void showSending() {
            builder.setTitle("正在发送");
            builder.setProgress(0);
            dialog.show();
        }

        // Failure keeps the dialog open with the bar at 100 and a failure title. The finishing and
        // destroyed checks used by most handlers here skip UI updates once the activity is
        // closing.
        private void showFailure(Exception e) {
            Log.e("fileTransfer--->", e.toString());
            if (!isFinishing() && !isDestroyed()) {
                builder.setTitle("发送失败");
                builder.setProgress(100);
            }
        }

        private void updateProgress(int percent) {
            if (!isFinishing() && !isDestroyed()) {
                builder.setProgress(percent);
            }
        }

        private void logReceive(FileTransfer fileTransfer) {
            if (!isFinishing() && !isDestroyed()) {
                Log.e("fileReceive--->", fileTransfer.toString());
            }
        }

        // History is recorded under the key of the page the send was started from.
        private void showCompletion(FileTransfer fileTransfer) {
            // The key follows sendPage. Page 0 gives HistoryListInfoFile1 and page 1 gives
            // HistoryListInfoFile2, each with today's date in a year-month-day pattern and the
            // sent file's path. Any other page gives HistoryListInfoFile3 with whatever the card
            // fragment's getInfo returns at this time.
            if (!isFinishing() && !isDestroyed()) {
                builder.setProgress(100);
                builder.setTitle("发送完成");
                if(sendPage==0) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                    TjqUtil.HistoryPathAdd("HistoryListInfoFile1",new HistoryListInfo(formatter.format(System.currentTimeMillis()),fileTransfer.getFilePath()));
                }else if(sendPage==1) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                    TjqUtil.HistoryPathAdd("HistoryListInfoFile2",new HistoryListInfo(formatter.format(System.currentTimeMillis()),fileTransfer.getFilePath()));
                }else{
                    TjqUtil.HistoryPathAdd("HistoryListInfoFile3",oneFile3MainFragment.getInfo());
                }

            }
        }
    };


    /***
     * radioButton Check selection simulation tabLayout
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Only the newly checked button acts; the button being unchecked also fires but is
            // ignored. Selecting a tab moves the pager and clears path.
            if (isChecked) {
                switch (compoundButton.getId()) {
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
                path="";
            }
        }
    };

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }


    @Override
    public void initView() {
        // The progress dialog and its builder are created once here and reused for every send.
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(WIFI_SERVICE);
        builder = new ProgressDialog.Builder(mContext);
        dialog = builder.create();
        builder.setCancelListener(this);
        oneFile1MainFragment = OneFile1MainFragment.newInstance();
        oneFile2MainFragment = OneFile2MainFragment.newInstance();
        oneFile3MainFragment = OneFile3MainFragment.newInstance();
        mFragmentList.add(oneFile1MainFragment);
        mFragmentList.add(oneFile2MainFragment);
        mFragmentList.add(oneFile3MainFragment);
        MainPager2Adapter adapter = new MainPager2Adapter(mContext, mFragmentList);
        // A limit of 3 keeps all three pages alive, so fragment state survives swipes between
        // them.
        binding.vpSpread.setOffscreenPageLimit(3);
        binding.vpSpread.setAdapter(adapter);
        radioButtons.add(binding.rbLeft);
        radioButtons.add(binding.rbCenter);
        radioButtons.add(binding.rbRight);
        binding.vpSpread.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Buttons were added in the same order as the fragments, so position indexes both
                // lists. The listener is detached while the button is checked from code; otherwise
                // onCheckedChanged would call setCurrentItem again for the page just selected.
                RadioButton radioButton = radioButtons.get(position);
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
                path="";
            }
        });
        binding.rbLeft.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbCenter.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbRight.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_select_file_one);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the Android 10 path sets callback and cm. Releasing the request and unbinding the
        // process returns traffic to the default network.
        if (callback != null && cm != null) {
            cm.unregisterNetworkCallback(callback);
            cm.bindProcessToNetwork(null);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /***
     *
     * @param localPath local Address
     */
    @Override
    public void savePath(String localPath) {
        // Called by pages one and two. An empty path is ignored, so the earlier choice stays until
        // a page change clears it.
        Log.d("传输文件路径:",localPath);
        if(!localPath.isEmpty()){
            path=localPath;
        }
    }
}
