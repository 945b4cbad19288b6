/*
 * Wraps an inflated fragment_savesuccess view tree in an object whose final fields hold its
 * LinearLayout root and seven required children: two LinearLayouts, an ImageButton, three
 * TextViews and an ImageView. Either inflate overload leads into bind, which looks up each child
 * by id and calls the private constructor only once all of them are found. A missing child ends
 * bind with a NullPointerException that names its resource, so an instance can never have a null
 * field.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;

public final class FragmentSavesuccessBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers get the root through the ViewBinding
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final TextView filePath;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView fileTime;

  @NonNull
  public final ImageView thumnailImage;

  /**
   * Only bind calls this, after every argument has been checked non-null; the fields are final and
   * never reassigned.
   */
  private FragmentSavesuccessBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnHome,
      @NonNull ImageButton btnPlay, @NonNull LinearLayout btnShare, @NonNull TextView filePath,
      @NonNull TextView fileSize, @NonNull TextView fileTime, @NonNull ImageView thumnailImage) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnPlay = btnPlay;
    this.btnShare = btnShare;
    this.filePath = filePath;
    this.fileSize = fileSize;
    this.fileTime = fileTime;
    this.thumnailImage = thumnailImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavesuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentSavesuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the call returns the
    // layout's own root rather than parent; parent still supplies layout params, and the attach is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_savesuccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavesuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // child in the order btn_home, btn_play, btn_share, file_path, file_size, file_time,
    // thumnail_image.
    missingId: {
      id = R.id.btn_home;
      LinearLayout btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.file_path;
      TextView filePath = ViewBindings.findChildViewById(rootView, id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.file_time;
      TextView fileTime = ViewBindings.findChildViewById(rootView, id);
      if (fileTime == null) {
        break missingId;
      }

      id = R.id.thumnail_image;
      ImageView thumnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumnailImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example a view
      // from another layout.
      return new FragmentSavesuccessBinding((LinearLayout) rootView, btnHome, btnPlay, btnShare,
          filePath, fileSize, fileTime, thumnailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
