// Stand-in for the base library's PrivacySettings (com.viterbi.common), not the real library.
package com.viterbi.common.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The privacy settings: a dialog that leads to the system page of the app's permissions. */
public class PrivacySettings {
    private final Activity activity;

    public PrivacySettings(Activity activity) {
        this.activity = activity;
    }

    public void open() {
        new AlertDialog.Builder(activity)
                .setTitle("隐私设置")
                .setMessage("本应用使用的权限（存储、定位、通讯录、相机）可在系统设置中查看和关闭。")
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton("关闭", null)
                .show();
    }
}
