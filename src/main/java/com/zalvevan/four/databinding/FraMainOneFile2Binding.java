/*
 * Holds typed references to a frame and a RecyclerView of one layout, plus the click listener
 * variable declared for it. FraMainOneFile2BindingImpl finds the two views and implements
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

public abstract class FraMainOneFile2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clBackground2;

  @NonNull
  public final RecyclerView rvHistoryList2;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FraMainOneFile2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clBackground2, RecyclerView rvHistoryList2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBackground2 = clBackground2;
    this.rvHistoryList2 = rvHistoryList2;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
