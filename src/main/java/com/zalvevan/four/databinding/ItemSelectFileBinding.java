/*
 * Binds the item_select_file layout: its ConstraintLayout root plus three ImageView and two
 * TextView children, each kept in a public final field. inflate creates the view tree, adds it to
 * a given parent if asked, and passes it to bind. bind resolves the five ids in a fixed order,
 * stops at the first one absent and reports that id in a NullPointerException. Callers reach the
 * whole tree through getRoot.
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

public final class ItemSelectFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView ivItemSelectFile;

  @NonNull
  public final ImageView ivItemSelectFileIcon;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvBodyBottom;

  /**
   * Private, so an instance only comes out of bind after every reference has been checked as
   * non-null.
   */
  private ItemSelectFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView14, @NonNull ImageView ivItemSelectFile,
      @NonNull ImageView ivItemSelectFileIcon, @NonNull TextView tvBody,
      @NonNull TextView tvBodyBottom) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.ivItemSelectFile = ivItemSelectFile;
    this.ivItemSelectFileIcon = ivItemSelectFileIcon;
    this.tvBody = tvBody;
    this.tvBodyBottom = tvBodyBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_file, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both tv_body and tv_body_bottom are absent the exception
      // names tv_body, the first one reached.
      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.iv_item_select_file;
      ImageView ivItemSelectFile = rootView.findViewById(id);
      if (ivItemSelectFile == null) {
        break missingId;
      }

      id = R.id.iv_item_select_file_icon;
      ImageView ivItemSelectFileIcon = rootView.findViewById(id);
      if (ivItemSelectFileIcon == null) {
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

      return new ItemSelectFileBinding((ConstraintLayout) rootView, imageView14,
          ivItemSelectFile, ivItemSelectFileIcon, tvBody, tvBodyBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
