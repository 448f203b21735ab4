/*
 * Holds typed references to a frame and seven buttons of one layout, plus the click listener that
 * all seven share. FraMainThreeBindingImpl passes in the views it finds in the inflated tree and
 * implements setOnClickListener, whose rebind attaches the listener to each button.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FraMainThreeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container5;

  @NonNull
  public final Button ivThree1;

  @NonNull
  public final Button ivThree2;

  @NonNull
  public final Button ivThree3;

  @NonNull
  public final Button ivThree4;

  @NonNull
  public final Button ivThree5;

  @NonNull
  public final Button ivThree6;

  @NonNull
  public final Button ivToMine;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views arrive in the Impl's bindings order, indices 1 to 8, so these parameters and the
   * casts there must change together.
   */
  protected FraMainThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container5, Button ivThree1, Button ivThree2, Button ivThree3, Button ivThree4,
      Button ivThree5, Button ivThree6, Button ivToMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container5 = container5;
    this.ivThree1 = ivThree1;
    this.ivThree2 = ivThree2;
    this.ivThree3 = ivThree3;
    this.ivThree4 = ivThree4;
    this.ivThree5 = ivThree5;
    this.ivThree6 = ivThree6;
    this.ivToMine = ivToMine;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
