/*
 * Contract for loading stored photos filtered by an album type string.
 */
package com.zalvevan.four.ui.mime.photo;

import com.viterbi.common.base.IBasePresenter;

public interface PhotoPresenter extends IBasePresenter {
    void loadPhotos(String type);
}
