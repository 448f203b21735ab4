/*
 * Declares five Buttons and a Switch from the layout, plus a bindable click listener.
 * FraMainMyBindingImpl gives that listener to the five Buttons, while the Switch is left for
 * callers to handle.
 */
package com.zalvevan.four.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FraMainMyBinding extends ViewDataBinding {
  @NonNull
  public final Button llMineAboutUs;

  @NonNull
  public final Button llMineMessage;

  @NonNull
  public final Button llMineTiaokuan;

  @NonNull
  public final Button llMineYinsi;

  @NonNull
  public final Button llYinsiSetting;

  @NonNull
  public final Switch stGxh;

  /**
   * Set only by setOnClickListener and exposed to setVariable as BR id 2.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FraMainMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button llMineAboutUs, Button llMineMessage, Button llMineTiaokuan, Button llMineYinsi,
      Button llYinsiSetting, Switch stGxh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMineAboutUs = llMineAboutUs;
    this.llMineMessage = llMineMessage;
    this.llMineTiaokuan = llMineTiaokuan;
    this.llMineYinsi = llMineYinsi;
    this.llYinsiSetting = llYinsiSetting;
    this.stGxh = stGxh;
  }

  /**
   * Implementations store the listener, notify observers and schedule a pass that applies it.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
