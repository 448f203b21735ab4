/*
 * Holds typed references to a frame and a RecyclerView of one layout, plus the click listener
 * variable declared for it. FraMainOneFile3BindingImpl finds the two views and implements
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

public abstract class FraMainOneFile3Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clBackground3;

  @NonNull
  public final RecyclerView rvHistoryList3;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FraMainOneFile3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clBackground3, RecyclerView rvHistoryList3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBackground3 = clBackground3;
    this.rvHistoryList3 = rvHistoryList3;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
