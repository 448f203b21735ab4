/*
 * Holds typed references into the pop_bitmap_alpha layout: the root ConstraintLayout, an
 * ImageView, a SeekBar and two TextViews. inflate creates the tree and passes it to bind. bind
 * looks up the four child ids in order and throws a NullPointerException carrying the resource
 * name of the first one absent, so a built instance never holds null.
 */
package com.zalvevan.four.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cjhcyihj.dnjcj.R;

public final class PopBitmapAlphaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancle;

  /**
   * Exposed as is; this class sets no listener or range on the SeekBar.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvSize100;

  private PopBitmapAlphaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancle,
      @NonNull SeekBar seekBar, @NonNull TextView textView5, @NonNull TextView tvSize100) {
    this.rootView = rootView;
    this.ivCancle = ivCancle;
    this.seekBar = seekBar;
    this.textView5 = textView5;
    this.tvSize100 = tvSize100;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBitmapAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBitmapAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_bitmap_alpha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBitmapAlphaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_cancle;
      ImageView ivCancle = rootView.findViewById(id);
      if (ivCancle == null) {
        break missingId;
      }

      // A view found under this id but of another class fails the implicit cast with
      // ClassCastException instead of reaching the null check.
      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_size100;
      TextView tvSize100 = rootView.findViewById(id);
      if (tvSize100 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is some other ViewGroup.
      return new PopBitmapAlphaBinding((ConstraintLayout) rootView, ivCancle, seekBar, textView5,
          tvSize100);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
