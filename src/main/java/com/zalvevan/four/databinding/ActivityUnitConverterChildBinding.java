/*
 * Base type for a layout that has neither id'd views nor variables;
 * ActivityUnitConverterChildBindingImpl carries out its binding.
 */
package com.zalvevan.four.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityUnitConverterChildBinding extends ViewDataBinding {
  protected ActivityUnitConverterChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
