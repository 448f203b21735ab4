/*
 * Declares typed, non-null references to four Buttons, three RadioButtons and a ViewPager2, plus a
 * bindable click listener. ActivitySelectFileBindingImpl fills these fields from its mapped view
 * array and implements setOnClickListener, which passes the listener to the four Buttons only.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivitySelectFileBinding extends ViewDataBinding {
  @NonNull
  public final Button constrainFiles;

  @NonNull
  public final Button constrainPicture;

  @NonNull
  public final Button constrainVideo;

  @NonNull
  public final Button imgBack;

  @NonNull
  public final RadioButton rbCenter;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final ViewPager2 vpSpread;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Each field is final and assigned once here, so the binding always refers to the views it was
   * built from.
   */
  protected ActivitySelectFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button constrainFiles, Button constrainPicture, Button constrainVideo, Button imgBack,
      RadioButton rbCenter, RadioButton rbLeft, RadioButton rbRight, ViewPager2 vpSpread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constrainFiles = constrainFiles;
    this.constrainPicture = constrainPicture;
    this.constrainVideo = constrainVideo;
    this.imgBack = imgBack;
    this.rbCenter = rbCenter;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.vpSpread = vpSpread;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
