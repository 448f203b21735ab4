/*
 * Launcher presenter contract; its one call follows privacy agreement.
 */
package com.zalvevan.four.ui.mime.launcher;

import com.viterbi.common.base.IBasePresenter;

public interface LauncherPresenter extends IBasePresenter {
    void onPermissionsGranted();
}
