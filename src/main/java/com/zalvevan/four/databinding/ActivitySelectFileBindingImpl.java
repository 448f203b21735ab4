/*
 * Connects one inflated layout to ActivitySelectFileBinding's eight view fields and pushes a
 * single click listener onto its four Buttons. Views are found once by mapBindings and cast by
 * position. After that, changes flow through mDirtyFlags: setOnClickListener (also reached through
 * setVariable) sets bit 0x1, invalidateAll sets 0x2, and each requests a rebind. executeBindings
 * takes and clears the flags under the object lock, then reapplies the listener when either bit
 * was set. The RadioButtons and the ViewPager2 are exposed but never bound here.
 */
package com.zalvevan.four.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.cjhcyihj.dnjcj.R;

public class ActivitySelectFileBindingImpl extends ActivitySelectFileBinding {
  // Binding index of each view with an id; index 0 is the tagged root.
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constrain_files, 1);
    sViewsWithIds.put(R.id.constrain_picture, 2);
    sViewsWithIds.put(R.id.constrain_video, 3);
    sViewsWithIds.put(R.id.img_back, 4);
    sViewsWithIds.put(R.id.rb_center, 5);
    sViewsWithIds.put(R.id.rb_left, 6);
    sViewsWithIds.put(R.id.rb_right, 7);
    sViewsWithIds.put(R.id.vp_spread, 8);
  }

  public ActivitySelectFileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivitySelectFileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (RadioButton) bindings[5]
        , (RadioButton) bindings[6]
        , (RadioButton) bindings[7]
        , (ViewPager2) bindings[8]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for a full refresh. Because executeBindings tests 0x3, it reapplies the
      // listener even if none was ever set.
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
      // A value that is not a View.OnClickListener makes this cast throw ClassCastException
      // instead of returning false.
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
    // Tells property-change callbacks that BR id 2 changed. The views themselves are only updated
    // in the pass requested next.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and then zeroing inside the lock means a listener set while views are being bound
      // re-marks the flags for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener onClickListener = mOnClickListener;
    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the listener goes
    // to all four Buttons. Until one is set, that listener is null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.constrainFiles.setOnClickListener(onClickListener);
      this.constrainPicture.setOnClickListener(onClickListener);
      this.constrainVideo.setOnClickListener(onClickListener);
      this.imgBack.setOnClickListener(onClickListener);
    }
  }

  // flag 0 (0x1L): onClickListener; flag 1 (0x2L): invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;
}
