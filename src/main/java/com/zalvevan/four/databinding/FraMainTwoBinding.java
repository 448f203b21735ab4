/*
 * Holds typed references to a frame and five buttons of one layout, plus the click listener they
 * share. FraMainTwoBindingImpl supplies the views found in the inflated tree and implements
 * setOnClickListener, whose rebind attaches the listener to each button.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FraMainTwoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button ivToMine;

  @NonNull
  public final Button ivTwoFileReceipt;

  @NonNull
  public final Button ivTwoFileReceipt2;

  @NonNull
  public final Button ivTwoFileReceipt3;

  @NonNull
  public final Button ivTwoFileReceipt4;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views come in the Impl's bindings order, indices 1 to 6, so these parameters and the casts
   * there must change together.
   */
  protected FraMainTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Button ivToMine, Button ivTwoFileReceipt, Button ivTwoFileReceipt2,
      Button ivTwoFileReceipt3, Button ivTwoFileReceipt4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivToMine = ivToMine;
    this.ivTwoFileReceipt = ivTwoFileReceipt;
    this.ivTwoFileReceipt2 = ivTwoFileReceipt2;
    this.ivTwoFileReceipt3 = ivTwoFileReceipt3;
    this.ivTwoFileReceipt4 = ivTwoFileReceipt4;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
