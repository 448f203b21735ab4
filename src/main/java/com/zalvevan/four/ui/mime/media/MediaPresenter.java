/*
 * Contract for loading one kind of media file list for display.
 */
package com.zalvevan.four.ui.mime.media;

import com.viterbi.common.base.IBasePresenter;

public interface MediaPresenter extends IBasePresenter {
    void loadFiles(int type);
}
