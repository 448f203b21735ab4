/*
 * Declares final references to two Buttons, an EditText and two TextViews. The layout has no
 * bindable variables, so callers read and wire these views directly.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FraCalenderBinding extends ViewDataBinding {
  @NonNull
  public final Button calculate;

  @NonNull
  public final Button datePick;

  @NonNull
  public final EditText editDays;

  @NonNull
  public final TextView txtResultDate;

  @NonNull
  public final TextView txtStartDate;

  /**
   * FraCalenderBindingImpl passes the views here in the order of its mapped slots 1 to 5, so this
   * parameter order must match that slot order.
   */
  protected FraCalenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button calculate, Button datePick, EditText editDays, TextView txtResultDate,
      TextView txtStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calculate = calculate;
    this.datePick = datePick;
    this.editDays = editDays;
    this.txtResultDate = txtResultDate;
    this.txtStartDate = txtStartDate;
  }
}
