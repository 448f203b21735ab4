/*
 * Gives typed access to the item_select_file_type layout: the root ConstraintLayout, two
 * ImageViews and two TextViews. Creation always passes through bind, either directly on an already
 * inflated view or via inflate. bind checks the four ids in sequence and throws at the first one
 * the tree lacks, so the private constructor only ever receives non-null views.
 */
package com.zalvevan.four.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cjhcyihj.dnjcj.R;

public final class ItemSelectFileTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemSelectFile;

  @NonNull
  public final ImageView ivItemShow;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvBodyBottom;

  /**
   * Reachable only from bind, which ensures every argument is non-null.
   */
  private ItemSelectFileTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemSelectFile, @NonNull ImageView ivItemShow,
      @NonNull TextView tvBody, @NonNull TextView tvBodyBottom) {
    this.rootView = rootView;
    this.ivItemSelectFile = ivItemSelectFile;
    this.ivItemShow = ivItemShow;
    this.tvBody = tvBody;
    this.tvBodyBottom = tvBodyBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container-specific layout parameters are generated and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFileTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches the root and its descendants; the generic return is cast to the
      // declared type on assignment.
      id = R.id.iv_item_select_file;
      ImageView ivItemSelectFile = rootView.findViewById(id);
      if (ivItemSelectFile == null) {
        break missingId;
      }

      id = R.id.iv_item_show;
      ImageView ivItemShow = rootView.findViewById(id);
      if (ivItemShow == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_body_bottom;
      TextView tvBodyBottom = rootView.findViewById(id);
      if (tvBodyBottom == null) {
        break missingId;
      }

      return new ItemSelectFileTypeBinding((ConstraintLayout) rootView, ivItemSelectFile,
          ivItemShow, tvBody, tvBodyBottom);
    }
    // If iv_item_show is absent, id still holds R.id.iv_item_show here and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
