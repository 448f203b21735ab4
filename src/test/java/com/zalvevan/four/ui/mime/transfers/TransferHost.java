/*
 * Shared helpers for both transfer test classes. A WifiManager shadow makes the local-only hotspot
 * start at once with fixed settings, an AndroidKeyStore provider offers an empty key store and an
 * RSA generator, and a ContentProvider answers media and contacts queries with rows the tests add
 * while recording every insert. The remaining helpers act out the user's steps: waiting for a list
 * row, tapping send, answering the scanner, reporting the joined network and reading a dialog
 * title. waitFor is where these meet: it idles the main looper in a loop so posted callbacks run
 * while the transfer threads progress.
 */
package com.zalvevan.four.ui.mime.transfers;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.Uri;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cjhcyihj.dnjcj.R;
import com.king.zxing.CameraScan;
import com.zalvevan.four.ui.mime.transfers.task.SocketListenTask;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Stand-ins for the host parts Robolectric lacks (AndroidKeyStore, the local-only hotspot, the
 * media store and contacts provider) and the user's steps of a transfer.
 */
public final class TransferHost {
    static final String SSID = "AndroidShare_4821";
    static final String KEY = "k3yPass99";
    /**
     * The standard Wi-Fi QR format: T is the security type, S the SSID, P the passphrase, closed
     * by ";;".
     */
    static final String QR_TEXT = "WIFI:T:WPA;S:" + SSID + ";P:" + KEY + ";;";

    /**
     * Only static members; never instantiated.
     */
    private TransferHost() {
    }

    /** The phone's hotspot: comes up at once with SSID and KEY. */
    @Implements(WifiManager.class)
    public static class Hotspot extends ShadowWifiManager {
        @RealObject
        WifiManager real;

        @Implementation
        protected void startLocalOnlyHotspot(WifiManager.LocalOnlyHotspotCallback callback, Handler handler) {
            SoftApConfiguration config = new SoftApConfiguration.Builder().setSsid(SSID)
                    .setPassphrase(KEY, SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build();
            WifiManager.LocalOnlyHotspotReservation reservation = real.new LocalOnlyHotspotReservation(config);
            // Posted to the caller's handler, not called directly, so onStarted runs only when
            // that looper is idled.
            handler.post(() -> callback.onStarted(reservation));
        }
    }

    /** AndroidKeyStore: an empty store and a plain RSA key pair generator. */
    static void installKeyStore() {
        // insertProviderAt does nothing when a provider of that name is already present, so any
        // earlier one is removed first.
        Security.removeProvider("AndroidKeyStore");
        Provider provider = new Provider("AndroidKeyStore", "1.0", "test stand-in") {
        };
        // JCA maps "Type.Algorithm" to a class name and creates it by reflection, so both classes
        // are public with public no-argument constructors.
        provider.put("KeyStore.AndroidKeyStore", EmptyKeyStore.class.getName());
        provider.put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
        // Position 1 is the highest preference, so requests for AndroidKeyStore services find
        // these classes.
        Security.insertProviderAt(provider, 1);
    }

    static void removeKeyStore() {
        // Called after each test so later code sees the default providers again.
        Security.removeProvider("AndroidKeyStore");
    }

    public static class RsaGenerator extends KeyPairGeneratorSpi {
        /**
         * Used when the caller never initializes the generator.
         */
        private int size = 2048;

        public void initialize(int keySize, SecureRandom random) { size = keySize; }

        public void initialize(AlgorithmParameterSpec spec, SecureRandom random) {
            // Any spec other than KeyGenParameterSpec throws ClassCastException here.
            size = ((KeyGenParameterSpec) spec).getKeySize();
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                // Asks SunRsaSign by name so the request does not come back to this provider at
                // position 1.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(size);
                return generator.generateKeyPair();
            } catch (Exception e) {
                // Checked exceptions are wrapped because generateKeyPair cannot declare them.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Holds no entries: every lookup misses, writes are discarded, and load and store accept any
     * input.
     */
    public static class EmptyKeyStore extends KeyStoreSpi {
        public Key engineGetKey(String alias, char[] password) { return null; }
        public Certificate[] engineGetCertificateChain(String alias) { return null; }
        public Certificate engineGetCertificate(String alias) { return null; }
        public Date engineGetCreationDate(String alias) { return null; }
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { }
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
        public void engineSetCertificateEntry(String alias, Certificate cert) { }
        public void engineDeleteEntry(String alias) { }
        public Enumeration<String> engineAliases() { return Collections.emptyEnumeration(); }
        public boolean engineContainsAlias(String alias) { return false; }
        public int engineSize() { return 0; }
        public boolean engineIsKeyEntry(String alias) { return false; }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
        public void engineStore(OutputStream stream, char[] password) { }
        public void engineLoad(InputStream stream, char[] password) { }
    }

    /** A media store or contacts provider: answers every query with its rows, keeps what is inserted. */
    public static class Store extends ContentProvider {
        /**
         * Set by register; a query before that gives a cursor with no columns.
         */
        String[] columns = {};
        /**
         * Every query returns all these rows, whatever the uri, projection, selection or sort
         * order.
         */
        public final List<Object[]> rows = new ArrayList<>();
        /**
         * A copy-on-write list can be appended from any thread and iterated without
         * ConcurrentModificationException.
         */
        final List<ContentValues> inserted = new CopyOnWriteArrayList<>();

        public static Store register(String authority, String... columns) {
            // Each call builds and registers a new Store for the authority, with its own empty
            // rows and inserts.
            Store store = Robolectric.setupContentProvider(Store.class, authority);
            store.columns = columns;
            return store;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // MatrixCursor.addRow throws IllegalArgumentException when a row's length differs from
            // the column count.
            rows.forEach(cursor::addRow);
            return cursor;
        }

        /** Each inserted row keeps its uri under "uri". */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copied so adding "uri" leaves the caller's values untouched.
            ContentValues row = new ContentValues(values);
            row.put("uri", uri.toString());
            inserted.add(row);
            // The id is the insert count after adding, so the first insert gets 1 and the third
            // gets 3.
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        /**
         * No type is reported, and delete and update change nothing.
         */
        public String getType(Uri uri) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static void grantAll() {
        // Granted on the application, so every activity's runtime permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
    }

    /** Idles the main looper until done, at most 20 s. */
    static void waitFor(String what, BooleanSupplier done) {
        // Wall-clock deadline; the condition is first checked right after an idle, so a condition
        // already true returns at once.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that turns true on the last pass still
            // succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The pause lets transfer threads run between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** How many receiver screens keep a hotspot alive. */
    static long keepAliveThreads() {
        // Counts every live thread in the JVM whose class is a nested class named
        // HotspotKeepAliveThread, whichever activity started it.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().endsWith("$HotspotKeepAliveThread")).count();
    }

    /** Waits until nothing listens on the transfer port. */
    static void awaitPortFree() {
        waitFor("port " + SocketListenTask.PORT + " free", () -> {
            // A fresh probe socket each try, closed at once so the probe itself does not hold the
            // port.
            try (ServerSocket socket = new ServerSocket()) {
                // Set before bind so a port left in TIME_WAIT counts as free; only an active
                // listener blocks the bind.
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(SocketListenTask.PORT));
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The title of the progress dialog the activity shows, or null when it shows none. */
    static String dialogTitle(Activity owner) {
        // getShownDialogs covers every activity, so dialogs are matched to their owner.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The dialog's context must be a ContextWrapper whose base is the activity; dismissed
            // dialogs are skipped and the first showing match wins.
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == owner && dialog.isShowing()) {
                // A showing dialog of this owner without this view makes the call throw.
                return ((TextView) dialog.findViewById(R.id.tv_progress_title)).getText().toString();
            }
        }
        return null;
    }

    /** The row at position of the screen's list, once it is shown. */
    static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_list_body);
        // Idling lets the list lay out and bind rows until the position has a view holder.
        waitFor("list row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** AffirmTransferActivity listing the pictures of the media store, here the given files. */
    static AffirmTransferActivity pictureSender(File... pictures) {
        Store media = Store.register("media", "_data", "_display_name", "date_modified");
        for (File picture : pictures) {
            // Every row gets the current time in seconds, so all pictures fall on one day.
            media.rows.add(new Object[]{picture.getPath(), picture.getName(), String.valueOf(System.currentTimeMillis() / 1000)});
        }
        // type_select 0 makes the screen list pictures.
        return Robolectric.buildActivity(AffirmTransferActivity.class, new Intent().putExtra("type_select", 0)).setup().get();
    }

    static void tapSend(Activity sender) {
        sender.findViewById(R.id.tv_send).performClick();
        // Idled so work the click posted, such as a toast or the scanner start, is done before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the scanner the last send opened; a null text backs out of it. */
    static void scan(Activity sender, String text) {
        // getNextStartedActivityForResult removes the start from the queue, so each call answers
        // the next scanner; with none started it throws.
        ShadowActivity shadow = shadowOf(sender);
        // receiveResult delivers the result for that intent's request code; the extra is put even
        // when the text is null.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent,
                text == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().putExtra(CameraScan.SCAN_RESULT, text));
    }

    /** The requested Wi-Fi network comes up with the receiver (loopback) as its DNS server. */
    static void joinNetwork() throws Exception {
        ShadowConnectivityManager cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        Network network = ShadowNetwork.newInstance(7);
        LinkProperties properties = new LinkProperties();
        // The DNS server is loopback, where the receiver listens.
        properties.addDnsServer(InetAddress.getByName("127.0.0.1"));
        cm.setLinkProperties(network, properties);
        // A copy is iterated so callbacks that unregister themselves in onAvailable cannot change
        // the list in use.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(cm.getNetworkCallbacks())) {
            // Called directly on the test thread, not through a handler.
            callback.onAvailable(network);
        }
    }
}
