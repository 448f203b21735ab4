/*
 * Lets the user pick images, videos or a contact and sends them to a receiver on a Wi-Fi hotspot
 * whose details come from a scanned QR code. The "type_select" extra decides which list loads in
 * the background into allPath or allPhonePath. A send tap turns the selection into file paths,
 * checks permissions and opens the scanner. The scan result goes to connectWifi, which joins the
 * hotspot, finds the receiver's address and calls connectServer, where a FileSendTask runs on
 * App.threadPool. The task reports through onTransferChangeListener, which drives one reused
 * progress dialog and saves history; onDestroy cancels the task and releases the network binding.
 */
package com.zalvevan.four.ui.mime.transfers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.dialog.ProgressDialog;
import com.zalvevan.four.common.App;
import com.zalvevan.four.databinding.ActivityAffrmTransferBinding;
import com.zalvevan.four.entitys.HistoryListInfo;
import com.zalvevan.four.entitys.PhoneNameInfo;
import com.zalvevan.four.ui.adapter.MainHistoryList3Adapter;
import com.zalvevan.four.ui.adapter.MainHistoryListAdapter;
import com.zalvevan.four.ui.mime.transfers.listener.TransferListener;
import com.zalvevan.four.ui.mime.transfers.task.FileSendTask;
import com.zalvevan.four.ui.mime.transfers.task.FileTransfer;
import com.zalvevan.four.utils.ContactType;
import com.zalvevan.four.utils.TjqUtil;
import com.zalvevan.four.utils.VTBStringUtils;
import com.zalvevan.four.utils.WifiLManager;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.PermissionUtils;

import io.paperdb.Paper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONException;

public class AffirmTransferActivity extends BaseActivity<ActivityAffrmTransferBinding, BasePresenter> {

    private MainHistoryListAdapter historyListAdapter;
    private MainHistoryList3Adapter historyList3Adapter;

    private WifiManager wifiManager;
    private final String TAG = "AffirmTransferActivity";
    /**
     * Paths of the files for the current send. Each send tap clears and refills it, and
     * connectServer reads it only after the hotspot has been joined.
     */
    private List<String> path;
    /**
     * The builder is kept next to the dialog it created because the title and progress are set
     * through the builder while the dialog is showing. Both are made once in initView and reused
     * for every send.
     */
    private ProgressDialog.Builder builder;
    private ProgressDialog dialog;
    /**
     * Rows of the image or video list, each holding up to two paths from the same day. A finished
     * load replaces the whole list, so the send tap sees only the rows from the latest load.
     */
    private List<HistoryListInfo> allPath = new ArrayList<>();
    /**
     * Contacts for type 1. The send tap uses only the first entry whose select value is above
     * zero.
     */
    private List<PhoneNameInfo> allPhonePath = new ArrayList<>();
    /**
     * Contact chosen by the last type 1 send tap, later stored by saveHistory. If a tap finds no
     * selected contact, this keeps its earlier value.
     */
    private PhoneNameInfo phonePath;

    private FileSendTask task;//客户端异步任务
    private Future taskFuture;//线程回调句柄

    /**
     * Value of the type_select extra, read in initView. It chooses the list to load, how the send
     * tap gathers paths and which history key saveHistory writes.
     */
    private int type;


    /**
     * Set only on Android 10 and later, when a hotspot request is made. onDestroy uses both to
     * drop the request and unbind the process.
     */
    private ConnectivityManager.NetworkCallback callback;
    private ConnectivityManager cm;

    /**
     * Builds one FileTransfer per path, each tagged with the "username" preference ("Unknown" when
     * unset), and submits one FileSendTask for the whole batch to the given host. An empty path
     * list submits nothing, so no dialog appears. A second call overwrites task and taskFuture
     * with the new send.
     */
    private void connectServer(String host) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        List<FileTransfer> fileTransfers = new ArrayList<>();
        List<File> fileSends = new ArrayList<>();
        // The File and FileTransfer lists grow in step, so index i in one always matches index i
        // in the other.
        for (int i = 0; i < path.size(); i++) {
            fileSends.add(new File(path.get(i)));
            fileTransfers.add(new FileTransfer(fileSends.get(i)));
            fileTransfers.get(i).setRemoteId(appSharedPrefs
                    .getString("username", "Unknown"));
        }
        if(fileSends.size()>0) {
            Log.i(TAG, "File to be sent：" + fileTransfers);

            task = new FileSendTask(fileTransfers, host, onTransferChangeListener);
            // taskFuture is the handle onDestroy cancels. The listener methods post their UI work
            // because the task runs on the pool and not on the main thread.
            taskFuture = App.threadPool.submit(task);
        }
    }

    /**
     * Splits the scanned text with WifiLManager into the SSID (index 0) and the key (index 1),
     * then joins that network in one of two ways depending on the API level. On both paths
     * connectServer is called only after the phone is on the hotspot.
     */
    private void connectWifi(String wifiInfo) {
        wifiManager.startScan();
        Log.e("-------------------","wifiInfo: -->"+wifiInfo);
        String[] wifiMessage = WifiLManager.getSSidAndShareKey(wifiInfo);
        //连接WiFi
        WifiConfiguration wifiConfig = WifiLManager.createWifiConfig(wifiMessage[0], wifiMessage[1]);
        Log.e("-------------------","addNetworkwifi: -->"+wifiMessage[0]+"  "+wifiMessage[1]);
        boolean connected = false;
        // From Android 10 the app requests a network with a WifiNetworkSpecifier; the system asks
        // the user and reports the result through the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder wifiNetworkSpecifierBuilder = new WifiNetworkSpecifier.Builder();
            wifiNetworkSpecifierBuilder.setSsid(wifiMessage[0]);
            wifiNetworkSpecifierBuilder.setWpa2Passphrase(wifiMessage[1]);
            WifiNetworkSpecifier wifiNetworkSpecifier = wifiNetworkSpecifierBuilder.build();
            NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
            // The request matches only a Wi-Fi network with the scanned SSID and WPA2 passphrase,
            // and requires it to be neither restricted nor untrusted.
            networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            networkRequestBuilder.setNetworkSpecifier(wifiNetworkSpecifier);
            NetworkRequest networkRequest = networkRequestBuilder.build();

            // Kept in fields so onDestroy can unregister the callback and undo the process
            // binding.
            cm = (ConnectivityManager) VTBApplication.getInstance().getBaseContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // Binding the whole process sends later sockets, including those opened by
                        // FileSendTask, over the hotspot instead of another network.
                        cm.bindProcessToNetwork(network);
                        // 热点网络的第一个DNS服务器地址作为接收端地址
                        InetAddress dns = cm.getLinkProperties(network).getDnsServers().get(0);

                        connectServer(dns.getHostAddress());
                        super.onAvailable(network);
                    }
                };
                // Each scan registers a new callback and overwrites the field, so onDestroy
                // unregisters only the latest one.
                cm.requestNetwork(networkRequest, callback);
            }
        } else {
            // The receiver is the gateway of the hotspot, read once the phone has joined it.
            int netId = wifiManager.addNetwork(wifiConfig);
            Log.e("-------------------","addNetwork: -->"+netId);
            // addNetwork returns -1 on failure, so only a valid id is enabled. Passing true
            // disables the other saved networks so the phone moves to the hotspot.
            if (netId > 0) {
                connected = wifiManager.enableNetwork(netId, true);
            }
            Log.e("-------------------","isSuccess--"+connected);
            // When enabling fails, only the toast is shown. No send is queued, and path still
            // holds the chosen files.
            if (connected) {
                WifiLManager.whenJoined(mContext, netId, this::connectServer);
            } else {
                ToastUtils.showShort("无法连接到热点请手动连接");
            }
        }

    }

    /**
     * Callbacks from FileSendTask. Most of them post their work with runOnUiThread and check that
     * the activity is neither finishing nor destroyed before touching the dialog. onFailed touches
     * the builder directly and is also run from onBatchFailed's posted block.
     */
    private final TransferListener onTransferChangeListener = new TransferListener() {
        @Override
        public void onBatchFailed(List<FileTransfer> fileTransfers, Exception e) {
            runOnUiThread(() -> {
                for (FileTransfer fileTransfer : fileTransfers) {
                    onFailed(fileTransfer, e);
                }
            });

        }

        @Override
        public void onBatchCompleted(List<FileTransfer> fileTransfers) {
            // Batch completion forces the dialog to 100% and then writes the send history entry
            // of every file.
            runOnUiThread(() -> {
                // The history write is inside this guard, so a batch that finishes after the
                // activity has closed records no history.
                if (!isFinishing() && !isDestroyed()) {
                    builder.setProgress(100);
                    builder.setTitle("发送完成");
                    for (FileTransfer fileTransfer:fileTransfers) {
                        saveHistory(fileTransfer);
                    }
                }
            });
        }

        @Override
        public void onStarted(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                showSending();
            });
        }

        // Writes one history entry per transfer. For contacts it stores phonePath, the contact
        // picked at send time, under HistoryListInfoFile3, then reads the whole list back only to
        // log it. For other types it pairs today's date with the file's path: type 0 goes to
        // HistoryListInfoFile1 and every other type to HistoryListInfoFile2.
        private void saveHistory(FileTransfer fileTransfer) {
            if(type == 1){
                TjqUtil.HistoryPathAdd("HistoryListInfoFile3",phonePath);
                List<PhoneNameInfo> books = Paper.book().read("HistoryListInfoFile3",new ArrayList<>());
                for (PhoneNameInfo p:books) {
                    Log.i(TAG,"联系人list:"+p.toString());
                }
            }else{
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                // The date is the moment of saving, not the file's modification time.
                HistoryListInfo historyListInfo = new HistoryListInfo(sdf.format(System.currentTimeMillis()),fileTransfer.getFilePath());
                if(type == 0){
                    TjqUtil.HistoryPathAdd("HistoryListInfoFile1",historyListInfo);
                }else{
                    TjqUtil.HistoryPathAdd("HistoryListInfoFile2",historyListInfo);
                }
                Log.i(TAG+" type:"+type,"保存历史记录数据 time:"+historyListInfo.getTimeData()+"\tpath:"+historyListInfo.getPathLeft());
            }

        }

        @Override
        public void onPaused(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                fileReceive(fileTransfer);
            });
        }

        private void fileReceive(FileTransfer fileTransfer) {
            if (!isFinishing() && !isDestroyed()) {
                Log.e("fileReceive--->", fileTransfer.toString());
            }
        }

        @Override
        public void onCancelled(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                dialog.dismiss();
            });
        }

        @Override
        public void onFailed(FileTransfer fileTransfer, Exception e) {
            // Runs on whichever thread calls it. From onBatchFailed it is reached on the main
            // thread.
            Log.e("fileTransfer--->", e.toString());
            if (!isFinishing() && !isDestroyed()) {
                builder.setTitle("发送失败");
                builder.setProgress(100);
            }
        }

        @Override
        public void onCompleted(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    // 单个文件完成时无需更新界面
                }
            });
        }

        @Override
        public void onProgress(FileTransfer fileTransfer, long elapsedSeconds, int percentageCompleted, double speed, long remainingTime, double averageSpeed, long averageRemainingTime) {
            runOnUiThread(() -> {
                updateProgress(percentageCompleted);
            });
        }

        private void updateProgress(int percent){
            if (!isFinishing() && !isDestroyed()) {
                builder.setProgress(percent);
            }
        }

        // Shows the dialog built in initView, so repeated sends reuse one dialog instead of
        // stacking new ones.
        private void showSending(){
            builder.setTitle("正在发送");
            builder.setProgress(0);
            dialog.show();
        }
    };

    /**
     * Result of the QR scan: only RESULT_OK with data is used, and the scanned text is taken
     * as the hotspot's connection info.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled scan or an empty result leaves the activity idle. The chosen paths stay
            // in path until the next send tap clears them.
            if(result.getResultCode()==RESULT_OK ){
                if(result.getData()==null){
                    return;
                }
                wifiManager.startScan();
                // parseScanResult takes the decoded text out of the scanner's result Intent. That
                // text must be in the form WifiLManager.getSSidAndShareKey splits.
                String data = CameraScan.parseScanResult(result.getData());
                connectWifi(data);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_affrm_transfer);
    }
    @Override
    public void initView() {
        // The path list lives for the whole activity; each tap on send refills it with what is
        // chosen then.
        path = new ArrayList<>();
        // The application context keeps the WifiManager from holding a reference to the activity.
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(WIFI_SERVICE);
        builder = new ProgressDialog.Builder(mContext);
        dialog = builder.create();
        builder.setCancelListener(this);

        // allPath and allPhonePath are still empty here; the adapters get their data later through
        // addAllAndClear.
        historyListAdapter = new MainHistoryListAdapter(mContext, allPath, R.layout.select_hitory_info);
        binding.rvListBody.setLayoutManager(new LinearLayoutManager(mContext));

        historyList3Adapter = new MainHistoryList3Adapter(mContext, allPhonePath, R.layout.select_hitory_info3);
        // Type 1 loads contacts, type 2 videos, and types 3 to 5 load no list. Any other value,
        // including the default 0, loads images.
        type = mContext.getIntent().getIntExtra("type_select",0);
        switch (type){
            case 1:
                initObs();
                break;
            case 2:
                initVideo();
                break;
            case 3:
            case 4:
            case 5:
                break;
            default:
                initRecycler();
                break;
        }

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Queries every image in MediaStore on the io scheduler and groups them into two-column rows
     * by modification day. It then swaps the result into allPath and the adapter on the main
     * thread.
     */
    public void initRecycler() {
        binding.rvListBody.setAdapter(historyListAdapter);
        // Emptied before the load starts, so a send tapped while loading finds no rows.
        allPath = new ArrayList<>();
        Observable.create((ObservableEmitter<List<HistoryListInfo>> emitter) -> {
            // The rows are gathered in this load's own list; send reads allPath once they are shown.
            List<HistoryListInfo> allPath = new ArrayList<>();
            // No projection, selection or sort order is given, so every column of every image
            // comes back in the provider's default order. Rows are grouped by day only where
            // same-day images follow one another.
            @SuppressLint("Recycle") Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    null);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String cursorString,date_modified,checkDate = "";
            if(cursor!=null){
                boolean isFullLeft = false;
                HistoryListInfo historyListInfo = new HistoryListInfo("","","");
                while (cursor.moveToNext()) {
                    // A missing DATA column gives an empty path instead of an exception.
                    if(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)!=-1){
                        cursorString = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    }else{
                        cursorString = "";
                    }

                    if(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)!=-1){
                        date_modified = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
                    }else{
                        date_modified = "";
                    }
                    // A null date becomes 0, which dates the file at the epoch.
                    if(date_modified==null){
                        date_modified = "0";
                    }
                    // DATE_MODIFIED is in seconds; multiplying by 1000L gives the milliseconds
                    // Date needs and keeps the product a long.
                    Date date = new Date(Integer.valueOf(date_modified)*1000L);
                    // isFullLeft is true while the pending row holds only a left path. Example
                    // with images A, B, C on day 1 and D on day 2: A starts the row [day1 A], and
                    // B fills its right side so the row is added. C goes on the left of a row made
                    // by HistoryListInfo(-1). D's new day adds the half row [C] and starts [day2
                    // D], which the check after the loop adds. Only the first row of each day gets
                    // the date.
                    if(!checkDate.isEmpty() && checkDate.equals(sdf.format(date))){
                        if(isFullLeft ){
                            historyListInfo.setPathRight(cursorString);
                            allPath.add(historyListInfo);
                            isFullLeft = false;
                            historyListInfo = new HistoryListInfo(-1);
                        }else{
                            historyListInfo.setPathLeft(cursorString);
                            isFullLeft = true;
                        }
                    }else{
                        // If the pending row is empty, because a full pair was just added, it is
                        // simply replaced. If it holds a left path, it is first added as a half
                        // row.
                        if(!isFullLeft){
                            checkDate = sdf.format(date);
                            historyListInfo = new HistoryListInfo(checkDate,cursorString,-1);
                            isFullLeft = true;
                        }else{
                            allPath.add(historyListInfo);
                            checkDate = sdf.format(date);
                            historyListInfo = new HistoryListInfo(checkDate,cursorString,-1);
                        }

                    }
                }
                cursor.close();
                // The last row is added only when it has a left path. An empty row left after a
                // full pair is dropped.
                if(isFullLeft){
                    allPath.add(historyListInfo);
                }
                Log.i("HistoryListInfo",allPath.size()+"");

                // Emits only when the query returned a cursor. With null, nothing is emitted and
                // the adapter keeps what it already held.
                emitter.onNext(allPath);

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allPath -> {
                    // The send tap later reads the left and right select flags from these row
                    // objects.
                    this.allPath = allPath;
                    historyListAdapter.addAllAndClear(allPath);
                });
    }

    /**
     * Loads contacts with ContactType.getInformation(-1) on the io scheduler. On a JSONException
     * the trace is printed and an empty list is emitted and shown.
     */
    public void initAudio() {
        binding.rvListBody.setAdapter(historyList3Adapter);

        Observable.create((ObservableEmitter<List<PhoneNameInfo>> emitter) -> {
            List<PhoneNameInfo> phoneNameInfoList = new ArrayList<>();
            ContactType contactType = new ContactType(mContext);
            try {
                phoneNameInfoList = contactType.getInformation(-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            emitter.onNext(phoneNameInfoList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> {
                    // The loaded list replaces allPhonePath, which the send tap scans for the
                    // first selected contact.
                    allPhonePath = contacts;
                    historyList3Adapter.addAllAndClear(allPhonePath);
                });
    }

    /**
     * Runs the same contact load as initAudio. This is the load used for type 1.
     */
    public void initObs() {
        binding.rvListBody.setAdapter(historyList3Adapter);
        Observable.create((ObservableEmitter<List<PhoneNameInfo>> emitter) -> {
            List<PhoneNameInfo> phoneNameInfoList = new ArrayList<>();
            ContactType contactType = new ContactType(mContext);
            try {
                phoneNameInfoList = contactType.getInformation(-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            emitter.onNext(phoneNameInfoList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> {
                    allPhonePath = contacts;
                    historyList3Adapter.addAllAndClear(allPhonePath);
                });
    }

    /**
     * Runs the same day-pairing load as initRecycler, but over MediaStore video rows and the video
     * column names.
     */
    public void initVideo() {
        binding.rvListBody.setAdapter(historyListAdapter);
        allPath = new ArrayList<>();
        Observable.create((ObservableEmitter<List<HistoryListInfo>> emitter) -> {
            // The rows are gathered in this load's own list; send reads allPath once they are shown.
            List<HistoryListInfo> allPath = new ArrayList<>();
            @SuppressLint("Recycle") Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    null);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String cursorString,date_modified,checkDate = "";
            if(cursor!=null){
                boolean isFullLeft = false;
                HistoryListInfo historyListInfo = new HistoryListInfo("","","");
                while (cursor.moveToNext()) {
                    if(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA)!=-1){
                        cursorString = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                    }else{
                        cursorString = "";
                    }

                    if(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME)!=-1){
                        date_modified = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED));
                    }else{
                        date_modified = "";
                    }
                    if(date_modified==null){
                        date_modified = "0";
                    }
                    Date date = new Date(Integer.valueOf(date_modified)*1000L);
                    if(!checkDate.isEmpty() && checkDate.equals(sdf.format(date))){
                        if(isFullLeft ){
                            historyListInfo.setPathRight(cursorString);
                            allPath.add(historyListInfo);
                            isFullLeft = false;
                            historyListInfo = new HistoryListInfo(-1);
                        }else{
                            historyListInfo.setPathLeft(cursorString);
                            isFullLeft = true;
                        }
                    }else{
                        if(!isFullLeft){
                            checkDate = sdf.format(date);
                            historyListInfo = new HistoryListInfo(checkDate,cursorString,-1);
                            isFullLeft = true;
                        }else{
                            allPath.add(historyListInfo);
                            checkDate = sdf.format(date);
                            historyListInfo = new HistoryListInfo(checkDate,cursorString,-1);
                        }

                    }
                }
                cursor.close();
                if(isFullLeft){
                    allPath.add(historyListInfo);
                }
                Log.i("HistoryListInfo",allPath.size()+"");

                emitter.onNext(allPath);

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allPath -> {
                    this.allPath = allPath;
                    historyListAdapter.addAllAndClear(allPath);
                });
    }

    /**
     * The send tap rebuilds path from the current selection, then requests camera, storage and
     * fine-location permissions. Only when the result is granted, Wi-Fi is on and at least one
     * path exists does it open the QR scanner, whose result continues in launcher.
     */
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_send:
                // Clearing first keeps files from an earlier tap out of this send.
                path.clear();
                // For contacts, only the first selected entry is used: its name and number are
                // written to a new file named by the current time, and that file is what gets
                // sent. With none selected nothing is queued.
                if(type==1){
                    String contactText="";
                    for(PhoneNameInfo p:allPhonePath){
                        if(p.getSelect()>0){
                            contactText = "姓名:"+p.getName()+"\n"+"电话:"+p.getPhoneNumber();
                            phonePath = p;
                            break;
                        }
                    }
                    if(!contactText.isEmpty()){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日_HH:mm:ss");
                        path.add(TjqUtil.createFile(mContext,sdf.format(System.currentTimeMillis()),contactText));
                    }
                }else if(type==3){
                    // 此类型不收集待发送文件
                }else{
                    // Left and right paths are added in row order when their flag is exactly 1, so
                    // a row with both sides selected gives two files.
                    for (HistoryListInfo info: allPath) {
                        if(info.getSelectLeft()==1){
                            Log.i(TAG,"left["+info.getTimeData()+"]:"+info.getPathLeft());
                            path.add(info.getPathLeft());
                        }
                        if(info.getSelectRight()==1){
                            Log.i(TAG,"right["+info.getTimeData()+"]:"+info.getPathRight());
                            path.add(info.getPathRight());
                        }
                    }
                }
                //连接WiFi
                PermissionUtils.requestPermissions(mContext, true, true, "", "当前功能需要使用相机,存储和定位权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),new PermissionUtils.OnPermissionResult() {
                    @Override
                    public void onResult(boolean granted) {
                        // A denied request does nothing further.
                        if(granted){
                            if (wifiManager.isWifiEnabled()) {
                                // For type 3, path is still empty at this point, so only the
                                // file-picker toast appears.
                                if (path.size() > 0) {
                                    wifiManager.startScan();
                                    launcher.launch(new Intent(mContext, CaptureActivity.class));
                                } else {
                                    ToastUtils.showShort(getString(R.string.file_picker));
                                }
                            } else {
                                // With Wi-Fi off, the user is told to enable it and openWifi is
                                // called. Nothing continues afterwards, so the send has to be
                                // tapped again.
                                ToastUtils.showLong(getString(R.string.open_wifi));
                                WifiLManager.openWifi(mContext);
                            }
                        }
                    }
                },  Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
        }
    }

    /**
     * Stops a running send by cancelling its future with interruption and dropping both
     * references. The network callback is unregistered and the process unbound only inside this
     * branch, that is, only when both task and taskFuture are set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        if (task != null) {
            if (taskFuture != null) {
                taskFuture.cancel(true);
                task = null;
                taskFuture = null;
                if (callback != null && cm != null) {
                    cm.unregisterNetworkCallback(callback);
                    // Passing null returns the process to the system's default network.
                    cm.bindProcessToNetwork(null);
                }
            }
        }
    }
}
