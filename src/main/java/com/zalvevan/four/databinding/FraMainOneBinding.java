/*
 * Holds typed references to the views of one screen layout and the click listener meant for them,
 * as the base that FraMainOneBindingImpl fills in. The Impl constructor finds each view in the
 * inflated tree and passes them here in a fixed order. Its setOnClickListener stores the listener
 * and schedules a rebind that attaches it to ivFileGet, ivFilePush and ivToMine.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalvevan.four.widget.view.CircleProgressView;

public abstract class FraMainOneBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final FrameLayout container5;

  @NonNull
  public final Button ivFileGet;

  @NonNull
  public final Button ivFilePush;

  @NonNull
  public final Button ivToMine;

  @NonNull
  public final RadioButton rbCenter;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final TextView tvRamSize;

  @NonNull
  public final TextView tvSize100;

  @NonNull
  public final ViewPager2 vpSpread;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views arrive in the order the Impl reads them from its bindings array (indices 1 to 11),
   * so these parameters and the casts there must change together.
   */
  protected FraMainOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressView circleProgressView, FrameLayout container5, Button ivFileGet,
      Button ivFilePush, Button ivToMine, RadioButton rbCenter, RadioButton rbLeft,
      RadioButton rbRight, TextView tvRamSize, TextView tvSize100, ViewPager2 vpSpread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgressView = circleProgressView;
    this.container5 = container5;
    this.ivFileGet = ivFileGet;
    this.ivFilePush = ivFilePush;
    this.ivToMine = ivToMine;
    this.rbCenter = rbCenter;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.tvRamSize = tvRamSize;
    this.tvSize100 = tvSize100;
    this.vpSpread = vpSpread;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
