/*
 * Wraps an inflated item_colorgrid_font view tree: a FrameLayout root with two required plain
 * Views, colorView and colorViewSelected. The inflate overloads create the tree, and bind resolves
 * color_view before color_view_selected, returning an instance only when both are found.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ItemColorgridFontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both children are declared as View, so this binding offers no subclass-specific methods on
   * them.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final View colorViewSelected;

  private ItemColorgridFontBinding(@NonNull FrameLayout rootView, @NonNull View colorView,
      @NonNull View colorViewSelected) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.colorViewSelected = colorViewSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorgridFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorgridFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand keeps the return value as the item's own
    // FrameLayout even when parent is supplied.
    View root = inflater.inflate(R.layout.item_colorgrid_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorgridFontBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_view;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.color_view_selected;
      View colorViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (colorViewSelected == null) {
        break missingId;
      }

      return new ItemColorgridFontBinding((FrameLayout) rootView, colorView, colorViewSelected);
    }
    // Reached only through a break; id still holds the lookup that failed, and getResourceName
    // turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
