// Stand-in for the base library's PermissionUtils (com.viterbi.common), not the real library.
package com.viterbi.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Answers true at once when every permission is held, otherwise asks Android and answers whether
 * all were granted. The flags and texts are the real library's explanation dialogs; this stand-in
 * shows none and asks directly.
 */
public class PermissionUtils {
    private static int nextKey;

    public interface OnPermissionResult {
        void onResult(boolean isAllGranted);
    }

    public static void requestPermissions(Context context, boolean showExplain, boolean showRefused, String title,
                                          String explain, boolean goSettings, String refusedPrompt,
                                          OnPermissionResult result, String... permissions) {
        request((ComponentActivity) context, result, permissions);
    }

    public static void requestPermissionsForFragment(Fragment fragment, boolean showExplain, boolean showRefused, String title,
                                                     String explain, boolean goSettings, String refusedPrompt,
                                                     OnPermissionResult result, String... permissions) {
        request(fragment.requireActivity(), result, permissions);
    }

    private static void request(ComponentActivity activity, OnPermissionResult result, String[] permissions) {
        if (allGranted(activity, permissions)) {
            result.onResult(true);
            return;
        }
        // Registered without a lifecycle so it may be done at any time; dropped after its answer.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("PermissionUtils#" + nextKey++,
                new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                    launcher.get().unregister();
                    result.onResult(allGranted(activity, permissions));
                }));
        launcher.get().launch(permissions);
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
