/*
 * Callback through which the presenter delivers the photos of one album to the screen.
 */
package com.zalvevan.four.ui.mime.photo;

import com.zalvevan.four.entitys.PhotosEntity;
import com.viterbi.common.base.IBaseView;

import java.util.List;

public interface PhotoView extends IBaseView {
    void showList(List<PhotosEntity> photosEntityList);
}
