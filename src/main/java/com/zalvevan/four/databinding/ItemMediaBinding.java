/*
 * Holds the item_media layout's root ConstraintLayout together with its RadiusImageView and
 * TextView children, each resolved by id when the binding is created. Inflation goes through
 * inflate, which always ends in bind, and bind fails fast if either child cannot be found, so a
 * constructed instance never carries a null view.
 */
package com.zalvevan.four.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cjhcyihj.dnjcj.R;
import com.zalvevan.four.widget.view.RadiusImageView;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView ivMedia;

  @NonNull
  public final TextView mediaName;

  private ItemMediaBinding(@NonNull ConstraintLayout rootView, @NonNull RadiusImageView ivMedia,
      @NonNull TextView mediaName) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.mediaName = mediaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters from that
    // parent; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_media;
      RadiusImageView ivMedia = rootView.findViewById(id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = rootView.findViewById(id);
      if (mediaName == null) {
        break missingId;
      }

      return new ItemMediaBinding((ConstraintLayout) rootView, ivMedia, mediaName);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name; if
    // only the RadiusImageView was found, the message carries the name of media_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
