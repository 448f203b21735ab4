/*
 * Wraps the menu_popup_two layout, exposing its root ConstraintLayout, one ImageView, three
 * TextViews and a plain View as final fields. inflate builds the tree from the layout and
 * delegates to bind. bind resolves all five child ids in order and either returns a complete
 * binding or throws naming the first id not found. Holding these references avoids repeated
 * lookups each time the views are used.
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

public final class MenuPopupTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView tvPopCancel;

  @NonNull
  public final TextView tvPopDecompression;

  @NonNull
  public final TextView tvPopDeleter;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewBack;

  /**
   * Private; bind is the only caller.
   */
  private MenuPopupTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView9, @NonNull TextView tvPopCancel,
      @NonNull TextView tvPopDecompression, @NonNull TextView tvPopDeleter,
      @NonNull View viewBack) {
    this.rootView = rootView;
    this.imageView9 = imageView9;
    this.tvPopCancel = tvPopCancel;
    this.tvPopDecompression = tvPopDecompression;
    this.tvPopDeleter = tvPopDeleter;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPopupTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPopupTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens in the next
    // step and only when the flag is true, and a null parent with a true flag throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.menu_popup_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPopupTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.tv_pop_cancel;
      TextView tvPopCancel = rootView.findViewById(id);
      if (tvPopCancel == null) {
        break missingId;
      }

      id = R.id.tv_pop_decompression;
      TextView tvPopDecompression = rootView.findViewById(id);
      if (tvPopDecompression == null) {
        break missingId;
      }

      id = R.id.tv_pop_deleter;
      TextView tvPopDeleter = rootView.findViewById(id);
      if (tvPopDeleter == null) {
        break missingId;
      }

      // Because the lookup asks for a plain View, this step fails only when the id is absent,
      // never because of the view's class.
      id = R.id.view_back;
      View viewBack = rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new MenuPopupTwoBinding((ConstraintLayout) rootView, imageView9, tvPopCancel,
          tvPopDecompression, tvPopDeleter, viewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
