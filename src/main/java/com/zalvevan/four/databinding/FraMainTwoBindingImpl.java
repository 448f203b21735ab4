/*
 * Binds a frame and five buttons found by id and gives each button the shared click listener.
 * mDirtyFlags, guarded by synchronized(this), records pending work: setOnClickListener and
 * invalidateAll raise bits and call requestRebind. executeBindings takes and clears the bits and
 * reassigns the listener when either bit was set. The constructor's closing invalidateAll makes
 * sure the first pass runs.
 */
package com.zalvevan.four.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cjhcyihj.dnjcj.R;

public class FraMainTwoBindingImpl extends FraMainTwoBinding {
  // Binding index of each view with an id; index 0 is the tagged root.
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.iv_to_mine, 2);
    sViewsWithIds.put(R.id.iv_two_file_receipt, 3);
    sViewsWithIds.put(R.id.iv_two_file_receipt2, 4);
    sViewsWithIds.put(R.id.iv_two_file_receipt3, 5);
    sViewsWithIds.put(R.id.iv_two_file_receipt4, 6);
  }

  public FraMainTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 and the six mapped views at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FraMainTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (Button) bindings[5]
        , (Button) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so the library can recover it from the view, after the
    // root's own tag was cleared above.
    setRootTag(root);
    // Turns the all-ones start of mDirtyFlags into 0x2, so the first pass assigns the listener
    // even if it is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR, since the 0x2 bit alone makes the next pass apply the stored
      // listener.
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
      // A value of another type throws ClassCastException here, and a null value clears the
      // listener.
      setOnClickListener((View.OnClickListener) variable);
      return true;
    }
    // Other ids are refused, telling the caller that this layout has no such variable.
    return false;
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    // Written before the bit is raised, so the triggered pass sees the new listener.
    this.mOnClickListener = onClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of the bindable change, then schedules executeBindings instead of setting
    // the listeners immediately.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable objects are bound, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking and clearing the bits together under the lock lets a setter called during this pass
      // raise a fresh bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener onClickListener = mOnClickListener;
    // 0x3 matches either flag, so both a listener change and a full invalidation reach here. A
    // null listener removes the handlers from all five buttons.
    if ((dirtyFlags & 0x3L) != 0) {
      this.ivToMine.setOnClickListener(onClickListener);
      this.ivTwoFileReceipt.setOnClickListener(onClickListener);
      this.ivTwoFileReceipt2.setOnClickListener(onClickListener);
      this.ivTwoFileReceipt3.setOnClickListener(onClickListener);
      this.ivTwoFileReceipt4.setOnClickListener(onClickListener);
    }
  }

  // flag 0 (0x1L): onClickListener; flag 1 (0x2L): invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;
}
