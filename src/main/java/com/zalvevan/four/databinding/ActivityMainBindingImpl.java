/*
 * Fills six binding slots from the layout, the root plus five id'd views, and hands them cast to
 * the base class. Nothing is bound from variables, so each pass just resets the dirty flag.
 */
package com.zalvevan.four.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.cjhcyihj.dnjcj.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  // Binding index of each view with an id; index 0 is the tagged root.
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_page, 1);
    sViewsWithIds.put(R.id.rb_my, 2);
    sViewsWithIds.put(R.id.rb_one, 3);
    sViewsWithIds.put(R.id.rb_three, 4);
    sViewsWithIds.put(R.id.rb_two, 5);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six is one slot for the root and one for each of the five entries put in the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1 to 5 must match the table's numbers. Changing an entry there without changing these
    // casts would give a field the wrong view or throw ClassCastException.
    super(bindingComponent, root, 0
        , (ViewPager2) bindings[1]
        , (RadioButton) bindings[2]
        , (RadioButton) bindings[3]
        , (RadioButton) bindings[4]
        , (RadioButton) bindings[5]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // No variable id is recognised, so any generic set reports false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
