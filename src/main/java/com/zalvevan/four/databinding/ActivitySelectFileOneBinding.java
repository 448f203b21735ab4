/*
 * Declares the typed views of a layout with two Buttons, three RadioButtons and a ViewPager2, plus
 * a bindable click listener. ActivitySelectFileOneBindingImpl fills these fields and hands the
 * listener to cvStart and imgBack only.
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

public abstract class ActivitySelectFileOneBinding extends ViewDataBinding {
  @NonNull
  public final Button cvStart;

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

  protected ActivitySelectFileOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cvStart, Button imgBack, RadioButton rbCenter,
      RadioButton rbLeft, RadioButton rbRight, ViewPager2 vpSpread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvStart = cvStart;
    this.imgBack = imgBack;
    this.rbCenter = rbCenter;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.vpSpread = vpSpread;
  }

  /**
   * Implementations record the listener and defer applying it to the next binding pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
