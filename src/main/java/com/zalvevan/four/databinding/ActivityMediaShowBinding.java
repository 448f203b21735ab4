/*
 * Exposes one RecyclerView from the layout as a typed field; no variables are declared, so its
 * contents are set by the caller.
 */
package com.zalvevan.four.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMediaShowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView ryMedia;

  protected ActivityMediaShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ryMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ryMedia = ryMedia;
  }
}
