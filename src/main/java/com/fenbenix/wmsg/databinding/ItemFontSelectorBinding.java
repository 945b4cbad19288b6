/*
 * Wraps an inflated item_font_selector view tree whose root is a SqureFrameLayout holding four
 * required children: ImageView imageview, ImageView ivCheck, TextView tvDownload and View
 * viewBlur. Both inflate overloads end in bind, which looks up the children in that order and
 * stops at the first missing one with a NullPointerException that names it. The constructor runs
 * only after all four lookups succeed.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.view.SqureFrameLayout;

public final class ItemFontSelectorBinding implements ViewBinding {
  @NonNull
  private final SqureFrameLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final View viewBlur;

  private ItemFontSelectorBinding(@NonNull SqureFrameLayout rootView, @NonNull ImageView imageview,
      @NonNull ImageView ivCheck, @NonNull TextView tvDownload, @NonNull View viewBlur) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.ivCheck = ivCheck;
    this.tvDownload = tvDownload;
    this.viewBlur = viewBlur;
  }

  /**
   * The return type is narrowed to SqureFrameLayout, so callers need no cast to use that class's
   * own members.
   */
  @Override
  @NonNull
  public SqureFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching is done separately, so the
    // returned root is never parent.
    View root = inflater.inflate(R.layout.item_font_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.view_blur;
      View viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // The cast requires the root view to be a SqureFrameLayout; a root of another class throws
      // ClassCastException instead of the missing-id error.
      return new ItemFontSelectorBinding((SqureFrameLayout) rootView, imageview, ivCheck,
          tvDownload, viewBlur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
