/*
 * Holds two buttons, an EditText and a TextView from one layout as typed fields; with no
 * variables, the caller sets text and click handling.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacyPhotoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etRePsw;

  @NonNull
  public final Button ivBack;

  @NonNull
  public final TextView tvTishi;

  /**
   * Parameters come in the ids' alphabetical order, which matches the slot numbers used by the
   * implementing class.
   */
  protected ActivityPrivacyPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOk, EditText etRePsw, Button ivBack, TextView tvTishi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etRePsw = etRePsw;
    this.ivBack = ivBack;
    this.tvTishi = tvTishi;
  }
}
