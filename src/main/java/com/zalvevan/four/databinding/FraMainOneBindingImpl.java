/*
 * Binds the screen's layout: it locates the views by id, hands them to FraMainOneBinding and
 * attaches the shared click listener to the three buttons. Pending work lives in mDirtyFlags, a
 * bit set guarded by synchronized(this). setOnClickListener and invalidateAll raise bits and call
 * requestRebind, and executeBindings takes and clears the bits, then applies the listener if
 * either bit was set. The constructor ends with invalidateAll so that a first pass runs even
 * before any listener is given.
 */
package com.zalvevan.four.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.widget.view.CircleProgressView;

public class FraMainOneBindingImpl extends FraMainOneBinding {
  // Binding index of each view with an id; index 0 is the tagged root.
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.circle_progress_view, 1);
    sViewsWithIds.put(R.id.container5, 2);
    sViewsWithIds.put(R.id.iv_file_get, 3);
    sViewsWithIds.put(R.id.iv_file_push, 4);
    sViewsWithIds.put(R.id.iv_to_mine, 5);
    sViewsWithIds.put(R.id.rb_center, 6);
    sViewsWithIds.put(R.id.rb_left, 7);
    sViewsWithIds.put(R.id.rb_right, 8);
    sViewsWithIds.put(R.id.tv_ram_size, 9);
    sViewsWithIds.put(R.id.tv_size100, 10);
    sViewsWithIds.put(R.id.vp_spread, 11);
  }

  public FraMainOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 12 slots: slot 0 for the root and slots 1 to 11 for the views
    // listed in sViewsWithIds, so this size must grow with that map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private FraMainOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleProgressView) bindings[1]
        , (FrameLayout) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (Button) bindings[5]
        , (RadioButton) bindings[6]
        , (RadioButton) bindings[7]
        , (RadioButton) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ViewPager2) bindings[11]
        );
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so the library can find it later from the view. The line
    // above clears the tag on the root view that mapBindings read to place it at index 0.
    setRootTag(root);
    // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first executeBindings
    // still finds a set bit and assigns the current listener, which may still be null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is plain assignment, not OR, because the 0x2 bit alone already makes executeBindings
      // apply whatever listener is stored.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set; for example it is 0x1 after setOnClickListener until the next
      // executeBindings clears it.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 2 is BR.onClickListener (DataBinderMapperImpl.InnerBrLookup).
    if (2 == variableId) {
      // A value of another type throws ClassCastException on this cast, and a null value clears
      // the listener.
      setOnClickListener((View.OnClickListener) variable);
      return true;
    }
    // Any other id is refused, which tells the caller that this layout declares no such variable.
    return false;
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    // The field is written before the bit is raised, so the pass that the bit triggers reads the
    // new listener.
    this.mOnClickListener = onClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers that the bindable listener changed. Then requestRebind schedules
    // executeBindings instead of applying the listener right away.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable objects are bound (the local field count passed up is 0), so a field change
    // never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and clearing the bits in one locked step means a setter called during this pass
      // raises a fresh bit and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener onClickListener = mOnClickListener;
    // The mask 0x3 covers both flags, so 0x1 after setOnClickListener or 0x2 after invalidateAll
    // both lead here, and 0 touches nothing. A null listener is passed on as null, which removes
    // the buttons' click handlers.
    if ((dirtyFlags & 0x3L) != 0) {
      this.ivFileGet.setOnClickListener(onClickListener);
      this.ivFilePush.setOnClickListener(onClickListener);
      this.ivToMine.setOnClickListener(onClickListener);
    }
  }

  // flag 0 (0x1L): onClickListener; flag 1 (0x2L): invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;
}
