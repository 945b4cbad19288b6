/*
 * Holds typed references to the views of the item_photogrid layout: a FrameLayout, its count
 * TextView and an ImageView, under a SqureFrameLayout root. Callers either use an inflate
 * overload, which inflates the layout and hands the new tree to bind, or pass an existing tree
 * straight to bind. bind looks up each child by id in a fixed order. It builds the binding only
 * when all three are found, and otherwise throws naming the first absent id. The fields are final,
 * so a binding keeps pointing at the same views for its whole life.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.view.SqureFrameLayout;

public final class ItemPhotogridBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it typed as SqureFrameLayout, so callers need no
   * cast.
   */
  @NonNull
  private final SqureFrameLayout rootView;

  @NonNull
  public final FrameLayout itemChecked;

  @NonNull
  public final TextView itemCheckedCount;

  @NonNull
  public final ImageView itemPhotogridIv;

  private ItemPhotogridBinding(@NonNull SqureFrameLayout rootView,
      @NonNull FrameLayout itemChecked, @NonNull TextView itemCheckedCount,
      @NonNull ImageView itemPhotogridIv) {
    this.rootView = rootView;
    this.itemChecked = itemChecked;
    this.itemCheckedCount = itemCheckedCount;
    this.itemPhotogridIv = itemPhotogridIv;
  }

  @Override
  @NonNull
  public SqureFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotogridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotogridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root. Attachment is left false here
    // and done explicitly below, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_photogrid, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotogridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id holds the first view not found.
    // For example, if item_checked is found but item_checked_count is not, the error names
    // item_checked_count.
    missingId: {
      id = R.id.item_checked;
      FrameLayout itemChecked = ViewBindings.findChildViewById(rootView, id);
      if (itemChecked == null) {
        break missingId;
      }

      id = R.id.item_checked_count;
      TextView itemCheckedCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckedCount == null) {
        break missingId;
      }

      id = R.id.item_photogrid_iv;
      ImageView itemPhotogridIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotogridIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a SqureFrameLayout.
      return new ItemPhotogridBinding((SqureFrameLayout) rootView, itemChecked, itemCheckedCount,
          itemPhotogridIv);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
