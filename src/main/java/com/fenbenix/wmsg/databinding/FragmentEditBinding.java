/*
 * Resolves the eleven child views of fragment_edit, including the custom GlPhotoSlideView2 texture
 * view, into final fields. Both inflate overloads end in bind. bind searches the ids in
 * alphabetical field order and stops at the first one that is absent, so a binding exists only if
 * every view in the tree was found.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.view.GlPhotoSlideView2;

/**
 * Typed view references for layout fragment_edit, whose root is a FrameLayout. Every field is
 * resolved once in bind and is never null after that.
 */
public final class FragmentEditBinding implements ViewBinding {
  /**
   * The inflated root is not one of the looked-up children and is reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout menuFrame;

  @NonNull
  public final FrameLayout menuFullFrame;

  @NonNull
  public final LinearLayout slideControl;

  @NonNull
  public final FrameLayout slideFrame;

  @NonNull
  public final ImageButton slidePlay;

  @NonNull
  public final ImageButton slidePre;

  @NonNull
  public final ProgressBar slideProgress;

  /**
   * Typed as the custom view class; a layout holding another view type under textureview fails
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final GlPhotoSlideView2 textureview;

  @NonNull
  public final FrameLayout timelineFrame;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvProgress;

  private FragmentEditBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout menuFrame,
      @NonNull FrameLayout menuFullFrame, @NonNull LinearLayout slideControl,
      @NonNull FrameLayout slideFrame, @NonNull ImageButton slidePlay,
      @NonNull ImageButton slidePre, @NonNull ProgressBar slideProgress,
      @NonNull GlPhotoSlideView2 textureview, @NonNull FrameLayout timelineFrame,
      @NonNull TextView tvMax, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.menuFrame = menuFrame;
    this.menuFullFrame = menuFullFrame;
    this.slideControl = slideControl;
    this.slideFrame = slideFrame;
    this.slidePlay = slidePlay;
    this.slidePre = slidePre;
    this.slideProgress = slideProgress;
    this.textureview = textureview;
    this.timelineFrame = timelineFrame;
    this.tvMax = tvMax;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, because the binding's root must be the inflated FrameLayout, which
    // the inflater would not return if it attached to parent.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched so the error after the block can report it.
    int id;
    missingId: {
      id = R.id.menu_frame;
      // Each lookup covers only rootView's descendants, never rootView itself.
      FrameLayout menuFrame = ViewBindings.findChildViewById(rootView, id);
      if (menuFrame == null) {
        break missingId;
      }

      id = R.id.menu_full_frame;
      FrameLayout menuFullFrame = ViewBindings.findChildViewById(rootView, id);
      if (menuFullFrame == null) {
        break missingId;
      }

      id = R.id.slide_control;
      LinearLayout slideControl = ViewBindings.findChildViewById(rootView, id);
      if (slideControl == null) {
        break missingId;
      }

      id = R.id.slide_frame;
      FrameLayout slideFrame = ViewBindings.findChildViewById(rootView, id);
      if (slideFrame == null) {
        break missingId;
      }

      id = R.id.slide_play;
      ImageButton slidePlay = ViewBindings.findChildViewById(rootView, id);
      if (slidePlay == null) {
        break missingId;
      }

      id = R.id.slide_pre;
      ImageButton slidePre = ViewBindings.findChildViewById(rootView, id);
      if (slidePre == null) {
        break missingId;
      }

      id = R.id.slide_progress;
      ProgressBar slideProgress = ViewBindings.findChildViewById(rootView, id);
      if (slideProgress == null) {
        break missingId;
      }

      id = R.id.textureview;
      GlPhotoSlideView2 textureview = ViewBindings.findChildViewById(rootView, id);
      if (textureview == null) {
        break missingId;
      }

      id = R.id.timeline_frame;
      FrameLayout timelineFrame = ViewBindings.findChildViewById(rootView, id);
      if (timelineFrame == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so every field passed in is non-null; the
      // root cast assumes a FrameLayout root.
      return new FragmentEditBinding((FrameLayout) rootView, menuFrame, menuFullFrame, slideControl,
          slideFrame, slidePlay, slidePre, slideProgress, textureview, timelineFrame, tvMax,
          tvProgress);
    }
    // Example: with menu_frame present but menu_full_frame absent, id is R.id.menu_full_frame at
    // the break, the message names it by its full resource name, and the nine lookups after it
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
