/*
 * Wraps an inflated item_filter view tree: a FrameLayout root and one required ImageView,
 * imageview. inflate passes the tree to bind, which either returns the binding or throws a
 * NullPointerException naming the missing id.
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

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageview;

  /**
   * Called only from bind, with the cast root and a non-null imageview.
   */
  private ItemFilterBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageview) {
    this.rootView = rootView;
    this.imageview = imageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout instance on every call, since it is fixed at construction.
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no child with this id; breaking out avoids building a
      // binding with a null field.
      if (imageview == null) {
        break missingId;
      }

      return new ItemFilterBinding((FrameLayout) rootView, imageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
