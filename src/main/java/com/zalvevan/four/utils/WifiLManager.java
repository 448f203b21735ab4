package com.zalvevan.four.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.format.Formatter;

import java.util.function.Consumer;

public class WifiLManager {

    /**
     * {ssid, key} from the receiver's QR text WIFI:T:WPA;S:<ssid>;P:<key>;; (a missing field is
     * "").
     */
    public static String[] getSSidAndShareKey(String text) {
        String[] result = {"", ""};
        for (String field : text.replaceFirst("^WIFI:", "").split(";")) {
            if (field.startsWith("S:")) {
                result[0] = field.substring(2);
            } else if (field.startsWith("P:")) {
                result[1] = field.substring(2);
            }
        }
        return result;
    }

    /** A WPA configuration for the network, used where apps may still add networks (before Android 10). */
    public static WifiConfiguration createWifiConfig(String ssid, String key) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + key + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        return config;
    }

    /**
     * Once the phone is connected to the added network netId (before Android 10), hands that
     * network's gateway, the receiver, to onJoined on the main thread.
     */
    public static void whenJoined(Context context, int netId, Consumer<String> onJoined) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null && info.isConnected() && wifi.getConnectionInfo().getNetworkId() == netId) {
                    context.unregisterReceiver(this);
                    onJoined.accept(Formatter.formatIpAddress(wifi.getDhcpInfo().gateway));
                }
            }
        }, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    /** Turns Wi-Fi on; from Android 10 apps may not, so the Wi-Fi panel opens instead. */
    public static void openWifi(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.startActivity(new Intent(Settings.Panel.ACTION_WIFI));
        } else {
            ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        }
    }
}
