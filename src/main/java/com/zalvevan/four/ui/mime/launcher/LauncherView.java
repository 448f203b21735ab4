/*
 * Launcher view contract; toMain tells the screen to proceed onward.
 */
package com.zalvevan.four.ui.mime.launcher;

import com.viterbi.common.base.IBaseView;

public interface LauncherView extends IBaseView {
    void toMain();
}
