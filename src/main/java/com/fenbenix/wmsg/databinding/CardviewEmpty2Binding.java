/*
 * Wraps the inflated cardview_empty2 tree in a binding object: both inflate overloads end in bind,
 * which only checks for null and casts the root to FrameLayout.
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
 * Binding for cardview_empty2. It keeps only the FrameLayout root, because no child views are
 * bound.
 */
public final class CardviewEmpty2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CardviewEmpty2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewEmpty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by hand afterwards, and a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.cardview_empty2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewEmpty2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CardviewEmpty2Binding((FrameLayout) rootView);
  }
}
