/*
 * Wraps the root FrameLayout of the view_navigation_header layout; no child views are exposed by
 * id, so bind only checks and casts the root.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbenix.wmsg.R;

public final class ViewNavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewNavigationHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent afterwards when attachToParent is set; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationHeaderBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no child views to find; a root that is not a
    // FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNavigationHeaderBinding((FrameLayout) rootView);
  }
}
