/*
 * Declares final references to three Buttons and three TextViews of a layout with no bindable
 * variables. FraIntervalBindingImpl supplies them from its mapped slots, and callers wire the
 * views themselves.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FraIntervalBinding extends ViewDataBinding {
  @NonNull
  public final Button calculate;

  @NonNull
  public final Button endDatePick;

  @NonNull
  public final Button startDatePick;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtResultDate;

  @NonNull
  public final TextView txtStartDate;

  /**
   * Parameters arrive in slot order 1 to 6 from FraIntervalBindingImpl, so reordering them would
   * hand the wrong view to a field.
   */
  protected FraIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button calculate, Button endDatePick, Button startDatePick, TextView txtEndDate,
      TextView txtResultDate, TextView txtStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calculate = calculate;
    this.endDatePick = endDatePick;
    this.startDatePick = startDatePick;
    this.txtEndDate = txtEndDate;
    this.txtResultDate = txtResultDate;
    this.txtStartDate = txtStartDate;
  }
}
