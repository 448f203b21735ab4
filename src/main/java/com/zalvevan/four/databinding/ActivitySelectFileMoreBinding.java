/*
 * Declares four non-null Button fields and a bindable click listener. The implementation,
 * ActivitySelectFileMoreBindingImpl, sets that one listener on all four buttons.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelectFileMoreBinding extends ViewDataBinding {
  @NonNull
  public final Button constrainFiles;

  @NonNull
  public final Button constrainPicture;

  @NonNull
  public final Button constrainVideo;

  @NonNull
  public final Button imgBack;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivitySelectFileMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button constrainFiles, Button constrainPicture, Button constrainVideo,
      Button imgBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constrainFiles = constrainFiles;
    this.constrainPicture = constrainPicture;
    this.constrainVideo = constrainVideo;
    this.imgBack = imgBack;
  }

  /**
   * Implementations store the listener and schedule a rebind, rather than touching the buttons at
   * once.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
