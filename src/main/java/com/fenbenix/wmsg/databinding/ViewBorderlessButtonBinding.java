/*
 * Binds the view_borderless_button layout by inflating it straight into a required parent, so the
 * binding's root is that parent rather than a view from the layout. Only the two-argument inflate
 * exists. bind, given that parent, finds imageview and textview beneath it. If either child is
 * absent, bind throws a NullPointerException naming it.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ViewBorderlessButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textview;

  private ViewBorderlessButtonBinding(@NonNull View rootView, @NonNull ImageView imageview,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textview = textview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBorderlessButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, since the annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so parent then contains
    // imageview and textview.
    inflater.inflate(R.layout.view_borderless_button, parent);
    // Binds parent itself, so the lookups cover everything under parent, not only the views just
    // added.
    return bind(parent);
  }

  @NonNull
  public static ViewBorderlessButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new ViewBorderlessButtonBinding(rootView, imageview, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
