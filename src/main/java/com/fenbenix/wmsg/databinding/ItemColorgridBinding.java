/*
 * Wraps an inflated item_colorgrid view tree: a FrameLayout root with a required TextView colorTv
 * and a plain View colorView. bind looks up color_tv and then color_view, and builds the instance
 * only when both exist; the inflate overloads only produce the tree for bind.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ItemColorgridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView colorTv;

  /**
   * Typed as View rather than a subclass, so callers get only the base View API for it.
   */
  @NonNull
  public final View colorView;

  private ItemColorgridBinding(@NonNull FrameLayout rootView, @NonNull TextView colorTv,
      @NonNull View colorView) {
    this.rootView = rootView;
    this.colorTv = colorTv;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorgridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorgridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_colorgrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorgridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_tv;
      TextView colorTv = ViewBindings.findChildViewById(rootView, id);
      if (colorTv == null) {
        break missingId;
      }

      id = R.id.color_view;
      // With View as the target type, the generic lookup needs no narrowing, so any view that
      // carries this id is accepted whatever its class.
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException when bind receives a view
      // whose root is another type.
      return new ItemColorgridBinding((FrameLayout) rootView, colorTv, colorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
