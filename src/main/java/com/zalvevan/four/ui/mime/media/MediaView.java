/*
 * Callback through which the presenter hands a loaded file list to the screen.
 */
package com.zalvevan.four.ui.mime.media;

import com.zalvevan.four.entitys.FilesEntity;
import com.viterbi.common.base.IBaseView;

import java.util.List;

public interface MediaView extends IBaseView {
    void showAll(List<FilesEntity> entityList);
}
