/*
 * Binds the layout's frame and seven buttons and gives every button the same click listener.
 * Pending work is a bit set in mDirtyFlags, guarded by synchronized(this): setOnClickListener and
 * invalidateAll raise bits and call requestRebind. executeBindings takes and clears the bits, then
 * assigns the listener if either bit was set. The constructor ends with invalidateAll so that the
 * first pass always runs.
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

public class FraMainThreeBindingImpl extends FraMainThreeBinding {
  // Binding index of each view with an id; index 0 is the tagged root.
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container5, 1);
    sViewsWithIds.put(R.id.iv_three1, 2);
    sViewsWithIds.put(R.id.iv_three2, 3);
    sViewsWithIds.put(R.id.iv_three3, 4);
    sViewsWithIds.put(R.id.iv_three4, 5);
    sViewsWithIds.put(R.id.iv_three5, 6);
    sViewsWithIds.put(R.id.iv_three6, 7);
    sViewsWithIds.put(R.id.iv_to_mine, 8);
  }

  public FraMainThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0 and the eight views of sViewsWithIds at 1 to 8, so the size must
    // follow the map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FraMainThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (Button) bindings[5]
        , (Button) bindings[6]
        , (Button) bindings[7]
        , (Button) bindings[8]
        );
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so it can be found from the view. The root's own tag, read
    // by mapBindings, was cleared on the line above.
    setRootTag(root);
    // Turns the all-ones start of mDirtyFlags into 0x2, so a first executeBindings assigns the
    // listener even if it is still null.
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
      // For example, 0x1 right after setOnClickListener keeps this true until executeBindings
      // resets the bits.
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
    // Stored before the bit is raised, so the pass that the bit triggers reads the new value.
    this.mOnClickListener = onClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Reports the bindable change to observers. Then requestRebind schedules executeBindings
    // instead of setting the listeners now.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable objects are bound (local field count 0), so nothing here ever asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking and clearing the bits in one locked step lets a setter called during this pass
      // raise a fresh bit for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener onClickListener = mOnClickListener;
    // 0x3 matches either flag, e.g. 0x1 from setOnClickListener or 0x2 from invalidateAll. All
    // seven buttons, ivToMine included, receive the same listener, and a null listener removes
    // their handlers.
    if ((dirtyFlags & 0x3L) != 0) {
      this.ivThree1.setOnClickListener(onClickListener);
      this.ivThree2.setOnClickListener(onClickListener);
      this.ivThree3.setOnClickListener(onClickListener);
      this.ivThree4.setOnClickListener(onClickListener);
      this.ivThree5.setOnClickListener(onClickListener);
      this.ivThree6.setOnClickListener(onClickListener);
      this.ivToMine.setOnClickListener(onClickListener);
    }
  }

  // flag 0 (0x1L): onClickListener; flag 1 (0x2L): invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;
}
