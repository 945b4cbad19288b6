/*
 * Binds the view_text_effect layout, whose FrameLayout root holds a plain View with id
 * color_view_selected and a TextEffectView with id texteffect_view. ViewStickerEffectBinding looks
 * up the same color_view_selected id, but each class searches only within its own layout's root.
 * inflate adds the root to a parent only on request and then calls bind, which throws if either
 * view is absent.
 */
package com.fenbenix.wmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.view.TextEffectView;

public final class ViewTextEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View colorViewSelected;

  @NonNull
  public final TextEffectView texteffectView;

  private ViewTextEffectBinding(@NonNull FrameLayout rootView,
      @NonNull View colorViewSelected, @NonNull TextEffectView texteffectView) {
    this.rootView = rootView;
    this.colorViewSelected = colorViewSelected;
    this.texteffectView = texteffectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout; a true attachToParent calls addView on parent, which
    // then must not be null.
    View root = inflater.inflate(R.layout.view_text_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_view_selected;
      View colorViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (colorViewSelected == null) {
        break missingId;
      }

      id = R.id.texteffect_view;
      TextEffectView texteffectView = ViewBindings.findChildViewById(rootView, id);
      if (texteffectView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; both children have already been found
      // non-null by this point.
      return new ViewTextEffectBinding((FrameLayout) rootView, colorViewSelected, texteffectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
