/*
 * Binds the view_music_play layout, a LinearLayout root with eight required children: an
 * ImageButton, two ProgressBars, an ImageView and four TextViews. Both inflate overloads inflate
 * the layout detached, attach it to the parent only when asked, and pass the new root to bind.
 * bind looks up each child by id in order and constructs the binding only if all eight are found.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ViewMusicPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnControl;

  /**
   * Shares its type with progressbarLoading below; the two are told apart only by their ids in
   * bind, progressbar and progressbar_loading.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final ImageView thumnail;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvSrc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ViewMusicPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnControl,
      @NonNull ProgressBar progressbar, @NonNull ProgressBar progressbarLoading,
      @NonNull ImageView thumnail, @NonNull TextView tvArtist, @NonNull TextView tvSrc,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnControl = btnControl;
    this.progressbar = progressbar;
    this.progressbarLoading = progressbarLoading;
    this.thumnail = thumnail;
    this.tvArtist = tvArtist;
    this.tvSrc = tvSrc;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent provide layout parameters without
    // attaching; addView then attaches, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicPlayBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a null result breaks out with id on the view that was
    // missing; with btn_control and tv_title both absent, btn_control is reported since it is
    // checked first.
    missingId: {
      id = R.id.btn_control;
      ImageButton btnControl = ViewBindings.findChildViewById(rootView, id);
      if (btnControl == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // Looked up by its own id, so swapping the ids of the two ProgressBars in the layout would
      // swap these fields without any error.
      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.thumnail;
      ImageView thumnail = ViewBindings.findChildViewById(rootView, id);
      if (thumnail == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_src;
      TextView tvSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvSrc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other view class throws ClassCastException here
      // after all eight lookups succeed.
      return new ViewMusicPlayBinding((LinearLayout) rootView, btnControl, progressbar,
          progressbarLoading, thumnail, tvArtist, tvSrc, tvTime, tvTitle);
    }
    // Only reached through a break; getResourceName converts the failing id into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
