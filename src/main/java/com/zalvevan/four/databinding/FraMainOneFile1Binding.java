/*
 * Holds typed references to a frame and a RecyclerView of one layout, plus the click listener
 * variable declared for it. FraMainOneFile1BindingImpl finds the two views and implements
 * setOnClickListener.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FraMainOneFile1Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clBackground1;

  @NonNull
  public final RecyclerView rvHistoryList1;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FraMainOneFile1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clBackground1, RecyclerView rvHistoryList1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBackground1 = clBackground1;
    this.rvHistoryList1 = rvHistoryList1;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
