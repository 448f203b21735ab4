/*
 * Launch-screen presenter whose only reaction is to send the view to the main screen once
 * permissions are granted.
 */
package com.zalvevan.four.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public class LauncherPresenterImpl extends BasePresenter<LauncherView> implements LauncherPresenter {

    public LauncherPresenterImpl(LauncherView view) {
        super(view);
    }

    @Override
    public void onPermissionsGranted() {
        view.toMain();
    }
}
