/*
 * Shows a receiving screen that starts a local-only Wi-Fi hotspot, shows its name, password and a
 * join QR code, then listens for sockets and runs one receive task per connection on the app
 * thread pool. Control runs from initView to enableHotSpot, to the hotspot callback's onStarted
 * and then to createConnect, which submits the listen task. stopThread tears down the shared state
 * (listen future, recorder, hotspot reservation and keep-alive thread) on back, pause and destroy,
 * and onResume starts the hotspot again after a pause has cancelled the listen task.
 */
package com.zalvevan.four.ui.mime.transfers;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.dialog.ProgressDialog;
import com.zalvevan.four.common.App;
import com.zalvevan.four.databinding.ActivityReceiverBinding;
import com.zalvevan.four.ui.mime.transfers.task.SocketListenTask;
import com.zalvevan.four.ui.mime.transfers.task.ReceiveTask;
import com.zalvevan.four.ui.mime.transfers.task.TransferRecorder;
import com.zalvevan.four.ui.mime.transfers.task.GalleryUploadListener;
import com.zalvevan.four.utils.ProgressViewModel;
import com.zalvevan.four.utils.QRCode;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;

import java.util.concurrent.Future;

public class ReceiverActivity extends BaseActivity<ActivityReceiverBinding, BasePresenter> {
    /**
     * Future of the listen task; stopThread cancels it but leaves it set, and onResume reads its
     * cancelled flag to decide whether to restart.
     */
    private Future serviceFuture;
    private WifiManager wifiManager;
    /**
     * Keeps the local-only hotspot up until closed; null when no hotspot is held.
     */
    private WifiManager.LocalOnlyHotspotReservation hotspotReservation;
    private Thread keepAliveThread;
    private TransferRecorder recorder;
    /**
     * The dialog and its builder are handed to every connection's upload listener, so all receives
     * share one progress dialog.
     */
    private ProgressDialog dialog;
    private ProgressDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_receiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back handling in super; pause and destroy call stopThread again, which
        // the null checks in stopThread tolerate.
        stopThread();
    }

    private void createConnect() {
        //创建一个记录器
        recorder = new TransferRecorder(this);
        //创建服务端服务
        SocketListenTask listenTask = new SocketListenTask(socket -> {
            runOnUiThread(() -> {
                ProgressViewModel progressViewModel = new ProgressViewModel(mContext);
                // Each connection gets its own view model and task, but all share the one recorder
                // created above.
                progressViewModel.task = new ReceiveTask(socket, new GalleryUploadListener(progressViewModel, mContext, builder, dialog), recorder, mContext);
                progressViewModel.taskFuture = App.threadPool.submit(progressViewModel.task);
            });
        });
        serviceFuture = App.threadPool.submit(listenTask);
    }

    private void stopThread() {
        if (serviceFuture != null) {
            Log.i("TAG", "正在取消接收端线程");
            // cancel(true) interrupts the listen task's thread; cancelling an already cancelled
            // future again has no effect.
            serviceFuture.cancel(true);
        }

        if (recorder != null) {
            recorder.release();
        }

        if (hotspotReservation != null) {
            hotspotReservation.close();
            // Reservation and thread are nulled so a repeated stopThread skips closing or
            // interrupting them twice.
            hotspotReservation = null;
        }

        if (keepAliveThread != null) {
            keepAliveThread.interrupt();
            keepAliveThread = null;
        }
    }

    @Override
    public void bindEvent() {
        binding.imgBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Builder and dialog must exist before enableHotSpot, since createConnect passes them to
        // every upload listener.
        builder = new ProgressDialog.Builder(mContext);
        dialog = builder.create();
        builder.setCancelListener(this);

        enableHotSpot();
        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: //取消
                // Only closes the screen; teardown follows through onPause and onDestroy.
                finish();
                break;
            case R.id.img_back: //返回
                onBackPressed();
                break;
        }
    }

    //开启热点
    private void enableHotSpot() {
        // Without fine location permission this returns silently: no hotspot, no QR code and no
        // listener.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // Below API 26 nothing is started and the screen stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The no-argument Handler binds to the calling thread's looper, here the main
                // thread, so onStarted may update the views directly.
                wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
                    //开启失败
                    @Override
                    public void onFailed(int reason) {
                        super.onFailed(reason);
                        ToastUtils.show(getString(R.string.hot_failed));
                        Log.e("------------------", "onFailed: -->开启失败:" + reason);
                    }

                    @TargetApi(Build.VERSION_CODES.O)
                    @Override
                    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
                        super.onStarted(reservation);
                        // A screen already gone keeps nothing: its stopThread has run.
                        if (isDestroyed()) {
                            reservation.close();
                            return;
                        }
                        hotspotReservation = reservation;
                        keepAliveThread = new HotspotKeepAliveThread(hotspotReservation);
                        // Daemon, so this loop does not keep the process alive; stopThread
                        // interrupts it, which ends it.
                        keepAliveThread.setDaemon(true);
                        keepAliveThread.start();

                        WifiConfiguration conf = reservation.getWifiConfiguration();
                        String ssid = conf.SSID;
                        String preSharedKey = conf.preSharedKey;
                        // Standard Wi-Fi join QR payload; with SSID abc and key pw it becomes
                        // WIFI:T:WPA;S:abc;P:pw;; which a scanning phone uses to join.
                        String wifiProtocol = "WIFI:T:WPA;S:" + ssid + ";P:" + preSharedKey + ";;";
                        Log.e("------------------", "onStarted: -->" + ssid);
                        //二维码
                        binding.imgQr.setImageBitmap(QRCode.createQRCode(wifiProtocol, 500));
                        //热点名称
                        binding.txtHotSpotName.setText("热点名称: " + ssid);
                        //热点密码
                        binding.txtHotSpotPs.setText("热点密码: " + preSharedKey);

                        // The listener starts only after the hotspot is up, so senders join the
                        // network before connecting.
                        createConnect();
                    }

                    @Override
                    public void onStopped() {
                        super.onStopped();
                        ToastUtils.show(getString(R.string.hot_stoped));
                        Log.e("------------------", "onStopped: -->");
                    }
                }, new Handler());
            } catch (Exception e) {
                // A start call that throws leaves the screen with no hotspot, only this toast.
                ToastUtils.show("请不要频繁进出此页面\n若开启失败请重启软件");
                e.printStackTrace();
            }
        }
    }

    private class HotspotKeepAliveThread extends Thread {
        private WifiManager.LocalOnlyHotspotReservation reservation;

        public HotspotKeepAliveThread(WifiManager.LocalOnlyHotspotReservation reservation) {
            this.reservation = reservation;
        }

        @Override
        public void run() {
            super.run();
            // Sleeps and logs once a second until stopThread interrupts it; the
            // InterruptedException is the loop's only exit.
            while (true) {
                // 在此处执行需要在热点下长期跑的任务
                try {
                    // 模拟任务执行
                    Thread.sleep(1000);
                    Log.d("HandlerThread", "HandlerThread is running, thread id: " + Thread.currentThread().getId());
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopThread();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopThread();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pause closed the hotspot and cancelled the listen task: both start again.
        if (serviceFuture != null && serviceFuture.isCancelled()) {
            enableHotSpot();
        }
    }
}
