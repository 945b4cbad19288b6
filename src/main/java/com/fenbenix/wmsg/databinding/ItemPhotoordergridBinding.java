/*
 * Gives typed access to the item_photoordergrid layout: an image, a FrameLayout container and a
 * remove button under a SqureFrameLayout root. A binding comes either from inflate, which builds
 * the tree and passes it on, or from bind applied to a tree built elsewhere. bind resolves the
 * image, the container and the remove button by id, in that order. It constructs the binding only
 * after all three are present. A failed lookup stops the search at once and raises a
 * NullPointerException carrying that view's resource name.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.view.SqureFrameLayout;

public final class ItemPhotoordergridBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed.
   */
  @NonNull
  private final SqureFrameLayout rootView;

  @NonNull
  public final ImageView cacheableImagview;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton removeBtn;

  private ItemPhotoordergridBinding(@NonNull SqureFrameLayout rootView,
      @NonNull ImageView cacheableImagview, @NonNull FrameLayout container,
      @NonNull ImageButton removeBtn) {
    this.rootView = rootView;
    this.cacheableImagview = cacheableImagview;
    this.container = container;
    this.removeBtn = removeBtn;
  }

  @Override
  @NonNull
  public SqureFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoordergridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoordergridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so inflate returns the inflated root; attachment, when asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.item_photoordergrid, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoordergridBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed. With
    // cacheable_imagview present but container absent, the message names container and remove_btn
    // is never searched.
    missingId: {
      id = R.id.cacheable_imagview;
      ImageView cacheableImagview = ViewBindings.findChildViewById(rootView, id);
      if (cacheableImagview == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      ImageButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      // ClassCastException results if the root is a different type of view.
      return new ItemPhotoordergridBinding((SqureFrameLayout) rootView, cacheableImagview, container,
          removeBtn);
    }
    // getResourceName turns the integer id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
