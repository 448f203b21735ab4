/*
 * Connects one inflated layout to FraHistoryBinding's FrameLayout and RecyclerView, and accepts a
 * click listener as variable id 2. Setting the listener stores it, sets dirty bit 0x1, notifies
 * property callbacks and requests a rebind; invalidateAll sets 0x2 instead. executeBindings only
 * clears the bits, so pending state ends there and the listener lives solely in the field.
 */
package com.zalvevan.four.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cjhcyihj.dnjcj.R;

public class FraHistoryBindingImpl extends FraHistoryBinding {
  // Binding index of each view with an id; index 0 is the tagged root.
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_background1, 1);
    sViewsWithIds.put(R.id.rv_history_list1, 2);
  }

  public FraHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, the FrameLayout at 1 and the RecyclerView at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FraHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (RecyclerView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 2 is BR.onClickListener (DataBinderMapperImpl.InnerBrLookup).
    if (2 == variableId) {
      // A value that is not a listener makes this cast throw ClassCastException.
      setOnClickListener((View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers learn of the change through BR id 2, even though the rebind that follows updates
    // no view.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // No view of this layout is clicked through the listener, so nothing is bound.
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // flag 0 (0x1L): onClickListener; flag 1 (0x2L): invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;
}
