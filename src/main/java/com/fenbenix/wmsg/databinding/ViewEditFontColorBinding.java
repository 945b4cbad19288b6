/*
 * Binds the view_edit_font_color layout, which holds a back button and two RecyclerViews, one
 * named for font color and one for font outline, under a LinearLayout root. Both inflate overloads
 * inflate the layout and hand the result to bind, which can also bind a tree inflated elsewhere.
 * bind requires menu_back, recycler_view_font_color and recycler_view_font_outline and checks them
 * in that order. The first one not found stops the search and raises a NullPointerException with
 * its resource name.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ViewEditFontColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton menuBack;

  /**
   * The two lists share a type, so the field name, not the type, tells them apart.
   */
  @NonNull
  public final RecyclerView recyclerViewFontColor;

  @NonNull
  public final RecyclerView recyclerViewFontOutline;

  private ViewEditFontColorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton menuBack, @NonNull RecyclerView recyclerViewFontColor,
      @NonNull RecyclerView recyclerViewFontOutline) {
    this.rootView = rootView;
    this.menuBack = menuBack;
    this.recyclerViewFontColor = recyclerViewFontColor;
    this.recyclerViewFontOutline = recyclerViewFontOutline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditFontColorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditFontColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root its layout params while bind still gets the
    // inflated root.
    View root = inflater.inflate(R.layout.view_edit_font_color, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditFontColorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out with id still holding its value, so the exception names exactly
    // the view that failed.
    missingId: {
      id = R.id.menu_back;
      ImageButton menuBack = ViewBindings.findChildViewById(rootView, id);
      if (menuBack == null) {
        break missingId;
      }

      id = R.id.recycler_view_font_color;
      RecyclerView recyclerViewFontColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFontColor == null) {
        break missingId;
      }

      id = R.id.recycler_view_font_outline;
      RecyclerView recyclerViewFontOutline = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFontOutline == null) {
        break missingId;
      }

      // ClassCastException is thrown if the root is not a LinearLayout.
      return new ViewEditFontColorBinding((LinearLayout) rootView, menuBack,
          recyclerViewFontColor, recyclerViewFontOutline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
