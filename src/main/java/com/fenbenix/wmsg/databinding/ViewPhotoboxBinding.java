/*
 * Gives typed access to the three named views of the view_photobox layout: a
 * BorderlessDrawableButton for cancel, a PhotoStreamView and a title TextView. inflate builds the
 * layout detached, adds it to the parent if asked, and passes the root to bind. bind looks up the
 * three views in that order and throws with the resource name of the first one missing.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.view.BorderlessDrawableButton;
import com.fenbenix.wmsg.view.PhotoStreamView;

public final class ViewPhotoboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderlessDrawableButton photoboxCancel;

  @NonNull
  public final PhotoStreamView photoboxScrollview;

  @NonNull
  public final TextView photoboxTitle;

  private ViewPhotoboxBinding(@NonNull LinearLayout rootView,
      @NonNull BorderlessDrawableButton photoboxCancel,
      @NonNull PhotoStreamView photoboxScrollview, @NonNull TextView photoboxTitle) {
    this.rootView = rootView;
    this.photoboxCancel = photoboxCancel;
    this.photoboxScrollview = photoboxScrollview;
    this.photoboxTitle = photoboxTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout; attachToParent leads to an explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_photobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoboxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id still set to that view, so
    // the code after the block reports exactly which one is missing. For example, if only the
    // title is absent, the message names photobox_title.
    missingId: {
      id = R.id.photobox_cancel;
      BorderlessDrawableButton photoboxCancel = ViewBindings.findChildViewById(rootView, id);
      if (photoboxCancel == null) {
        break missingId;
      }

      id = R.id.photobox_scrollview;
      PhotoStreamView photoboxScrollview = ViewBindings.findChildViewById(rootView, id);
      if (photoboxScrollview == null) {
        break missingId;
      }

      id = R.id.photobox_title;
      TextView photoboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoboxTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout or the cast
      // throws.
      return new ViewPhotoboxBinding((LinearLayout) rootView, photoboxCancel, photoboxScrollview,
          photoboxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
