/*
 * Wraps an inflated item_music_genre_grid view tree: a FrameLayout root with one required
 * TextView, itemMusicGenre. bind resolves item_music_genre and returns the binding, or throws a
 * NullPointerException naming that id; the inflate overloads create the tree and delegate to bind.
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

public final class ItemMusicGenreGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null on every constructed instance, since bind refuses to construct without it.
   */
  @NonNull
  public final TextView itemMusicGenre;

  private ItemMusicGenreGridBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemMusicGenre) {
    this.rootView = rootView;
    this.itemMusicGenre = itemMusicGenre;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicGenreGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicGenreGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and returns the item's own FrameLayout; adding to parent, when requested,
    // happens afterwards.
    View root = inflater.inflate(R.layout.item_music_genre_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicGenreGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_music_genre;
      TextView itemMusicGenre = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicGenre == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a FrameLayout.
      return new ItemMusicGenreGridBinding((FrameLayout) rootView, itemMusicGenre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
