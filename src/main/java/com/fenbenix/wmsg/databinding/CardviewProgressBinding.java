/*
 * Binds the cardview_progress layout: the inflate overloads produce the view and bind wraps it,
 * failing on a null or non-FrameLayout root.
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

/**
 * Binding for cardview_progress. It keeps only the FrameLayout root, because no child views are
 * bound.
 */
public final class CardviewProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CardviewProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with default layout params, since the root's
    // layout_ attributes need a parent to resolve.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than through the inflater, so the binding's
    // root is the inflated view itself and not the parent the inflater would return when
    // attaching.
    View root = inflater.inflate(R.layout.cardview_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CardviewProgressBinding((FrameLayout) rootView);
  }
}
