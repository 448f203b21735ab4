/*
 * Holds a button, an ImageView and two TextViews from one layout as typed fields. With no
 * variables, the caller fills the image and both texts and handles the button's clicks.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReceiverBinding extends ViewDataBinding {
  @NonNull
  public final Button imgBack;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final TextView txtHotSpotName;

  @NonNull
  public final TextView txtHotSpotPs;

  /**
   * Each argument is kept in a final field, so these references never change after construction.
   */
  protected ActivityReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button imgBack, ImageView imgQr, TextView txtHotSpotName, TextView txtHotSpotPs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgQr = imgQr;
    this.txtHotSpotName = txtHotSpotName;
    this.txtHotSpotPs = txtHotSpotPs;
  }
}
