/*
 * Binds the view_download layout, exposing a ProgressBar and two TextViews, tvPersent and tvTitle,
 * under a LinearLayout root. inflate builds the tree and forwards it to bind; bind may also be
 * called directly on an existing tree. bind looks up progressbar, tv_persent and tv_title in that
 * order and returns a binding only when all three are found. The first failed lookup ends the
 * search with a NullPointerException naming that id.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class ViewDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvPersent;

  @NonNull
  public final TextView tvTitle;

  private ViewDownloadBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressbar,
      @NonNull TextView tvPersent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.tvPersent = tvPersent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment stays off here, so the root handed to
    // bind is the layout's own view.
    View root = inflater.inflate(R.layout.view_download, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup. If progressbar is found but tv_persent is not, the break
    // leaves id at tv_persent and the message names it.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_persent;
      TextView tvPersent = ViewBindings.findChildViewById(rootView, id);
      if (tvPersent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; throws ClassCastException if the root is not a
      // LinearLayout.
      return new ViewDownloadBinding((LinearLayout) rootView, progressbar, tvPersent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
