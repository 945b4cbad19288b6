/*
 * Binds the four required views of activity_photo's top bar to typed fields. inflate creates the
 * layout and calls bind on its root; bind searches album_btn, album_name, close_btn and next_btn
 * in turn and throws on the first that is absent.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

/**
 * Typed view references for layout activity_photo. All four views of the top bar are non-null after
 * bind.
 */
public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout albumBtn;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageButton nextBtn;

  private ActivityPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout albumBtn,
      @NonNull TextView albumName, @NonNull ImageButton closeBtn, @NonNull ImageButton nextBtn) {
    this.rootView = rootView;
    this.albumBtn = albumBtn;
    this.albumName = albumName;
    this.closeBtn = closeBtn;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload drops the root's layout attributes, since no container resolves
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the root is added to parent only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing view's id; with
    // close_btn and next_btn both absent, the message names close_btn.
    missingId: {
      id = R.id.album_btn;
      LinearLayout albumBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumBtn == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; every field passed
      // in has been checked non-null above.
      return new ActivityPhotoBinding((LinearLayout) rootView, albumBtn, albumName, closeBtn,
          nextBtn);
    }
    // The resource name of the kept id makes the failure readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
