/*
 * Wraps an inflated item_filtergrid view tree: a FrameLayout root with a required View
 * colorViewSelected and a required ImageView imageview. bind checks color_view_selected before
 * imageview, so if both are absent the error names color_view_selected; the inflate overloads only
 * create the tree and pass it to bind.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ItemFiltergridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so whatever view type the layout uses under this id is accepted.
   */
  @NonNull
  public final View colorViewSelected;

  @NonNull
  public final ImageView imageview;

  private ItemFiltergridBinding(@NonNull FrameLayout rootView, @NonNull View colorViewSelected,
      @NonNull ImageView imageview) {
    this.rootView = rootView;
    this.colorViewSelected = colorViewSelected;
    this.imageview = imageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltergridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltergridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filtergrid, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here, after inflation
    // has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltergridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_view_selected;
      View colorViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (colorViewSelected == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // Arguments follow field order, and both lookups have returned non-null by this point.
      return new ItemFiltergridBinding((FrameLayout) rootView, colorViewSelected, imageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
