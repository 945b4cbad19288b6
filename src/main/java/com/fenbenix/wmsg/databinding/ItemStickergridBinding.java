/*
 * Binds the item_stickergrid layout, whose FrameLayout root holds two ImageViews, imageview and
 * mark. inflate builds the tree and passes it to bind; bind can also be called on a tree obtained
 * elsewhere. bind requires both children and checks imageview before mark, throwing a
 * NullPointerException that names the first one not found.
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

public final class ItemStickergridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView mark;

  private ItemStickergridBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageview,
      @NonNull ImageView mark) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.mark = mark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickergridBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickergridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies the parent's layout params while keeping the
    // inflated root as the value bound below.
    View root = inflater.inflate(R.layout.item_stickergrid, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickergridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.mark;
      ImageView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new ItemStickergridBinding((FrameLayout) rootView, imageview, mark);
    }
    // At this point id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
