/*
 * Drives the ways a transfer must fail or refuse, mostly without a receiving screen. setUp resets
 * keys, permissions, books and the port, then writes a seeded 20,000-byte picture to DCIM/sea.jpg,
 * which sendPicture chooses on an AffirmTransferActivity and sends so its scanner opens. Tests
 * then feed a receiver a socket with one byte flipped, destroy a receiver before its hotspot
 * callback runs, send with nothing listening, take the pre-Android-10 join path by faking SDK_INT
 * and a Wi-Fi broadcast, tap send with nothing chosen or Wi-Fi off, and tamper with a signature
 * and an AES-GCM message. Only one test uses the Hotspot shadow.
 */
package com.zalvevan.four.ui.mime.transfers;

import static com.zalvevan.four.ui.mime.transfers.TransferHost.dialogTitle;
import static com.zalvevan.four.ui.mime.transfers.TransferHost.scan;
import static com.zalvevan.four.ui.mime.transfers.TransferHost.tapSend;
import static com.zalvevan.four.ui.mime.transfers.TransferHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.common.App;
import com.zalvevan.four.dialog.ProgressDialog;
import com.zalvevan.four.ui.mime.transfers.listener.AesGcmCipher;
import com.zalvevan.four.ui.mime.transfers.listener.KeystoreSigner;
import com.zalvevan.four.ui.mime.transfers.task.GalleryUploadListener;
import com.zalvevan.four.ui.mime.transfers.task.ReceiveTask;
import com.zalvevan.four.ui.mime.transfers.task.SocketListenTask;
import com.zalvevan.four.ui.mime.transfers.task.TransferRecorder;
import com.zalvevan.four.utils.ProgressViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.AEADBadTagException;
import javax.crypto.SecretKey;

import io.paperdb.Paper;

/** What a transfer refuses: changed data, a missing receiver, nothing chosen, Wi-Fi off, forged keys. */
@RunWith(RobolectricTestRunner.class)
public class TransferFailuresTest {
    /**
     * Rewritten in setUp, so every test starts with the same contents.
     */
    private final File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "sea.jpg");

    @Before
    public void setUp() throws Exception {
        TransferHost.installKeyStore();
        TransferHost.grantAll();
        Paper.book().destroy();
        TransferHost.awaitPortFree();
        byte[] data = new byte[20_000];
        new Random(3).nextBytes(data);
        picture.getParentFile().mkdirs();
        // The picture is over 5,000 bytes, so the flip at offset 5,000 lands inside the stream.
        Files.write(picture.toPath(), data);
    }

    @After
    public void tearDown() {
        TransferHost.removeKeyStore();
        TransferHost.awaitPortFree();
    }

    /** The picture chosen in AffirmTransferActivity and sent: the scanner opens. */
    private AffirmTransferActivity sendPicture() {
        // Registers a media provider holding only this file, so row 0's left card is this picture.
        AffirmTransferActivity sender = TransferHost.pictureSender(picture);
        TransferHost.row(sender, 0).itemView.findViewById(R.id.cv_left).performClick();
        tapSend(sender);
        return sender;
    }

    /** The socket as the receiver reads it, with one byte of the stream (counted from 0) flipped. */
    private static Socket flipping(Socket real, long at) {
        // Only reading is changed: output and close go to the real accepted socket, while the byte
        // counter lives in each stream getInputStream returns.
        return new Socket() {
            @Override
            public InputStream getInputStream() throws IOException {
                return new FilterInputStream(real.getInputStream()) {
                    // Stream offset of the next byte, carried across calls so at counts from the
                    // start of the stream.
                    private long seen;

                    @Override
                    public int read(byte[] buffer, int offset, int length) throws IOException {
                        // At end of stream n is -1, so the loop does not run and -1 is returned as
                        // is.
                        int n = super.read(buffer, offset, length);
                        // For example with at = 5,000, a first read of 4,096 bytes leaves seen at
                        // 4,096, and the next read flips bit 0x10 of its byte 904. Bytes taken
                        // with the single-byte read() bypass this count.
                        for (int i = 0; i < n; i++, seen++) {
                            if (seen == at) {
                                buffer[offset + i] ^= 0x10;
                            }
                        }
                        return n;
                    }
                };
            }

            @Override
            public OutputStream getOutputStream() throws IOException {
                return real.getOutputStream();
            }

            @Override
            public synchronized void close() throws IOException {
                real.close();
            }
        };
    }

    @Test
    public void aByteChangedInTransitFailsBothEndsAndSavesNothing() throws Exception {
        // The receiving screen, its connection wired as ReceiverActivity wires each one.
        ReceiverActivity screen = Robolectric.setupActivity(ReceiverActivity.class);
        ProgressDialog.Builder builder = new ProgressDialog.Builder(screen);
        ProgressDialog dialog = builder.create();
        ProgressViewModel model = new ProgressViewModel(screen);
        AffirmTransferActivity sender;
        // The test binds the transfer port itself so it can wrap the accepted socket;
        // try-with-resources closes it even on failure, freeing the port for tearDown.
        try (ServerSocket server = new ServerSocket(SocketListenTask.PORT)) {
            // accept gives up after 20 s with a SocketTimeoutException, which fails the test.
            server.setSoTimeout(20_000);
            sender = sendPicture();
            scan(sender, TransferHost.QR_TEXT);
            TransferHost.joinNetwork();
            // Waiting on the sending title idles the main looper so the sender gets as far as
            // connecting.
            waitFor("sending", () -> "正在发送".equals(dialogTitle(sender)));
            Socket socket = flipping(server.accept(), 5_000);
            model.task = new ReceiveTask(socket, new GalleryUploadListener(model, screen, builder, dialog),
                    new TransferRecorder(screen), screen);
            App.threadPool.submit(model.task);
            // The receiver's title only has to begin with the failure text.
            waitFor("both ends failed", () -> "发送失败".equals(dialogTitle(sender))
                    && String.valueOf(dialogTitle(screen)).startsWith("接收失败"));
        }
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The directory must exist and be empty: Arrays.toString of a null listing would give
        // "null".
        assertEquals("[]", Arrays.toString(downloads.list()));
        assertTrue(Paper.book().read("HistoryListInfoFile1", new ArrayList<>()).isEmpty());
    }

    @Test
    @Config(shadows = TransferHost.Hotspot.class)
    public void receiverClosedBeforeItsHotspotIsUpKeepsNothing() {
        long before = TransferHost.keepAliveThreads();
        // Any onStarted the shadow posted runs only at the idle below, after destroy, so no
        // keep-alive thread may start from it.
        Robolectric.buildActivity(ReceiverActivity.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, TransferHost.keepAliveThreads());
    }

    @Test
    public void noReceiverListeningEndsInSendFailure() throws Exception {
        // setUp waited for the port to be free, so nothing accepts the sender's connection.
        AffirmTransferActivity sender = sendPicture();
        scan(sender, TransferHost.QR_TEXT);
        TransferHost.joinNetwork();
        waitFor("发送失败", () -> "发送失败".equals(dialogTitle(sender)));
        // A failed send writes no history.
        assertTrue(Paper.book().read("HistoryListInfoFile1", new ArrayList<>()).isEmpty());
    }

    /**
     * DhcpInfo stores addresses with the first octet in the lowest byte, so gateway(1) is 127 + (1
     * << 24) = 16,777,343, read as 127.0.0.1.
     */
    private static DhcpInfo gateway(int lastByte) {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 127 | lastByte << 24;
        return dhcp;
    }

    @Test
    public void beforeAndroid10TheSendWaitsForTheHotspotAndGoesToItsGateway() throws Exception {
        AffirmTransferActivity sender = sendPicture();
        WifiManager wifi = (WifiManager) sender.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.addNetwork(new WifiConfiguration()); // a network saved earlier: the hotspot gets id 1
        shadowOf(wifi).setDhcpInfo(gateway(2)); // the network the phone is on before
        int sdk = Build.VERSION.SDK_INT;
        try (ServerSocket hotspot = new ServerSocket(SocketListenTask.PORT, 50, InetAddress.getByName("127.0.0.1"))) {
            hotspot.setSoTimeout(20_000);
            // Forced to P only while the scan is handled; finally restores the real level even if
            // scan throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
            try {
                scan(sender, TransferHost.QR_TEXT);
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            }
            WifiInfo joined = ShadowWifiInfo.newInstance();
            // Network id 1 matches the hotspot's id, which marks this as the requested network.
            shadowOf(joined).setNetworkId(1);
            shadowOf(wifi).setConnectionInfo(joined);
            shadowOf(wifi).setDhcpInfo(gateway(1));
            // A CONNECTED Wi-Fi state broadcast is what the pre-Android-10 path waits for before
            // sending.
            sender.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
            // Delivers the broadcast to the receiver the sender registered.
            shadowOf(Looper.getMainLooper()).idle();
            // accept returns only if the sender connected within 20 s; closing at once is enough,
            // since the connection is all the test checks.
            hotspot.accept().close();
        }
    }

    @Test
    public void sendWithNothingChosenOrWifiOffSaysSo() {
        // A media provider with no rows gives the default screen nothing to choose.
        TransferHost.Store.register("media", "_data");
        AffirmTransferActivity sender = Robolectric.setupActivity(AffirmTransferActivity.class);
        tapSend(sender);
        assertEquals(sender.getString(R.string.file_picker), ShadowToast.getTextOfLatestToast());
        // No scanner may be started when the toast is shown.
        assertNull(shadowOf(sender).getNextStartedActivityForResult());
        // A screen that lists nothing, and contacts with none chosen, queue nothing either.
        TransferHost.Store.register(ContactsContract.AUTHORITY, Phone.DISPLAY_NAME, Phone.NUMBER).rows.add(new Object[]{"Bob", "1"});
        for (int type : new int[]{4, 1}) {
            AffirmTransferActivity screen = Robolectric.buildActivity(AffirmTransferActivity.class,
                    new Intent().putExtra("type_select", type)).setup().get();
            if (type == 1) {
                // For contacts, waiting for row 0 makes sure the list has content, so the toast
                // comes from an empty selection rather than an empty list.
                TransferHost.row(screen, 0);
            }
            tapSend(screen);
            // Compared with the string read through the first screen; all screens share the
            // resource.
            assertEquals(sender.getString(R.string.file_picker), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivityForResult());
        }

        WifiManager wifi = (WifiManager) sender.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Nothing is chosen here either, yet the Wi-Fi toast appears, so the Wi-Fi check runs
        // before the selection check.
        wifi.setWifiEnabled(false);
        tapSend(sender);
        assertEquals(sender.getString(R.string.open_wifi), ShadowToast.getTextOfLatestToast());
        // The Wi-Fi settings panel is started with startActivity, not for a result.
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(sender).getNextStartedActivity().getAction());
    }

    @Test
    public void changedMessageOrWrongKeyIsRefused() throws Exception {
        byte[] message = "the sender's agreement key".getBytes();
        // Signing goes through the AndroidKeyStore provider that setUp installed.
        byte[] signed = new KeystoreSigner().sign(message);
        assertTrue(KeystoreSigner.verify(message, signed));
        byte[] changed = message.clone();
        // Flipping the low bit of byte 3 is enough to break verification.
        changed[3] ^= 1;
        assertFalse(KeystoreSigner.verify(changed, signed));

        // Any 32 bytes make a 256-bit AES key; the test only needs two keys that differ in one
        // byte.
        byte[] secret = new byte[32];
        SecretKey key = AesGcmCipher.toAesKey(secret);
        byte[] sealed = AesGcmCipher.encrypt(message, 0, message.length, key);
        // decrypt takes the sealed buffer and its length, and must return the original message.
        assertArrayEquals(message, AesGcmCipher.decrypt(sealed, sealed.length, key));
        secret[0] = 1;
        // With a different key the GCM tag check fails, surfacing as AEADBadTagException.
        assertThrows(AEADBadTagException.class,
                () -> AesGcmCipher.decrypt(sealed, sealed.length, AesGcmCipher.toAesKey(secret)));
    }
}
