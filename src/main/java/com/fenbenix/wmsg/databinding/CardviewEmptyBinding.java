/*
 * Turns the cardview_empty layout into a binding: inflation goes through bind, which null-checks
 * and casts the root to FrameLayout, so any other root type fails with ClassCastException.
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
 * Binding for cardview_empty. It keeps only the FrameLayout root, because no child views are bound.
 */
public final class CardviewEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CardviewEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when asked; passing true with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.cardview_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewEmptyBinding bind(@NonNull View rootView) {
    // The check is explicit because the @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CardviewEmptyBinding((FrameLayout) rootView);
  }
}
