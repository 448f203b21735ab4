/*
 * Gives typed access to two buttons and a GridLayout from one layout. The binding carries no
 * variables, so the code that holds it handles clicks and fills the grid.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNineGridBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPick;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final GridLayout glGrid;

  protected ActivityNineGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPick, Button btnSave, GridLayout glGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPick = btnPick;
    this.btnSave = btnSave;
    this.glGrid = glGrid;
  }
}
