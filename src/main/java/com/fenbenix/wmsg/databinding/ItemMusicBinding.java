/*
 * Wraps an inflated item_music view tree: a LinearLayout root with a required ImageView
 * itemMusicAivThumnail and three required TextViews, itemMusicTvSubtitle, itemMusicTvTime and
 * itemMusicTvTitle. inflate produces the tree, bind finds each child by id, and the private
 * constructor stores them in final public fields. The lookups run item_music_aiv_thumnail,
 * item_music_tv_subtitle, item_music_tv_time, item_music_tv_title, so a layout lacking both the
 * subtitle and title ids reports item_music_tv_subtitle.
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

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemMusicAivThumnail;

  @NonNull
  public final TextView itemMusicTvSubtitle;

  @NonNull
  public final TextView itemMusicTvTime;

  @NonNull
  public final TextView itemMusicTvTitle;

  /**
   * Only bind calls this, and it passes the children in the same order as its lookups.
   */
  private ItemMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemMusicAivThumnail, @NonNull TextView itemMusicTvSubtitle,
      @NonNull TextView itemMusicTvTime, @NonNull TextView itemMusicTvTitle) {
    this.rootView = rootView;
    this.itemMusicAivThumnail = itemMusicAivThumnail;
    this.itemMusicTvSubtitle = itemMusicTvSubtitle;
    this.itemMusicTvTime = itemMusicTvTime;
    this.itemMusicTvTitle = itemMusicTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding made this way has a root with no parent, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_music_aiv_thumnail;
      ImageView itemMusicAivThumnail = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicAivThumnail == null) {
        break missingId;
      }

      id = R.id.item_music_tv_subtitle;
      TextView itemMusicTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicTvSubtitle == null) {
        break missingId;
      }

      id = R.id.item_music_tv_time;
      TextView itemMusicTvTime = ViewBindings.findChildViewById(rootView, id);
      // Each check breaks before the next lookup, so once one id is missing the later ids are
      // never searched.
      if (itemMusicTvTime == null) {
        break missingId;
      }

      id = R.id.item_music_tv_title;
      TextView itemMusicTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicTvTitle == null) {
        break missingId;
      }

      return new ItemMusicBinding((LinearLayout) rootView, itemMusicAivThumnail,
          itemMusicTvSubtitle, itemMusicTvTime, itemMusicTvTitle);
    }
    // The exception type is NullPointerException, so callers that catch only resource or cast
    // errors will not catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
