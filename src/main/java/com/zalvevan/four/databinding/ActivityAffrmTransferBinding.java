/*
 * Holds typed references to two buttons and a RecyclerView from one layout. It also holds a
 * bindable click listener, which the implementing class puts on both buttons at the next binding
 * pass.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAffrmTransferBinding extends ViewDataBinding {
  @NonNull
  public final Button imgBack;

  @NonNull
  public final RecyclerView rvListBody;

  @NonNull
  public final Button tvSend;

  /**
   * Written only through setOnClickListener and read once per binding pass, so a change reaches
   * the buttons after rebinding, not at once.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityAffrmTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button imgBack, RecyclerView rvListBody, Button tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.rvListBody = rvListBody;
    this.tvSend = tvSend;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
