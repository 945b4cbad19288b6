/*
 * Binds the item_photolist layout, exposing its image and its title and subtitle texts as typed
 * fields under a LinearLayout root. Either inflate overload inflates the layout and then calls
 * bind, while code that already has the tree can call bind directly; both paths end in the same
 * checks. bind fetches the three children by id in order: image, then subtitle, then title. It
 * returns a binding only if every lookup succeeds. When one is absent it throws a
 * NullPointerException naming that id, so a layout edit that drops or renames a view fails at bind
 * time rather than later at use.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ItemPhotolistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listviewItemIvAsync;

  @NonNull
  public final TextView listviewItemTvSubtitle;

  @NonNull
  public final TextView listviewItemTvTitle;

  private ItemPhotolistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listviewItemIvAsync, @NonNull TextView listviewItemTvSubtitle,
      @NonNull TextView listviewItemTvTitle) {
    this.rootView = rootView;
    this.listviewItemIvAsync = listviewItemIvAsync;
    this.listviewItemTvSubtitle = listviewItemTvSubtitle;
    this.listviewItemTvTitle = listviewItemTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotolistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is detached and its root has no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false lets the root take the parent's layout
    // params while still returning the layout's own root to bind.
    View root = inflater.inflate(R.layout.item_photolist, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotolistBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to the id
    // that failed.
    missingId: {
      id = R.id.listview_item_iv_async;
      ImageView listviewItemIvAsync = ViewBindings.findChildViewById(rootView, id);
      if (listviewItemIvAsync == null) {
        break missingId;
      }

      id = R.id.listview_item_tv_subtitle;
      TextView listviewItemTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (listviewItemTvSubtitle == null) {
        break missingId;
      }

      id = R.id.listview_item_tv_title;
      TextView listviewItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (listviewItemTvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ItemPhotolistBinding((LinearLayout) rootView, listviewItemIvAsync,
          listviewItemTvSubtitle, listviewItemTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
