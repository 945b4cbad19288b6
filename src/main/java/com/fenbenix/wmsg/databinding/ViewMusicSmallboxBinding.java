/*
 * Holds typed references to the views of the view_music_smallbox layout so callers need no lookups
 * by id. Either inflate method builds the layout and passes its root to bind. bind finds each of
 * the eight child views by id, stops at the first one that is absent, and throws with that view's
 * resource name. An instance keeps the root LinearLayout and the found views in final fields that
 * the private constructor sets once.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

/**
 * Instances come only from bind, directly or through inflate, so every public field is non-null
 * once an instance exists.
 */
public final class ViewMusicSmallboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final LinearLayout contents;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final Button emptyBtnRefresh;

  @NonNull
  public final TextView emptySubtitle;

  @NonNull
  public final ImageView musicSmallboxIcon;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvTitle;

  private ViewMusicSmallboxBinding(@NonNull LinearLayout rootView, @NonNull Button btnMore,
      @NonNull LinearLayout contents, @NonNull LinearLayout empty, @NonNull Button emptyBtnRefresh,
      @NonNull TextView emptySubtitle, @NonNull ImageView musicSmallboxIcon,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.contents = contents;
    this.empty = empty;
    this.emptyBtnRefresh = emptyBtnRefresh;
    this.emptySubtitle = emptySubtitle;
    this.musicSmallboxIcon = musicSmallboxIcon;
    this.pbLoading = pbLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicSmallboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicSmallboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; it is added to parent by hand afterwards, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_music_smallbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicSmallboxBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // view that was not found, which the error message below needs.
    int id;
    missingId: {
      id = R.id.btn_more;
      // findChildViewById searches under rootView; a null result for this or any later lookup
      // jumps past the constructor call to the throw.
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.contents;
      LinearLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_btn_refresh;
      Button emptyBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtnRefresh == null) {
        break missingId;
      }

      id = R.id.empty_subtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.music_smallbox_icon;
      ImageView musicSmallboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicSmallboxIcon == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ViewMusicSmallboxBinding((LinearLayout) rootView, btnMore, contents, empty,
          emptyBtnRefresh, emptySubtitle, musicSmallboxIcon, pbLoading, tvTitle);
    }
    // Turns the numeric id into its full resource name, such as "com.fenbenix.wmsg:id/pb_loading",
    // so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
